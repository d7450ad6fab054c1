/*
 * Handles a pick from an app's action dialog by mapping the clicked item index to one action on
 * the app this listener holds. Item 0 backs up the APK file, 1 opens the system app-details
 * screen, 2 launches the app, 3 asks the system to uninstall it, and 4 shares a store link through
 * a chooser. Any other index does nothing. Intents are started from the fragment or from its
 * activity.
 */
package com.bravaNia.main.activity;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.bravaNia.main.model.AppEntry;

import java.io.File;

class ApkDialogListener implements DialogInterface.OnClickListener
{
	final InstalledAppsFragment fragment;
	final File file;
	final AppEntry app;

    ApkDialogListener(InstalledAppsFragment fragment, File apkFile, AppEntry app)
    {

    	this.fragment = fragment;
	    file = apkFile;
	    this.app = app;
    }

    /**
     * Returns the class name of the package's launcher activity, or an empty string when the
     * package manager gives no launch intent or the intent has no component.
     */
    private String getLaunchClassName(String packageName){

    	Intent i = fragment.activity.getPackageManager().getLaunchIntentForPackage(packageName);
    	if(i != null && i.getComponent() != null)
    		return i.getComponent().getClassName();
    	return "";
    }

    public void onClick(DialogInterface dialog, int item)
    {
        if(item == 0)
        	fragment.backupFile(file, false);
        
        else if(item == 1){
        	
        	try {
        		// The details-settings action needs API 9 or later, so on older devices item 1
        		// does nothing.
        		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
        			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        			intent.setData(Uri.parse("package:" + app.getAppInfo().getPackageName()));
        			fragment.startActivity(intent);
        		}			
			}catch (Exception e) {
				Log.e("", e.toString());
			}

        }else if(item == 2){
        	try {
            	Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                String className = getLaunchClassName(app.getAppInfo().getPackageName());
                launchIntent.setComponent(new ComponentName(app.getAppInfo().getPackageName(), className));
                // FLAG_ACTIVITY_NEW_TASK starts the app in its own task rather than in this one.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.activity.startActivity(launchIntent);
		} catch (Exception e) {
			Log.e("", e.toString());
		}

        }else if(item == 3){
        	try{
        		Intent removeIntent = new Intent(Intent.ACTION_DELETE);
        		removeIntent.setData(Uri.parse("package:"+app.getAppInfo().getPackageName()));
        		// Started for a result with the fragment's uninstall request code, so the fragment
        		// can react when the uninstall screen returns.
        		fragment.startActivityForResult(removeIntent, fragment.uninstallRequestCode);
        	}catch(Exception e){
        	}

        }else if(item == 4){
        	
        	// The shared text is a store page address built from the package name, sent with a
        	// fixed subject.
        	String shareBody = "https://play.google.com/store/apps/details?id="+app.getAppInfo().getPackageName();
        	Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        	sharingIntent.setType("text/plain");
        	sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Apk Share");
        	sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        	fragment.startActivity(Intent.createChooser(sharingIntent, "Share Using"));
        }
    }
}
