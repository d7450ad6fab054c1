package com.bravaNia.main.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of one list_row, found once when the row is inflated.
 */
public class ViewHolder {
	public LinearLayout row;
	public ImageView icon;
	public TextView number;
	public TextView appName;
	public TextView appVersion;
	public ImageView check;
}
