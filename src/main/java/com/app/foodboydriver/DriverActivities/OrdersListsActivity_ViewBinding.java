/*
 * Wires OrdersListsActivity to its layout. It assigns the activity's annotated view fields and
 * attaches click listeners to six views. All six forward to the activity's single onViewClicked
 * handler, which gets the clicked view to tell them apart. Each clickable view is also kept in a
 * private field so that unbind can detach its listener. llBadge is both a field of the activity
 * and a click target. unbind clears the fields and listeners and throws if it is called twice.
 */
package com.app.foodboydriver.DriverActivities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.foodboydriver.DriverCustomView.CircleImageView;
import com.app.foodboydriver.R;

public class OrdersListsActivity_ViewBinding implements Unbinder {
    private OrdersListsActivity target;

    /**
     * These hold the click targets only so that unbind can remove their listeners. The constructor
     * fills them in this order: ll_badge, ll_profile, ll_my_wallet, ll_support, ll_change_lang,
     * ll_log_out.
     */
    private View view7f090165;
    private View view7f090175;
    private View view7f090171;
    private View view7f090178;
    private View view7f090167;
    private View view7f09016e;

    @UiThread
    public OrdersListsActivity_ViewBinding(OrdersListsActivity target) {
        // The decor view is the search root, so the drawer's views are found along with the main
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrdersListsActivity_ViewBinding(final OrdersListsActivity target, View source) {
        this.target = target;

        // A scratch variable, reused for each clickable view before that view is stored in its own
        // field.
        View view;
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.drivProfProfImageView = Utils.findRequiredViewAsType(source, R.id.driv_prof_prof_image_view, "field 'drivProfProfImageView'", CircleImageView.class);
        target.profileName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'profileName'", TextView.class);
        target.profileDriverId = Utils.findRequiredViewAsType(source, R.id.profile_driver_id, "field 'profileDriverId'", TextView.class);
        target.ivProfileStatus = Utils.findRequiredViewAsType(source, R.id.iv_profile_status, "field 'ivProfileStatus'", ImageView.class);
        target.profileStatus = Utils.findRequiredViewAsType(source, R.id.profile_status, "field 'profileStatus'", TextView.class);
        target.tvWalletBalance = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'tvWalletBalance'", TextView.class);
        target.tvDriverCommission = Utils.findRequiredViewAsType(source, R.id.tv_driver_commission, "field 'tvDriverCommission'", TextView.class);
        target.orderRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_recycler_view, "field 'orderRecyclerView'", RecyclerView.class);
        target.pbOrderList = Utils.findRequiredViewAsType(source, R.id.pb_order_list, "field 'pbOrderList'", ProgressBar.class);
        target.orderListSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_list_swipeRefreshLayout, "field 'orderListSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        target.ordertoolbar = Utils.findRequiredViewAsType(source, R.id.order_app_bar, "field 'ordertoolbar'", Toolbar.class);
        target.ivRed = Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'ivRed'", ImageView.class);
        target.divBadge = Utils.findRequiredView(source, R.id.div_badge, "field 'divBadge'");
        // The description names both the field and the method, so a missing view reports both of
        // its uses.
        view = Utils.findRequiredView(source, R.id.ll_badge, "field 'llBadge' and method 'onViewClicked'");
        target.llBadge = view;
        view7f090165 = view;
        // The debouncing listener drops a repeat click that arrives before the first one is
        // handled, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view and the four after it have no field in the activity; only the private fields
        // here keep hold of them.
        view = Utils.findRequiredView(source, R.id.ll_profile, "method 'onViewClicked'");
        view7f090175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_wallet, "method 'onViewClicked'");
        view7f090171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_support, "method 'onViewClicked'");
        view7f090178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_change_lang, "method 'onViewClicked'");
        view7f090167 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_log_out, "method 'onViewClicked'");
        view7f09016e = view;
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
        OrdersListsActivity target = this.target;
        // A repeat call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drawerLayout = null;
        target.drivProfProfImageView = null;
        target.profileName = null;
        target.profileDriverId = null;
        target.ivProfileStatus = null;
        target.profileStatus = null;
        target.tvWalletBalance = null;
        target.tvDriverCommission = null;
        target.orderRecyclerView = null;
        target.pbOrderList = null;
        target.orderListSwipeRefreshLayout = null;
        target.ivError = null;
        target.tvError = null;
        target.llError = null;
        target.ordertoolbar = null;
        target.ivRed = null;
        target.divBadge = null;
        target.llBadge = null;

        // The listeners are detached through the private fields because the activity itself holds
        // only llBadge among the clickable views. Each anonymous listener captures target, so
        // detaching them drops those references to the activity.
        view7f090165.setOnClickListener(null);
        view7f090165 = null;
        view7f090175.setOnClickListener(null);
        view7f090175 = null;
        view7f090171.setOnClickListener(null);
        view7f090171 = null;
        view7f090178.setOnClickListener(null);
        view7f090178 = null;
        view7f090167.setOnClickListener(null);
        view7f090167 = null;
        view7f09016e.setOnClickListener(null);
        view7f09016e = null;
    }
}
