/*
 * Toggles an entry's checked state when its checkbox image is clicked, using the position stored
 * in the image's tag. The fragment's selectedApps gains or loses that position and the image flips
 * to match. The activity's selection mode is then set from whether any entry in the adapter is
 * still checked.
 */
package com.bravaNia.main.activity;

import android.view.View;
import android.widget.ImageView;

import com.bravaNia.main.R;
import com.bravaNia.main.model.AppEntry;

class CheckClickListener3 implements android.view.View.OnClickListener
{
    final AppListAdapter2 adapter;

    CheckClickListener3(AppListAdapter2 adapter)
    {
        this.adapter = adapter;
    }

    public void onClick(View v)
    {
    	ImageView check = (ImageView)v;
        Integer i = (Integer)check.getTag();
        
        AppEntry app = (AppEntry)adapter.items.get(i);
        app.setChecked(!app.isChecked());
        
        if(app.isChecked())	{
        	adapter.fragment.selectedApps.add(i);
        	check.setImageResource(R.drawable.account_checkbox_on);
        }else {
        	adapter.fragment.selectedApps.remove(i);
        	check.setImageResource(R.drawable.account_checkbox_off);
        }
        adapter.fragment.activity.setSelectionMode(adapter.hasChecked(adapter.items));
    }
}
