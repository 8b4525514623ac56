/*
 * Shows a non-cancelable dialog listing a list supplied by the caller. A tapped String item is
 * reported through DialogSelection with both ids set to -1, and the dialog then closes. The dialog
 * is built on the first show and reused on later calls, so the heading, adapter and empty state
 * are fixed at that first call. The progress bar is hidden because nothing is loaded here.
 * DialogSelectionListAdapter supplies the row labels, and RvTouchListener turns taps into
 * positions.
 */
package com.app.foodboydriver.Utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.foodboydriver.R;
import com.app.foodboydriver.Utils.RvClickListener;
import com.app.foodboydriver.Utils.RvTouchListener;

import java.util.List;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class DialogSelectionList {
    /**
     * The adapter can label Nationality, VehicleType and City elements, but only String elements
     * produce a selection here.
     */
    private List<?> objects;
    private String tag;
    private Context context;
    private Dialog dialog;
    private DialogSelection dialogSelection;

    public DialogSelectionList(Context context, String tag, List<?> objects, DialogSelection dialogSelection) {
        this.context = context;
        this.tag = tag;
        this.objects = objects;
        this.dialogSelection = dialogSelection;
    }

    private void setDialogAdapter(RecyclerView rvSelection, List<?> data) {
        DialogSelectionListAdapter dialogSelectionListAdapter = new DialogSelectionListAdapter(context, data);
        rvSelection.setAdapter(dialogSelectionListAdapter);
        // The touch listener is attached only when the list is non-empty, so an empty dialog has
        // no row handling.
        rvSelection.addOnItemTouchListener(new RvTouchListener(context, rvSelection, new RvClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Object object = dialogSelectionListAdapter.getObjects().get(position);
                if (object instanceof String) {
                    String name = (String) object;
                    dialogSelection.onSelect(-1, -1, name);
                }
                // The dismissal is posted even when the tapped element is not a String, so such a
                // tap closes the dialog without reporting anything.
                new Handler().postDelayed(() -> dialog.dismiss(), 300);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

    }

    public void show() {
        // Setup runs only while dialog is null, so later calls just show the same dialog again.
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_selection_list);
            // 90% of the screen width; for example, 720 px gives 648.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);

            if (dialog.getWindow() != null) {
                dialog.getWindow().setLayout(width, WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            TextView tvHeading = dialog.findViewById(R.id.tv_dialog_heading);
            tvHeading.setText(tag);

            ImageView ivClose = dialog.findViewById(R.id.iv_close);
            ivClose.setOnClickListener(v -> dialog.dismiss());

            TextView tvEmpty = dialog.findViewById(R.id.tv_empty);
            ProgressBar pbSelection = dialog.findViewById(R.id.pb_selection);
            pbSelection.setVisibility(View.GONE);
            RecyclerView rvSelection = dialog.findViewById(R.id.rv_selection);
            rvSelection.setLayoutManager(new LinearLayoutManager(context));

            // An empty list only shows tvEmpty; no adapter is set on the RecyclerView in that
            // case.
            if (objects.size() > 0) {
                tvEmpty.setVisibility(View.GONE);
                setDialogAdapter(rvSelection, objects);
            } else
                tvEmpty.setVisibility(View.VISIBLE);

        }
        dialog.show();
    }
}
