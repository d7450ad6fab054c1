/*
 * Forwards a click on the main button to IconUtil.onMainButton, passing the activity given at
 * construction.
 */
package com.bravaNia.main.activity;

import android.view.View;

import com.bravaNia.main.util.IconUtil;

class MainButtonListener implements android.view.View.OnClickListener
{
    final MainActivity activity;

    MainButtonListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        IconUtil.onMainButton(activity);
    }
}
