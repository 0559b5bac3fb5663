/*
 * A WebViewEx subclass with only the XML constructor, so it can be created only from a layout.
 */
package com.syvotor.mj.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ex.lib.views.WebViewEx;

/**
 * 商品详情网页视图
 */
public class ProductWebView extends WebViewEx {

    public ProductWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
