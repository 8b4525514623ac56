/*
 * Connects the four TextView fields of MyWalletAdapter.MyViewHolder to the matching views in a
 * wallet row, using ButterKnife's Utils.findRequiredViewAsType. The description string names the
 * field in the error when a required view can't be found. unbind nulls those fields and the held
 * target.
 */
package com.app.foodboydriver.DriverAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.foodboydriver.R;

public class MyWalletAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyWalletAdapter.MyViewHolder target;

  @UiThread
  public MyWalletAdapter$MyViewHolder_ViewBinding(MyWalletAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOrderDetails = Utils.findRequiredViewAsType(source, R.id.tv_order_details, "field 'tvOrderDetails'", TextView.class);
    target.tvAmt = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTitle = null;
    target.tvOrderDetails = null;
    target.tvAmt = null;
  }
}
