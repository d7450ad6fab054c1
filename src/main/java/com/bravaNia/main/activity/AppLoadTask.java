package com.bravaNia.main.activity;

import android.os.AsyncTask;

import com.bravaNia.main.apps.UserAppLoader;
import com.bravaNia.main.util.LogUtil;

public class AppLoadTask extends AsyncTask<Void, Integer, Void>
{
    final InstalledAppsFragment activity;

    public AppLoadTask(InstalledAppsFragment installedapps)
    {
        super();
        
        activity = installedapps;
    }

    protected Void onBGLoad(Void params[])
    {
        return null;
    }

    protected void onPostUI(Void result)
    {
        activity.refreshLater();
    }

    protected Void doInBackground(Void params[])
    {
        return onBGLoad(params);
    }

    protected void onPostExecute(Void result)
    {
        onPostUI(result);
    }

    /**
     * Apps are loaded here on the UI thread, since the background step does nothing. onPostExecute
     * then refreshes the fragment, and a failed load is only logged.
     */
    protected void onPreExecute()
    {
        int apk_type = 0;
        try	{
        	activity.apps = UserAppLoader.getInstance(activity.getActivity()).getApps(apk_type);
        }catch (Exception e) {
        	LogUtil.error("", e.toString());
		}
        
    }
}
