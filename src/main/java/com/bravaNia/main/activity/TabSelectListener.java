package com.bravaNia.main.activity;

import android.support.design.widget.TabLayout;

class TabSelectListener implements TabLayout.OnTabSelectedListener
{
    final MainActivity activity;

    TabSelectListener(MainActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Loads tab 0, 1 or 2 as given by getPosition(), only when it is not already current. Any other value
     * does nothing.
     */
    public void onTabSelected(TabLayout.Tab tab)
    {
        if(tab.getPosition() == 0){
            if(activity.currentTab != 0 )
                activity.showTab(0);
        }else
        if(tab.getPosition() == 1){
            if(activity.currentTab != 1 )
                activity.showTab(1);
        }else
        if(tab.getPosition() == 2 && activity.currentTab != 2 )
            activity.showTab(2);
    }

    public void onTabUnselected(TabLayout.Tab tab)
    {
    }

    public void onTabReselected(TabLayout.Tab tab)
    {
    }
}
