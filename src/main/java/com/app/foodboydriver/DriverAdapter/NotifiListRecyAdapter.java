/*
 * Shows the driver's notifications as rows, each with a logo, a message in the current language,
 * an order id and a created date, and lets the driver delete one row after confirming. A delete
 * click opens DeleteConfirmDialog, and its OK button calls DeleteRequestMethod. That method sends
 * the stored driver id, token, language code and the notification id through Retrofit. When the
 * server reports code 200, the row is removed from the shared list and the view is refreshed. The
 * optional NotifDeleteInterface listener is told when the last row is gone.
 */
package com.app.foodboydriver.DriverAdapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.foodboydriver.AppControler.GlideApp;
import com.app.foodboydriver.DotsProgressBar.DDProgressBarDialog;
import com.app.foodboydriver.DriverResponseModel.Datum;
import com.app.foodboydriver.DriverResponseModel.NotifiDeleteResp;
import com.app.foodboydriver.DriverUtils.LoginPrefManager;
import com.app.foodboydriver.DriverWebService.APIService;
import com.app.foodboydriver.DriverWebService.Webdata;
import com.app.foodboydriver.LocalizationActivity.LanguageSetting;
import com.app.foodboydriver.R;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotifiListRecyAdapter extends RecyclerView.Adapter<NotifiListRecyAdapter.HomeStorViewHolder> {
    /**
     * Supplies the driver id, token and language code sent with each delete request.
     */
    private final LoginPrefManager preferenceAccess;
    /**
     * One progress dialog, shared by every delete request made through this adapter.
     */
    private final DDProgressBarDialog progressBarDialog;
    /**
     * Held by reference, so a successful delete also removes the item from the list object the
     * caller passed in.
     */
    private ArrayList<Datum> dataList;
    private Context context;
    /**
     * Stays null until NotifiInterfaceCallMethod sets it, and each use checks for null first.
     */
    private NotifDeleteInterface notifDeleteInterface;

    public NotifiListRecyAdapter(Context context, ArrayList<Datum> dataList) {
        this.context = context;
        this.dataList=dataList;
        preferenceAccess=new LoginPrefManager(context);
        progressBarDialog = new DDProgressBarDialog(context);
    }

    @Override
    public HomeStorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeStorViewHolder(LayoutInflater.from(context).inflate(R.layout.notification_list_row_item_lay,parent,false));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(HomeStorViewHolder holder, final int position) {
        // Concatenating with "" turns a null logo into the text "null". The error drawable is
        // shown whenever loading fails, and corners are rounded with radius 5 and no margin.
        GlideApp.with(context).load(dataList.get(position).getLogoImage()+"")
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(5,0)))
                .error(R.drawable.nofic_place_holder_ic)
                .into(holder.image);
        // Only the exact code "en" shows getMessage; any other language code shows getMessageAr.
        if (LanguageSetting.getLanguage().equals("en")){
            holder.title.setText(dataList.get(position).getMessage()+"");
        }else {
            holder.title.setText(dataList.get(position).getMessageAr()+"");
        }
        // The localized order-id label and the id are joined with a single space.
        holder.orderId.setText(context.getString(R.string.ordet_item_order_id_txt)+" "+dataList.get(position).getOrderId());
        holder.text.setText(dataList.get(position).getCreatedDate()+"");

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id and position are captured at bind time and both go to the dialog, so the
                // request and the later list removal refer to the same row.
                DeleteConfirmDialog(dataList.get(position).getNotificationId(),position);
            }
        });

    }

    private void DeleteConfirmDialog(final int notificationId, final int position) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        alert.setTitle(""+context.getString(R.string.message));
        alert.setMessage(""+context.getString(R.string.delete_conform_dialog_tit));
        alert.setNegativeButton(""+context.getString(R.string.cancel_btn_txt), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        // Deletion starts only from the OK button; Cancel just closes the dialog and leaves the
        // row.
        alert.setPositiveButton(""+context.getString(R.string.ok_btn_txt), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                DeleteRequestMethod(notificationId,position);
            }
        });
        alert.show();
    }

    private void DeleteRequestMethod(int notificationId, final int position) {
        try {
            // The progress dialog is shown before the call is built, and the response, failure and
            // exception paths each dismiss it.
            if (progressBarDialog != null) {
                progressBarDialog.show();
            }
            APIService mAPIService = Webdata.getRetrofit().create(APIService.class);
            // Every argument is sent as a string; the int notification id is converted by
            // concatenation.
            Call<NotifiDeleteResp> rspStatusCall = mAPIService.deleteNotifications(""+preferenceAccess.getUserLoginDriverId(),
                    ""+preferenceAccess.getUserLoginToken(),
                    ""+preferenceAccess.getStringValue("Lang_code"),
                    ""+notificationId);
            // The call runs asynchronously, and Retrofit on Android delivers these callbacks on
            // the main thread, so the list and views can be changed here.
            rspStatusCall.enqueue(new Callback<NotifiDeleteResp>() {
                @Override
                public void onResponse(Call<NotifiDeleteResp> call, Response<NotifiDeleteResp> response) {
                    if (progressBarDialog != null && progressBarDialog.isShowing()) {
                        progressBarDialog.dismiss();
                        Log.e("act_notifi_list_layout",""+"-"+response.raw().toString());
                    }
                    // Only code 200 changes the list. Code 400 shows the server message. Any other
                    // code, or an answer without a body, just hides the progress dialog.
                    if (response.body() == null) {
                        return;
                    }
                    // The code checked here comes from the response body's own status object, not
                    // from the HTTP status line.
                    if (response.body().getResponse().getHttpCode() == 200) {
                        dataList.remove(position);
                        // Redrawing every row rebinds the delete listeners, so the positions they
                        // capture match the shortened list.
                        notifyDataSetChanged();
                        Toast.makeText(context, response.body().getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                        // For example, a list of one row becomes empty after a delete, so the
                        // listener receives 0; a list of three shrinks to two and the listener is
                        // not called.
                        if (notifDeleteInterface!=null && dataList.size()== 0){
                            notifDeleteInterface.UpdateNotifList(0);
                        }
                    } else if (response.body().getResponse().getHttpCode() == 400) {
                        Toast.makeText(context, response.body().getResponse().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(Call<NotifiDeleteResp> call, Throwable t) {
                    // On a network failure no message is shown and the row stays in the list.
                    if (progressBarDialog != null && progressBarDialog.isShowing()) {
                        progressBarDialog.dismiss();
                        Log.e("error", t.toString());
                    }
                }
            });
        } catch (Exception e) {
            // Catches errors raised while building or enqueueing the call, before any callback
            // runs.
            if (progressBarDialog != null && progressBarDialog.isShowing()) {
                progressBarDialog.dismiss();
                Log.e("addresListRequestMethod", "Exception :" + e.getMessage());
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the empty-list notice.
     */
    public void NotifiInterfaceCallMethod(NotifDeleteInterface notifDeleteInterface) {
        this.notifDeleteInterface=notifDeleteInterface;
    }

    public class HomeStorViewHolder extends RecyclerView.ViewHolder {
        TextView title, text,orderId;

        ImageView image, deleteButton;

        public HomeStorViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.notf_title);
            text = itemView.findViewById(R.id.notf_text);
            orderId = itemView.findViewById(R.id.notify_order_id);
            image = itemView.findViewById(R.id.notf_image);
            deleteButton = itemView.findViewById(R.id.notifi_row_del_btn);
        }


    }

    /**
     * Implemented by the screen hosting the list; this adapter only ever passes 0.
     */
    public interface NotifDeleteInterface{
        void UpdateNotifList(int listSize);
    }

}
