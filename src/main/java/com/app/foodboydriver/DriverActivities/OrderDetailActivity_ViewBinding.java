/*
 * Looks up OrderDetailActivity's views by id under a root view, stores them in the activity's
 * fields, and sends clicks on five views to target.onViewClicked. The click views are also held
 * here so unbind can clear their listeners and null every field it filled. unbind may run only
 * once per binding; a second call throws.
 */
package com.app.foodboydriver.DriverActivities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.foodboydriver.R;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  private OrderDetailActivity target;

  /**
   * This and the other click-view fields are kept only so unbind can remove their listeners.
   */
  private View viewIvInvoice;

  private View viewBtnOrderHistory;

  private View viewBtnUpdateStatus;

  private View viewFabChat;

  private View viewFabCall;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // With only the activity given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with a message naming the field and method
    // being bound.
    view = Utils.findRequiredView(source, R.id.iv_invoice, "field 'ivInvoice' and method 'onViewClicked'");
    target.ivInvoice = Utils.castView(view, R.id.iv_invoice, "field 'ivInvoice'", ImageView.class);
    viewIvInvoice = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly, so a fast double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_history, "field 'btnOrderHistory' and method 'onViewClicked'");
    target.btnOrderHistory = Utils.castView(view, R.id.btn_order_history, "field 'btnOrderHistory'", Button.class);
    viewBtnOrderHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_status, "field 'btnUpdateStatus' and method 'onViewClicked'");
    target.btnUpdateStatus = Utils.castView(view, R.id.btn_update_status, "field 'btnUpdateStatus'", Button.class);
    viewBtnUpdateStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views receive no click handling, so they are only looked up and cast to their field
    // types.
    target.tvOrderPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_order_payment_type, "field 'tvOrderPaymentType'", TextView.class);
    target.pbUpdateStatus = Utils.findRequiredViewAsType(source, R.id.pb_update_status, "field 'pbUpdateStatus'", ProgressBar.class);
    target.rlUpdateStatus = Utils.findRequiredViewAsType(source, R.id.rl_update_status, "field 'rlUpdateStatus'", RelativeLayout.class);
    target.fabMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'fabMenu'", FloatingActionsMenu.class);
    // The chat and call buttons have no field in the activity; they are kept here only for their
    // click listeners.
    view = Utils.findRequiredView(source, R.id.fab_chat, "method 'onViewClicked'");
    viewFabChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_call, "method 'onViewClicked'");
    viewFabCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Reading the target and then nulling it makes a second unbind throw, not clear the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInvoice = null;
    target.btnOrderHistory = null;
    target.btnUpdateStatus = null;
    target.tvOrderPaymentType = null;
    target.pbUpdateStatus = null;
    target.rlUpdateStatus = null;
    target.fabMenu = null;

    // Clearing the listeners stops clicks from calling onViewClicked on the activity after it is
    // unbound.
    viewIvInvoice.setOnClickListener(null);
    viewIvInvoice = null;
    viewBtnOrderHistory.setOnClickListener(null);
    viewBtnOrderHistory = null;
    viewBtnUpdateStatus.setOnClickListener(null);
    viewBtnUpdateStatus = null;
    viewFabChat.setOnClickListener(null);
    viewFabChat = null;
    viewFabCall.setOnClickListener(null);
    viewFabCall = null;
  }
}
