/*
 * Shows a bottom-sheet style dialog breaking down one driver transaction: order id, payment
 * method, date, amounts, and who owes the balance. Every value comes from the MyTransactions
 * passed in, with money formatted through LoginPrefManager. The dialog is full width, slides with
 * DialogAnimation, cannot be cancelled by back or outside taps, and closes only through its close
 * icon.
 */
package com.app.foodboydriver.DriverCustomView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.foodboydriver.DriverResponseModel.MyTransactions;
import com.app.foodboydriver.DriverUtils.LoginPrefManager;
import com.app.foodboydriver.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class EarningsDialog {

    private Context context;
    private MyTransactions myTransactions;
    private LoginPrefManager loginPrefManager;

    public EarningsDialog(Context context,MyTransactions myTransactions) {
        this.context = context;
        this.myTransactions = myTransactions;
        this.loginPrefManager = new LoginPrefManager(context);
    }

    /**
     * Reformats "yyyy-MM-dd HH:mm:ss" into month abbreviation, day and 12-hour time with an AM/PM
     * marker. Both patterns use the device locale.
     */
    private String getDate(String strCreatedAt) {

        try {
            // Both formats use the device locale, so month names and the AM/PM marker follow the
            // system language; 14:07 on the source side becomes 02:07 PM.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date d = sdf.parse(strCreatedAt);
            sdf = new SimpleDateFormat("MMM dd, hh:mm aa", Locale.getDefault());
            return sdf.format(d);
        }catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void show() {

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_earnings);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // The animation style is set on the window's live attributes, and gravity is then
            // applied through setAttributes so both take effect together.
            window.getAttributes().windowAnimations = R.style.DialogAnimation;
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            window.setAttributes(wlp);
        }

        //Initialize the Views of this Dialog
        ImageView ivClose  = dialog.findViewById(R.id.iv_close);
        TextView tvOrderId = dialog.findViewById(R.id.tv_order_id);
        TextView tvPaymentType = dialog.findViewById(R.id.tv_payment_type);
        TextView tvDate = dialog.findViewById(R.id.tv_date);
        TextView tvTotalOrderAmount = dialog.findViewById(R.id.tv_total_order_amount);
        TextView tvPaidAtRestaurant = dialog.findViewById(R.id.tv_paid_at_restaurant);
        TextView tvCollectedFromCustomer = dialog.findViewById(R.id.tv_collected_from_customer);
        TextView tvYourCommission = dialog.findViewById(R.id.tv_your_commission);
        TextView tvAmountPayableFoodboy = dialog.findViewById(R.id.tv_amt_payable_foodboy);
        TextView tvPayable = dialog.findViewById(R.id.tv_payable);

        // The only way to close the dialog, since setCancelable(false) blocks back presses and
        // outside taps.
        ivClose.setOnClickListener(view -> dialog.dismiss());

        //Setting the values to the Views of this Dialog
        tvOrderId.setText(context.getString(R.string.ordet_item_order_id_txt) + " " + myTransactions.getDocId());

        // Ids 1 to 4 and 6 map to labels; any other id, such as 5, leaves whatever text the layout
        // defines.
        if (myTransactions.getPaymentGatewayId() == 1) {
            tvPaymentType.setText(R.string.cod);
        } else if (myTransactions.getPaymentGatewayId() == 2) {
            tvPaymentType.setText(R.string.wallet);
        }else if (myTransactions.getPaymentGatewayId() == 3) {
            tvPaymentType.setText(R.string.cc);
        }else if (myTransactions.getPaymentGatewayId() == 4) {
            tvPaymentType.setText(R.string.mada);
        }else if (myTransactions.getPaymentGatewayId() == 6) {
            tvPaymentType.setText(R.string.stc_pay);
        }

        tvDate.setText(getDate(myTransactions.getTransactionDate()));

        tvTotalOrderAmount.setText(loginPrefManager.getFormatCurrencyValue(myTransactions.getTotalAmount()));

        // Signs are fixed here instead of derived from the values: restaurant payments show as
        // additions, customer collections and commission as subtractions.
        tvPaidAtRestaurant.setText("+ " +loginPrefManager.getFormatCurrencyValue(myTransactions.getPaidAtRestaurant()));
        tvCollectedFromCustomer.setText("- "+loginPrefManager.getFormatCurrencyValue(myTransactions.getCollectedFromCustomer()));
        tvYourCommission.setText("- "+loginPrefManager.getFormatCurrencyValue(myTransactions.getDriverCommission()));

        // A non-empty credit takes priority: it is shown with a plus sign, the primary colour and
        // the payable-to-company label. Otherwise the debit is shown with a minus sign, the reject
        // colour and the payable-to-driver label, even if debit is also empty.
        if(!TextUtils.isEmpty(myTransactions.getCredit())) {
            tvAmountPayableFoodboy.setText("+ "+loginPrefManager.getFormatCurrencyValue(myTransactions.getCredit()));
            tvAmountPayableFoodboy.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            tvPayable.setText(context.getString(R.string.amt_payable_foodboy));
        } else {
            tvAmountPayableFoodboy.setText("- "+loginPrefManager.getFormatCurrencyValue(myTransactions.getDebit()));
            tvAmountPayableFoodboy.setTextColor(ContextCompat.getColor(context, R.color.reject));
            tvPayable.setText(context.getString(R.string.amt_payable_driver));
        }

        dialog.show();
    }
}
