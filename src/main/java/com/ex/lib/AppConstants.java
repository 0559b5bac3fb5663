/*
 * Shared constants for the library: sentinel ints, an empty string, image file extensions, a fixed
 * device-id string, a market package name and a color maximum.
 */
package com.ex.lib;

public class AppConstants {

    public static final String MARKET_PACKAGE = "com.android.vending";

    public static final int INVALID_ID = -1;
    
    public static final int ERROR_CODE = -999;
    
    public static final String EMPTY = "";

    public static final String DEFAULT_DEVICE_ID = "35278404110901162";

    public static final String PNG_EXT = ".png";

    public static final String JPG_EXT = ".jpg";
    
    /**
     * 0xff is 255, the top of one 8-bit color channel.
     */
    public static final int MAX_COLOR_VALUE = 0xff;
    
    public static final int DEFAULT_VALUE = 0;
}
