/*
 * Extends the map fragment so its owner can learn when the map is touched. onCreateView lets the
 * map build its view as usual, then lays a transparent TouchableWrapper over it at full size. The
 * wrapper reports each press and release to the listener given through setListener, then passes
 * the event on through normal dispatch.
 */
package com.app.foodboydriver.DriverCustomView;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

public class WorkaroundMapFragment extends SupportMapFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        // The root view is cast to ViewGroup so the overlay can be added as its last child, which
        // draws it above the map.
        View layout = super.onCreateView(inflater, parent, savedInstanceState);

        TouchableWrapper frameLayout = new TouchableWrapper(getActivity());
        frameLayout.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        ((ViewGroup) layout).addView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return layout;
    }

    public interface OnTouchListener {
        void onTouch();
    }

    /**
     * Stays null until setListener is called; until then, touches are not reported.
     */
    private OnTouchListener mListener;

    public void setListener(OnTouchListener listener) {
        mListener = listener;
    }

    public class TouchableWrapper extends FrameLayout {
        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // getAction is compared without masking, so only the first finger's down and the last
            // finger's up match. Moves and extra pointers report nothing.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (mListener != null) {
                        mListener.onTouch();
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if (mListener != null) {
                        mListener.onTouch();
                    }
                    break;
            }
            // The event still goes through FrameLayout's normal dispatch, so reporting it does not
            // change where the touch is delivered.
            return super.dispatchTouchEvent(event);
        }
    }
}
