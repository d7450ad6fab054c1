/*
 * Navigation drawer fragment: onCreate reads the nav_drawer_labels string array, onCreateView
 * turns each label into a NavItem shown by DrawerAdapter in a RecyclerView, and touches on rows go
 * through RecyclerTouchListener and DrawerItemListener. The host must call setUp to tie a toggle
 * to the DrawerLayout and toolbar, and setNavigationListener to receive item clicks.
 */
package com.bravaNia.main.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravaNia.main.R;
import com.bravaNia.main.adapter.DrawerAdapter;
import com.bravaNia.main.navigation.NavItem;

import java.util.ArrayList;
import java.util.List;

public class FragmentDrawer extends Fragment {
	private static String TAG = FragmentDrawer.class.getSimpleName();
	private RecyclerView recyclerView;
	private DrawerAdapter adapter;
	View container;
	/**
	 * Receiver of drawer item clicks; MainActivity sets itself here.
	 */
	ItemClickListener navigationListener;
	ActionBarDrawerToggle drawerToggle;
	DrawerLayout drawerLayout;
	/**
	 * Static and null until onCreate runs, so buildNavItems must not be called before then.
	 */
	private static String[] labels = null;

	public static List buildNavItems() {
		List items = new ArrayList();
		for (int i = 0; i < labels.length; i++) {
			NavItem item = new NavItem();
			item.setTitle(labels[i]);
			items.add(item);
		}
		return items;
	}

	/**
	 * May be called again with another toolbar; each call builds a new toggle and replaces the
	 * drawer listener.
	 */
	public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
		container = getActivity().findViewById(fragmentId);
		this.drawerLayout = drawerLayout;
		drawerToggle = new DrawerToggle(this, getActivity(), drawerLayout, toolbar, R.string.drawer_open,
				R.string.drawer_close, toolbar);
		this.drawerLayout.setDrawerListener(drawerToggle);
		// The sync runnable is posted, so it runs later on the UI thread rather than inside this
		// call.
		this.drawerLayout.post(new DrawerSyncRunnable(this));
	}

	public void setNavigationListener(ItemClickListener listener) {
		this.navigationListener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		labels = getActivity().getResources().getStringArray(R.array.nav_drawer_labels);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
		recyclerView = (RecyclerView) layout.findViewById(R.id.drawerList);
		adapter = new DrawerAdapter(getActivity(), buildNavItems());
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView,
				new DrawerItemListener(this)));
		return layout;
	}
}
