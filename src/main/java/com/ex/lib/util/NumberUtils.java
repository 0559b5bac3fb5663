/*
 * Parses locale-formatted number strings, reformats them with two fraction digits and inserts
 * thousands separators. The parse methods use the default locale's NumberFormat and pass the
 * result through BigDecimal. addThousandsSeparator works on the string alone, with a fixed '.' and
 * ','.
 */
package com.ex.lib.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

import com.ex.lib.LogUtil;

/**
 * Number handling tools.
 */
public class NumberUtils {

    private static final String TAG = NumberUtils.class.getSimpleName();

    private static final String PATTERN_TWO_DECIMALS = "0.00";
    private static final String PATTERN_ZERO = "0";
    private static final String DECIMAL_POINT = ".";
    private static final String GROUP_SEPARATOR = ",";
    private static final int GROUP_SIZE = 3;

    public static double parseNumber(String valueStr) {
        double val = 0;
        NumberFormat nf = NumberFormat.getNumberInstance();
        try {
            // parse reads from the start of the string and stops at the first character it cannot
            // use, so "12abc" yields 12.
            Number parsedNumber = nf.parse(valueStr);
            BigDecimal bigDecimal = new BigDecimal(parsedNumber.toString());
            val = bigDecimal.doubleValue();
        } catch (ParseException e) {
            // When the locale-based parse fails, Double.valueOf gets a second try; if that fails
            // too the result stays 0.
            LogUtil.logThrowable(TAG, e);
            try {
                val = Double.valueOf(valueStr);
            } catch (NumberFormatException nfe) {
                LogUtil.logThrowable(TAG, nfe);
            }
        }
        return val;
    }

    public static String formatTwoDecimals(String valueStr) {
        String val = PATTERN_ZERO;
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        try {
            Number parsedNumber = nf.parse(valueStr);
            BigDecimal bigDecimal = new BigDecimal(parsedNumber.toString());
            DecimalFormat df = new DecimalFormat(PATTERN_TWO_DECIMALS);
            // Formats with the pattern "0.00" in the default locale; in a locale with '.' as
            // decimal point "1234.567" becomes "1234.57". Unparseable input returns "0".
            val = df.format(bigDecimal);
        } catch (ParseException e) {
            LogUtil.logThrowable(TAG, e);
        }
        return val;
    }

    /**
     * Inserts a group separator every three digits of the integer part.
     */
    public static String addThousandsSeparator(String value) {
        boolean negative = (value.startsWith("-"));
        if (negative) {
            value = value.substring(1);
        }
        int dp = value.indexOf(DECIMAL_POINT);
        StringBuffer result = new StringBuffer();
        String frac = "";
        if (dp != -1) {
            result.append(value.substring(0, dp));
            frac = value.substring(dp);
        } else {
            result.append(value);
        }
        // Walks from the right in steps of three, so an insert never shifts positions still to be
        // visited: "-1234567.89" becomes "1,234,567", then gets ".89" back and regains its minus
        // sign.
        for (int i = result.length() - GROUP_SIZE; i > 0; i -= GROUP_SIZE) {
            result.insert(i, GROUP_SEPARATOR);
        }
        value = (negative ? "-" : "") + result.toString() + frac;
        return value;
    }

}
