/*
 * Each check runs one precompiled Pattern through matches(), which tests the whole text.
 */
package com.ex.lib.util;

import java.util.regex.Pattern;

/**
 * Pattern checks on input text. null matches nothing.
 */
public class RegexUtils {

    /**
     * An optional minus, then digits: "-12" matches, but "+12" and "1.0" do not.
     */
    private static final Pattern INTEGER = Pattern.compile("^-?\\d+$");
    /**
     * Needs digits on both sides of the point: "3.14" matches, but ".5" and "3." do not.
     */
    private static final Pattern DECIMAL = Pattern.compile("^-?\\d+\\.\\d+$");
    /**
     * The local part is word characters, dots, plus or hyphen; the domain needs at least one dot,
     * so "a@b" fails.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    public static boolean isInteger(String text) {
        return matches(INTEGER, text);
    }

    public static boolean isDecimal(String text) {
        return matches(DECIMAL, text);
    }

    public static boolean isEmail(String text) {
        return matches(EMAIL, text);
    }

    public static boolean isPhone(String text) {
        return matches(PHONE, text);
    }

    private static boolean matches(Pattern pattern, String text) {
        return text != null && pattern.matcher(text).matches();
    }
}
