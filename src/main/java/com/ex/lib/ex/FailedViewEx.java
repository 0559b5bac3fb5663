/*
 * Base container for the failed-state screen. It paints a white background, fills itself with the
 * subclass layout, then runs the load hooks. Subclasses can turn any child into a retry button,
 * and its click reaches the listener set through setRetryListener. The load hooks do nothing by
 * default, and hasMore returns false.
 */
package com.ex.lib.ex;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ex.lib.ex.callback.BackPressListener;
import com.ex.lib.ex.callback.LoadCallback;
import com.ex.lib.view.LayoutUtils;

/**
 * 加载失败界面容器封装，子类需要设置本容器布局
 */
public abstract class FailedViewEx extends RelativeLayout implements LoadCallback {
    BackPressListener retryListener;

    public FailedViewEx(Context context) {
        super(context);
        // Both constructors run the same setup. That setup calls subclass methods before subclass
        // fields are initialised.
        initView();
    }

    public FailedViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        setBackgroundColor(Color.WHITE);
        // getLayoutId supplies the layout resource inflated into this container.
        addView(LayoutInflater.from(getContext()).inflate(getLayoutId(), null), LayoutUtils.createParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startLoad();
        prepareViews();
        prepareData();
        resetLoad();
    }

    protected void bindClick(View view) {
        // Each call creates a RetryClickListener that reads retryListener only when clicked, so
        // the listener can be set before or after binding.
        view.setOnClickListener(new RetryClickListener(this));
    }

    /**
     * 刷新事件监听
     * @param retryListener 重试按钮的监听器
     */
    public void setRetryListener(BackPressListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public void startLoad() {
    }

    @Override
    public void stopLoad() {

    }

    @Override
    public void resetLoad() {

    }

    @Override
    public boolean hasMore() {
        return false;
    }
}
