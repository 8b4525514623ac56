/*
 * Binds each OrderList to an order_list_item row: formatted order key, outlet, currency-formatted
 * total and creation date, plus the restaurant logo loaded through Glide. getItem returns the
 * model at a position so a caller can act on a tapped row.
 */
package com.app.foodboydriver.DriverAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.foodboydriver.AppControler.GlideApp;
import com.app.foodboydriver.DriverResponseModel.OrderList;
import com.app.foodboydriver.DriverUtils.LoginPrefManager;
import com.app.foodboydriver.R;

import java.util.List;

/**
 * Rows of the driver's current orders: restaurant logo, order key, outlet, total and date.
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.MyViewHolder> {

    private final Context context;
    private final List<OrderList> orders;
    /**
     * Used only to format the total with the currency label.
     */
    private final LoginPrefManager loginPrefManager;

    public OrderListAdapter(Context context, List<OrderList> orders) {
        this.context = context;
        this.orders = orders;
        loginPrefManager = new LoginPrefManager(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.order_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        OrderList order = orders.get(position);
        holder.tvOrderKey.setText(order.getOrderKeyFormatted());
        holder.tvOutletName.setText(order.getOutletName());
        // LoginPrefManager's currency format gives a numeric total two decimals and the currency
        // label.
        holder.tvTotalAmount.setText(loginPrefManager.getFormatCurrencyValue(order.getTotalAmount()));
        holder.tvCreatedDate.setText(order.getCreatedDate());
        // The logo is requested only when the order carries one.
        if (order.getRestaurantLogo() != null) {
            // A failed load shows the placeholder drawable instead.
            GlideApp.with(context).load(order.getRestaurantLogo().getProductImageURL())
                    .error(R.drawable.nofic_place_holder_ic).into(holder.ivLogo);
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public OrderList getItem(int position) {
        // A position outside the list throws IndexOutOfBoundsException, as List.get does.
        return orders.get(position);
    }

    /**
     * Looks up the five views once per row, so binding does no view search.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivLogo;
        final TextView tvOrderKey, tvOutletName, tvTotalAmount, tvCreatedDate;

        MyViewHolder(View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.iv_restaurant_logo);
            tvOrderKey = itemView.findViewById(R.id.tv_order_key);
            tvOutletName = itemView.findViewById(R.id.tv_outlet_name);
            tvTotalAmount = itemView.findViewById(R.id.tv_total_amount);
            tvCreatedDate = itemView.findViewById(R.id.tv_created_date);
        }
    }
}
