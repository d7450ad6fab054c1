/*
 * Callback for a click on the item at an adapter position.
 */
package com.bravaNia.main.activity;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View view, int position);

}
