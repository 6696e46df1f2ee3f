package com.valritra.mr_app.app.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * Accepts unsigned decimal input with at most maxDecimalPlaces fraction digits, and no value above
 * maxValue.
 */
public class DecimalInputFilter extends DigitsKeyListener {
    private int maxDecimalPlaces = 2;
    /**
     * Defaults to 2147483647, the largest int.
     */
    public double maxValue = Integer.MAX_VALUE;

    public DecimalInputFilter() {
        super(false, true);
        maxValue = Integer.MAX_VALUE;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        // if changed, replace the source
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }
        int len = end - start;
        // if deleting, source is empty
        // and deleting can't break anything
        if (len == 0) {
            return source;
        }
        if (source.toString().equals(".") && dstart == 0) {
            // The new inputted string is started with a '.' character.
            // Change the input string to "0.".
            return "0.";
        }

        if (!source.toString().equals(".")) {
            // While the field is exactly "0", any insertion other than "." is dropped, so "05"
            // cannot form.
            if (dest.toString().equals("0")) {
                return "";
            }
        }
        if (!source.toString().equals("")) {
            double newValue = Double.parseDouble(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
            if (newValue > maxValue) {
                // Returning the replaced span of dest leaves the text unchanged, which rejects the
                // edit.
                return dest.subSequence(dstart, dend);
            } else if (newValue == maxValue) {
                // A value already at the maximum cannot take a dot.
                if (source.toString().equals(".")) {
                    return dest.subSequence(dstart, dend);
                }
            }
        }
        int dlen = dest.length();
        // Find the position of the decimal .
        for (int i = 0; i < dstart; i++) {
            // The cursor is after the dot, so the inserted text joins the fraction. With "12.3"
            // and a digit typed at the end, 1 + 1 = 2 is allowed. A further digit gives 3 and is
            // rejected.
            if (dest.charAt(i) == '.') {
                // being here means, that a number has
                // been inserted after the dot
                // check if the amount of digits is right
                return (dlen - (i + 1) + len > maxDecimalPlaces) ?
                    "" :
                    new SpannableStringBuilder(source, start, end);
            }
        }
        for (int i = start; i < end; ++i) {
            if (source.charAt(i) == '.') {
                // being here means, dot has been inserted
                // check if the amount of digits is right
                if ((dlen - dend) + (end - (i + 1)) > maxDecimalPlaces) {
                    return "";
                } else {
                    break;
                }
            }
        }
        // if the dot is after the inserted part,
        // nothing can break
        return new SpannableStringBuilder(source, start, end);
    }
}
