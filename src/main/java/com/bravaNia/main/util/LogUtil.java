/*
 * Sends messages to the Android log at debug and error level.
 */
package com.bravaNia.main.util;

import android.util.Log;

public class LogUtil {
	public static void log(String tag, String message) {
		Log.d(tag, message);
	}

	public static void error(String tag, String message) {
		Log.e(tag, message);
	}
}
