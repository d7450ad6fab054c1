/*
 * Main screen: hosts the toolbar, the navigation drawer and three tab fragments, each taken from
 * its getInstance singleton. currentTab (0 Installed, 1 System, 2 Backup, matching the tab labels)
 * decides which fragment search, reset and showApks address, and fragments call setApkList when
 * they show a list, setting the list that search, sort and share then work on. Search mode swaps
 * the top bar for a search bar with its own toolbar, and selection mode switches the menu between
 * sort items and share and reset; both rebuild the menu through invalidateOptionsMenu. Startup
 * shows a progress dialog and posts StartupRunnable three seconds later.
 */
package com.bravaNia.main.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bravaNia.main.R;
import com.bravaNia.main.ads.InterstitialAds;
import com.bravaNia.main.model.AppEntry;
import com.bravaNia.main.util.IconUtil;
import com.bravaNia.main.util.ShareApksTask;
import com.bravaNia.main.util.SortTask;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements ItemClickListener {
	private static String TAG = MainActivity.class.getSimpleName();
	private Toolbar toolbar;
	private FragmentDrawer drawer;
	private Button installedButton;
	private Button systemButton;
	private Button backupButton;
	private ImageButton fabButton;
	private boolean selectionMode;
	private AdView adView;
	private TextView promoText;
	/**
	 * Set in onCreate and used as the context for toasts, dialogs and the interstitial ads
	 * elsewhere in this class.
	 */
	public static MainActivity instance;
	private InterstitialAds adManager;
	EditText searchEdit;
	ProgressDialog progressDialog;
	/**
	 * Index of the tab whose fragment receives search results, resets and shares; setApkList can
	 * change it too.
	 */
	int currentTab = 0;
	private LinearLayout topLayout;
	private LinearLayout searchLayout;
	private Button closeSearchButton;
	/**
	 * The list set by the visible fragment; filterApks, both sort items and shareApks read it, and
	 * shareApks may replace it.
	 */
	private ArrayList apkList = new ArrayList();
	private boolean searchMode = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_main);
		// Runs first because it assigns topLayout and searchLayout, which openSearch later needs,
		// and it leaves search mode off.
		closeSearch();
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		drawer = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
		drawer.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);
		drawer.setNavigationListener(this);
		promoText = (TextView) findViewById(R.id.navigation_promot_text);
		installedButton = (Button) findViewById(R.id.header_installed_btn);
		systemButton = (Button) findViewById(R.id.header_system_btn);
		backupButton = (Button) findViewById(R.id.header_backup_btn);
		fabButton = (ImageButton) findViewById(R.id.fabButton);
		adView = (AdView) findViewById(R.id.add_view);
		showTab(0);
		TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
		tabLayout.addTab(tabLayout.newTab().setText("Installed"));
		tabLayout.addTab(tabLayout.newTab().setText("System"));
		tabLayout.addTab(tabLayout.newTab().setText("Backup"));
		tabLayout.setOnTabSelectedListener(new TabSelectListener(this));
		promoText.setOnClickListener(new MainButtonListener(this));
		progressDialog = ProgressDialog.show(this, "", "Please wait a moment..", true);
		scheduleSplash();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_main, menu);
		// Search is hidden in search mode and, because the selection branch runs after this, also
		// whenever selection mode is on; selection mode shows share and reset in place of the two
		// sort items.
		if (searchMode) {
			menu.findItem(R.id.action_search).setVisible(false);
		} else {
			menu.findItem(R.id.action_search).setVisible(true);
		}
		if (selectionMode) {
			menu.findItem(R.id.action_search).setVisible(false);
			menu.findItem(R.id.action_share).setVisible(true);
			menu.findItem(R.id.action_sort_name).setVisible(false);
			menu.findItem(R.id.action_sort_size).setVisible(false);
			menu.findItem(R.id.action_reset).setVisible(true);
		} else {
			menu.findItem(R.id.action_share).setVisible(false);
			menu.findItem(R.id.action_sort_name).setVisible(true);
			menu.findItem(R.id.action_sort_size).setVisible(true);
			menu.findItem(R.id.action_reset).setVisible(false);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		case R.id.action_search:
			openSearch();
			break;
		case R.id.action_share:
			shareApks();
			break;
		case R.id.action_sort_name:
			// Sort key 0 goes with the name item and 1 with the size item; both work on apkList.
			new SortTask(this, apkList, 0);
			break;
		case R.id.action_sort_size:
			new SortTask(this, apkList, 1);
			break;
		case R.id.action_reset:
			// The current tab's checks are cleared before selection mode is dropped and the menu
			// rebuilt.
			refreshTab();
			selectionMode = false;
			invalidateOptionsMenu();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	void showTab(int tabId) {
		// Runs before currentTab changes, so it clears checks on the tab being left.
		refreshTab();
		currentTab = tabId;
		setSelectionMode(false);
		Fragment selectedFragment = null;
		// An unknown id leaves the body unchanged but still resets the selection.
		switch (tabId) {
		case 0:
			selectedFragment = InstalledAppsFragment.getInstance();
			break;
		case 1:
			selectedFragment = InstalledFragment.getInstance();
			break;
		case 2:
			selectedFragment = BackupFragment.getInstance();
			break;
		default:
			break;
		}
		if (selectedFragment != null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.container_body, selectedFragment);
			fragmentTransaction.commit();
			getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
		}
	}

	void filterApks(String queryText) {
		// An empty query reloads or redisplays the current tab's own list. Otherwise the
		// lower-cased, trimmed query is matched as a substring of the lower-cased app name, for
		// example " Cam " matches "Camera"; when nothing matches, the shown list stays as it was.
		if (queryText.equalsIgnoreCase("")) {
			if (currentTab == 0) {
				InstalledAppsFragment fragment = InstalledAppsFragment.getInstance();
				fragment.refresh();
			} else if (currentTab == 1) {
				InstalledFragment fragment = InstalledFragment.getInstance();
				fragment.loadApps();
			} else if (currentTab == 2) {
				BackupFragment fragment = BackupFragment.getInstance();
				fragment.loadBackups();
			}
		} else {
			ArrayList matches = new ArrayList();
			for (int idx = 0; idx < apkList.size(); idx++) {
				AppEntry info = (AppEntry) apkList.get(idx);
				String name = info.getAppInfo().getAppName().toLowerCase();
				if (name.contains(queryText.toLowerCase().trim())) {
					matches.add(apkList.get(idx));
				}
			}
			if (matches.size() > 0) {
				showApks(matches);
			}
		}
	}

	private void openSearch() {
		// Uses the search toolbar as action bar and sets the drawer up again for it, so the drawer
		// toggle sits on the visible bar.
		topLayout.setVisibility(View.GONE);
		searchLayout.setVisibility(View.VISIBLE);
		searchMode = true;
		invalidateOptionsMenu();
		toolbar = (Toolbar) findViewById(R.id.toolbar_search);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		drawer = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
		drawer.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);
		drawer.setNavigationListener(this);
		closeSearchButton = (Button) findViewById(R.id.search_view_edtClose);
		searchEdit = (EditText) findViewById(R.id.search_view_edtSearch);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		closeSearchButton.setOnClickListener(new ClearClickListener(this));
	}

	final void closeSearch() {
		// Restores the main toolbar as action bar and rebinds the drawer to it.
		topLayout = (LinearLayout) findViewById(R.id.activity_main_top_ll);
		searchLayout = (LinearLayout) findViewById(R.id.activity_main_top_search_ll);
		searchMode = false;
		invalidateOptionsMenu();
		topLayout.setVisibility(View.VISIBLE);
		searchLayout.setVisibility(View.GONE);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		drawer = (FragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
		drawer.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);
		drawer.setNavigationListener(this);
	}

	private void scheduleSplash() {
		Handler handler = new Handler();
		// Main-thread handler; StartupRunnable runs 3000 ms after onCreate.
		handler.postDelayed(new StartupRunnable(this), 3000);
	}

	private void destroyAds() {
		try {
			if (adView != null) {
				adView.a();
			}
			if (adManager != null) {
				adManager.cancelTimer();
			}
			com.a.a.z.b(this);
		} catch (Exception e) {
		}
	}

	@Override
	public void finish() {
		// Ads are torn down before finishing, and System.exit then ends the whole process, taking
		// the static fragment singletons with it.
		destroyAds();
		super.finish();
        System.exit(0);
	}

	private void shareApks() {
		try {
			// On the Installed tab with no list registered yet, the list is fetched from
			// InstalledAppsFragment.
			if (apkList.size() == 0 && currentTab == 0) {
				InstalledAppsFragment fragment = InstalledAppsFragment.getInstance();
				apkList = fragment.getApps();
			}
			ArrayList toShare = new ArrayList();
			for (int idx = 0; idx < apkList.size(); idx++) {
				AppEntry info = (AppEntry) apkList.get(idx);
				if (info.isChecked()) {
					toShare.add(info.getFile());
				}
			}
			// Sharing needs at least one checked entry and mounted external storage. When that
			// fails, the Installed tab with storage mounted just clears its checks, and every
			// other case shows the share error.
			if (toShare.size() > 0 && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				new ShareApksTask(toShare, currentTab, this);
			} else {
				if (currentTab == 0 && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					try {
						InstalledAppsFragment fragment = InstalledAppsFragment.getInstance();
						fragment.uncheckAll();
					} catch (Exception e) {
					}
				} else {
					IconUtil.showShareError(MainActivity.instance);
				}
			}
		} catch (Exception e) {
			// Any exception is reported in a short toast with its text.
			Toast.makeText(MainActivity.instance, e.toString(), Toast.LENGTH_SHORT).show();
		}
	}

	private void refreshTab() {
		if (currentTab == 0) {
			InstalledAppsFragment fragment = InstalledAppsFragment.getInstance();
			fragment.uncheckAll();
		} else if (currentTab == 1) {
			InstalledFragment fragment = InstalledFragment.getInstance();
			fragment.resetSelection();
		} else if (currentTab == 2) {
			BackupFragment fragment = BackupFragment.getInstance();
			fragment.resetSelection();
		}
	}

	/**
	 * Loads the banner with a default request and creates the interstitial manager; destroyAds
	 * later cancels its timer.
	 */
	public void loadAds() {
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.setAdListener(new MainAdListener(this));
		adView.loadAd(adRequest);
		adManager = new InterstitialAds(instance);
	}

	@Override
	public void onItemClick(View view, int position) {
		// Drawer positions: 1 shares a text about the app, 2 opens its store page, 3 shows the
		// info dialog; any other position does nothing.
		if (position == 1) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			String shareBody = "Hey! Check out the awesome cool app on play store.\nhttps://play.google.com/store/apps/details?id=com.bravaNia.main"
					+ "\n\nFastest scanner app in the world.";
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Apk Share");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			startActivity(Intent.createChooser(sharingIntent, "Share Using"));
		} else if (position == 2) {
			String appPackageName = getPackageName();
			try {
				// The store app's market scheme is tried first; with no activity to handle it, the
				// same page opens by its web address.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
			} catch (android.content.ActivityNotFoundException anfe) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
			} catch (Exception e) {
			}
		} else if (position == 3) {
			IconUtil.showInfo(this);
		}
	}

	/**
	 * Sends a list to the current tab's fragment without changing apkList, so filtering keeps
	 * working on the full list.
	 */
	public void showApks(ArrayList apks) {
		if (currentTab == 0) {
			InstalledAppsFragment fragment = InstalledAppsFragment.getInstance();
			fragment.showApps(apks);
		} else if (currentTab == 1) {
			InstalledFragment fragment = InstalledFragment.getInstance();
			fragment.showList(apks);
		} else if (currentTab == 2) {
			BackupFragment fragment = BackupFragment.getInstance();
			fragment.showList(apks);
		}
	}

	/**
	 * Keeps the caller's list itself, not a copy, and makes position the current tab.
	 */
	public void setApkList(ArrayList apks, int position) {
		currentTab = position;
		this.apkList = apks;
	}

	public void setSelectionMode(boolean selectionMode) {
		this.selectionMode = selectionMode;
		invalidateOptionsMenu();
	}

	/**
	 * Posted to the UI thread, so it may be called from a background thread.
	 */
	public void showUpdateDialog() {
		instance.runOnUiThread(new UpdateDialogRunnable(this));
	}
}
