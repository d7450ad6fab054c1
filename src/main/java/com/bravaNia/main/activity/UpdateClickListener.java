package com.bravaNia.main.activity;

import android.content.DialogInterface;

class UpdateClickListener implements DialogInterface.OnClickListener {
	final UpdateDialogRunnable parent;

	UpdateClickListener(UpdateDialogRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Opens the app's store page as the drawer's "Rate App" item (2) does.
		parent.activity.onItemClick(null, 2);
	}
}
