/*
 * RecyclerView adapter for the drawer that shows each NavItem's title in an inflated
 * nav_drawer_row. The framework's onCreateViewHolder and onBindViewHolder forward to createHolder
 * and bindHolder, and getItemCount reports the list size.
 */
package com.bravaNia.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravaNia.main.R;
import com.bravaNia.main.navigation.NavItem;

import java.util.Collections;
import java.util.List;

public class DrawerAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Empty until the constructor replaces it with the caller's list, which is kept rather than
     * copied.
     */
    List<NavItem> items = Collections.emptyList();

    public DrawerAdapter(Context context, List<NavItem> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public DrawerViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        DrawerViewHolder holder = new DrawerViewHolder(this, v);
        return holder;
    }

    public void bindHolder(DrawerViewHolder holder, int position) {
        // Position is below getItemCount, so the lookup stays within the list.
        NavItem current = items.get(position);
        holder.title.setText(current.getTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because every holder is built by createHolder.
		bindHolder((DrawerViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}
}
