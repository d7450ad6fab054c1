package com.bravaNia.main.navigation;

/**
 * One item of the navigation drawer.
 */
public class NavItem {
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
