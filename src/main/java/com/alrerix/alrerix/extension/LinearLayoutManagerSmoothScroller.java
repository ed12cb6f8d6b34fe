/*
 * Lays out a RecyclerView's items as a vertical, non-reversed list. Each smoothScrollToPosition
 * call animates the scroll with a new LinearSmoothScroller.
 */
package com.alrerix.alrerix.extension;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager whose smoothScrollToPosition really scrolls smoothly.
 */
public class LinearLayoutManagerSmoothScroller extends LinearLayoutManager {

    public LinearLayoutManagerSmoothScroller(Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Built from the RecyclerView's context, whose display metrics set the scrolling speed;
        // the state argument is not used.
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
