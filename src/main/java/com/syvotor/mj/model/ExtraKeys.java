/*
 * Shared string keys for Intent extras and route parameters. A sender and a receiver only match
 * when both use the same constant, and the string value, not the constant name, is what travels in
 * the Intent. RouteResolver.buildIntent writes PRODUCT_ID, TOPIC_ID, CHANNEL_ID and the five
 * camelCase route keys.
 */
package com.syvotor.mj.model;

public class ExtraKeys {

    public static final String PIC_URLS = "pic_urls";
    public static final String TOPIC = "topic";
    /**
     * RouteResolver fills this key from RouteParam.tid for the topic route.
     */
    public static final String TOPIC_ID = "topic_id";
    public static final String PIC_PATH = "pic_path";
    public static final String BITMAP = "bitmap";
    /**
     * 申请人数
     */
    public static final String APPLY_NUMBER = "apply_number";

    public static final String FROM_REGISTER = "from_register";
    /**
     * 路由参数，网站id
     */
    public static final String WEBSITE_ID = "websiteId";
    /**
     * 路由参数，品牌id
     */
    public static final String BRAND_ID = "brandId";
    /**
     * 路由参数，分类id
     */
    public static final String CATEGORY_ID = "categoryId";
    /**
     * 路由参数，功效id
     */
    public static final String EFFECT_ID = "effectId";
    /**
     * 路由参数，订单id
     */
    public static final String ORDER_ID = "orderId";

    /**
     * The same string as the product_id fields in models such as ApplyField and
     * ProductDetailField.
     */
    public static final String PRODUCT_ID = "product_id";

    public static final String PRODUCT = "product";

    public static final String CONTENT = "content";

    public static final String PHONE = "phone";

    public static final String PASSWORD = "password";

    public static final String INVITE_CODE = "invide_code";

    public static final String TITLE = "title";

    public static final String KEYWORD = "keyword";

    public static final String PRODUCT_CLASSIFY = "product_classify";

    public static final String ICON = "icon";

    public static final String URL = "url";

    public static final String BARCODE = "barcode";

    public static final String CHANNEL = "channel";

    /**
     * RouteResolver fills this key from RouteParam.cid for the talent-list route.
     */
    public static final String CHANNEL_ID = "channel_id";

    public static final String SELLER = "seller";

    public static final String WHEEL_DATA = "wheel_data";

    public static final String WHEEL_IGNORE_ITEM = "wheel_ignore_item";

    public static final String WHEEL_ITEM = "wheel_item";

    public static final String SEARCH_ID = "search_id";

    public static final String SEARCH_NAME = "search_name";

    public static final String ENTER_WAY = "enter_way";

    public static final String SELECT_PIC_PATHS = "selcet_pic_paths";
    public static final String INSERT_PRODUCT = "insert_product";

    public static final String PID = "pid";
    public static final String TALENT_TYPE = "talent_type";
    public static final String TALENT_TYPE_LIST = "talent_type_list";
}
