/*
 * Converts the dimension resource to pixels once, in the constructor, and reports that many pixels
 * as the bottom inset of every row it decorates.
 */
package com.app.foodboydriver.ListItemDecorations;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of the given dimension below each notification row.
 */
public class NotificationListItemOffsetDecor extends RecyclerView.ItemDecoration {

    private final int offset;

    public NotificationListItemOffsetDecor(Context context, int dimenResId) {
        offset = context.getResources().getDimensionPixelSize(dimenResId);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // RecyclerView clears outRect before each decoration, so the other sides stay 0 and the
        // last row also gets the gap.
        outRect.bottom = offset;
    }
}
