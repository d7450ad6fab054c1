/*
 * On click, closes the search UI through the activity, then empties its search text field.
 */
package com.bravaNia.main.activity;

import android.view.View;

class ClearClickListener implements android.view.View.OnClickListener
{
    final MainActivity activity;

    ClearClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
    	activity.closeSearch();
    	activity.searchEdit.setText("");
    }
}
