/*
 * Runs on the loader's handler thread and copies a loaded AppInfo into the requested entry. A null
 * result leaves the entry unchanged.
 */
package com.bravaNia.main.apps;

import com.bravaNia.main.model.AppInfo;

class UserLoadResult implements Runnable {
	final UserAppLoader loader;
	AppInfo info;
	UserLoadRequest request;

	public UserLoadResult(UserAppLoader p_loader, AppInfo p_info,
			UserLoadRequest p_request) {
		loader = p_loader;
		info = p_info;
		request = p_request;
	}

	public void run() {
		if (info != null) {
			request.entry.setAppInfo(info);
		}
	}
}
