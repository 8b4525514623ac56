/*
 * Connects ProfileActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields and attaches a debouncing click listener to ten views. All
 * ten route to target.onViewClicked. The clickable views are also kept in this object so unbind
 * can detach their listeners. unbind then nulls every field, and a second call throws.
 */
package com.app.foodboydriver.DriverActivities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.foodboydriver.DriverCustomView.CircleImageView;
import com.app.foodboydriver.R;

/**
 * Binds ProfileActivity's views and sends its ten clickable views to onViewClicked.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is how a repeated unbind is detected.
     */
    private ProfileActivity target;

    /**
     * Clickable views are held here because three of them (change password, back and add picture)
     * have no field on the activity. Without these references unbind could not detach their
     * listeners.
     */
    private View viewBtnChangePassword;

    private View viewBtnSave;

    private View viewIvBack;

    private View viewDrivProfAddProfPicBtn;

    private View viewTvPaymentMethod;

    private View viewIvAdd;

    private View viewTvSubmitEmail;

    private View viewIvIdCard;

    private View viewTvVerifyEmail;

    private View viewIvEmailEdit;

    @UiThread
    public ProfileActivity_ViewBinding(ProfileActivity target) {
        // Uses the window's decor view as the root, so it only works after setContentView has been
        // called on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is missing from the layout or
        // the view has another type, so a layout change fails at bind time rather than later.
        target.drivProfProfImageView = Utils.findRequiredViewAsType(source, R.id.driv_prof_prof_image_view, "field 'drivProfProfImageView'", CircleImageView.class);
        target.profileName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'profileName'", TextView.class);
        target.profileDriverId = Utils.findRequiredViewAsType(source, R.id.profile_driver_id, "field 'profileDriverId'", TextView.class);
        target.profileStatus = Utils.findRequiredViewAsType(source, R.id.profile_status, "field 'profileStatus'", TextView.class);
        target.tvAvailable = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tvAvailable'", TextView.class);
        target.swDriverAvailability = Utils.findRequiredViewAsType(source, R.id.sw_driver_availability, "field 'swDriverAvailability'", Switch.class);
        target.tvOffline = Utils.findRequiredViewAsType(source, R.id.tv_offline, "field 'tvOffline'", TextView.class);
        target.tvPhNo = Utils.findRequiredViewAsType(source, R.id.tv_ph_no, "field 'tvPhNo'", TextView.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.llBankDetails = Utils.findRequiredViewAsType(source, R.id.ll_bank_details, "field 'llBankDetails'", LinearLayout.class);
        target.ivProfileStatus = Utils.findRequiredViewAsType(source, R.id.iv_profile_status, "field 'ivProfileStatus'", ImageView.class);
        target.imageProgressBar = Utils.findRequiredViewAsType(source, R.id.image_progressBar, "field 'imageProgressBar'", ProgressBar.class);
        target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
        target.etIbanNo = Utils.findRequiredViewAsType(source, R.id.et_iban_no, "field 'etIbanNo'", EditText.class);
        // This button gets only a listener; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.btn_change_password, "method 'onViewClicked'");
        viewBtnChangePassword = view;
        // ButterKnife's debouncer drops further clicks on any debounced view until a reset posted
        // to the main thread runs, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the same method, which has to tell the views apart by id.
                target.onViewClicked(p0);
            }
        });
        // One lookup serves both the field and the listener, and castView checks the type.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back arrow is handled in onViewClicked like the other views, not through a separate
        // back handler.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Has no field on the activity, only a listener.
        view = Utils.findRequiredView(source, R.id.driv_prof_add_prof_pic_btn, "method 'onViewClicked'");
        viewDrivProfAddProfPicBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The payment method text acts as a button and is also kept as a field, so the activity
        // can change its text.
        view = Utils.findRequiredView(source, R.id.tv_payment_method, "field 'tvPaymentMethod' and method 'onViewClicked'");
        target.tvPaymentMethod = Utils.castView(view, R.id.tv_payment_method, "field 'tvPaymentMethod'", TextView.class);
        viewTvPaymentMethod = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
        target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        viewIvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit_email, "field 'tvSubmitEmail' and method 'onViewClicked'");
        target.tvSubmitEmail = Utils.castView(view, R.id.tv_submit_email, "field 'tvSubmitEmail'", TextView.class);
        viewTvSubmitEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The ID card image is both shown and tapped, so it is bound as a field and given a
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_id_card, "field 'ivIdCard' and method 'onViewClicked'");
        target.ivIdCard = Utils.castView(view, R.id.iv_id_card, "field 'ivIdCard'", ImageView.class);
        viewIvIdCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_verify_email, "field 'tvVerifyEmail' and method 'onViewClicked'");
        target.tvVerifyEmail = Utils.castView(view, R.id.tv_verify_email, "field 'tvVerifyEmail'", TextView.class);
        viewTvVerifyEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last of the ten clickable views, each with the same debouncing listener.
        view = Utils.findRequiredView(source, R.id.iv_email_edit, "field 'ivEmailEdit' and method 'onViewClicked'");
        target.ivEmailEdit = Utils.castView(view, R.id.iv_email_edit, "field 'ivEmailEdit'", ImageView.class);
        viewIvEmailEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileActivity target = this.target;
        // A second unbind is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer points at the activity.
        this.target = null;

        // Nulling the fields lets the views be collected even if the activity object lives on.
        target.btnSave = null;
        target.drivProfProfImageView = null;
        target.profileName = null;
        target.profileDriverId = null;
        target.profileStatus = null;
        target.tvAvailable = null;
        target.swDriverAvailability = null;
        target.tvOffline = null;
        target.tvPhNo = null;
        target.etEmail = null;
        target.ivEmailEdit = null;
        target.tvVerifyEmail = null;
        target.tvSubmitEmail = null;
        target.llBankDetails = null;
        target.ivIdCard = null;
        target.ivProfileStatus = null;
        target.imageProgressBar = null;
        target.tvPaymentMethod = null;
        target.etBankName = null;
        target.etIbanNo = null;
        target.ivAdd = null;

        // Each listener holds a reference to the activity, so removing it stops the views from
        // keeping the activity reachable.
        viewBtnChangePassword.setOnClickListener(null);
        viewBtnChangePassword = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewDrivProfAddProfPicBtn.setOnClickListener(null);
        viewDrivProfAddProfPicBtn = null;
        viewTvPaymentMethod.setOnClickListener(null);
        viewTvPaymentMethod = null;
        viewIvAdd.setOnClickListener(null);
        viewIvAdd = null;
        viewTvSubmitEmail.setOnClickListener(null);
        viewTvSubmitEmail = null;
        viewIvIdCard.setOnClickListener(null);
        viewIvIdCard = null;
        viewTvVerifyEmail.setOnClickListener(null);
        viewTvVerifyEmail = null;
        viewIvEmailEdit.setOnClickListener(null);
        viewIvEmailEdit = null;
    }
}
