package com.bravaNia.main.activity;

import android.support.design.widget.TabLayout;

class TabSelectListener implements TabLayout.OnTabSelectedListener
{
    final MainActivity activity;

    TabSelectListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    /**
     * Loads tab 0, 1 or 2 as given by getPosition(), only when it is not already current. Any other value
     * does nothing.
     */
    public void onTabSelected(TabLayout.Tab au1)
    {
        if(au1.getPosition() == 0){
            if(activity.currentTab != 0 )
                activity.showTab(0);
        }else
        if(au1.getPosition() == 1){
            if(activity.currentTab != 1 )
                activity.showTab(1);
        }else
        if(au1.getPosition() == 2 && activity.currentTab != 2 )
            activity.showTab(2);
    }

    public void onTabUnselected(TabLayout.Tab au1)
    {
    }

    public void onTabReselected(TabLayout.Tab au1)
    {
    }
}
