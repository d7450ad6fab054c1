/*
 * Shows MainActivity's System tab (index 1), always as the one shared instance. On first display
 * loadApps starts LoadSystemAppsTask, which fills items in the background and then calls
 * sortLater; 1.5 seconds later SortRunnable sorts items and calls showList. showOptionsDialog
 * offers Backup, App Info and Open through ApkOptionsListener, which calls back into backupApk.
 */
package com.bravaNia.main.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.bravaNia.main.R;
import com.bravaNia.main.model.AppEntry;

import java.io.File;
import java.util.ArrayList;

public class InstalledFragment extends Fragment {
	private static InstalledFragment instance;
	private ListView listView;
	ArrayList items = new ArrayList();
	ArrayList selected = new ArrayList();
	private boolean loaded;
	MainActivity activity;

	public static InstalledFragment getInstance() {
		if (instance == null) {
			instance = new InstalledFragment();
		}
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = (MainActivity) getActivity();
		View view = inflater.inflate(R.layout.fragment_lnstalled, container, false);
		initViews(view);
		return view;
	}

	private void initViews(final View view) {
		listView = (ListView) view.findViewById(R.id.activityMain_apkList);
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View footerView = inflater.inflate(R.layout.footer_layout, null, false);
		listView.addFooterView(footerView);
	}

	void shareFile(File file) {
		// Sends one file through a multi-file share intent, with its URI list as the stream extra
		// and any MIME type.
		ArrayList files = new ArrayList();
		Intent sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		sendIntent.setType("*/*");
		files.add(Uri.fromFile(file));
		sendIntent.putExtra(Intent.EXTRA_STREAM, files);
		startActivity(sendIntent);
	}

	void backupApk(final File sourceFile, boolean shareAfter) {
		new BackupTask(this, sourceFile, shareAfter).execute(new Void[0]);
	}

	final void sortLater() {
		// The handler is bound to the calling thread's looper; LoadSystemAppsTask calls this from
		// onPostExecute, so the sort runs on the UI thread 1500 ms later.
		android.os.Handler handler = new android.os.Handler();
		handler.postDelayed(new SortRunnable(this), 1500);
	}

	protected void showOptionsDialog(String title, final AppEntry info) {
		final File file = info.getFile();
		CharSequence options[] = new CharSequence[] { "Backup", "App Info", "Open" };
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setItems(options, new ApkOptionsListener(this, file, info));
		builder.create().show();
	}

	public void showList(ArrayList apps) {
		// An empty or null list changes nothing. The activity gets items, not apps, so search
		// keeps filtering the full list even while a filtered subset is shown.
		if (apps != null && apps.size() > 0) {
			activity.setApkList(items, 1);
			BaseAdapter adapter = new InstalledAppsAdapter(this, apps);
			listView.setAdapter(adapter);
		}
	}

	public void loadApps() {
		// Loads only while items is empty; afterwards, such as when a search is cleared, the
		// cached list is shown again without a reload.
		if (items.size() == 0) {
			LoadSystemAppsTask task = new LoadSystemAppsTask(this);
			task.execute();
		} else {
			showList(items);
		}
	}

	public void resetSelection() {
		try {
			if (loaded && items != null && items.size() > 0) {
				for (int i = 0; i < items.size(); i++) {
					AppEntry info = (AppEntry) items.get(i);
					info.setChecked(false);
				}
				showList(items);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loaded = true;
		loadApps();
	}
}
