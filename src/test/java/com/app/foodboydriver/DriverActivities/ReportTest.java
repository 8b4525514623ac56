/*
 * Robolectric tests of the two report screens that a signed-in driver opens from the orders list.
 * Each test builds the orders list from the intent that signing in returns, clicks a menu entry,
 * and builds the target screen from the intent that click started. The first test checks the lower
 * bound of the end-date picker, a date range that lists two orders, and a range with no orders.
 * The second test draws the pie chart into a bitmap and reads the pixel in the middle of each
 * slice.
 */
package com.app.foodboydriver.DriverActivities;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.foodboydriver.AppTest;
import com.app.foodboydriver.R;
import com.app.foodboydriver.androidcharts.view.PieChart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ReportTest extends AppTest {

    /**
     * Signs in as the seeded driver and builds the orders list from the returned intent; setup()
     * takes the activity through create, start and resume.
     */
    private OrdersListsActivity ordersList() {
        return Robolectric.buildActivity(OrdersListsActivity.class, signIn("driver@drivers.test", "driver123")).setup().get();
    }

    /**
     * The opener must be clicked first so that a date picker is showing when AppTest.pickDate sets
     * the date. Months count from zero as in DatePicker, so 11 is December.
     */
    private static void pickDate(View opener, int year, int month, int day) {
        opener.performClick();
        AppTest.pickDate(year, month, day);
    }

    @Test
    public void reportListsTheOrdersOfTheDatesOrSaysThereAreNone() {
        OrdersListsActivity list = ordersList();
        list.findViewById(R.id.ll_reports).performClick();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, nextStarted(list, ReportActivity.class)).setup().get();
        RecyclerView rows = report.findViewById(R.id.rv_reports);
        // until a start is picked the range starts today, so the end can't come before today
        report.findViewById(R.id.ll_to).performClick();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // getMinDate is in milliseconds, so only the formatted day is compared and the time of day
        // is ignored.
        long minDate = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMinDate();
        assertEquals(day.format(new Date()), day.format(new Date(minDate)));
        // The picker is closed without a choice, so the range still starts today when the next
        // picker opens.
        ShadowDialog.getLatestDialog().dismiss();

        pickDate(report.findViewById(R.id.ll_from), 2026, 11, 16);
        report.findViewById(R.id.btn_get_report).performClick();
        // The rows arrive asynchronously. From December 16 onward there are two, and order 5001
        // comes first.
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("5001", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_order_id)).getText().toString());
        assertEquals("15.00 SAR", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_order_commission)).getText().toString());

        // January 1 to 2 has no orders, so the empty-state view is shown instead of rows.
        pickDate(report.findViewById(R.id.ll_from), 2026, 0, 1);
        pickDate(report.findViewById(R.id.ll_to), 2026, 0, 2);
        report.findViewById(R.id.btn_get_report).performClick();
        waitUntil(() -> report.findViewById(R.id.tv_empty_reports).getVisibility() == View.VISIBLE);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pieChartDrawsItsSlices() {
        OrdersListsActivity list = ordersList();
        list.findViewById(R.id.ll_report_pie).performClick();
        ReportPie pie = Robolectric.buildActivity(ReportPie.class, nextStarted(list, ReportPie.class)).setup().get();
        PieChart chart = pie.findViewById(R.id.piechart);
        // A fixed 300 by 400 size makes the pixel positions below predictable.
        chart.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 300, 400);
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));

        // slices of 5, 10 and 20 clockwise from the top: picked up, assigned, delivered
        float radius = chart.getWidth() * 0.9f / 2 / 2;
        int[] colors = {R.color.pickup, R.color.assigned, R.color.delivery};
        // The slices total 35, so each middle is its running midpoint over 35 times 360, starting
        // at -90 (the top, because y grows downward). For example 2.5/35 gives 25.7, so the middle
        // is at -64.3 degrees.
        float[] middles = {-90 + 360 * 2.5f / 35, -90 + 360 * 10 / 35f, -90 + 360 * 25 / 35f};
        for (int i = 0; i < 3; i++) {
            double angle = Math.toRadians(middles[i]);
            // The sample is taken halfway out from the centre (150, 135); radius is 300*0.9/2/2 =
            // 67.5. For the first slice, cos(-64.3°)=0.434 and sin=-0.901, which gives the pixel
            // (179, 74).
            int x = (int) (150 + radius * Math.cos(angle));
            int y = (int) (135 + radius * Math.sin(angle));
            assertEquals(ContextCompat.getColor(pie, colors[i]), bitmap.getPixel(x, y));
        }
    }
}
