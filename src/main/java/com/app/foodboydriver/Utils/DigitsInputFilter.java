package com.app.foodboydriver.Utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an amount have at most the given digits before and after the decimal point.
 */
public class DigitsInputFilter implements InputFilter {

    private final String pattern;

    public DigitsInputFilter(int maxIntegerDigits, int maxDecimalDigits) {
        pattern = "\\d{0," + maxIntegerDigits + "}(\\.\\d{0," + maxDecimalDigits + "})?";
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        return result.matches(pattern) ? null : "";
    }
}
