/*
 * Holds app-level constants on top of the library's AppConstants, whose static members stay
 * reachable through this subclass. MAX_IMAGE_BYTES works out to 1 * 1024 * 1000 = 1,024,000 bytes,
 * and CACHE_SECONDS to 1 * 6 * 10 = 60.
 */
package com.syvotor.mj;

public class AppConstants extends com.ex.lib.AppConstants {

    /** 缓存版本号 */
    public static final int CACHE_VERSION = 6;

    public static final int MAX_RETRY_COUNT = 9;

    /** 网站id name */
    public final static String WEBSITE_ID_KEY = "website_id";
    /** 网站id 显示名称*/
    public final static String WEBSITE_LABEL = "网站";
    /** 功效id */
    public final static String EFFECT_ID_KEY = "effect_id";
    /** 功效显示名称 */
    public final static String EFFECT_LABEL = "功效";
    /** 图片上传最大值，不超过1M */
    public final static int MAX_IMAGE_BYTES = 1 * 1024 * 1000;
    /** 对象缓存时间(秒) */
    public final static int CACHE_SECONDS = 1 * 6 * 10;

    /**
     * Unlike the final constants above, API_SECRET is a mutable static and can be reassigned at
     * runtime.
     */
    public static String API_SECRET = "YOUR_API_SECRET";

}
