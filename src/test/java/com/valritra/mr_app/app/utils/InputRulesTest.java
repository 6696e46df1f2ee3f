/*
 * Checks NumberUtils' parsing and formatting, DecimalInputFilter through a helper that types at
 * the end of a field, and DebounceGuard's one-second window with real sleeps.
 */
package com.valritra.mr_app.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The number rules that the release forms and the share card rest on, and the click guard. */
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

    /**
     * Inserts typed at the end of field (dstart = dend = field length); a null result means the
     * input is taken unchanged and an empty one that it is dropped, e.g. "12.34" + "5" gives
     * "12.34".
     */
    private static String type(DecimalInputFilter filter, String field, String typed) {
        CharSequence out = filter.filter(typed, 0, typed.length(), new SpannableStringBuilder(field), field.length(), field.length());
        return field + (out == null ? typed : out.toString());
    }

    @Test
    public void numberUtilsRules() {
        assertTrue(NumberUtils.isNumeric("12.5"));
        assertFalse(NumberUtils.isNumeric("1."));
        assertFalse(NumberUtils.isNumeric("-1"));
        // Two places, except that a value that rounds to a whole number loses them: 2.0004 gives
        // "2" but 2.5 gives "2.50".
        assertEquals("2", NumberUtils.formatNumber(2.0004));
        assertEquals("2.50", NumberUtils.formatNumber(2.5));
        assertEquals("3.10", NumberUtils.formatTwoDecimals("3.1"));
    }

    @Test
    public void decimalFilterKeepsTwoPlacesAndTheMaximum() {
        DecimalInputFilter filter = new DecimalInputFilter();
        assertEquals("0.", type(filter, "", "."));
        assertEquals("12.34", type(filter, "12.3", "4"));
        assertEquals("12.34", type(filter, "12.34", "5"));
        assertEquals("0", type(filter, "0", "5"));
        assertEquals("0.", type(filter, "0", "."));
        // The ceiling is Integer.MAX_VALUE: 214748364 then 7 is exactly 2147483647, while 8 would
        // go past it and is refused.
        assertEquals("2147483647", type(filter, "214748364", "7"));
        assertEquals("214748364", type(filter, "214748364", "8"));
        assertEquals("12", type(filter, "12", "a"));
        // The maximum is checked on the text the edit gives: "999999999" selected and 5 typed, or 1 typed before it.
        assertEquals("5", filter.filter("5", 0, 1, new SpannableStringBuilder("999999999"), 0, 9).toString());
        assertEquals("1", filter.filter("1", 0, 1, new SpannableStringBuilder("999999999"), 0, 0).toString());
    }

    @Test
    public void debounceGuardAllowsOneCallPerSecond() throws InterruptedException {
        DebounceGuard guard = DebounceGuard.getInstance();
        // Sleeping first puts any earlier click more than a second back; the test thus takes about
        // two real seconds.
        Thread.sleep(1000);
        assertTrue(DebounceGuard.isAllowed(guard));
        assertFalse(DebounceGuard.isAllowed(guard));
        Thread.sleep(1000);
        assertTrue(DebounceGuard.isAllowed(guard));
    }
}
