/*
 * Dialog click handler that deletes a file and reloads the owner's backup list.
 */
package com.bravaNia.main.activity;

import android.content.DialogInterface;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final BackupFragment owner;
	final File file;
	
	DeleteConfirmListener(BackupFragment owner, File file) {
		this.owner = owner;
		this.file = file;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The list reloads even when the file was already gone, and errors from either step are
		// ignored.
		try{
		if(file.exists())
			file.delete();
		owner.loadBackups();
		}catch(Exception ignored){
			
		}
	}
}
