/*
 * Shows a list of AppEntry apps with a footer, loading them through AppLoadTask when the cache is
 * empty and reusing apps otherwise. showAppMenu opens an action dialog handled by
 * ApkDialogListener, backupFile hands work to BackupTask2, and shareFile sends a file through a
 * share intent. When the uninstall request returns, apps is fetched again from UserAppLoader and
 * shown. getInstance hands out one shared instance.
 */
package com.bravaNia.main.activity;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bravaNia.main.R;
import com.bravaNia.main.apps.UserAppLoader;
import com.bravaNia.main.model.AppEntry;

import java.io.File;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class InstalledAppsFragment extends Fragment{

	private static InstalledAppsFragment instance = null;
	MainActivity activity;
	ArrayList apps = new ArrayList();
	private ListView listView;
	ArrayList selectedApps = new ArrayList();
	/**
	 * Request code matched in onActivityResult; only results carrying it trigger a reload.
	 */
	final int uninstallRequestCode = 1;
	private boolean activityCreated;

	/*
	 * Get singleton instance
	 * */
	public static InstalledAppsFragment getInstance(){
		if(instance == null)
			instance = new InstalledAppsFragment();
		return instance;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Set before refresh so uncheckAll can tell that the views and activity are in place.
		activityCreated = true;
		refresh();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The host must be a MainActivity; any other host fails this cast.
		activity = (MainActivity)getActivity();
		View view = inflater.inflate(R.layout.fragment_lnstalled, container, false);
		initViews(view);
		return view;
	}
	
	private void initViews(View view){
		listView=(ListView)view.findViewById(R.id.activityMain_apkList);
		View footerView = ((LayoutInflater) activity.getSystemService(
				Service.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.footer_layout, null, false);
		listView.addFooterView(footerView);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == uninstallRequestCode) {
			try{
				apps = UserAppLoader.getInstance(getActivity()).getApps(1);
				showApps(apps);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	public void showApps(ArrayList apps){
		// A null or empty list leaves the current adapter in place; each non-empty call builds a
		// new adapter.
		if(apps != null && apps.size() > 0){
			activity.setApkList(this.apps,0);
			AppListAdapter2 adapter = new AppListAdapter2(this,apps);
			listView.setAdapter(adapter);
		}
	}

	protected void showAppMenu(String appName,AppEntry appEntry){
		final File file = appEntry.getFile();
		// The listener is handed the clicked index into this array, so reordering these entries
		// changes which index each action gets.
		CharSequence[] actions = {"Backup","App Info","Open","Uninstall","Share PlayStore URL"};
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(appName);
		builder.setItems(actions, new ApkDialogListener(this, file, appEntry));
		AlertDialog actionsDialog = builder.create();
		actionsDialog.show();
	}

	void shareFile(File file){
		ArrayList<Uri> files = new ArrayList<Uri>();
		Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
		sendIntent.setType("*/*");
		final Uri uri = Uri.fromFile(file);
		files.add(uri);
		sendIntent.putExtra(Intent.EXTRA_STREAM, files);	
		startActivity(sendIntent);
	}

	void backupFile(File temp,boolean shareAfterBackup){
		new BackupTask2(this,temp,shareAfterBackup).execute(new Void[0]);
	}

	/*
	 * Re-sorts and shows the apps after a short delay.
	 * */
    final void refreshLater(){
		// The no-argument Handler binds to the calling thread's looper, so this must be called on
		// a thread that has one; the sort runs there 1500 ms later.
		final Handler handler = new Handler();
		final int reloadAfter = 1500;
		handler.postDelayed(new SortAppsRunnable(this), reloadAfter);
    }

	public void refresh(){
		// An empty cache starts a background load; otherwise the cached apps are shown again
		// without reloading.
		if(apps.size() == 0){
			final AppLoadTask loadAppsTask = new AppLoadTask(this);
			loadAppsTask.execute(new Void[0]);
		}else{
			showApps(apps);
		}
	}

	public ArrayList getApps() {
		return apps;
	}

	public void uncheckAll(){
		try{
			// Does nothing before onActivityCreated; afterwards every entry is unchecked and the
			// list rebuilt. Any exception is ignored.
			if(activityCreated){
				if(apps != null && apps.size() > 0){
					for(int i=0;i<apps.size();i++){
						((AppEntry)apps.get(i)).setChecked(false);
					}
					showApps(apps);
				}
			} 
		}catch(Exception e){}
	}
	
}
