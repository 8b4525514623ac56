/*
 * Lets a driver pick a date range and shows the orders the server reports for it. Both ends start
 * as today's "yyyy-MM-dd" string, and the two date rows open pickers that overwrite
 * fromDate/toDate and refresh the labels under them. The Get Report button checks both strings and
 * passes them to ReportRequestMethod. That method's Retrofit callback then shows the
 * adapter-backed list or the empty-state text. Choosing a new start always resets the end back to
 * today.
 */
package com.app.foodboydriver.DriverActivities;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.app.foodboydriver.DriverAdapter.ReportsAdapter;
import com.app.foodboydriver.DriverResponseModel.OrderReportResp;
import com.app.foodboydriver.DriverResponseModel.OrderReportRespData;
import com.app.foodboydriver.DriverWebService.APIService;
import com.app.foodboydriver.DriverWebService.Webdata;
import com.app.foodboydriver.LocalizationActivity.LanguageSetting;
import com.app.foodboydriver.LocalizationActivity.LocalizationActivity;
import com.app.foodboydriver.R;

import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportActivity extends LocalizationActivity {

    /**
     * Pattern shared by todayDate and by the strings the pickers build, and expected by
     * getDate/getDay when they parse.
     */
    private final String defaultDateFormat = "yyyy-MM-dd";

    /**
     * Captured once when the activity object is built; it also serves as the end picker's minimum
     * while no start date has been chosen.
     */
    private final Date date = Calendar.getInstance().getTime();

    /**
     * A fixed English locale keeps the digits of the string sent to the server independent of the
     * device language.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat(defaultDateFormat, Locale.ENGLISH);
    private final String todayDate = sdf.format(date);
    /**
     * Both range ends start at today, so the report can be requested without opening either
     * picker.
     */
    private String fromDate = todayDate;
    private String toDate = todayDate;

    private TextView tvFromDate, tvFromDay, tvToDate, tvToDay, tvEmptyReports;

    private RecyclerView rvReports;

    /**
     * Calendars of the picked days, kept so a reopened picker can show the previous choice and so
     * the end picker can take its minimum from the start.
     */
    private Calendar startDate, endDate;

    /*
    ========= DateToString ===============
     */
    private String getDate(String requiredDate) {
        // Reformats a "yyyy-MM-dd" string as a short month name plus a two-digit day for the
        // label, in the device locale.
        try {

            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date theDate = inputFormat.parse(requiredDate);
            SimpleDateFormat outputFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
            return (outputFormat.format(theDate));

        } catch (Exception ex) {

            ex.printStackTrace();
        }
        // On a parse failure the label is simply left blank.
        return "";
    }

    /**
     * Same parsing as getDate, but the "EEEE" pattern yields the full weekday name.
     */
    private String getDay(String requiredDate) {
        try {

            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date theDate = inputFormat.parse(requiredDate);
            SimpleDateFormat outputFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
            return (outputFormat.format(theDate));

        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return "";
    }

    /*
    ========== ToStringNum ==============
     */
    public static String numModifier(int num) {
        // Left-pads one-digit values, so 7 becomes "07" and 12 stays "12"; this keeps picker
        // values in the two-digit "MM"/"dd" form.
        return (num < 10 ? "0" : "") + num;
    }


    /*
    ========== ReportRequestMethod ==============
    */
    public void ReportRequestMethod(String fromDate, String toDate) {
        // The dialog is checked for null because it is set up outside this file.
        if (progressBarDialog != null) {
            progressBarDialog.show();
        }
        APIService service = Webdata.getRetrofit().create(APIService.class);
        // The language code, driver id and token come from saved login preferences and go before
        // the two dates.
        Call<OrderReportResp> call = service.driver_order_report(loginPrefManager.getStringValue("Lang_code") + ""
                , loginPrefManager.getUserLoginDriverId() + ""
                , loginPrefManager.getUserLoginToken() + ""
                , fromDate
                , toDate
        );
        call.enqueue(new Callback<OrderReportResp>() {
            @Override
            public void onResponse(@NonNull Call<OrderReportResp> call
                    , @NonNull Response<OrderReportResp> response) {
                // Logs the raw HTTP response line for every reply, whatever its outcome.
                Log.e("driver_order_report", response.raw().toString() + "");
                if (progressBarDialog != null && progressBarDialog.isShowing()) {
                    progressBarDialog.dismiss();
                }
                // The list is shown only when the body exists, its inner code is 200 and it holds
                // at least one order; every other case drops through to the empty state below.
                if (response.body() != null
                        && response.body().getResponse().getHttpCode() == 200) {
                    List<OrderReportRespData.DriverOrder> driverOrderList = response.body().getResponse().getDriverOrders();
                    if (driverOrderList != null && driverOrderList.size() > 0) {
                        rvReports.setVisibility(View.VISIBLE);
                        tvEmptyReports.setVisibility(View.GONE);
                        ReportsAdapter reportsAdapter = new ReportsAdapter(ReportActivity.this, driverOrderList);
                        rvReports.setAdapter(reportsAdapter);
                        // Returning here skips the empty-state lines that follow.
                        return;
                    }
                }
                rvReports.setVisibility(View.GONE);
                tvEmptyReports.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(@NonNull Call<OrderReportResp> call, @NonNull Throwable t) {
                if (progressBarDialog != null && progressBarDialog.isShowing()) {
                    progressBarDialog.dismiss();
                }
                rvReports.setVisibility(View.GONE);
                tvEmptyReports.setVisibility(View.VISIBLE);
                // A DNS lookup failure is reported as no connection, and every other failure as an
                // internal error.
                Toast.makeText(ReportActivity.this, (t instanceof UnknownHostException)
                        ? getString(R.string.no_internet_conn_msg_txt)
                        : getString(R.string.error_msg_internal_error)
                        , Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void onClickEndDate(View view) {
        // The end can only be chosen once a start string exists.
        if (TextUtils.isEmpty(fromDate)) {
            Toast.makeText(this, R.string.please_select_the_starting_date, Toast.LENGTH_SHORT).show();
        } else {
            // The picker opens on today; updateDate below moves it to the previous end when one
            // exists.
            DatePickerDialog datePickerDialog = new DatePickerDialog(
                    this
                    , (view1, year, month, dayOfMonth) -> {
                endDate = new GregorianCalendar(year, month, dayOfMonth);
                // DatePicker months are zero-based, so the month is shifted by one before padding.
                toDate = year + "-" + numModifier(month + 1) + "-" + numModifier(dayOfMonth);
                tvToDate.setText(getDate(toDate));
                tvToDay.setText(getDay(toDate));
            }
                    , Calendar.getInstance().get(Calendar.YEAR)
                    , Calendar.getInstance().get(Calendar.MONTH)
                    , Calendar.getInstance().get(Calendar.DATE)
            );
            // The end day cannot come before the start day, today until one is chosen, and the
            // maximum below keeps it from passing today.
            if (startDate != null) {
                datePickerDialog.getDatePicker().setMinDate(startDate.getTime().getTime());
            } else {
                datePickerDialog.getDatePicker().setMinDate(date.getTime());
            }
            if (endDate != null) {
                datePickerDialog.getDatePicker().updateDate(endDate.get(Calendar.YEAR)
                        , endDate.get(Calendar.MONTH)
                        , endDate.get(Calendar.DAY_OF_MONTH));
            }
            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
            datePickerDialog.show();
        }
    }

    public void onClickStartDate(View view) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this
                , (view1, year, month, dayOfMonth) -> {
            // The picked start is stored as a Calendar for the end picker's minimum, and as a
            // padded string for the request and the labels.
            startDate = new GregorianCalendar(year, month, dayOfMonth);
            fromDate = year + "-" + numModifier(month + 1) + "-" + numModifier(dayOfMonth);
            tvFromDate.setText(getDate(fromDate));
            tvFromDay.setText(getDay(fromDate));
            // A new start discards any earlier end: the end goes back to today, and the end picker
            // will open on the start day.
            toDate = todayDate;
            tvToDate.setText(getDate(toDate));
            tvToDay.setText(getDay(todayDate));
            endDate = startDate;
        }
                , Calendar.getInstance().get(Calendar.YEAR)
                , Calendar.getInstance().get(Calendar.MONTH)
                , Calendar.getInstance().get(Calendar.DATE)
        );
        // When the picker is reopened, it shows the earlier choice instead of today.
        if (startDate != null) {
            datePickerDialog.getDatePicker().updateDate(startDate.get(Calendar.YEAR)
                    , startDate.get(Calendar.MONTH)
                    , startDate.get(Calendar.DAY_OF_MONTH));
        }
        // No minimum is set here, so any past day up to now can be the start.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);


        // Toolbar
        Toolbar report_app_bar = findViewById(R.id.report_app_bar);
        report_app_bar.setTitle(getResources().getString(R.string.nav_reports));
        setSupportActionBar(report_app_bar);
        report_app_bar.setTitleTextColor(Color.WHITE);

        if (getSupportActionBar() != null) {
            // Enable the Up button
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayUseLogoEnabled(true);
            // The back arrow drawable is picked by whether the app language is "en"; every other
            // language gets the alternate arrow.
            getSupportActionBar().setHomeAsUpIndicator(LanguageSetting.getLanguage().equals("en")
                    ? R.drawable.nav_arrow_back_ic_en : R.drawable.nav_arrow_back_ic_ar);
        }
        report_app_bar.setNavigationOnClickListener(v -> finish());

        LinearLayout ll_from = findViewById(R.id.ll_from);
        LinearLayout ll_to = findViewById(R.id.ll_to);

        tvFromDate = findViewById(R.id.tv_from_date);
        tvFromDay = findViewById(R.id.tv_from_day);
        tvToDate = findViewById(R.id.tv_to_date);
        tvToDay = findViewById(R.id.tv_to_day);
        rvReports = findViewById(R.id.rv_reports);
        tvEmptyReports = findViewById(R.id.tv_empty_reports);

        // The labels match the default range of today to today until a picker changes it.
        tvFromDate.setText(getDate(todayDate));
        tvFromDay.setText(getDay(todayDate));
        tvToDate.setText(getDate(todayDate));
        tvToDay.setText(getDay(todayDate));

        Button btnGetReport = findViewById(R.id.btn_get_report);
        btnGetReport.setOnClickListener(view -> {
            // Both checks guard the request; with the defaults set at construction, both strings
            // begin non-empty.
            if (TextUtils.isEmpty(fromDate)) {
                Toast.makeText(view.getContext(), getString(R.string.please_select_the_starting_date), Toast.LENGTH_SHORT).show();
            } else {
                if (TextUtils.isEmpty(toDate)) {
                    Toast.makeText(view.getContext(), getString(R.string.please_select_the_end_date), Toast.LENGTH_SHORT).show();
                } else {
                    ReportRequestMethod(fromDate, toDate);
                }
            }
        });

        // Tapping either date row opens its picker through the same handlers as the click methods.
        ll_from.setOnClickListener(this::onClickStartDate);

        ll_to.setOnClickListener(this::onClickEndDate);
    }

}
