/*
 * Finishes startup for the main activity. It dismisses the activity's progress dialog if it is
 * still showing, constructs an AppInitializer for the activity, and then loads ads.
 */
package com.bravaNia.main.activity;

import com.bravaNia.main.init.AppInitializer;

class StartupRunnable implements Runnable
{
    final MainActivity activity;

    StartupRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        try	{
            if(activity.progressDialog != null && activity.progressDialog.isShowing())
            	activity.progressDialog.dismiss();
        } catch(Exception e) { }
        
		new AppInitializer(activity);
	    
        activity.loadAds();
        
        com.a.a.z.a(activity, "YOUR_APP_ID");
    }
}
