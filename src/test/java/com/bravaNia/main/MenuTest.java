/*
 * Checks the toolbar menu of MainActivity: on each tab, checking a row swaps search and sort for
 * share and reset, while reset and leaving a tab clear the checks. It also checks that the two
 * sort keys order rows and that the search bar filters by name and closes. The setup waits out the
 * 3000 ms splash, so each test starts on the Installed tab with its list loaded.
 */
package com.bravaNia.main;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bravaNia.main.activity.InstalledAppsFragment;
import com.bravaNia.main.activity.MainActivity;
import com.bravaNia.main.model.AppEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private MainActivity activity;
	private ShadowActivity shadow;

	@Before
	public void launch() throws Exception {
		activity = Device.launch().get();
		shadow = shadowOf(activity);
		Device.run(3000);
	}

	/** The toolbar menu's visible items. */
	private List<Integer> visible() throws Exception {
		// Lets pending menu updates run before the items are read.
		Device.run(0);
		Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).isVisible()) {
				ids.add(menu.getItem(i).getItemId());
			}
		}
		return ids;
	}


	private boolean anyChecked() {
		// Reads only the Installed tab's entries, through InstalledAppsFragment.
		for (Object entry : InstalledAppsFragment.getInstance().getApps()) {
			if (((AppEntry) entry).isChecked()) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void checkingRowsSwitchesMenuToShareAndReset() throws Exception {
		List<Integer> normal = asList(R.id.action_search, R.id.action_sort_name, R.id.action_sort_size);
		for (int tab = 0; tab < 3; tab++) {
			Device.tab(activity, tab);
			assertEquals(normal, visible());
			// The first row's check icon turns on and the menu becomes share and reset; a second
			// tap turns both back.
			ImageView check = (ImageView) Device.tap(activity, 0, R.id.row_check);
			assertEquals(R.drawable.account_checkbox_on, shadowOf(check.getDrawable()).getCreatedFromResId());
			assertEquals(asList(R.id.action_share, R.id.action_reset), visible());
			check.performClick();
			assertEquals(R.drawable.account_checkbox_off, shadowOf(check.getDrawable()).getCreatedFromResId());
			assertEquals(normal, visible());
		}
	}

	@Test
	public void resetClearsChecks() throws Exception {
		Device.tap(activity, 0, R.id.row_check);
		// Two rows checked, so reset has to clear more than one entry.
		Device.tap(activity, 1, R.id.row_check);
		shadow.clickMenuItem(R.id.action_reset);
		assertFalse(anyChecked());
		assertEquals(asList(R.id.action_search, R.id.action_sort_name, R.id.action_sort_size), visible());
	}

	@Test
	public void switchingTabsClearsChecksOfTabLeft() throws Exception {
		Device.tap(activity, 0, R.id.row_check);
		assertTrue(anyChecked());
		Device.tab(activity, 1);
		// Leaving tab 0 unchecks its entries though the check was never undone.
		assertFalse(anyChecked());
	}

	@Test
	public void sortsByNameAndBySize() throws Exception {
		shadow.clickMenuItem(R.id.action_sort_size);
		// Size order follows the APK files: Weather's 2000-byte asset is smaller than alarm
		// Clock's 30000, and this app's own APK sorts last.
		assertEquals(asList("1. Weather", "2. alarm Clock", "3. Apk Share"), Device.names(activity));
		shadow.clickMenuItem(R.id.action_sort_name);
		// Name order ignores case, so "alarm Clock" comes before "Apk Share" ('l' before 'p').
		assertEquals(asList("1. alarm Clock", "2. Apk Share", "3. Weather"), Device.names(activity));
	}

	@Test
	public void searchFiltersByNameAndCloseBringsToolbarBack() throws Exception {
		shadow.clickMenuItem(R.id.action_search);
		assertEquals(View.GONE, activity.findViewById(R.id.activity_main_top_ll).getVisibility());
		EditText search = (EditText) activity.findViewById(R.id.search_view_edtSearch);
		// Spaces and case do not stop " wEA " from matching Weather.
		search.setText(" wEA ");
		assertEquals(asList("1. Weather"), Device.names(activity));
		search.setText("zzz");
		// Text that matches nothing leaves the last shown list in place.
		assertEquals(asList("1. Weather"), Device.names(activity));
		search.setText("");
		assertEquals(asList("1. alarm Clock", "2. Apk Share", "3. Weather"), Device.names(activity));
		// Closing brings the toolbar back, hides the search bar and empties its text.
		activity.findViewById(R.id.search_view_edtClose).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_main_top_ll).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.activity_main_top_search_ll).getVisibility());
		assertEquals("", search.getText().toString());
	}
}
