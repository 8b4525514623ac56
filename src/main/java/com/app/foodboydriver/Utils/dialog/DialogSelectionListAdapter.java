/*
 * RecyclerView adapter that shows one text row for each element of an untyped list. Each label
 * comes from the element's runtime type: a String is shown as is, and a Nationality, VehicleType
 * or City shows its name. Both selection dialogs call getObjects to map a tapped position back to
 * its element. setObjects swaps the whole list and redraws every row.
 */
package com.app.foodboydriver.Utils.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.foodboydriver.DriverResponseModel.City;
import com.app.foodboydriver.DriverResponseModel.Nationality;
import com.app.foodboydriver.DriverResponseModel.VehicleType;
import com.app.foodboydriver.R;

import java.util.List;

public class DialogSelectionListAdapter extends RecyclerView.Adapter<DialogSelectionListAdapter.MyViewHolder> {
    private Context context;
    /**
     * This is the list reference passed in by the caller; row count and tap lookups both read it.
     */
    private List<?> objects;

    DialogSelectionListAdapter(Context context, List<?> objects) {
        this.context = context;
        this.objects = objects;
    }

    List<?> getObjects() {
        return objects;
    }

    void setObjects(List<?> objects) {
        this.objects = objects;
        // Every row is rebound because the adapter gives no item-level change details.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // An element of any other type leaves the text as the row last had it.
        Object object = objects.get(position);
        if (object instanceof String)
            holder.textView.setText((String) object);
        else if (object instanceof Nationality) {
            Nationality nationality = (Nationality) object;
            holder.textView.setText(nationality.getNationalityName());
        } else if (object instanceof VehicleType) {
            VehicleType vehicleType = (VehicleType) object;
            holder.textView.setText(vehicleType.getVehicleTypeName());
        } else if (object instanceof City) {
            City city = (City) object;
            holder.textView.setText(city.getCityName());
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_selection_list_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        MyViewHolder(View view) {
            super(view);
            // The row's only bound view, so onBindViewHolder sets text and nothing else.
            textView = view.findViewById(R.id.tv_value);
        }
    }
}
