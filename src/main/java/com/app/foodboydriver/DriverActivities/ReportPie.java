/*
 * Shows a pie chart with three fixed slices, each built from a string resource title, a hard-coded
 * value and a color resource. The values 5, 10 and 20 add up to 35.
 */
package com.app.foodboydriver.DriverActivities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.foodboydriver.R;
import com.app.foodboydriver.androidcharts.entity.TitleValueColorEntity;
import com.app.foodboydriver.androidcharts.view.PieChart;

import java.util.ArrayList;
import java.util.List;

public class ReportPie extends AppCompatActivity {
    PieChart pieChart;


    /**
     * Needs the layout to be set first, since it looks up the chart view by id.
     */
    private void initPieChart() {
        pieChart = findViewById(R.id.piechart);

        List<TitleValueColorEntity> list = new ArrayList<>();
        list.add(new TitleValueColorEntity(getResources().getString(R.string.piechart_title2), 5f, getResources().getColor(R.color.pickup)));
        list.add(new TitleValueColorEntity(getResources().getString(R.string.piechart_title3), 10f, getResources().getColor(R.color.assigned)));
        list.add(new TitleValueColorEntity(getResources().getString(R.string.piechart_title1), 20f, getResources().getColor(R.color.delivery)));
        // The list is handed to the chart in the order added.
        pieChart.setData(list);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pie_chart);
//init pie Chart
        initPieChart();
    }
}
