/*
 * Keeps the dates it was opened with and shows them in a dialog. Tapping either label opens a date
 * picker seeded with that date, and the chosen date replaces both the field and the label. Apply
 * passes both dates to the OnFilter callback only when neither is empty. Clear closes the dialog
 * and passes two empty strings, leaving the fields unchanged. Each show call builds a new dialog
 * from the fields' current values.
 */
package com.app.foodboydriver.Utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.app.foodboydriver.DriverActivities.MyWalletActivity;
import com.app.foodboydriver.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks the from and to dates ("yyyy-MM-dd") that the wallet's transactions are filtered by;
 * Clear hands back empty dates.
 */
public class FilterDialog {

    private final Context context;
    private String fromDate, toDate;
    private final MyWalletActivity.OnFilter onFilter;

    public FilterDialog(Context context, String fromDate, String toDate, MyWalletActivity.OnFilter onFilter) {
        this.context = context;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.onFilter = onFilter;
    }

    public void show() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_filter);
        TextView tvFromDate = dialog.findViewById(R.id.tv_from_date);
        TextView tvToDate = dialog.findViewById(R.id.tv_to_date);
        tvFromDate.setText(fromDate);
        tvToDate.setText(toDate);
        // The assignment inside setText updates the field first, so a later pick or Apply sees the
        // new date.
        tvFromDate.setOnClickListener(v -> pickDate(fromDate, date -> tvFromDate.setText(fromDate = date)));
        tvToDate.setOnClickListener(v -> pickDate(toDate, date -> tvToDate.setText(toDate = date)));
        dialog.findViewById(R.id.btn_clear).setOnClickListener(v -> {
            dialog.dismiss();
            onFilter.getDates("", "");
        });
        dialog.findViewById(R.id.btn_apply).setOnClickListener(v -> {
            if (TextUtils.isEmpty(fromDate)) {
                Toast.makeText(context, R.string.please_select_the_starting_date, Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(toDate)) {
                Toast.makeText(context, R.string.please_select_the_end_date, Toast.LENGTH_SHORT).show();
            } else {
                dialog.dismiss();
                onFilter.getDates(fromDate, toDate);
            }
        });
        dialog.show();
    }

    private interface OnDate {
        void picked(String date);
    }

    private void pickDate(String current, OnDate onDate) {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(current)) {
            // Expects "yyyy-MM-dd". The three pieces go to Calendar, whose months count from 0, so
            // month 3 becomes index 2; a value in any other form throws here.
            String[] parts = current.split("-");
            calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        }
        DatePickerDialog picker = new DatePickerDialog(context, (view, year, month, day) ->
                onDate.picked(String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Days after today cannot be picked.
        picker.getDatePicker().setMaxDate(System.currentTimeMillis());
        picker.show();
    }
}
