/*
 * Failed-state view whose layout id comes from ResourceIds. It does nothing while preparing views.
 * When preparing data, it passes itself to the inherited bindClick, so the behaviour that follows
 * is whatever FailedViewEx gives that call.
 */
package com.ex.lib.ex.instance;

import android.content.Context;
import android.util.AttributeSet;

import com.ex.lib.ResourceIds;
import com.ex.lib.ex.FailedViewEx;

public class DefaultFailedView extends FailedViewEx {

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public DefaultFailedView(Context context) {
        super(context);

    }

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param attrs 属性集合
     */
    public DefaultFailedView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public int getLayoutId() {
        return ResourceIds.Strings.default_failed_view;
    }

    @Override
    public void prepareViews() {
        

    }

    @Override
    public void prepareData() {
        bindClick(this);

    }
}
