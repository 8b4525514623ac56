/*
 * Shows a non-cancelable dialog where the driver captures an invoice photo, enters an amount and
 * comments, then uploads or cancels. show() must run first, because it creates the dialog and
 * binds the views and click handlers through ButterKnife. The camera result comes back outside
 * this class and is handed in through populateFileImage, which stores the file and previews it.
 * Upload and cancel report to the InvoiceAttached callback and then dismiss the dialog.
 */
package com.app.foodboydriver.DriverCustomView;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.foodboydriver.AppControler.GlideApp;
import com.app.foodboydriver.DriverPhotoPicker.EasyImage;
import com.app.foodboydriver.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class DialogCustomReady {

    /**
     * Stays null until populateFileImage is called, and upload is refused while it is null.
     */
    private File file = null;
    /**
     * Cast to Activity for the camera and permission requests, so it must be an Activity or those
     * clicks throw ClassCastException.
     */
    private Context context;


    private InvoiceAttached invoiceAttached;

    public DialogCustomReady(Context context, InvoiceAttached invoiceAttached) {
        this.context = context;
        this.invoiceAttached = invoiceAttached;
    }

    private void captureCamImage() {

        EasyImage.openCamera((Activity) context, 3);
    }

    /**
     * Tapping the invoice area never dismisses the dialog; only a successful upload or a cancel
     * reaches the dismiss at the end.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_upload_photo, R.id.rl_invoice})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_invoice) {
            // The camera opens only when none of the three permissions is denied. Otherwise all
            // three are requested with code 2, and the user has to tap again after granting.
            if (ContextCompat.checkSelfPermission(context
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
                if (ContextCompat.checkSelfPermission(context
                        , Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
                    if (ContextCompat.checkSelfPermission(context
                            , Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED) {
                        captureCamImage();
                        return;
                    }
                }
            }
            ActivityCompat.requestPermissions(((Activity) context), new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
            return;

        } else if (id == R.id.btn_upload_photo) {
            if (file == null) {
                Toast.makeText(context, context.getString(R.string.image_not_captured), Toast.LENGTH_SHORT).show();
                return;
            }
            // A blank amount skips this check and uploads with an empty string. Text that fails to
            // parse, such as "abc", leaves amount at 0, and so does "0.0"; both show the
            // invalid-amount toast. "12.5" passes.
            float amount = 0;
            if (!TextUtils.isEmpty(etAmount.getText().toString().trim())) {
                try {
                    amount = Float.parseFloat(etAmount.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (amount == 0) {
                    Toast.makeText(context, context.getString(R.string.please_enter_valid_amount), Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // Hands over the trimmed text rather than the parsed float, so the receiver gets
            // exactly what was typed.
            invoiceAttached.onUpload(file, etAmount.getText().toString().trim(), etComments.getText().toString().trim());

        } else if (id == R.id.btn_cancel)
            invoiceAttached.onCancelled();
        else
            return;

        dialog.dismiss();
    }

    /**
     * Disables both disk and memory caching so each call reads the file again, even when a new
     * capture reuses the same path; ivInvoice must already be bound by show().
     */
    public void populateFileImage(File file) {
        this.file = file;
        GlideApp
                .with(context).
                load(file.getAbsoluteFile())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).into(ivInvoice);
    }
    @BindView(R.id.iv_invoice)
    ImageView ivInvoice;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.et_comments)
    EditText etComments;
    private Dialog dialog;

    /**
     * Each call builds a new Dialog and rebinds the fields, replacing the reference used by
     * dismiss.
     */
    public void show() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_custom_ready);

        ButterKnife.bind(this, dialog);

        // 95% of the screen width, for example 1080 px gives 1026 px; the transparent background
        // lets the layout's own drawable form the visible edge.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.95);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        dialog.show();
    }

    public interface InvoiceAttached {
        void onUpload(File file, String amount, String comments);

        void onCancelled();
    }
}
