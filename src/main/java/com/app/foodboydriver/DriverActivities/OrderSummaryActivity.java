/*
 * Shows a read-only summary of one order for the driver. It reads a serialized list of order
 * details from the launching Intent and uses only its first entry. From that entry it fills the
 * toolbar, the item list, the amount rows and the restaurant card. The coupon, wallet, item
 * discount and delivery promotion rows appear only when their value is not zero.
 * getDeliveryPromotion derives the promotion amount from two delivery charge strings. The logo
 * loads after the first layout pass so that its measured size can drive the image request.
 */
package com.app.foodboydriver.DriverActivities;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.foodboydriver.AppControler.GlideApp;
import com.app.foodboydriver.AppControler.GlideRequest;
import com.app.foodboydriver.DriverAdapter.OrderItemAdapter;
import com.app.foodboydriver.DriverResponseModel.OrderDetaList;
import com.app.foodboydriver.LocalizationActivity.LanguageSetting;
import com.app.foodboydriver.LocalizationActivity.LocalizationActivity;
import com.app.foodboydriver.R;
import com.app.foodboydriver.thumbor.Thumbor;

import java.util.List;
import java.util.Locale;

/**
 * Every amount shown here is formatted through loginPrefManager, which this class uses but does
 * not declare, so it comes from LocalizationActivity.
 */
public class OrderSummaryActivity extends LocalizationActivity {
    /**
     * These annotated fields stay null until ButterKnife.bind runs in onCreate, so nothing may
     * touch them before that call.
     */
    @BindView(R.id.tv_payment_to_restaurant)
    TextView tvPaymentToRestaurant;
    @BindView(R.id.tv_paid)
    TextView tvPaid;
    /**
     * tvPaid and cvUnpaid are shown one at a time by the payment check near the end of onCreate.
     */
    @BindView(R.id.cv_unpaid)
    View cvUnpaid;
    @BindView(R.id.tv_wallet_discount)
    TextView tvWalletDiscount;
    @BindView(R.id.wallet_amount_view)
    LinearLayout walletAmountView;
    @BindView(R.id.tv_delivery_promotion)
    TextView tvDeliveryPromotion;
    @BindView(R.id.delivery_promotion_view)
    View deliveryPromotionView;

    /**
     * Returns the delivery discount as a two-decimal string. For example, charge "10" and
     * after-discount "7.5" give "2.50". A zero or negative difference gives "0". An unparseable or
     * null input is logged and also gives "0", so the caller always gets text it can format as
     * currency.
     */
    private String getDeliveryPromotion(String deliveryCharge, String chargeAfterDiscount) {
        try {
            float discounted = Float.parseFloat(deliveryCharge) - Float.parseFloat(chargeAfterDiscount);
            // Locale.ENGLISH keeps a dot separator and ASCII digits whatever the device language
            // is.
            return discounted <= 0 ? "0" : String.format(Locale.ENGLISH, "%.2f", discounted);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("rxjava", ": " + e.getMessage());
            return "0";
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary);
        // Binding must follow setContentView because it looks the views up in the inflated layout,
        // and the bound fields are used further down this method.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.order_summary_toolbar);
        toolbar.setTitle("" + getResources().getString(R.string.order_details));
        toolbar.setTitleTextColor(Color.WHITE);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayUseLogoEnabled(true);
            // Only the exact language code "en" gets the English arrow; every other language gets
            // the Arabic one.
            if (LanguageSetting.getLanguage().equals("en")) {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.nav_arrow_back_ic_en);
            } else {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.nav_arrow_back_ic_ar);
            }
        }
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        final ImageView restaurantLogoView = findViewById(R.id.my_ord_det_img_view);
        TextView orderIdView = findViewById(R.id.tv_order_id_val);
        TextView restaurantNameView = findViewById(R.id.my_order_restaurant_name);
        RecyclerView orderDetailsRecyclerView = findViewById(R.id.ord_details_recycler_view);
        orderDetailsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The item list takes no part in nested scrolling with its parent.
        orderDetailsRecyclerView.setNestedScrollingEnabled(false);


        // The caller must pass a non-empty list under "orderDetails"; only index 0 is ever read.
        List<OrderDetaList> orderDetails = (List<OrderDetaList>) getIntent().getSerializableExtra("orderDetails");
        // The item rows come from the first entry's orders. The service tax, coupon and delivery
        // values below come from the first element of that same orders list.
        OrderItemAdapter orderItemAdapter = new OrderItemAdapter(this, orderDetails.get(0).getOrders());
        orderDetailsRecyclerView.setAdapter(orderItemAdapter);
        TextView orderTotalAmountView = findViewById(R.id.order_det_total_amt_txt_view);
        TextView orderServiceTaxView = findViewById(R.id.ord_det_service_tax_txt_view);
        TextView orderDeliveryTextView = findViewById(R.id.ord_delivery_charges_txt_view);
        TextView text_box_driver_collect = findViewById(R.id.order_det_payment_amt_txt_view);
        TextView text_grand_total = findViewById(R.id.order_deta_grand_total_txt_view);
        TextView tvCouponAmount = findViewById(R.id.tv_coupon_amount);
        TextView tvDiscountAmount = findViewById(R.id.tv_discount_amount);
        LinearLayout couponAmountView = findViewById(R.id.coupon_amount_view);
        LinearLayout discountAmountView = findViewById(R.id.discount_amount_view);
        // getFoodPurchaseCost is a float (the unpaid branch assigns it to one), so the
        // empty-string prefix passes it as text.
        orderTotalAmountView.setText(loginPrefManager.getFormatCurrencyValue("" + orderDetails.get(0).getFoodPurchaseCost()));
        orderServiceTaxView.setText(loginPrefManager.getFormatCurrencyValue("" + orderDetails.get(0).getOrders().get(0).getServiceTax()));
        text_box_driver_collect.setText(loginPrefManager.getFormatCurrencyValue(orderDetails.get(0).getPayableByCustomer()).trim());
        text_grand_total.setText(loginPrefManager.getFormatCurrencyValue(orderDetails.get(0).getTotalAmount()).trim());
        // The check is textual: the row hides only for exactly "0", so "0.00" would still show it.
        if (!orderDetails.get(0).getOrders().get(0).getCouponAmount().equals("0")) {
            couponAmountView.setVisibility(View.VISIBLE);
            tvCouponAmount.setText(loginPrefManager.getFormatCurrencyValue(""+orderDetails.get(0).getOrders().get(0).getCouponAmount()));
        } else {
            couponAmountView.setVisibility(View.GONE);
        }
        if (!orderDetails.get(0).getWallet_discount().equals("0")) {
            walletAmountView.setVisibility(View.VISIBLE);
            tvWalletDiscount.setText(loginPrefManager.getFormatCurrencyValue(orderDetails.get(0).getWallet_discount()));
        } else {
            walletAmountView.setVisibility(View.GONE);
        }
        // A payment gateway id of 2 shows the wallet row whatever the check above decided, and
        // replaces its text with the order total.
        if (orderDetails.get(0).getPaymentGatewayId() ==2) {
            walletAmountView.setVisibility(View.VISIBLE);
            tvWalletDiscount.setText(loginPrefManager.getFormatCurrencyValue(orderDetails.get(0).getTotalAmount()));
        }

        // Here the zero marker is "0.0", not "0"; the row hides only for that exact text.
        if (!orderDetails.get(0).getTotalDiscountOnItems().equals("0.0")) {
            discountAmountView.setVisibility(View.VISIBLE);
            tvDiscountAmount.setText(loginPrefManager.getFormatCurrencyValue(orderDetails.get(0).getTotalDiscountOnItems()));
        } else {
            discountAmountView.setVisibility(View.GONE);
        }

        CardView cardView = findViewById(R.id.cv_restaurant_info);
        // TextUtils.isEmpty treats a missing extra as empty, so without OrderKeyFormatted the
        // whole card is hidden and OutletName is never read.
        if (TextUtils.isEmpty(getIntent().getStringExtra("OrderKeyFormatted"))) {
            cardView.setVisibility(View.GONE);
        } else {
            cardView.setVisibility(View.VISIBLE);
            orderIdView.setText(getIntent().getStringExtra("OrderKeyFormatted"));
            restaurantNameView.setText(getIntent().getStringExtra("OutletName"));
            // With no logo object, the image view keeps whatever the layout gives it.
            if (orderDetails.get(0).getRestaurantLogo() != null) {
                // Load the logo once the view is measured so it can be sized to fit
                restaurantLogoView.getViewTreeObserver().
                        addOnPreDrawListener(
                                new ViewTreeObserver.OnPreDrawListener() {
                                    @Override
                                    public boolean onPreDraw() {
                                        // The listener removes itself first so that the load
                                        // starts on one pre-draw pass only. Returning true lets
                                        // that frame draw. Without the removal, it would run again
                                        // before every frame and restart the request each time.
                                        restaurantLogoView.getViewTreeObserver().removeOnPreDrawListener(this);
                                        GlideRequest<Drawable> drawableGlideRequest;
                                        // Resizable logos go through a Thumbor URL sized to the
                                        // view. Other logos load their direct URL with a Glide
                                        // override to the same measured width and height.
                                        if (orderDetails.get(0).getRestaurantLogo().isResize()) {


                                            // Asks the logo endpoint for the directory image
                                            // scaled to fit inside the view. For example, a 120×80
                                            // view requests an image no larger than 120×80.
                                            String url = Thumbor.create(orderDetails.get(0).getRestaurantLogo().getEndpoint())
                                                    .buildImage(orderDetails.get(0).getRestaurantLogo().getDirectory())
                                                    .resize(restaurantLogoView.getWidth(), restaurantLogoView.getHeight())
                                                    .fitIn()
                                                    .toUrl();

                                            drawableGlideRequest = GlideApp.with(OrderSummaryActivity.this).load(url);
                                        } else {
                                            drawableGlideRequest = GlideApp.with(OrderSummaryActivity.this).load(orderDetails.get(0).getRestaurantLogo().getProductImageURL()).override(restaurantLogoView.getWidth(), restaurantLogoView.getHeight());
                                        }
                                        // Both branches end the same way: centre-cropped, with the
                                        // app background colour shown if loading fails.
                                        drawableGlideRequest.centerCrop().error(R.color.app_background_color).into(restaurantLogoView);
                                        return true;
                                    }
                                }
                        );
            }
        }

        // The paid label needs contract signed equal to 1 and prepaid equal to 0. Any other pair,
        // for example 1 and 1, shows the unpaid card with the food purchase cost as the amount for
        // the restaurant.
        if (orderDetails.get(0).getContractSigned() == 1 && orderDetails.get(0).getIsPrepaidOrder() == 0) {
            tvPaid.setVisibility(View.VISIBLE);
            cvUnpaid.setVisibility(View.GONE);
        } else {
            tvPaid.setVisibility(View.GONE);
            cvUnpaid.setVisibility(View.VISIBLE);
            float netAmountPayable = orderDetails.get(0).getFoodPurchaseCost();
            tvPaymentToRestaurant.setText(loginPrefManager.getFormatCurrencyValue(netAmountPayable).trim());
        }
        // getDeliveryCharge is a String here, the same value getDeliveryPromotion parses below.
        orderDeliveryTextView.setText(loginPrefManager.getFormatCurrencyValue("" + orderDetails.get(0).getOrders().get(0).getDeliveryCharge()));

        // The first branch shows the difference, for example charge "15" and after-discount "10"
        // give "5.00". When the after-discount is "0", the code falls to the offer check, which
        // needs promotions present and delivery offer type "3" and then shows the full delivery
        // charge. Otherwise the row is hidden.
        if (!orderDetails.get(0).getOrders().get(0).getDeliveryChargeAfterDiscount().equals("0")) {
            deliveryPromotionView.setVisibility(View.VISIBLE);
            tvDeliveryPromotion.setText(loginPrefManager.getFormatCurrencyValue(getDeliveryPromotion(orderDetails.get(0).getOrders().get(0).getDeliveryCharge(), orderDetails.get(0).getOrders().get(0).getDeliveryChargeAfterDiscount())));
        } else if (orderDetails.get(0).getPromotions() != null && orderDetails.get(0).getPromotions().getDeliveryPromotions().getOffer_type().equals("3")) {
            deliveryPromotionView.setVisibility(View.VISIBLE);
            tvDeliveryPromotion.setText(loginPrefManager.getFormatCurrencyValue(orderDetails.get(0).getOrders().get(0).getDeliveryCharge()));
        } else {
            deliveryPromotionView.setVisibility(View.GONE);
        }

    }
}
