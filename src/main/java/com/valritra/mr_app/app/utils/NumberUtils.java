/*
 * Number helpers that check for plain unsigned decimal strings and format doubles either as whole
 * numbers or with two decimals.
 */
package com.valritra.mr_app.app.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 描述：数字处理工具类
 */
public class NumberUtils {
    /**
     * 判断是否纯数字
     */
    public static boolean isNumeric(String str) {
        return str.matches("^[0-9]+(\\.[0-9]+)?$");
    }

    public static String formatNumber(double number) {
        int wholePart = (int) number;
        // Compares at three-decimal precision: 3.0004 prints "3", while 3.5 prints "3.50".
        if ((long) wholePart * 1000 == (long) (number * 1000)) {
            return String.valueOf(wholePart);
        } else {
            DecimalFormat fnum = new DecimalFormat("######0.00");
            return fnum.format(number);
        }
    }

    public static String formatTwoDecimals(String amount) {
        return new DecimalFormat("0.00").format(new BigDecimal(amount));
    }
}
