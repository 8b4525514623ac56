/*
 * Shows the driver's wallet balance and a paged list of wallet transactions, and starts adding
 * money through the PayFort SDK. Every list load goes through loadTransactions, which raises
 * pageNo, asks the server for that page with the current date filter, and hands the rows to
 * setTransactions; loadingFinish then clears the in-flight call and hides the spinners. Refresh,
 * retry, a new filter and a successful payment all reset the same shared state (the list,
 * shouldLoad and pageNo) and reload from page 1. Payment runs from the dialog's onPaymentRequest
 * into requestPurchase, and the SDK's result comes back through onActivityResult to fortCallback.
 */
package com.app.foodboydriver.DriverActivities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.foodboydriver.DriverAdapter.MyWalletAdapter;
import com.app.foodboydriver.DriverResponseModel.MyTransactions;
import com.app.foodboydriver.DriverResponseModel.MyTransactionsResponse;
import com.app.foodboydriver.DriverResponseModel.PayFortData;
import com.app.foodboydriver.DriverWebService.APIService;
import com.app.foodboydriver.DriverWebService.Webdata;
import com.app.foodboydriver.LocalizationActivity.LocalizationActivity;
import com.app.foodboydriver.R;
import com.app.foodboydriver.Utils.FilterDialog;
import com.app.foodboydriver.Utils.PaginationScrollListener;
import com.app.foodboydriver.Utils.PaymentDialog;
import com.app.foodboydriver.Utils.RegisterCallBack;
import com.google.gson.Gson;
import com.payfort.fort.android.sdk.base.FortSdk;
import com.payfort.fort.android.sdk.base.callbacks.FortCallBackManager;
import com.payfort.sdk.android.dependancies.base.FortInterfaces;
import com.payfort.sdk.android.dependancies.models.FortRequest;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyWalletActivity extends LocalizationActivity implements RegisterCallBack {

    @BindView(R.id.rv_my_wallet)
    RecyclerView rvMyWallet;
    @BindView(R.id.pb_my_wallet)
    ProgressBar pbMyWallet;
    @BindView(R.id.srl_my_wallet)
    SwipeRefreshLayout srlMyWallet;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.pb_load_more)
    ProgressBar pbLoadMore;
    @BindView(R.id.tv_wallet_balance)
    TextView tvWalletBalance;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;

    private MyWalletAdapter myWalletAdapter;
    /**
     * Number of the last page asked for; 0 means none, since loadTransactions raises it before
     * each request.
     */
    private int pageNo = 0;
    private final int pageSize = 10;
    /**
     * Cleared once a short page arrives, which stops scrolling from asking for more until a reset
     * sets it again.
     */
    private boolean shouldLoad = true;
    /**
     * The page request in flight, null when none is. Scrolling asks for no page while it runs, and
     * a reset or leaving the screen cancels it.
     */
    private Call<MyTransactionsResponse> transactionsCall;
    /**
     * Date range sent with every page request; null until the filter dialog sets it.
     */
    private String fromDate, toDate;

    private PaymentDialog paymentDialog;
    /**
     * Token parameters parsed in onPaymentRequest; their signature fields are copied into the
     * success response.
     */
    private JSONObject payment_signature;
    private FortCallBackManager fortCallback = null;
    private Gson gson = new Gson();

    /**
     * Must run before any purchase, because requestPurchase registers this manager with the SDK
     * and onActivityResult forwards results to it.
     */
    private void initializePayFortSDK() {
        fortCallback = FortCallBackManager.Factory.create();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        tvHead.setText(getResources().getString(R.string.my_wallet));

        tvWalletBalance.setText(loginPrefManager.getFormatCurrencyValue(0.0F));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvMyWallet.setLayoutManager(linearLayoutManager);
        myWalletAdapter = new MyWalletAdapter(this, new ArrayList<>());
        rvMyWallet.setAdapter(myWalletAdapter);
        // The listener's loadNextPage asks for a page only while more may exist and no request is
        // running, so fast scrolling cannot skip a page or load one twice.
        rvMyWallet.addOnScrollListener(new PaginationScrollListener(linearLayoutManager) {
            @Override
            protected void loadNextPage() {
                if (shouldLoad && transactionsCall == null) {
                    loadTransactions();
                }
            }
        });

        // Swipe-to-refresh stays off until the first load finishes, when loadingFinish turns it
        // on.
        srlMyWallet.setEnabled(false);
        srlMyWallet.setOnRefreshListener(() -> {
            // The reset used here, in retry, filter and payment success: page 1 with an empty
            // list, paging on again, pageNo back to 0 so the next load asks for page 1.
            setTransactions(1, new ArrayList<>());
            shouldLoad = true;
            pageNo = 0;
            loadTransactions();
        });

        loadTransactions();

        initializePayFortSDK();
    }

    /**
     * Picks the spinner by page: page 1 shows the full-screen bar unless a swipe refresh is
     * already showing its own, and later pages show the load-more bar.
     */
    private void loadTransactions() {
        tvEmpty.setVisibility(View.GONE);
        pageNo++;
        if (pageNo == 1 && !srlMyWallet.isRefreshing())
            pbMyWallet.setVisibility(View.VISIBLE);
        else if (pageNo > 1)
            pbLoadMore.setVisibility(View.VISIBLE);

        // Only one page request runs at a time; the older one is cancelled, and its onFailure
        // returns early.
        if (transactionsCall != null)
            transactionsCall.cancel();
        transactionsCall = Webdata.getRetrofit().create(APIService.class).getTransactions(pageSize, pageNo, loginPrefManager.getStringValue("Lang_code"), loginPrefManager.getUserLoginToken(), fromDate, toDate);
        transactionsCall.enqueue(new Callback<MyTransactionsResponse>() {
            public void onFailure(@NonNull Call<MyTransactionsResponse> call, @NonNull Throwable t) {
                // A cancelled request was replaced or its screen left: nothing is shown for it.
                if (call.isCanceled())
                    return;
                loadingFinish();
                Log.e("onResponse", "Failure- " + t.getMessage());
                loadingError(t instanceof UnknownHostException);
            }

            public void onResponse(@NonNull Call<MyTransactionsResponse> call, @NonNull Response<MyTransactionsResponse> response) {

                Log.e("onResponse", "" + response.raw().toString());
                // A response without a body opens the error dialog.
                if (response.body() != null) {
                    // A missing balance or list becomes "0" or an empty list, so a body with no
                    // data still ends paging and can show the empty label.
                    String walletBalance = response.body().response.driverBalance != null ? response.body().response.driverBalance:"0";
                    tvWalletBalance.setText(loginPrefManager.getFormatCurrencyValue(walletBalance));
                    List<MyTransactions> myTransactions = response.body().response.myTransactions != null ? response.body().response.myTransactions : new ArrayList<>();
                    Log.e("onResponse", "myTransactions " + myTransactions.size());
                    // A page shorter than pageSize ends paging, e.g. 10 rows keep it on and 7 rows
                    // turn it off.
                    if (myTransactions.size() < pageSize || myTransactions.size() % pageSize != 0)
                        shouldLoad = false;

                    setTransactions(pageNo, myTransactions);
                } else {
                    loadingError(false);
                    Log.e("onResponse", "myTransactions null");
                }

                loadingFinish();
            }
        });
    }

    /**
     * Runs after success and failure alike, so both spinners are always hidden at the end and no
     * request is in flight.
     */
    private void loadingFinish() {
        transactionsCall = null;
        srlMyWallet.setEnabled(true);
        srlMyWallet.setRefreshing(false);
        pbMyWallet.setVisibility(View.GONE);
        pbLoadMore.setVisibility(View.GONE);
    }

    /**
     * Retry resets to page 1 and reloads; cancel leaves the screen.
     */
    private void loadingError(boolean isNetworkError) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(isNetworkError ? R.string.no_internet_conn_msg_txt : R.string.sorry_error)
                .setPositiveButton(R.string.retry, (dialog, which) -> {
                    setTransactions(1, new ArrayList<>());
                    shouldLoad = true;
                    pageNo = 0;
                    loadTransactions();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> onBackPressed())
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    @Override
    protected void onDestroy() {
        if (transactionsCall != null)
            transactionsCall.cancel();
        super.onDestroy();
    }

    /**
     * The empty label shows only when page 1 holds no rows; later empty pages leave the list as it
     * is. The reset's label is hidden again at once by loadTransactions.
     */
    private void setTransactions(int pageNo, List<MyTransactions> myTransactions) {
        myWalletAdapter.setTransactions(pageNo, myTransactions);
        tvEmpty.setVisibility(pageNo == 1 && myTransactions.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.iv_filter, R.id.iv_add_money})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_filter) {
            new FilterDialog(this, fromDate, toDate, (fromDate, toDate) -> {
                this.fromDate = fromDate;
                this.toDate = toDate;
                // The icon shows the filtered state only when both dates are set.
                ivFilter.setImageResource(!TextUtils.isEmpty(this.fromDate) && !TextUtils.isEmpty(this.toDate) ? R.drawable.ic_filtered : R.drawable.ic_filter);
                setTransactions(1, new ArrayList<>());
                shouldLoad = true;
                pageNo = 0;
                loadTransactions();
            }).show();

        } else if (view.getId() == R.id.iv_add_money) {
             // Kept in a field so a granted permission result can ask this dialog for the token
             // again.
             paymentDialog = new PaymentDialog(this, loginPrefManager);
            paymentDialog.show();


        } else
            onBackPressed();
    }

    @Override
    public void onPaymentRequest(String sdkToken, String tokenParams, String paymentAmount, String paymentOption) {
        Log.e("payment", "payment_amt: " + paymentAmount + " payment_option: " + paymentOption);
        try {
            payment_signature = new JSONObject(tokenParams);
            requestPurchase(sdkToken, paymentAmount, paymentOption);
        } catch (JSONException e) {
            Log.e("payment_signature", " JSONException" + e.getMessage());
            e.printStackTrace();
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 with the first result granted fetches the token again on the open
        // dialog. Any other result only shows a toast.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (paymentDialog != null)
                paymentDialog.GetTokenFromServer();
        } else
            Toast.makeText(this, getString(R.string.permission_required), Toast.LENGTH_SHORT).show();
    }


    /**
     * Builds the PURCHASE request in SAR: merchant_reference is the current time in milliseconds,
     * language is "en" when Lang_code is "1" and "ar" otherwise, and payment_option is set only
     * when paymentOption is "4". Errors while registering with the SDK are only printed.
     */
    private void requestPurchase(String tokenNo, String paymentAmount, String paymentOption) {

        HashMap<String, Object> requestMap = new HashMap<>();
        FortRequest fortRequest = new FortRequest();

        requestMap.put("command", "PURCHASE");
        requestMap.put("merchant_reference", String.valueOf(System.currentTimeMillis()));
        requestMap.put("amount", paymentAmount);
        requestMap.put("currency", "SAR");
        requestMap.put("language", loginPrefManager.getStringValue("Lang_code").equals("1") ? "en" : "ar");

        if (paymentOption.equals("4")) {
            requestMap.put("payment_option", "MADA");
        }
        requestMap.put("customer_email", loginPrefManager.getUserLoginEmail());
        requestMap.put("sdk_token", tokenNo);
        requestMap.put("merchant_extra", -1);
        requestMap.put("merchant_extra1", loginPrefManager.getUserLoginDriverId());


        fortRequest.setRequestMap(requestMap);
        fortRequest.setShowResponsePage(true);
        try {
            FortSdk.getInstance().registerCallback(MyWalletActivity.this, fortRequest,
                    "https://checkout.payfort.com", 5, fortCallback, true, new FortInterfaces.OnTnxProcessed() {
                        @Override
                        public void onCancel(Map<String, Object> requestParamsMap, Map<String, Object> responseMap) {
                            JSONObject jsonObject = new JSONObject(responseMap);

                            PayFortData payFortData = gson.fromJson(jsonObject.toString(), PayFortData.class);
                            payFortData.paymentResponse = jsonObject.toString();

                            Log.e("Cancel Response", jsonObject.toString());
                            showToast(payFortData.responseMessage);
                        }

                        @Override
                        public void onFailure(Map<String, Object> requestParamsMap, Map<String, Object> fortResponseMap) {
                            JSONObject jsonObject = new JSONObject(fortResponseMap);
                            PayFortData payFortData = gson.fromJson(jsonObject.toString(), PayFortData.class);
                            payFortData.paymentResponse = jsonObject.toString();

                            Log.e("onFailure Response", jsonObject.toString());
                            showToast(payFortData.responseMessage);
                        }

                        @Override
                        public void onSuccess(Map<String, Object> requestParamsMap, Map<String, Object> fortResponseMap) {

                            JSONObject jsonObject = new JSONObject(fortResponseMap);
                            try {
                                jsonObject.put("payment_method", "" + getResources().getString(R.string.cc));

                                if (payment_signature != null) {

                                    jsonObject.put("signature", "" + payment_signature.getString("signature"));

                                    jsonObject.put("merchant_identifier", "" + payment_signature.getString("merchant_identifier"));

                                    jsonObject.put("access_code", "" + payment_signature.getString("access_code"));

                                    jsonObject.put("language", "" + payment_signature.getString("language"));

                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            PayFortData payFortData = gson.fromJson(jsonObject.toString(), PayFortData.class);
                            payFortData.paymentResponse = jsonObject.toString();

                            Log.e("Payfort onSucc Response", jsonObject.toString());

                            Log.e("map", "" + requestParamsMap);


                            onPaymentSuccess();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Reloads from page 1 so the new balance and transaction show.
     */
    private void onPaymentSuccess() {
        Log.d("onPaymentSuccess", "onPaymentSuccess");
        setTransactions(1, new ArrayList<>());
        shouldLoad = true;
        pageNo = 0;
        loadTransactions();


    }


    /**
     * Callback shape for passing a chosen date range.
     */
    public interface OnFilter {
        void getDates(String fromDate, String toDate);
    }

    private void showToast(String message) {

        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("fortCallback", ": " + this.fortCallback + " : " + requestCode + " : " + resultCode + " : " + data);

        // Results with null data are not passed to the SDK.
        if (fortCallback != null) {
            if (data != null)
                this.fortCallback.onActivityResult(requestCode, resultCode, data);
        }

    }



}
