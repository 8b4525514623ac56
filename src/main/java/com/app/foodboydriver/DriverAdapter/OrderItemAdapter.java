/*
 * Binds each Order of the given list to an order_item_row view and shows its amount in the
 * currency format from LoginPrefManager. The list is kept as passed, not copied, so a caller that
 * changes it must notify the adapter itself.
 */
package com.app.foodboydriver.DriverAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.foodboydriver.DriverResponseModel.Order;
import com.app.foodboydriver.DriverUtils.LoginPrefManager;
import com.app.foodboydriver.R;

import java.util.List;

/**
 * The items of an order: name, quantity, line total, ingredients and special request.
 */
public class OrderItemAdapter extends RecyclerView.Adapter<OrderItemAdapter.MyViewHolder> {

    private final Context context;
    private final List<Order> orders;
    /**
     * Created per adapter only to format amounts with the currency label.
     */
    private final LoginPrefManager loginPrefManager;

    public OrderItemAdapter(Context context, List<Order> orders) {
        this.context = context;
        this.orders = orders;
        loginPrefManager = new LoginPrefManager(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.order_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Order order = orders.get(position);
        holder.tvName.setText(order.getProductName());
        // The quantity shows as "x " followed by the unit count, for example "x 2".
        holder.tvQuantity.setText("x " + order.getItemUnit());
        holder.tvAmount.setText(loginPrefManager.getFormatCurrencyValue(order.getOrderAmount()));
        holder.tvIngredients.setText(order.getIngredients());
        // hasIngredients is passed straight to setVisibility, so it yields a View visibility
        // constant rather than a boolean.
        holder.tvIngredients.setVisibility(order.hasIngredients());
        holder.tvSpecialRequest.setText(order.getSpecialRequest());
        // Visibility is set on every bind because recycled rows keep the previous item's state. A
        // null or empty request hides the line.
        holder.tvSpecialRequest.setVisibility(order.getSpecialRequest() == null || order.getSpecialRequest().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views are found once per inflated row and reused on each bind.
         */
        final TextView tvName, tvQuantity, tvAmount, tvIngredients, tvSpecialRequest;

        MyViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_product_name);
            tvQuantity = itemView.findViewById(R.id.tv_quantity);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            tvIngredients = itemView.findViewById(R.id.tv_ingredients);
            tvSpecialRequest = itemView.findViewById(R.id.tv_special_request);
        }
    }
}
