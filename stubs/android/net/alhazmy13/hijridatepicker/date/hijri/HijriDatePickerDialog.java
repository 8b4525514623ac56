package net.alhazmy13.hijridatepicker.date.hijri;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import java.util.Calendar;

/**
 * Stand-in for the Hijri date picker library, which no registry serves: day, month and year
 * pickers over the Umm al-Qura calendar. The month given and returned is 0-based.
 */
public class HijriDatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(HijriDatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;
    private int year, month, day;
    private NumberPicker dayPicker, monthPicker, yearPicker;

    public static HijriDatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        HijriDatePickerDialog dialog = new HijriDatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
        return dialog;
    }

    /**
     * Three number pickers stand in here for the library's calendar grid and year list.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dayPicker = picker(1, 30, day);
        monthPicker = picker(1, 12, month + 1);
        yearPicker = picker(year - 100, year + 50, year);
        monthPicker.setOnValueChangedListener((picker, oldValue, newValue) -> fitDays());
        yearPicker.setOnValueChangedListener((picker, oldValue, newValue) -> fitDays());
        fitDays();
        LinearLayout pickers = new LinearLayout(getActivity());
        pickers.addView(dayPicker);
        pickers.addView(monthPicker);
        pickers.addView(yearPicker);
        return new AlertDialog.Builder(getActivity())
                .setView(pickers)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        listener.onDateSet(this, yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private NumberPicker picker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }

    /** An Umm al-Qura month has 29 or 30 days. */
    private void fitDays() {
        UmmalquraCalendar calendar = new UmmalquraCalendar(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
