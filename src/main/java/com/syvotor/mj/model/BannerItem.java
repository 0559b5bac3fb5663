/*
 * Banner entry with BannerField values and an attached RouteResolver that stays null until
 * setRoute is called. TYPE_PRIMARY and TYPE_SECONDARY name the two banner levels.
 */
package com.syvotor.mj.model;

import com.ex.lib.bean.EnumBindable;

/**
 * 广告栏的Entry
 */
public class BannerItem extends EnumBindable<BannerItem.BannerField> {

    /**
     * 一级广告栏
     */
    public static final int TYPE_PRIMARY = 1;
    /**
     * 二级广告栏
     */
    public static final int TYPE_SECONDARY = 2;

    private RouteResolver route;

    public void setRoute(RouteResolver route) {
        this.route = route;
    }

    public RouteResolver getRoute() {
        return route;
    }

    /**
     * 属性
     */
    public enum BannerField {
        app_page_id, pic, pic_type, params, dateline, title, remark
    }
}
