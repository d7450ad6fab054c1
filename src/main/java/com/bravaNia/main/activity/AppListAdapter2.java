/*
 * Shows a list of app entries as rows, each with a position number, icon, name, version with file
 * details, and a checkbox image. Rows are recycled through a ViewHolder kept in each view's tag.
 * On every bind, the row and its checkbox get their position as a tag and new click listeners.
 * These listeners reach back into this adapter's items and fragment. Each bound row also starts an
 * entry animation. hasChecked lets listeners tell whether any entry is still selected.
 */
package com.bravaNia.main.activity;

import android.content.Context;
import android.util.DisplayMetrics;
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
import com.bravaNia.main.holder.ViewHolder;
import com.bravaNia.main.model.AppEntry;
import com.bravaNia.main.model.AppInfo;

import java.util.ArrayList;

class AppListAdapter2 extends BaseAdapter
{
    final InstalledAppsFragment fragment;
    /**
     * Raw list of AppEntry objects, visible to the package so the click listeners can read an
     * entry by the position stored in a view tag.
     */
    ArrayList items;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Screen size in pixels, filled once in the constructor and read only by the translate
     * animations.
     */
    private DisplayMetrics metrics;

    public AppListAdapter2(InstalledAppsFragment fragment, ArrayList items)
    {
        this.fragment = fragment;
        this.items = items;
        context = fragment.activity;
        metrics = new DisplayMetrics();
        fragment.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        inflater = (LayoutInflater)fragment.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns true at the first checked entry, and false for an empty list or when none is
     * checked. For example, entries [unchecked, checked, checked] stop at index 1.
     */
    protected boolean hasChecked(ArrayList items)
    {
    	boolean hasChecked = false;
    	for(int i=0; i<items.size(); i++){
    		if( ((AppEntry)items.get(i)).isChecked() ) {
    			hasChecked = true;
    			break;
    		}
    	}

        return hasChecked;
    }

    public int getCount()
    {
        return items.size();
    }

    public Object getItem(int position)
    {
        return items.get(position);
    }

    public long getItemId(int position)
    {
        // The position doubles as the id, so ids do not stay with an entry when the list changes.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {

        ViewHolder holder;

        View view = convertView;
        AppEntry entry = null;
        
        // A null convertView means there is no row to recycle, so a row is inflated and its child
        // views are cached in a holder stored as the tag.
        if(view == null) { 
            
    		holder = new ViewHolder();
    		
        	view = inflater.inflate(R.layout.list_row, parent, false);
            holder.row = (LinearLayout) view.findViewById( R.id.list_row_llView);
            holder.icon = (ImageView) view.findViewById( R.id.imgView);
            holder.number = (TextView) view.findViewById( R.id.list_row_num);
            holder.appName = (TextView) view.findViewById( R.id.textViewAppName);
            holder.appVersion = (TextView) view.findViewById( R.id.textViewAppVersion);
            holder.check = (ImageView)view.findViewById( R.id.row_check);
            view.setTag(holder);
        } else {
        	holder = (ViewHolder) view.getTag();
        }

        entry = (AppEntry) items.get(position);
        AppInfo info = entry.getAppInfo();
        
        // The shown number is one-based: position 0 displays 1.
        holder.number.setText("" + (position+1));
        if(info != null){	
            holder.icon.setImageBitmap(info.getIcon());
            holder.appName.setText(info.getAppName());
            holder.appVersion.setText(info.getVersionName() + "  /  " + info.getFileDetails());
        }else {
            // Without AppInfo only the name is shown, and a recycled row's icon and version are
            // cleared.
            holder.icon.setImageBitmap(null);
            holder.appName.setText(entry.getFile().getName());
            holder.appVersion.setText("");
        }

        if(entry.isChecked()){
        	holder.check.setImageResource(R.drawable.account_checkbox_on);
        }else {
        	holder.check.setImageResource(R.drawable.account_checkbox_off);
        }
        

        // Tags and listeners are reset on every bind because a recycled row may have belonged to
        // another position. The listeners read the position back from these tags.
        holder.row.setTag(new Integer(position));
        holder.row.setOnClickListener(new RowClickListener3(this));
        holder.check.setTag(new Integer(position));
        holder.check.setOnClickListener(new CheckClickListener3(this));
        
        
		// Row entry animation; a fixed choice among the cases below
		int animationId = 10;
		// Every case's animation gets this 500 ms duration, which replaces any duration set in a
		// loaded animation resource.
		int animationDuration = 500;
		Animation animation = null;
		switch (animationId) {
			case 1:
				// Slides in from half the screen width to the right; on a screen 1080 pixels wide
				// it starts 540 pixels right.
				animation = new TranslateAnimation(metrics.widthPixels / 2, 0, 0, 0);
				break;
			case 2:
				// Slides up from one full screen height below.
				animation = new TranslateAnimation(0, 0, metrics.heightPixels, 0);
				break;
			case 3:
				// Grows vertically from zero to full height while the width stays unchanged.
				animation = new ScaleAnimation(1, 1, 0, 1);
				break;
			case 4:
				animation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
				break;
			case 5:
				animation = AnimationUtils.loadAnimation(context, R.anim.hyperspace_in);
				break;
			case 6:
				animation = AnimationUtils.loadAnimation(context, R.anim.hyperspace_out);
				break;
			case 7:
				animation = AnimationUtils.loadAnimation(context, R.anim.wave_scale);
				break;
			case 8:
				animation = AnimationUtils.loadAnimation(context, R.anim.push_left_in);
				break;
			case 9:
				animation = AnimationUtils.loadAnimation(context, R.anim.push_left_out);
				break;
			case 10:
				animation = AnimationUtils.loadAnimation(context, R.anim.push_up_in);
				break;
			case 11:
				animation = AnimationUtils.loadAnimation(context, R.anim.push_up_out);
				break;
			case 12:
				animation = AnimationUtils.loadAnimation(context, R.anim.shake);
				break;
		}
		animation.setDuration(animationDuration);
		
		// This runs on every getView call, so a row animates again each time it scrolls back into
		// view.
		view.startAnimation(animation);

        return view;
    }
}
