/*
 * Shows the image at a given path, loaded with Glide, in a dialog sized to 90% of the screen's
 * width and height. Tapping the image dismisses it, and so does the usual cancel action.
 */
package com.app.foodboydriver.Utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;

import com.app.foodboydriver.R;
import com.bumptech.glide.Glide;

public class ImageViewPopUp {
    private Context context;
    private Dialog dialog;
    private String path;

    public ImageViewPopUp(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    public void show() {
        // The dialog is built once per instance and reused on later show() calls, so Glide loads
        // the path only the first time.
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.imageview_pop_up);
            // E.g. a 1080 x 1920 screen gives a 972 x 1728 window; the cast truncates any
            // fraction.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
            int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.9);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setLayout(width, height);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            ImageView ivPop = dialog.findViewById(R.id.iv_pop);
            Glide.with(context)
                    .load(path)
                    .into(ivPop);
            ivPop.setOnClickListener(view -> dialog.dismiss());
        }
        dialog.show();
    }

}
