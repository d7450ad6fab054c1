/*
 * Opens the app menu for a tapped row. The row's tag holds its position in the adapter's items,
 * and a non-null entry is passed to the fragment together with its app name.
 */
package com.bravaNia.main.activity;

import android.view.View;

import com.bravaNia.main.model.AppEntry;

class RowClickListener3 implements android.view.View.OnClickListener
{
    final AppListAdapter2 adapter;

    RowClickListener3(AppListAdapter2 adapter)
    {
        this.adapter = adapter;
    }

    public void onClick(View v)
    {

        Integer i = (Integer)v.getTag();
        AppEntry app = null;
        String appName;
        if(adapter.items.get(i) != null){
            appName = ((AppEntry)adapter.items.get(i)).getAppInfo().getAppName();
            app = (AppEntry)adapter.items.get(i);
            adapter.fragment.showAppMenu(appName, app);
        }
    }
}
