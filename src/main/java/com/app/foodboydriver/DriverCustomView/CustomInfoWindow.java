/*
 * Builds the custom map info window for markers whose tag is a MarkerInfo, styling it as either a
 * restaurant (red) or customer (green) bubble with a distance label. One view is inflated in the
 * constructor and reused for every marker, so each call to getInfoWindow resets every field it
 * touches. Markers with any other tag get null, which leaves the choice to the map's default
 * window.
 */
package com.app.foodboydriver.DriverCustomView;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.foodboydriver.DriverModel.MarkerInfo;
import com.app.foodboydriver.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class CustomInfoWindow implements GoogleMap.InfoWindowAdapter {

    /**
     * Inflated once with no parent and handed back from every getInfoWindow call, so it always
     * shows the last marker that was styled.
     */
    private final View mWindow;
    private Context context;

    public CustomInfoWindow(Context context) {
        this.context = context;
        mWindow = LayoutInflater.from(context).inflate(R.layout.custom_info_window,null);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        TextView tvTitle = mWindow.findViewById(R.id.tv_title);
        TextView tvDistance = mWindow.findViewById(R.id.tv_distance);
        LinearLayout llMain = mWindow.findViewById(R.id.ll_main);
        ImageView ivPointer = mWindow.findViewById(R.id.iv_pointer);
        if (marker.getTag() instanceof MarkerInfo) {
            MarkerInfo markerInfo = (MarkerInfo) marker.getTag();

            // An empty or null distance clears the text, so a previous marker's distance never
            // shows on this one.
            if (!TextUtils.isEmpty(markerInfo.getDistance()))
                tvDistance.setText(markerInfo.getDistance());
            else
                tvDistance.setText("");

            // Each branch sets the pointer, title, text colour and background together, so
            // switching between a restaurant marker and a customer marker fully restyles the
            // shared view.
            int pointer = 0;
            if(markerInfo.isRestaurant()) {
                tvTitle.setText(R.string.direction_restaurant);
                tvDistance.setTextColor(ContextCompat.getColor(context, R.color.reject));
                llMain.setBackgroundResource(R.drawable.info_window_red2);
                pointer = R.drawable.outlet_pointer;
            } else {
                tvTitle.setText(R.string.direction_customer);
                tvDistance.setTextColor(ContextCompat.getColor(context, R.color.accept));
                llMain.setBackgroundResource(R.drawable.info_window_green2);
                pointer = R.drawable.user_pointer;
            }

            ivPointer.setImageResource(pointer);

            return mWindow;
        }

        // A null result lets the map fall back to getInfoContents, which also returns null, so
        // untagged markers get the default info window.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
