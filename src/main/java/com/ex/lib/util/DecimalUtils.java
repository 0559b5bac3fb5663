/*
 * Formats numbers with a fixed count of fraction digits through DecimalFormat patterns built at
 * call time, and trims trailing zeros from such output. It also clamps a float to 0..255,
 * truncates numeric strings to integers and limits EditText length. Formatting uses the default
 * locale's symbols, and formatTrimmed takes its input from formatDouble.
 */
package com.ex.lib.util;

import android.text.InputFilter;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Tools for formatting decimals and limiting input fields.
 */
public class DecimalUtils {

    private static final String ZERO_DIGIT = "0";
    private static final String DECIMAL_PREFIX = ZERO_DIGIT + ".";

    public static String formatFloat(float number, int decDigits) {
        // The pattern is "0." plus one "0" per requested digit, so decDigits 2 gives "0.00" and
        // 3.14159 formats as "3.14".
        StringBuffer format = new StringBuffer(DECIMAL_PREFIX);
        for (int i = 0; i < decDigits; i++) {
            format.append(ZERO_DIGIT);
        }
        DecimalFormat dFormat = new DecimalFormat(format.toString());
        String numStr = dFormat.format(number);
        return numStr;
    }

    public static String formatDouble(double number, int decDigits) {
        StringBuffer format = new StringBuffer(DECIMAL_PREFIX);
        for (int i = 0; i < decDigits; i++) {
            format.append(ZERO_DIGIT);
        }
        DecimalFormat dFormat = new DecimalFormat(format.toString());
        String numStr = dFormat.format(number);
        return numStr;
    }

    public static String formatTrimmed(double number, int decDigits) {
        String decStr = formatDouble(number, decDigits);
        StringBuffer decSb = new StringBuffer(decStr);
        // Strips zeros from the end, then the separator if it is left last: formatTrimmed(2.5, 3)
        // goes from "2.500" to "2.5", and 10 with 2 digits goes from "10.00" to "10." to "10".
        while (decSb.charAt(decSb.length() - 1) == '0') {
            decSb = decSb.deleteCharAt(decSb.length() - 1);
        }
        if (decSb.charAt(decSb.length() - 1) == new DecimalFormatSymbols().getDecimalSeparator()) {
            decSb.deleteCharAt(decSb.length() - 1);
        }
        return decSb.toString();
    }

    public static void setMaxLength(EditText editText, int maxLenth) {
        // Replaces any filters already set on the field with this single length filter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLenth)});
    }

    public static int clampColor(float colorValue) {
        if (colorValue < 0) {
            colorValue = 0;
        } else if (colorValue > 0xff) {
            colorValue = 0xff;
        }
        // The cast truncates: 12.9 gives 12, -5 is raised to 0 and 300 is capped at 255.
        return (int) colorValue;
    }

    /**
     * Parses a float value from {@link String} representation to
     * {@link String}.
     *
     * @param value - The {@link String} - float value.
     * @return The {@link String} truncated integer value.
     */
    public static String parseFloatToInt(String value) {
        // Float.valueOf throws NumberFormatException for non-numeric text; the int cast truncates
        // toward zero, so "-3.9" becomes "-3".
        String newVal = String.valueOf((int) Float.valueOf(value).floatValue());
        return newVal;
    }

}
