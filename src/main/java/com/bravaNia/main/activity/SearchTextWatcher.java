package com.bravaNia.main.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the current tab's list by name on each change of the search text.
 */
class SearchTextWatcher implements TextWatcher {
	final MainActivity activity;

	SearchTextWatcher(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.filterApks(s.toString());
	}
}
