/*
 * Binds ContractInfoFragment's views with ButterKnife and later releases them. The constructor
 * finds each view in the given root and assigns it to the fragment's field. For clickable views,
 * it also installs a debouncing listener that forwards to the fragment's onViewClicked. Views that
 * carry listeners are also kept in this object's own fields. unbind() clears the fragment's fields
 * and removes every stored listener, and calling it a second time throws.
 */
package com.app.foodboydriver.DriverFragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.foodboydriver.R;

public class ContractInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; a null value marks the binding as already cleared.
   */
  private ContractInfoFragment target;

  /**
   * Views with click listeners are kept here so unbind can remove those listeners, even for the
   * add icons that have no fragment field.
   */
  private View tvNationalityView;
  private View tvTypeOfVehicleView;
  private View tvDobView;
  private View tvGenderView;
  private View tvCityView;
  private View tvContactAddressView;
  private View tvExpiryDateView;
  private View btnSaveView;
  private View ivDriverLicenceAddView;
  private View ivPhotoOfVehicleAddView;
  private View ivMedicalExaminationAddView;

  @UiThread
  public ContractInfoFragment_ViewBinding(final ContractInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable field follows the same four steps: find the view, cast it into the fragment
    // field, remember it here, then attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_nationality, "field 'tvNationality' and method 'onViewClicked'");
    target.tvNationality = Utils.castView(view, R.id.tv_nationality, "field 'tvNationality'", TextView.class);
    tvNationalityView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the current one, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on because every clickable view in this binding routes to the
        // same onViewClicked.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_of_vehicle, "field 'tvTypeOfVehicle' and method 'onViewClicked'");
    target.tvTypeOfVehicle = Utils.castView(view, R.id.tv_type_of_vehicle, "field 'tvTypeOfVehicle'", TextView.class);
    tvTypeOfVehicleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are found and cast into their fields in a single
    // findRequiredViewAsType call.
    target.etSerialOfVehicle = Utils.findRequiredViewAsType(source, R.id.et_serial_of_vehicle, "field 'etSerialOfVehicle'", EditText.class);
    target.etSponsorName = Utils.findRequiredViewAsType(source, R.id.et_sponsor_name, "field 'etSponsorName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_dob, "field 'tvDob' and method 'onViewClicked'");
    target.tvDob = Utils.castView(view, R.id.tv_dob, "field 'tvDob'", TextView.class);
    tvDobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onViewClicked'");
    target.tvGender = Utils.castView(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
    tvGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_address, "field 'tvContactAddress' and method 'onViewClicked'");
    target.tvContactAddress = Utils.castView(view, R.id.tv_contact_address, "field 'tvContactAddress'", TextView.class);
    tvContactAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvExpiryDateHead = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date_head, "field 'tvExpiryDateHead'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_expiry_date, "field 'tvExpiryDate' and method 'onViewClicked'");
    target.tvExpiryDate = Utils.castView(view, R.id.tv_expiry_date, "field 'tvExpiryDate'", TextView.class);
    tvExpiryDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivDriverLicence = Utils.findRequiredViewAsType(source, R.id.iv_driver_licence, "field 'ivDriverLicence'", ImageView.class);
    target.ivPhotoOfVehicle = Utils.findRequiredViewAsType(source, R.id.iv_photo_of_vehicle, "field 'ivPhotoOfVehicle'", ImageView.class);
    target.ivMedicalExamination = Utils.findRequiredViewAsType(source, R.id.iv_medical_examination, "field 'ivMedicalExamination'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llDriverLicence = Utils.findRequiredViewAsType(source, R.id.ll_driver_licence, "field 'llDriverLicence'", LinearLayout.class);
    // The three add icons are bound for clicks only. No fragment field receives them, so the
    // stored view is the only reference this binding keeps to them.
    view = Utils.findRequiredView(source, R.id.iv_driver_licence_add, "method 'onViewClicked'");
    ivDriverLicenceAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo_of_vehicle_add, "method 'onViewClicked'");
    ivPhotoOfVehicleAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_medical_examination_add, "method 'onViewClicked'");
    ivMedicalExaminationAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractInfoFragment target = this.target;
    // target is cleared before any other work, so a repeated unbind fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer holds these views, and any use of the fields
    // throws NullPointerException.
    target.tvNationality = null;
    target.tvTypeOfVehicle = null;
    target.etSerialOfVehicle = null;
    target.etSponsorName = null;
    target.tvDob = null;
    target.tvGender = null;
    target.tvCity = null;
    target.tvContactAddress = null;
    target.tvExpiryDateHead = null;
    target.tvExpiryDate = null;
    target.ivDriverLicence = null;
    target.ivPhotoOfVehicle = null;
    target.ivMedicalExamination = null;
    target.btnSave = null;
    target.llDriverLicence = null;

    // Removing the listeners stops the views from holding the anonymous listeners, each of which
    // captured the fragment as target.
    tvNationalityView.setOnClickListener(null);
    tvNationalityView = null;
    tvTypeOfVehicleView.setOnClickListener(null);
    tvTypeOfVehicleView = null;
    tvDobView.setOnClickListener(null);
    tvDobView = null;
    tvGenderView.setOnClickListener(null);
    tvGenderView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvContactAddressView.setOnClickListener(null);
    tvContactAddressView = null;
    tvExpiryDateView.setOnClickListener(null);
    tvExpiryDateView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    ivDriverLicenceAddView.setOnClickListener(null);
    ivDriverLicenceAddView = null;
    ivPhotoOfVehicleAddView.setOnClickListener(null);
    ivPhotoOfVehicleAddView = null;
    ivMedicalExaminationAddView.setOnClickListener(null);
    ivMedicalExaminationAddView = null;
  }
}
