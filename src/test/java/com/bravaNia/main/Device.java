package com.bravaNia.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import com.bravaNia.main.activity.MainActivity;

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
				new File(saved, "Chess.apk").toPath(), StandardCopyOption.REPLACE_EXISTING);
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** Lets the app's background work finish and the clock run on by millis. */
	public static void run(long millis) throws InterruptedException {
		for (long passed = 0; passed <= millis; passed += 100) {
			for (int i = 0; i < 5; i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		}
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
		String[][] singletons = { { "activity.InstalledAppsFragment", "instance" },
				{ "activity.InstalledFragment", "instance" }, { "activity.BackupFragment", "instance" },
				{ "apps.UserAppLoader", "instance" }, { "apps.SystemAppLoader", "instance" } };
		for (String[] singleton : singletons) {
			Field field = Class.forName("com.bravaNia.main." + singleton[0]).getDeclaredField(singleton[1]);
			field.setAccessible(true);
			field.set(null, null);
		}
	}
}
