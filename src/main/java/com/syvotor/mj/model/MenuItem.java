/*
 * Menu entry whose MenuField values are an icon drawable id, a title and a channel.
 */
package com.syvotor.mj.model;

import com.ex.lib.bean.EnumBindable;

/**
 * 每个Menu的entry
 */
public class MenuItem extends EnumBindable<MenuItem.MenuField> {

    private static final long serialVersionUID = 1L;
    /**
     * Entry的属性分别为
     * <li>菜单图标的id</li>
     * <li>菜单的标题</li>
     * <li>菜单的频道</li>
     */
    public enum MenuField {
        drawableId, name, channel
    }
}
