/*
 * Callbacks for a tap and for a long press on a RecyclerView item position.
 */
package com.bravaNia.main.activity;

import android.view.View;

public interface RecyclerClickListener {

    void onItemClick(View view, int position);

    void onItemLongPress(View view, int position);
}
