/*
 * Displays a violation transaction as a bottom-anchored, full-width dialog that cannot be
 * cancelled. The constructor keeps the context and the transaction, and creates a LoginPrefManager
 * for currency formatting. show() inflates the violation layout and copies the date, document ID,
 * order ID, outlet name, pickup location and signed amount into its views. getDate converts the
 * server timestamp into display text.
 */
package com.app.foodboydriver.DriverCustomView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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

public class ViolationDialog {

    private Context context;
    private MyTransactions myTransactions;
    private LoginPrefManager loginPrefManager;

    public ViolationDialog(Context context, MyTransactions myTransactions) {
        this.context = context;
        this.myTransactions = myTransactions;
        loginPrefManager = new LoginPrefManager(context);
    }
    /**
     * Turns "yyyy-MM-dd HH:mm:ss" into "MMM dd, hh:mm aa", using the device locale for month names
     * and the AM/PM marker. A null value or one that fails to parse is caught and becomes an empty
     * string.
     */
    private String getDate(String fromServer) {
        try {
            SimpleDateFormat formatFromServer = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = formatFromServer.parse(fromServer);
            SimpleDateFormat myFormat = new SimpleDateFormat("MMM dd, hh:mm aa", Locale.getDefault());
            return myFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void show() {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancelling disabled, only the close icon's dismiss call in this code closes the
        // dialog.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_violation);

        Window window = dialog.getWindow();
        // If the dialog has no window, the width, transparency, animation and bottom gravity are
        // skipped, and the dialog keeps its default size and position.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getAttributes().windowAnimations = R.style.DialogAnimation;
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            window.setAttributes(wlp);
        }

        // These lookups run after setContentView. Each id must exist in dialog_violation, or the
        // setText and listener calls below hit a null view and throw NullPointerException.
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        TextView tvDate = dialog.findViewById(R.id.tv_date);
        TextView tvViolationID = dialog.findViewById(R.id.tv_violation_id);
        TextView tvOrderID = dialog.findViewById(R.id.tv_order_id);
        TextView tvRestaurantName = dialog.findViewById(R.id.tv_restaurant_name);
        TextView tvBranchName = dialog.findViewById(R.id.tv_branch_name);
        TextView tvAmount = dialog.findViewById(R.id.tv_amount);

        ivClose.setOnClickListener(view -> dialog.dismiss());

        tvDate.setText(getDate(myTransactions.getTransactionDate()));
        // The document id is shown as the violation ID, and the order id goes in its own view.
        tvViolationID.setText(myTransactions.getDocId());
        tvOrderID.setText(myTransactions.getOrderId());
        tvRestaurantName.setText(myTransactions.getOutletName());
        tvBranchName.setText(myTransactions.getPickupLocationName());

        // A non-empty credit is shown as "+ " and the formatted amount in the primary colour. A
        // null or empty credit falls back to the debit, shown as "- " in the reject colour.
        if (!TextUtils.isEmpty(myTransactions.getCredit())) {
            tvAmount.setText("+ " + loginPrefManager.getFormatCurrencyValue(myTransactions.getCredit()));
            tvAmount.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            tvAmount.setText("- " + loginPrefManager.getFormatCurrencyValue(myTransactions.getDebit()));
            tvAmount.setTextColor(ContextCompat.getColor(context, R.color.reject));
        }

        dialog.show();
    }
}
