/*
 * Pairs a loader with the AppEntry whose details one background task fills in.
 */
package com.bravaNia.main.apps;

import com.bravaNia.main.model.AppEntry;

class UserLoadRequest {
	final UserAppLoader loader;
	AppEntry entry;

	public UserLoadRequest(UserAppLoader p_loader, AppEntry p_entry) {
		loader = p_loader;
		entry = p_entry;
	}
}
