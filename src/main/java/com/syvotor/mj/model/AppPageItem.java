/*
 * Page entry holding app_page_id, pic and params fields plus a RouteResolver reference, which
 * stays null until setRoute is called.
 */
package com.syvotor.mj.model;

import com.ex.lib.bean.EnumBindable;

/**
 * 页面信息, 对应于路线
 *
 */
public class AppPageItem extends EnumBindable<AppPageItem.AppPageField> {

    /**
     * 属性
     */
    public enum AppPageField {
        app_page_id, pic, params
    }

    private RouteResolver route;

    public RouteResolver getRoute() {
        return route;
    }

    public void setRoute(RouteResolver route) {
        this.route = route;
    }
}
