/*
 * Callback for taps and long presses on a list row, receiving the row view and its adapter
 * position.
 */
package com.app.foodboydriver.Utils;

import android.view.View;

public interface RvClickListener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
