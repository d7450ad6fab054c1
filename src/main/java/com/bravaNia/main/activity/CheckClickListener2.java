package com.bravaNia.main.activity;

import android.view.View;
import android.widget.ImageView;

import com.bravaNia.main.R;
import com.bravaNia.main.model.AppEntry;

/**
 * Toggles the entry at the tagged position and keeps the owner's selected list and the checkbox
 * image in step with its new state.
 */
class CheckClickListener2 implements View.OnClickListener {

	final AppListAdapter adapter;
	public CheckClickListener2(AppListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		ImageView imageView = (ImageView) view;
		int idx = ((Integer) imageView.getTag()).intValue();
		AppEntry item = ((AppEntry) (adapter.items.get(idx)));
		item.setChecked(!item.isChecked());
		if (item.isChecked()) {
			adapter.owner.selected.add(Integer.valueOf(idx));
			imageView.setImageResource(R.drawable.account_checkbox_on);
		}else{
			// The index is boxed so remove(Object) removes by value; remove(int) would remove by
			// position.
			adapter.owner.selected.remove(Integer.valueOf(idx));
			imageView.setImageResource(R.drawable.account_checkbox_off);
		}
		// The activity's checked state is recomputed over all items after each toggle.
		adapter.owner.activity.setSelectionMode(adapter.hasChecked(adapter.items));
	}

}
