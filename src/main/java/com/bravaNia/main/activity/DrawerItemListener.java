/*
 * Forwards drawer item clicks to the drawer's navigation listener and then closes the drawer; long
 * presses do nothing.
 */
package com.bravaNia.main.activity;

import android.view.View;

class DrawerItemListener implements RecyclerClickListener{

	final FragmentDrawer drawer;
	DrawerItemListener(FragmentDrawer fragmentDrawer)
	{
		this.drawer = fragmentDrawer;
	}

	@Override
	public void onItemClick(View view, int position) {
		drawer.navigationListener.onItemClick(view, position);
		drawer.drawerLayout.closeDrawer(drawer.container);
	}

	@Override
	public void onItemLongPress(View view, int position) {

	}
}
