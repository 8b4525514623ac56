/*
 * Turns raw touch events on a RecyclerView into row taps and long presses for an RvClickListener.
 * onInterceptTouchEvent passes each event to a GestureDetector. When the detector reports a
 * completed single tap and a child lies under the touch point, that child and its adapter position
 * go to onClick. Long presses arrive through the detector's onLongPress callback, which looks up
 * the row itself. Events are never intercepted, so scrolling and the rows' own handling keep
 * working.
 */
package com.app.foodboydriver.Utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RvTouchListener implements RecyclerView.OnItemTouchListener {

    private RvClickListener clickListener;
    private GestureDetector gestureDetector;

    public RvTouchListener(Context context, final RecyclerView recyclerView, final RvClickListener clickListener) {
        this.clickListener = clickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent report true on the up event of
                // a tap, which is the only signal onInterceptTouchEvent uses to fire onClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (view != null && clickListener != null) {
                    // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a row that
                    // is being removed, and that value is passed on as is.
                    clickListener.onLongClick(view, recyclerView.getChildAdapterPosition(view));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
            clickListener.onClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false leaves the touch stream with the RecyclerView, so onTouchEvent below is
        // never called for this listener.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
