/*
 * Describes a link to an app page, keyed by name, page id and params, and carries a route resolver
 * as its target.
 */
package com.syvotor.mj.model.item;

import com.syvotor.mj.model.RouteResolver;

public class AppLink extends PositionedItem<AppLink.AppLinkKey> {

    private RouteResolver target;

    public RouteResolver getTarget() {
        return target;
    }

    public void setTarget(RouteResolver target) {
        this.target = target;
    }

    public enum AppLinkKey {
        name, app_page_id, params
    }
}
