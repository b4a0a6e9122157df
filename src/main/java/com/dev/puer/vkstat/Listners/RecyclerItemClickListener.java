/*
 * Turns taps on a RecyclerView's children into onItemClick calls that receive the child view and
 * its adapter position, and it never consumes a touch event. onInterceptTouchEvent feeds every
 * event to a GestureDetector and reports a tap when the detector recognises a single tap up over a
 * child.
 */
package com.dev.puer.vkstat.Listners;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Callers build this in field initialisers, where the Context is still null, so the
 * GestureDetector is made from the RecyclerView's context on the first touch.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mListener;
    private GestureDetector mGestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        if (mGestureDetector == null) {
            mGestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }
        // The child is found from the event's coordinates; a tap in a gap between items gives null
        // and no callback.
        View child = view.findChildViewUnder(e.getX(), e.getY());
        if (child != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for a child whose
            // adapter position is unknown, and the listener receives that value unchanged.
            mListener.onItemClick(child, view.getChildAdapterPosition(child));
        }
        // Returning false means the listener never intercepts, so children and scrolling still get
        // their events and this class's onTouchEvent is not called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
