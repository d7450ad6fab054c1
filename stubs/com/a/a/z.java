// Stand-in for another ads SDK's entry point (stubs/): the app starts and stops it with its app
// id; it serves no ads, so there is nothing to start or stop.
package com.a.a;

import android.app.Activity;

public final class z {
	private z() {
	}

	/** Starts the SDK for the activity with the app id. */
	public static void a(Activity activity, String appId) {
	}

	/** Stops the SDK for the activity. */
	public static void b(Activity activity) {
	}
}
