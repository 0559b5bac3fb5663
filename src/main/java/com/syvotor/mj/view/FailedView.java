/*
 * Failure placeholder view on FailedViewEx: it supplies the failed_view layout and wires its retry
 * button through bindClick.
 */
package com.syvotor.mj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ex.lib.ex.FailedViewEx;
import com.syvotor.mj.R;

/**
 * 请求失败提示视图
 */
public class FailedView extends FailedViewEx {

    private View retryButton;

    public FailedView(Context context) {
        super(context);
    }

    public FailedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.failed_view;
    }

    @Override
    public void prepareViews() {
        // retryButton is assigned only here, so prepareData relies on prepareViews having run
        // first.
        retryButton = findViewById(R.id.failed_view_btn_retry);
    }

    @Override
    public void prepareData() {
        bindClick(retryButton);
    }

}
