/*
 * Connects OrderSummaryActivity's annotated view fields to views in a layout, and clears them
 * again. The constructor looks up each view by id and fails, quoting the field name, when a
 * required view is missing or of the wrong type.
 */
package com.app.foodboydriver.DriverActivities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.foodboydriver.R;

public class OrderSummaryActivity_ViewBinding implements Unbinder {
    private OrderSummaryActivity target;

    @UiThread
    public OrderSummaryActivity_ViewBinding(OrderSummaryActivity target) {
        // The window's decor view is the search root, so any view in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderSummaryActivity_ViewBinding(OrderSummaryActivity target, View source) {
        this.target = target;

        target.tvPaymentToRestaurant = Utils.findRequiredViewAsType(source, R.id.tv_payment_to_restaurant, "field 'tvPaymentToRestaurant'", TextView.class);
        target.tvPaid = Utils.findRequiredViewAsType(source, R.id.tv_paid, "field 'tvPaid'", TextView.class);
        // cvUnpaid and deliveryPromotionView are declared as plain View, so they need only be
        // present, with no type check.
        target.cvUnpaid = Utils.findRequiredView(source, R.id.cv_unpaid, "field 'cvUnpaid'");
        target.tvWalletDiscount = Utils.findRequiredViewAsType(source, R.id.tv_wallet_discount, "field 'tvWalletDiscount'", TextView.class);
        target.walletAmountView = Utils.findRequiredViewAsType(source, R.id.wallet_amount_view, "field 'walletAmountView'", LinearLayout.class);
        target.tvDeliveryPromotion = Utils.findRequiredViewAsType(source, R.id.tv_delivery_promotion, "field 'tvDeliveryPromotion'", TextView.class);
        target.deliveryPromotionView = Utils.findRequiredView(source, R.id.delivery_promotion_view, "field 'deliveryPromotionView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderSummaryActivity target = this.target;
        // A second unbind on the same binding throws, because the first call already nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPaymentToRestaurant = null;
        target.tvPaid = null;
        target.cvUnpaid = null;
        target.tvWalletDiscount = null;
        target.walletAmountView = null;
        target.tvDeliveryPromotion = null;
        target.deliveryPromotionView = null;
    }
}
