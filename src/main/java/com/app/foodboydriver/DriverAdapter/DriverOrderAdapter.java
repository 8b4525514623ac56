/*
 * Shows a list of driver orders in a RecyclerView, one report_order_view row per order with its
 * id, payment gateway name and status name. The commission column depends on the public
 * isFoodboyDriver flag, which setDriverType sets. When shown, the commission is formatted as
 * currency by LoginPrefManager. The adapter holds the list it was given by reference, so rows show
 * whatever that list holds when they are bound.
 */
package com.app.foodboydriver.DriverAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.foodboydriver.DriverResponseModel.OrderReportRespData;
import com.app.foodboydriver.DriverUtils.LoginPrefManager;
import com.app.foodboydriver.R;

import java.util.ArrayList;
import java.util.List;

public class DriverOrderAdapter extends RecyclerView.Adapter<DriverOrderAdapter.MyViewHolder> {

    private Context context;
    /**
     * The empty list is replaced by the constructor argument, which may be null.
     */
    private List<OrderReportRespData.DriverOrder> orders = new ArrayList<>();
    public boolean isFoodboyDriver;

    public DriverOrderAdapter(Context context ,List<OrderReportRespData.DriverOrder> orders) {
        this.context = context;
        this.orders = orders;
        loginPrefManager = new LoginPrefManager(context);
    }

    public LoginPrefManager loginPrefManager;

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows, so a null list passed to the constructor shows
        // nothing instead of failing here.
        if (orders != null && orders.size() > 0) {
            return orders.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        holder.tvOrderId.setText(String.valueOf(orders.get(position).getId()));
        holder.tvPaymentType.setText(orders.get(position).getPaymentGatewayName());
        holder.tvOrderStatus.setText(orders.get(position).getOrderStatusName());

        // isFoodboyDriver starts false, so commission stays hidden until setDriverType(true) is
        // called and the rows are bound again.
        if (!isFoodboyDriver)
            holder.tvCommission.setVisibility(View.GONE);
        else {
            holder.tvCommission.setVisibility(View.VISIBLE);
            // Appending "" turns whatever getCommision returns into text before it is formatted as
            // currency.
            holder.tvCommission.setText(loginPrefManager.getFormatCurrencyValue(orders.get(position).getCommision() + ""));
        }


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.report_order_view, parent, false);
        return new MyViewHolder(view);
    }

    public void setDriverType(boolean driverType) {
        isFoodboyDriver = driverType;
    }

    /**
     * Looks up the four TextViews once per inflated row, so each bind only sets text and
     * visibility.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvOrderId, tvPaymentType, tvOrderStatus,tvCommission;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.tvOrderId = itemView.findViewById(R.id.tv_order_id);
            this.tvPaymentType = itemView.findViewById(R.id.tv_order_payment_type);
            this.tvOrderStatus = itemView.findViewById(R.id.tv_order_status);
            this.tvCommission = itemView.findViewById(R.id.tv_driver_commission);

        }
    }
}
