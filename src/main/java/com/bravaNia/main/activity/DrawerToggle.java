/*
 * Drawer toggle that rebuilds the activity's options menu whenever the drawer finishes opening or
 * closing, and fades a separate toolbar while the drawer slides.
 */
package com.bravaNia.main.activity;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle {

	final FragmentDrawer drawer;
	private final Toolbar toolbar;
	/**
	 * toggleToolbar goes to the superclass, and toolbar is the one faded in onDrawerSlide.
	 */
	DrawerToggle(FragmentDrawer fragmentDrawer,Activity activity,
			DrawerLayout drawerLayout,Toolbar toggleToolbar,int openResource,
			int closeResource,Toolbar toolbar) {
		super(activity,drawerLayout, toggleToolbar, openResource, closeResource);
		this.drawer = fragmentDrawer;
		this.toolbar = toolbar;
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		super.onDrawerClosed(drawerView);
		drawer.getActivity().invalidateOptionsMenu();
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		super.onDrawerOpened(drawerView);
		drawer.getActivity().invalidateOptionsMenu();
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		super.onDrawerSlide(drawerView, slideOffset);
		// Alpha falls linearly from 1 to 0.5 as the drawer opens: offset 0 gives 1.0, 0.5 gives
		// 0.75 and 1 gives 0.5, so the toolbar never becomes fully transparent.
		toolbar.setAlpha(1 - slideOffset / 2);
	}
}
