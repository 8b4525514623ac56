/*
 * Lists a driver's wallet transactions, one adapter_my_wallet row each, with a formatted date, a
 * title, a detail line and a signed, coloured amount. The numeric type picks the row's wording: 3
 * is a violation, 2 is earnings, and any other value is a settlement. A tap opens ViolationDialog,
 * EarningsDialog or SettlementDialog on the same split. setTransactions feeds pages of results:
 * page 1 replaces the held list, and later pages append to it. Amounts go through
 * LoginPrefManager's currency formatting.
 */
package com.app.foodboydriver.DriverAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.foodboydriver.DriverCustomView.EarningsDialog;
import com.app.foodboydriver.DriverCustomView.SettlementDialog;
import com.app.foodboydriver.DriverCustomView.ViolationDialog;
import com.app.foodboydriver.DriverResponseModel.MyTransactions;
import com.app.foodboydriver.DriverUtils.LoginPrefManager;
import com.app.foodboydriver.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyWalletAdapter extends RecyclerView.Adapter<MyWalletAdapter.MyViewHolder> {

    private Context context;
    private List<MyTransactions> myTransactions;
    private LoginPrefManager loginPrefManager;

    public MyWalletAdapter(Context context, List<MyTransactions> myTransactions) {
        this.context = context;
        this.myTransactions = myTransactions;
        loginPrefManager = new LoginPrefManager(context);
    }

    /**
     * Turns "yyyy-MM-dd HH:mm:ss" input into "MMMM dd, yyyy" text, using the default locale for
     * both parsing and month names. Any parse failure, including null input, returns "".
     */
    private String getDate(String transactionDate) {
        try {
            // Parsing and formatting use separate SimpleDateFormat objects, one for the input
            // pattern and one for the display pattern.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(transactionDate);
            SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault());
            return sdf.format(date);

        } catch (Exception e) {
            // The error is only printed, and control falls through to return "", so a bad date
            // leaves the date text empty.
            e.printStackTrace();
        }

        return "";
    }

    @Override
    public int getItemCount() {
        return myTransactions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        String title = "";
        String orderDetail = "";
        holder.tvDate.setText(getDate(myTransactions.get(position).getTransactionDate()));

        // For type 3 the detail reads "<violation_id> : <docId> | <order_id> : <orderId>", built
        // from the string resources and the transaction's fields.
        if (myTransactions.get(position).getType() == 3) {
            title = context.getString(R.string.violation);
            orderDetail = context.getString(R.string.violation_id) + " : " + myTransactions.get(position).getDocId() + " | " + context.getString(R.string.order_id) + " : " + myTransactions.get(position).getOrderId();
        } else if (myTransactions.get(position).getType() == 2) {
            title = context.getString(R.string.earnings);
            // For type 2 the doc id is labelled as the order id and is followed by the outlet
            // name.
            orderDetail = context.getString(R.string.order_id) + " : " + myTransactions.get(position).getDocId() + " | " + myTransactions.get(position).getOutletName();
        } else {
            title = context.getString(R.string.settlement);
            // Type 1 is labelled as a receipt voucher. Every other non-2, non-3 type (for example
            // 0 or 4) is labelled as a payment voucher. Both are followed by " : docId".
            orderDetail = myTransactions.get(position).getType() == 1 ? context.getString(R.string.receipt_voucher) : context.getString(R.string.payment_voucher);
            orderDetail += (" : " + myTransactions.get(position).getDocId());
        }

        holder.tvTitle.setText(title);
        holder.tvOrderDetails.setText(orderDetail);
        // Credit wins whenever it is non-empty. TextUtils.isEmpty treats null and "" alike, so
        // either one falls to the debit branch, shown with "- " and the reject colour.
        if (!TextUtils.isEmpty(myTransactions.get(position).getCredit())) {
            String strAmt = "+ " + loginPrefManager.getFormatCurrencyValue(myTransactions.get(position).getCredit());
            holder.tvAmt.setText(strAmt);
            holder.tvAmt.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            String strAmt = "- " + loginPrefManager.getFormatCurrencyValue(myTransactions.get(position).getDebit());
            holder.tvAmt.setText(strAmt);
            holder.tvAmt.setTextColor(ContextCompat.getColor(context, R.color.reject));
        }

        // The listener is set on every bind, so a recycled row never keeps an earlier row's
        // action. The lambda reads the list at click time using the bound position.
        holder.itemView.setOnClickListener(view -> {
            if (myTransactions.get(position).getType() == 3) {
                new ViolationDialog(context, myTransactions.get(position)).show();
            } else if (myTransactions.get(position).getType() == 2) {
                new EarningsDialog(context, myTransactions.get(position)).show();
            } else {
                // Every type other than 2 and 3 opens a SettlementDialog for the tapped
                // transaction.
                if (myTransactions.get(position).getType() == 1) {
                    new SettlementDialog(context, myTransactions.get(position)).show();
                } else {
                    new SettlementDialog(context, myTransactions.get(position)).show();
                }
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_my_wallet, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_order_details)
        TextView tvOrderDetails;
        @BindView(R.id.tv_amt)
        TextView tvAmt;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * When currentPage is 1, the held list is emptied and the adapter then holds the passed list
     * object itself. Any other page number appends the passed items to the held list.
     * notifyDataSetChanged then redraws every row, not just the new ones.
     */
    public void setTransactions(int currentPage, List<MyTransactions> myTransactions) {
        if (currentPage == 1) {
            this.myTransactions.clear();
            this.myTransactions = myTransactions;
        } else {
            this.myTransactions.addAll(myTransactions);
        }
        notifyDataSetChanged();
    }
}
