/*
 * Refreshes the fragment's app list. The apps are fetched in onPreExecute, which runs on the UI
 * thread before the background step, and the background step itself does nothing. When the task
 * finishes, the fragment is asked to refresh later. If the fetch fails, the error is logged, the
 * fragment keeps its previous apps, and the refresh still follows.
 */
package com.bravaNia.main.activity;

import android.os.AsyncTask;

import com.bravaNia.main.apps.UserAppLoader;
import com.bravaNia.main.util.LogUtil;

public class AppLoadTask extends AsyncTask<Void, Integer, Void>
{
    final InstalledAppsFragment fragment;

    public AppLoadTask(InstalledAppsFragment fragment)
    {
        super();
        
        this.fragment = fragment;
    }

    protected Void onBGLoad(Void params[])
    {
        return null;
    }

    protected void onPostUI(Void result)
    {
        fragment.refreshLater();
    }

    protected Void doInBackground(Void params[])
    {
        return onBGLoad(params);
    }

    protected void onPostExecute(Void result)
    {
        onPostUI(result);
    }

    protected void onPreExecute()
    {
        try	{
        	fragment.apps = UserAppLoader.getInstance(fragment.getActivity()).getApps(0);
        }catch (Exception e) {
        	LogUtil.error("", e.toString());
		}
        
    }
}
