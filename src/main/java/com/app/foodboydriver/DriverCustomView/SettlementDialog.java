/*
 * Shows one transaction in a dialog that fills the screen width, sits at the bottom and cannot be
 * cancelled. The constructor stores the context and the transaction, and creates a
 * LoginPrefManager for formatting amounts. show() then inflates the settlement layout and fills
 * its heading, date, reference and amount views from the transaction before displaying it. Each
 * call to show() builds a new Dialog.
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

public class SettlementDialog {

    private Context context;
    private MyTransactions myTransactions;
    private LoginPrefManager loginPrefManager;

    public SettlementDialog(Context context, MyTransactions myTransactions) {
        this.context = context;
        this.myTransactions = myTransactions;
        loginPrefManager = new LoginPrefManager(context);
    }
    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string and rewrites it as "MMM dd, hh:mm aa" in the device
     * locale, so a time of 14:07 comes out as 02:07 with the PM marker. A null or malformed input
     * throws inside the try and returns an empty string, which leaves the date view blank.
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
        // The no-title feature must be requested before setContentView; requesting it afterwards
        // makes Android throw.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and taps outside don't dismiss the dialog, so the close icon's listener
        // below is its way out.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_settlement);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // getAttributes returns the window's live parameters, so setAttributes sends this
            // animation along with the bottom gravity.
            window.getAttributes().windowAnimations = R.style.DialogAnimation;
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            window.setAttributes(wlp);
        }

        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        TextView tvHeading = dialog.findViewById(R.id.tv_heading);
        TextView tvDate = dialog.findViewById(R.id.tv_date);
        TextView tvReferenceNo = dialog.findViewById(R.id.tv_reference_no);
        TextView tvTotalAmount = dialog.findViewById(R.id.tv_total_amount);

        ivClose.setOnClickListener(view -> dialog.dismiss());

        // Type 1 gets the collection heading; every other type value gets the payment heading.
        tvHeading.setText(myTransactions.getType() == 1 ? R.string.collection : R.string.Payment);
        tvDate.setText(getDate(myTransactions.getTransactionDate()));
        tvReferenceNo.setText(myTransactions.getDocId());

        // A non-empty credit wins and is shown with a plus sign in the primary colour. Otherwise,
        // including when credit is null, the debit is shown with a minus sign in the reject
        // colour.
        if (!TextUtils.isEmpty(myTransactions.getCredit())) {
            tvTotalAmount.setText("+ " + loginPrefManager.getFormatCurrencyValue(myTransactions.getCredit()));
            tvTotalAmount.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            tvTotalAmount.setText("- " + loginPrefManager.getFormatCurrencyValue(myTransactions.getDebit()));
            tvTotalAmount.setTextColor(ContextCompat.getColor(context, R.color.reject));
        }

        dialog.show();
    }
}
