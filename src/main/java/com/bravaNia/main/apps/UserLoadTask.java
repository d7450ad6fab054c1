/*
 * Runs on a pool thread, parses the entry's APK, and posts the outcome to the loader's handler. On
 * any Throwable nothing is posted, so the entry keeps a null AppInfo.
 */
package com.bravaNia.main.apps;

import com.bravaNia.main.model.AppInfo;

class UserLoadTask implements Runnable {
	final UserAppLoader loader;
	UserLoadRequest request;

	UserLoadTask(UserAppLoader p_loader, UserLoadRequest p_request) {
		loader = p_loader;
		request = p_request;
	}

	public void run() {
		try {
			AppInfo info = loader.loadAppInfo(request.entry.getFile());
			UserLoadResult result = new UserLoadResult(loader, info, request);
			loader.handler.post(result);

		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
