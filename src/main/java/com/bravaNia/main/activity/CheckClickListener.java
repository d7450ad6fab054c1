package com.bravaNia.main.activity;

import android.view.View;
import android.widget.ImageView;

import com.bravaNia.main.R;
import com.bravaNia.main.model.AppEntry;

/**
 * Toggles the entry at the tagged position and keeps selected and the checkbox image in step
 * with its new state.
 */
class CheckClickListener implements View.OnClickListener {

	final InstalledAppsAdapter adapter;
	public CheckClickListener(InstalledAppsAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		ImageView imageView = (ImageView) view;
		int idx = ((Integer) imageView.getTag()).intValue();
		AppEntry item = ((AppEntry) (adapter.items.get(idx)));
		item.setChecked(!item.isChecked());
		if (item.isChecked()) {
			adapter.fragment.selected.add(Integer.valueOf(idx));
			imageView.setImageResource(R.drawable.account_checkbox_on);
		}else{
			// The index is boxed so remove(Object) removes by value; remove(int) would remove by
			// position.
			adapter.fragment.selected.remove(Integer.valueOf(idx));
			imageView.setImageResource(R.drawable.account_checkbox_off);
		}
		// The activity's checked state is recomputed over all items after each toggle.
		adapter.fragment.activity.setSelectionMode(adapter.hasChecked(adapter.items));
	}

}
