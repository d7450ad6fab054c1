package com.bravaNia.main.activity;

import android.support.design.widget.aq;
import android.support.design.widget.au;

class TabSelectListener implements aq
{
    final MainActivity activity;

    TabSelectListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    /**
     * Loads tab 0, 1 or 2 as given by c(), only when it is not already current. Any other value
     * does nothing.
     */
    public void a(au au1)
    {
        if(au1.c() == 0){
            if(activity.currentTab != 0 )
                activity.loadTab(0);
        }else
        if(au1.c() == 1){
            if(activity.currentTab != 1 )
                activity.loadTab(1);
        }else
        if(au1.c() == 2 && activity.currentTab != 2 )
            activity.loadTab(2);
    }

    public void b(au au1)
    {
    }

    public void c(au au1)
    {
    }
}
