package com.bravaNia.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.bravaNia.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a phone would launch it (README: mvn test -Dtest=StartApp), prints what each
 * tab shows and saves a screenshot. Not a test: surefire picks up only *Test classes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		MainActivity activity = Device.launch().get();
		Device.run(5000);
		TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
		for (int tab = 0; tab < tabs.getTabCount(); tab++) {
			Device.tab(activity, tab);
			System.out.println("== " + tabs.getTabAt(tab).getText());
			for (String row : Device.rows(activity)) {
				System.out.println(row);
			}
		}
		Device.tab(activity, 0);
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/apk-share.png").getAbsoluteFile();
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + png);
	}
}
