package com.bravaNia.main.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.bravaNia.main.R;
import com.bravaNia.main.activity.MainActivity;

/**
 * Icons, messages and the about box.
 */
public class IconUtil {

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
				Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	public static void showMessage(Activity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(R.string.app_name).setMessage(message)
				.setPositiveButton("OK", null).show();
	}

	public static void showShareError(Activity activity) {
		Toast.makeText(activity, "Nothing could be shared.", Toast.LENGTH_SHORT).show();
	}

	/**
	 * The about box: the app's name and its version name.
	 */
	public static void showInfo(Activity activity) {
		String version = "";
		try {
			version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (Exception e) {
			LogUtil.error("", e.toString());
		}
		showMessage(activity, activity.getString(R.string.app_name) + "\nVersion " + version);
	}

	/**
	 * The drawer's promo text invites the user to rate the app: it opens the store page as the
	 * drawer's "Rate App" item does.
	 */
	public static void onMainButton(MainActivity activity) {
		activity.onItemClick(null, 2);
	}
}
