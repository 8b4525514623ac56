/*
 * Shows one row per driver order in a report: a reformatted, upper-cased date, the order id, the
 * order total, and the driver's delivery charge. Both amounts go through
 * LoginPrefManager.getFormatCurrencyValue. Dates are reformatted by getDate. An empty delivery
 * charge is replaced with "0" in the order object itself before it is displayed.
 */
package com.app.foodboydriver.DriverAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.foodboydriver.DriverResponseModel.OrderReportRespData;
import com.app.foodboydriver.DriverUtils.LoginPrefManager;
import com.app.foodboydriver.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ReportsAdapter extends RecyclerView.Adapter<ReportsAdapter.MyViewHolder> {
    /**
     * May be null; getItemCount treats a null list as having no rows.
     */
    private final List<OrderReportRespData.DriverOrder> orders;
    public LoginPrefManager loginPrefManager;
    private Context context;

    public ReportsAdapter(Context context, List<OrderReportRespData.DriverOrder> orders) {
        this.context = context;
        this.orders = orders;
        this.loginPrefManager = new LoginPrefManager(context);
    }

    /**
     * Reformats a "yyyy-MM-dd HH:mm:ss" string as full month name, two-digit day, and four-digit
     * year, in the device locale. Unparseable or null input returns an empty string.
     */
    private String getDate(String orderDate) {
        try {
            // Both formatters are created on each call. A null or unparseable input throws, and
            // the catch below turns that into an empty string.
            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = dateFormatter.parse(orderDate);
            // The month name and number layout follow the device locale, which is then upper-cased
            // when the row is bound.
            SimpleDateFormat displayFormatter = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
            orderDate = displayFormatter.format(date);

        } catch (Exception e) {
            orderDate = "";
            e.printStackTrace();
        }
        return orderDate;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder is never called on a null
        // list.
        if (orders == null || orders.size() <= 0) {
            return 0;
        }
        return orders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ReportsAdapter.MyViewHolder holder, final int position) {

        holder.date.setText(getDate(orders.get(position).getOrderCreatedDate()).toUpperCase());
        holder.orderId.setText(String.valueOf(orders.get(position).getId()));

        holder.cost.setText(loginPrefManager.getFormatCurrencyValue(orders.get(position).getTotalAmount()));
        // TextUtils.isEmpty covers both null and "". Writing "0" back into the model means later
        // binds of this order skip this step and show the formatted zero.
        if (TextUtils.isEmpty(orders.get(position).getDriverDeliveryCharge())) {
            orders.get(position).setDriverDeliveryCharge("0");
        }
        holder.commission.setText(loginPrefManager.getFormatCurrencyValue(orders.get(position).getDriverDeliveryCharge()));
    }

    @NonNull
    @Override
    public ReportsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout parameters; attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.reports_adapter, parent, false);
        return new ReportsAdapter.MyViewHolder(view);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView date, orderId, commission, cost;

        public MyViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.tv_date);
            orderId = itemView.findViewById(R.id.tv_order_id);
            commission = itemView.findViewById(R.id.tv_order_commission);
            cost = itemView.findViewById(R.id.tv_order_cost);
        }

    }

}
