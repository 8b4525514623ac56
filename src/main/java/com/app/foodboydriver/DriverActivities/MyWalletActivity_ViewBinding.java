/*
 * Looks up each view the wallet screen needs by resource ID, stores it in the matching
 * MyWalletActivity field, and sends clicks on the filter, back and add-money buttons to
 * onViewClicked. unbind undoes both, nulling the fields and detaching the three click listeners it
 * kept.
 */
package com.app.foodboydriver.DriverActivities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.foodboydriver.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
    private MyWalletActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View view7f090146;

    private View view7f09013c;

    private View view7f09013a;

    @UiThread
    public MyWalletActivity_ViewBinding(MyWalletActivity target) {
        // Binds against the activity's whole window, so every ID must be found in its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing or wrongly typed view throws, naming the field in the
        // message.
        target.rvMyWallet = Utils.findRequiredViewAsType(source, R.id.rv_my_wallet, "field 'rvMyWallet'", RecyclerView.class);
        target.pbMyWallet = Utils.findRequiredViewAsType(source, R.id.pb_my_wallet, "field 'pbMyWallet'", ProgressBar.class);
        target.srlMyWallet = Utils.findRequiredViewAsType(source, R.id.srl_my_wallet, "field 'srlMyWallet'", SwipeRefreshLayout.class);
        target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
        target.pbLoadMore = Utils.findRequiredViewAsType(source, R.id.pb_load_more, "field 'pbLoadMore'", ProgressBar.class);
        target.tvWalletBalance = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'tvWalletBalance'", TextView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        // The filter image is both a bound field and a click source, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'onViewClicked'");
        target.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
        view7f090146 = view;
        // The debouncing listener drops a click that comes right after another, so a double tap
        // opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f09013c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_money, "method 'onViewClicked'");
        view7f09013a = view;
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
        MyWalletActivity target = this.target;
        // A second call to unbind throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMyWallet = null;
        target.pbMyWallet = null;
        target.srlMyWallet = null;
        target.tvHead = null;
        target.pbLoadMore = null;
        target.tvWalletBalance = null;
        target.tvEmpty = null;
        target.ivFilter = null;

        view7f090146.setOnClickListener(null);
        view7f090146 = null;
        view7f09013c.setOnClickListener(null);
        view7f09013c = null;
        view7f09013a.setOnClickListener(null);
        view7f09013a = null;
    }
}
