/*
 * Holds one drawer row and its title view, looked up once here so binding only sets the text.
 */
package com.bravaNia.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bravaNia.main.R;

class DrawerViewHolder extends RecyclerView.ViewHolder {
	final DrawerAdapter adapter;
	TextView title;

	public DrawerViewHolder(final DrawerAdapter adapter, View itemView) {
		super(itemView);
		this.adapter=adapter;
		title = (TextView) itemView.findViewById(R.id.title);
	}
}
