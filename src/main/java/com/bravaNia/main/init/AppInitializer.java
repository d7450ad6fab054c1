package com.bravaNia.main.init;

import com.bravaNia.main.R;
import com.bravaNia.main.activity.MainActivity;
import com.bravaNia.main.util.LogUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads, off the main thread, the latest published version code (plain text) from update_url and
 * asks the activity to show the update dialog when it is greater than the installed one.
 */
public class AppInitializer implements Runnable {
	private final MainActivity activity;
	final Thread worker = new Thread(this);

	public AppInitializer(MainActivity activity) {
		this.activity = activity;
		worker.start();
	}

	@Override
	public void run() {
		try {
			int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
			HttpURLConnection connection = (HttpURLConnection) new URL(activity.getString(R.string.update_url))
					.openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			try {
				if (Integer.parseInt(reader.readLine().trim()) > installed) {
					activity.showUpdateDialog();
				}
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			// No answer, or one that is not a number, changes nothing.
			LogUtil.log("", e.toString());
		}
	}
}
