/*
 * Runnable that calls syncState on the drawer's toggle so its indicator matches the drawer state.
 */
package com.bravaNia.main.activity;

class DrawerSyncRunnable implements Runnable {

	final FragmentDrawer drawer;
	DrawerSyncRunnable(FragmentDrawer fragmentDrawer)
	{
		this.drawer = fragmentDrawer;
	}

	@Override
	public void run() {
		drawer.drawerToggle.syncState();
	}

}
