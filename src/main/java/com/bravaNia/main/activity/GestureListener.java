/*
 * Gesture callbacks for RecyclerTouchListener's detector: a single tap is reported as handled, and
 * a long press becomes onItemLongPress for the child under the finger.
 */
package com.bravaNia.main.activity;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureListener extends GestureDetector.SimpleOnGestureListener {

	final RecyclerTouchListener outer;
	final RecyclerView recyclerView;
	final RecyclerClickListener listener;

	GestureListener(RecyclerTouchListener recyclerTouchListener,
			RecyclerView recyclerView,
			RecyclerClickListener listener) {
		this.outer = recyclerTouchListener;
		this.recyclerView = recyclerView;
		this.listener = listener;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// Returning true makes the detector's onTouchEvent return true for a tap, which is
		// RecyclerTouchListener's cue to send onItemClick.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
		if (child != null && listener != null) {
			listener.onItemLongPress(child, recyclerView.getChildPosition(child));
		}
	}
}
