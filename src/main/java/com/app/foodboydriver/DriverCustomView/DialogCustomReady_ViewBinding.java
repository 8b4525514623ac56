/*
 * Connects DialogCustomReady's annotated fields and click handler to the views of its dialog. The
 * constructor looks up the three input views and the three clickable views, and all three
 * clickables route to onViewClicked. unbind reverses this, clearing the fields and listeners so
 * the dialog's views are no longer referenced.
 */
package com.app.foodboydriver.DriverCustomView;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.foodboydriver.R;

public class DialogCustomReady_ViewBinding implements Unbinder {
    private DialogCustomReady target;

    private View rlInvoiceView;
    private View btnUploadPhotoView;
    private View btnCancelView;

    /**
     * Each lookup throws if the id is missing from the layout, so a layout change that drops one
     * of these views fails at bind time instead of later with a null field.
     */
    @UiThread
    public DialogCustomReady_ViewBinding(final DialogCustomReady binding, View view) {
        this.target = binding;

        binding.etAmount = Utils.findRequiredViewAsType(view, R.id.et_amount, "field 'etAmount'", EditText.class);
        binding.etComments = Utils.findRequiredViewAsType(view, R.id.et_comments, "field 'etComments'", EditText.class);
        binding.ivInvoice = Utils.findRequiredViewAsType(view, R.id.iv_invoice, "field 'ivInvoice'", ImageView.class);
        rlInvoiceView = Utils.findRequiredView(view, R.id.rl_invoice, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores clicks that arrive right after another one, which
        // prevents a double tap from uploading twice or opening the camera twice.
        rlInvoiceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                binding.onViewClicked(v);
            }
        });
        btnUploadPhotoView = Utils.findRequiredView(view, R.id.btn_upload_photo, "method 'onViewClicked'");
        btnUploadPhotoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                binding.onViewClicked(v);
            }
        });
        btnCancelView = Utils.findRequiredView(view, R.id.btn_cancel, "method 'onViewClicked'");
        btnCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                binding.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw rather than silently running the
        // clearing again.
        DialogCustomReady binding = this.target;
        if (binding == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        binding.etAmount = null;
        binding.etComments = null;
        binding.ivInvoice = null;

        // Listeners are detached before the references are dropped, so the views stop holding the
        // anonymous listeners that capture the dialog object.
        rlInvoiceView.setOnClickListener(null);
        rlInvoiceView = null;
        btnUploadPhotoView.setOnClickListener(null);
        btnUploadPhotoView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
    }
}
