package com.bravaNia.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bravaNia.main.activity.MainActivity;
import com.bravaNia.main.model.AppEntry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's side, as a phone would have it: storage mounted, installed user and system apps
 * whose APK files aapt builds, and a saved APK in the "Apk Share" folder. It starts MainActivity
 * and lets the clock and the app's background work run.
 */
public final class Device {
	private static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
	private static File apks;

	private Device() {
	}

	/** Sets the device up and launches MainActivity as a phone would; the splash is still showing. */
	public static ActivityController<MainActivity> launch() throws Exception {
		reset();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		install("com.example.alarm", "alarm Clock", "1.0", 30000, false);
		install("com.example.weather", "Weather", "3.2", 2000, false);
		install("com.android.settings", "Settings", "15", 1000, true);
		install("com.android.camera2", "Camera", "2.0", 500, true);
		File saved = new File(Environment.getExternalStorageDirectory(), "Apk Share");
		saved.mkdirs();
		Files.copy(apk("com.example.chess", "Chess", "1.4", 100, false).toPath(),
				new File(saved, "chess-1.4.apk").toPath(), StandardCopyOption.REPLACE_EXISTING);
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/**
	 * Lets the clock run on by millis, in steps of 100 ms. Before each step the app's background
	 * work (archive reads, AsyncTasks) is let finish, as it would on a phone long before then.
	 */
	public static void run(long millis) throws Exception {
		for (long passed = 0; passed <= millis; passed += 100) {
			long deadline = System.currentTimeMillis() + 10000;
			do {
				for (int i = 0; i < 5; i++) {
					Thread.sleep(5);
					shadowOf(Looper.getMainLooper()).idle();
				}
			} while (loading() && System.currentTimeMillis() < deadline);
			if (passed < millis) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
		}
	}

	/** Whether a loader's entry still waits for its AppInfo. */
	private static boolean loading() throws Exception {
		for (String loader : new String[] { "UserAppLoader.userApps", "SystemAppLoader.systemApps" }) {
			List entries = (List) field("apps." + loader).get(null);
			for (int i = 0; entries != null && i < entries.size(); i++) {
				if (((AppEntry) entries.get(i)).getAppInfo() == null) {
					return true;
				}
			}
		}
		return false;
	}

	/** The rows that the current tab shows: number, name, then version and size. */
	public static List<String> rows(Activity activity) {
		List<String> rows = new ArrayList<String>();
		ListView list = (ListView) activity.findViewById(R.id.activityMain_apkList);
		ListAdapter adapter = list.isShown() ? list.getAdapter() : null;
		for (int i = 0; adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
			View row = adapter.getView(i, null, list);
			rows.add(text(row, R.id.list_row_num) + ". " + text(row, R.id.textViewAppName) + "  "
					+ text(row, R.id.textViewAppVersion));
		}
		return rows;
	}

	/** The current tab's rows without their version and size. */
	public static List<String> names(Activity activity) {
		List<String> names = new ArrayList<String>();
		for (String row : rows(activity)) {
			names.add(row.substring(0, row.indexOf("  ")));
		}
		return names;
	}

	/** Taps the row's view (the row itself, or its check icon). */
	public static View tap(Activity activity, int row, int viewId) {
		ListView list = (ListView) activity.findViewById(R.id.activityMain_apkList);
		View view = list.getAdapter().getView(row, null, list).findViewById(viewId);
		view.performClick();
		return view;
	}

	/** Selects the tab and lets it load. */
	public static void tab(Activity activity, int tab) throws Exception {
		((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(tab).select();
		run(2000);
	}

	private static CharSequence text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText();
	}

	/** Installs a launchable app whose APK aapt builds; a system app's path names com.android. */
	public static File install(String pkg, String label, String version, int bytes, boolean system)
			throws Exception {
		File apk = apk(pkg, label, version, bytes, system);
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.versionName = version;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.sourceDir = apk.getPath();
		info.applicationInfo.publicSourceDir = apk.getPath();
		pm.installPackage(info);
		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		pm.addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(main, launcher);
		return apk;
	}

	/** An APK with the package, label and version, and an asset of the given size. */
	static synchronized File apk(String pkg, String label, String version, int bytes, boolean system)
			throws IOException, InterruptedException {
		if (apks == null) {
			apks = Files.createTempDirectory("apks").toFile();
		}
		File dir = new File(apks, (system ? "system/" : "data/") + pkg + "-1");
		File apk = new File(dir, "base.apk");
		if (apk.exists()) {
			return apk;
		}
		new File(dir, "assets").mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, "assets/data.bin"));
		out.write(new byte[bytes]);
		out.close();
		Files.write(new File(dir, "AndroidManifest.xml").toPath(), ("<manifest xmlns:android="
				+ "\"http://schemas.android.com/apk/res/android\" package=\"" + pkg + "\" android:versionCode=\"1\" "
				+ "android:versionName=\"" + version + "\"><application android:label=\"" + label + "\"/></manifest>")
				.getBytes("UTF-8"));
		Process aapt = new ProcessBuilder("aapt", "package", "-f", "-0", "bin", "-M", "AndroidManifest.xml", "-A", "assets",
				"-I", FRAMEWORK, "-F", "base.apk").directory(dir).inheritIO().start();
		if (aapt.waitFor() != 0) {
			throw new IOException("aapt failed for " + pkg);
		}
		return apk;
	}

	/** A new launch starts with the app's singletons empty, as after its System.exit. */
	private static void reset() throws Exception {
		for (String singleton : new String[] { "activity.InstalledAppsFragment.instance", "activity.InstalledFragment.instance",
				"activity.BackupFragment.instance", "apps.UserAppLoader.instance", "apps.SystemAppLoader.instance",
				"apps.UserAppLoader.userApps", "apps.SystemAppLoader.systemApps" }) {
			field(singleton).set(null, null);
		}
	}

	static Field field(String name) throws Exception {
		int dot = name.lastIndexOf('.');
		Field field = Class.forName("com.bravaNia.main." + name.substring(0, dot)).getDeclaredField(name.substring(dot + 1));
		field.setAccessible(true);
		return field;
	}
}
