/*
 * Runs on a pool thread, parses the entry's APK, and posts the outcome to the loader's handler. On
 * any Throwable nothing is posted, so the entry keeps a null AppInfo.
 */
package com.bravaNia.main.apps;

import com.bravaNia.main.model.AppInfo;

class SystemLoadTask implements Runnable {
	final SystemAppLoader loader;
	SystemLoadRequest request;

	SystemLoadTask(SystemAppLoader p_loader, SystemLoadRequest p_request) {
		loader = p_loader;
		request = p_request;
	}

	public void run() {
		try {
			AppInfo info = loader.loadAppInfo(request.entry.getFile());
			SystemLoadResult result = new SystemLoadResult(loader, info,
					request);
			loader.handler.post(result);

		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
