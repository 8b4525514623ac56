/*
 * Shows a non-cancelable list dialog whose items are fetched from the server according to tag:
 * vehicle types, nationalities or cities, requested in the language stored under "Lang_code". show
 * builds the dialog with an empty adapter. loadData then chooses the request by comparing tag with
 * string resources and enqueues it. Its callback hides the progress bar and either fills the
 * adapter through handleResponse or shows an error toast. A tapped row is mapped to an id and
 * name, reported through DialogSelection, and the dialog then closes.
 */
package com.app.foodboydriver.Utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.foodboydriver.DriverResponseModel.City;
import com.app.foodboydriver.DriverResponseModel.Nationality;
import com.app.foodboydriver.DriverResponseModel.VehicleType;
import com.app.foodboydriver.DriverUtils.LoginPrefManager;
import com.app.foodboydriver.DriverWebService.APIService;
import com.app.foodboydriver.DriverWebService.Webdata;
import com.app.foodboydriver.R;
import com.app.foodboydriver.Utils.RvClickListener;
import com.app.foodboydriver.Utils.RvTouchListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class DialogApiSelectionList {
    private Context context;
    /**
     * Serves both as the dialog heading and as the key that selects what loadData requests. It
     * must equal one of the three string resources, or nothing is loaded.
     */
    private String tag;
    private Dialog dialog;
    private TextView tvEmpty;
    private ProgressBar pbSelection;
    private LoginPrefManager loginPrefManager;
    private DialogSelection dialogSelection;
    /**
     * Created empty in show; loaded data replaces its list through setObjects.
     */
    private DialogSelectionListAdapter dialogTypeListsAdapter;

    public DialogApiSelectionList(Context context, String tag, DialogSelection dialogSelection) {
        this.context = context;
        this.tag = tag;
        this.dialogSelection = dialogSelection;
        loginPrefManager = new LoginPrefManager(context);
    }

    private void setDialogAdapter(List<?> data) {
        dialogTypeListsAdapter.setObjects(data);

    }

    /**
     * An empty result only shows tvEmpty and leaves the adapter on its current list, which is
     * still the empty list from show. A non-empty result hides the text and swaps in the new list.
     */
    private void handleResponse(List<?> data) {
        if (data.size() > 0) {
            tvEmpty.setVisibility(View.GONE);
            setDialogAdapter(data);
        } else
            tvEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Depends on pbSelection, tvEmpty and the adapter that show assigns, so it runs only from
     * show.
     */
    private void loadData() {
        pbSelection.setVisibility(View.VISIBLE);
        // Raw types let the three branches, which use different element types, share the single
        // enqueue at the end.
        Call call;
        Callback callback;

        if (tag.equals(context.getString(R.string.type_of_vehicle))) {
            call = Webdata.getRetrofit().create(APIService.class).getVehicleType(loginPrefManager.getStringValue("Lang_code"));
            callback = new Callback<List<VehicleType>>() {
                @Override
                public void onResponse(@NonNull Call<List<VehicleType>> call, @NonNull Response<List<VehicleType>> response) {
                    pbSelection.setVisibility(View.GONE);
                    // Retrofit passes non-success HTTP responses to onResponse with a null body,
                    // so those responses reach the toast here instead of onFailure.
                    if (response.body() != null) {
                        Log.d("rxjava", "VehicleType " + response.body().size());
                        handleResponse(response.body());
                    } else
                        Toast.makeText(context, "Internal Error", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(@NonNull Call<List<VehicleType>> call, @NonNull Throwable t) {
                    pbSelection.setVisibility(View.GONE);
                    Toast.makeText(context, "Internal Error", Toast.LENGTH_SHORT).show();
                }
            };
        } else if (tag.equals(context.getString(R.string.nationality))) {
            call = Webdata.getRetrofit().create(APIService.class).getNationalities(loginPrefManager.getStringValue("Lang_code"));
            callback = new Callback<List<Nationality>>() {
                @Override
                public void onResponse(@NonNull Call<List<Nationality>> call, @NonNull Response<List<Nationality>> response) {
                    pbSelection.setVisibility(View.GONE);
                    if (response.body() != null) {
                        Log.d("rxjava", "Nationality " + response.body().size());
                        handleResponse(response.body());
                    } else
                        Toast.makeText(context, "Internal Error", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(@NonNull Call<List<Nationality>> call, @NonNull Throwable t) {
                    pbSelection.setVisibility(View.GONE);
                    Toast.makeText(context, "Internal Error", Toast.LENGTH_SHORT).show();
                }
            };
        } else if (tag.equals(context.getString(R.string.city))) {
            call = Webdata.getRetrofit().create(APIService.class).getCities(loginPrefManager.getStringValue("Lang_code"));
            callback = new Callback<List<City>>() {
                @Override
                public void onResponse(@NonNull Call<List<City>> call, @NonNull Response<List<City>> response) {
                    pbSelection.setVisibility(View.GONE);
                    if (response.body() != null) {
                        Log.d("rxjava", "City " + response.body().size());
                        handleResponse(response.body());
                    } else
                        Toast.makeText(context, "Internal Error", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(@NonNull Call<List<City>> call, @NonNull Throwable t) {
                    pbSelection.setVisibility(View.GONE);
                    Toast.makeText(context, "Internal Error", Toast.LENGTH_SHORT).show();
                }
            };
        } else return;

        // The request runs in the background. Retrofit on Android delivers the callback on the
        // main thread, which lets the callback change views.
        call.enqueue(callback);
    }

    public void show() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back button and outside taps do not close the dialog; only the close icon or a
        // selection dismisses it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_selection_list);
        // The dialog takes 90% of the screen width; for example, 1080 px gives (int) 972.0 = 972.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.90);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(width, WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        TextView tvHeading = dialog.findViewById(R.id.tv_dialog_heading);
        tvHeading.setText(tag);

        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> dialog.dismiss());

        tvEmpty = dialog.findViewById(R.id.tv_empty);
        pbSelection = dialog.findViewById(R.id.pb_selection);
        RecyclerView rvSelection = dialog.findViewById(R.id.rv_selection);
        rvSelection.setLayoutManager(new LinearLayoutManager(context));
        dialogTypeListsAdapter = new DialogSelectionListAdapter(context, new ArrayList<>());
        rvSelection.setAdapter(dialogTypeListsAdapter);
        rvSelection.addOnItemTouchListener(new RvTouchListener(context, rvSelection, new RvClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // The position indexes the adapter's current list, which is the loaded data once
                // handleResponse has run.
                Object object = dialogTypeListsAdapter.getObjects().get(position);
                if (object instanceof Nationality) {
                    Nationality nationality = (Nationality) object;
                    // parentId is always -1 here. String items are reported with id -1 as well,
                    // and an element of any other type reports nothing but still closes the
                    // dialog.
                    dialogSelection.onSelect(nationality.getId(), -1, nationality.getNationalityName());
                } else if (object instanceof VehicleType) {
                    VehicleType vehicleType = (VehicleType) object;
                    dialogSelection.onSelect(vehicleType.getId(), -1, vehicleType.getVehicleTypeName());
                } else if (object instanceof String) {
                    String name = (String) object;
                    dialogSelection.onSelect(-1, -1, name);
                } else if (object instanceof City) {
                    City city = (City) object;
                    dialogSelection.onSelect(city.getId(), -1, city.getCityName());
                }
                // Dismissal is posted 300 ms after the selection has been reported. The
                // no-argument Handler binds to the calling thread's looper, which is the UI thread
                // during a touch.
                new Handler().postDelayed(() -> dialog.dismiss(), 300);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        // Each show builds a new Dialog and starts a new request; the request is enqueued before
        // the dialog appears.
        loadData();
        dialog.show();
    }
}
