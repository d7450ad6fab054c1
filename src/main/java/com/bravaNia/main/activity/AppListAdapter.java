/*
 * Binds a list of AppEntry items to list_row views for a BackupFragment, filling each row with a
 * 1-based number, icon, name, version details and a checkbox image. Every bind tags the row and
 * checkbox with their position and attaches RowClickListener2 and CheckClickListener2, which use
 * that tag to find the entry in items and act on the owner. hasChecked lets the checkbox listener
 * decide whether selection mode stays on, and each returned row starts an entry animation.
 */
package com.bravaNia.main.activity;

import android.app.Service;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravaNia.main.R;
import com.bravaNia.main.model.AppEntry;
import com.bravaNia.main.model.AppInfo;
import com.bravaNia.main.holder.ViewHolder;

import java.util.ArrayList;

class AppListAdapter extends BaseAdapter {
	
	final BackupFragment owner;
	private LayoutInflater layoutInflater;
	/**
	 * Raw list cast to AppEntry on each read; indices in it are the positions stored in the view
	 * tags.
	 */
	ArrayList items;
	private Context context;
	private DisplayMetrics metrics;

	public AppListAdapter(BackupFragment owner,ArrayList items) {
		this.owner = owner;
		this.items = items;
		this.context = owner.activity;
		DisplayMetrics displayMetrics = new DisplayMetrics();
		Display display = owner.activity.getWindowManager().getDefaultDisplay();
		display.getMetrics(displayMetrics);
		this.metrics = displayMetrics;
		this.layoutInflater = ((LayoutInflater) owner.activity.
				getSystemService(Service.LAYOUT_INFLATER_SERVICE));
	}
	
	/**
	 * Stops at the first checked entry; an empty list returns false.
	 */
	protected boolean hasChecked(ArrayList items){
		boolean hasChecked = false;
		for(int i=0;i<items.size();i++){
			if(((AppEntry)items.get(i)).isChecked()){
				hasChecked = true;
				break;
			}
		}
		return hasChecked;
	}

	@Override
	public int getCount(){
		return items.size();
	}

	@Override
	public Object getItem(int position){
		return items.get(position);
	}

	@Override
	public long getItemId(int position){
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		ViewHolder viewHolder;
		// No recycled view: inflate list_row once and cache its children in a ViewHolder kept as
		// the tag, so reused rows skip findViewById.
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = this.layoutInflater.inflate(R.layout.list_row, parent, false);
			viewHolder.row = ((LinearLayout) convertView.findViewById(R.id.list_row_llView));
			viewHolder.icon = ((ImageView) convertView.findViewById(R.id.imgView));
			viewHolder.number = ((TextView) convertView.findViewById(R.id.list_row_num));
			viewHolder.appName = ((TextView) convertView.findViewById(R.id.textViewAppName));
			viewHolder.appVersion = ((TextView) convertView.findViewById(R.id.textViewAppVersion));
			viewHolder.check = ((ImageView) convertView.findViewById(R.id.row_check));
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final AppEntry entry = (AppEntry) items.get(position);
		final AppInfo info = entry.getAppInfo();
		// Numbers are 1-based: position 0 shows "1".
		viewHolder.number.setText("" + (position + 1));
		if(info != null){
			viewHolder.icon.setImageBitmap(info.getIcon());
			viewHolder.appName.setText(info.getAppName());
			// For example, a version name of 2.1 and file details of 3 MB give "2.1  /  3 MB".
			String versionName = info.getVersionName() + "  /  " + info.getFileDetails();
			viewHolder.appVersion.setText(versionName);
		}else{
			viewHolder.icon.setImageBitmap(null);
			viewHolder.appName.setText(entry.getFile().getName());
			viewHolder.appVersion.setText("");
		}
		if(entry.isChecked())
			viewHolder.check.setImageResource(R.drawable.account_checkbox_on);
		else
			viewHolder.check.setImageResource(R.drawable.account_checkbox_off);
		// Tags are rewritten on every bind because a recycled view may now show a different
		// position.
		viewHolder.row.setTag(new Integer(position));
		viewHolder.row.setOnClickListener(new RowClickListener2(this));
		viewHolder.check.setTag(new Integer(position));
		viewHolder.check.setOnClickListener(new CheckClickListener2(this));
		Animation animation = null;
		// The selector is the constant 10, which picks push_up_in.
		switch(10){
			case 1:
				animation = new TranslateAnimation(this.metrics.widthPixels / 2, 0.0F, 0.0F, 0.0F);
				break;
			case 2:
				animation = new TranslateAnimation(0.0F, 0.0F, this.metrics.heightPixels, 0.0F);
				break;
			case 3:
				animation = new ScaleAnimation(1.0F, 1.0F, 0.0F, 1.0F);
				break;
			case 4:
				animation = AnimationUtils.loadAnimation(this.context, R.anim.fade_in);
				break;
			case 5:
				animation = AnimationUtils.loadAnimation(this.context, R.anim.hyperspace_in);
				break;
			case 6:
				animation = AnimationUtils.loadAnimation(this.context, R.anim.hyperspace_out);
				break;
			case 7:
				animation = AnimationUtils.loadAnimation(this.context, R.anim.wave_scale);
				break;
			case 8:
				animation = AnimationUtils.loadAnimation(this.context, R.anim.push_left_in);
				break;
			case 9:
				animation = AnimationUtils.loadAnimation(this.context, R.anim.push_left_out);
				break;
			case 10:
				animation = AnimationUtils.loadAnimation(this.context, R.anim.push_up_in);
				break;
			case 11:
				animation = AnimationUtils.loadAnimation(this.context, R.anim.push_up_out);
				break;
			case 12:
				animation = AnimationUtils.loadAnimation(this.context, R.anim.shake);
		}
		// Set after loading, so 500 ms overrides the resource's own duration.
		animation.setDuration(500L);
		convertView.startAnimation(animation);
		return convertView;
	}

}
