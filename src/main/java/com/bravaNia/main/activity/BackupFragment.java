/*
 * Shows a list of app entries with a footer as MainActivity's third tab (index 2), always as the
 * one shared instance from getInstance. Once the activity is created it starts LoadAppsTask;
 * showList puts a list on screen and registers items with the activity, resetSelection clears
 * check marks, and showDeleteDialog offers a one-item Delete dialog handled by
 * DeleteConfirmListener.
 */
package com.bravaNia.main.activity;

import android.app.AlertDialog;
import android.content.Context;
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

public class BackupFragment extends Fragment {
	private static BackupFragment instance;
	private ListView listView;
	/**
	 * Entries the fragment holds; showList hands this list, not the one it is given, to
	 * MainActivity as the list that search, sort and share use.
	 */
	ArrayList items = new ArrayList();
	ArrayList selected = new ArrayList();
	/**
	 * Set in onActivityCreated; until then resetSelection only replaces selected with a new empty
	 * list.
	 */
	private boolean loaded;
	MainActivity activity;

	public static BackupFragment getInstance() {
		if (instance == null) {
			instance = new BackupFragment();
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

	protected void showDeleteDialog(String title, final AppEntry info) {
		final File file = info.getFile();
		CharSequence options[] = new CharSequence[] { "Delete" };
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setItems(options, new DeleteConfirmListener(this, file));
		builder.create().show();
	}

	public void showList(ArrayList apps) {
		// A null or empty list hides the list view, if it exists yet, and keeps the old adapter.
		if (apps != null && apps.size() > 0) {
			listView.setVisibility(View.VISIBLE);
			activity.setApkList(items, 2);
			BaseAdapter adapter = new AppListAdapter(this, apps);
			listView.setAdapter(adapter);
		} else {
			if (listView != null)
				listView.setVisibility(View.INVISIBLE);
		}
	}

	public void loadBackups() {
		activity.setSelectionMode(false);
		LoadAppsTask task = new LoadAppsTask(this);
		task.execute(new Void[0]);
	}

	public void resetSelection() {
		try {
			// Unchecks every entry and redraws with a fresh adapter; any exception is swallowed.
			if (loaded && items != null && items.size() > 0) {
				for (int i = 0; i < items.size(); i++) {
					AppEntry info = (AppEntry) items.get(i);
					info.setChecked(false);
				}
				showList(items);
			} else {
				selected = new ArrayList();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loaded = true;
		loadBackups();
	}
}
