/*
 * Page container that stacks an ActionBar header with three sibling views: the inflated content, a
 * blank loading view and a failed view. setState shows exactly one of the three according to
 * ViewState. The constructor applies the global background and adds the header. setContentLayout
 * must then run once to create the other three views, before setState or setRetryListener is used.
 * Sizes, background, layout mode and the failed view class all come from LayoutConfig.
 */
package com.ex.lib.ex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ex.lib.LogUtil;
import com.ex.lib.ex.callback.BackPressListener;
import com.ex.lib.ex.instance.DefaultFailedView;
import com.ex.lib.util.CanvasCompat;
import com.ex.lib.view.LayoutUtils;
import com.ex.lib.view.ViewHelper;

import java.lang.reflect.Constructor;

/**
 * 界面容器，根据当前界面的状态动态切换显示的子View
 */
public class StateLayout extends RelativeLayout {
    private final static String TAG = StateLayout.class.getSimpleName();
    private static final int MATCH_PARENT = -1;
    private ViewState state = ViewState.ENormal;
    private ActionBar header;
    private View contentView;
    private FailedViewEx failedView;
    private View loadingView;

    public StateLayout(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutParams(LayoutUtils.createParams(MATCH_PARENT, MATCH_PARENT));
        // A background resource wins over a colour; 0 in either means not set.
        if(LayoutConfig.getBackgroundRes() != 0) {
            setBackgroundResource(LayoutConfig.getBackgroundRes());
        } else if(LayoutConfig.getBackgroundColor() != 0) {
            setBackgroundColor(LayoutConfig.getBackgroundColor());
        }

        header = new ActionBar(context);
        int height = LayoutParams.WRAP_CONTENT;
        // A nonzero title bar height makes the header LayoutAttrs.getHeaderHeight tall, as the list
        // spacers are, plus the status bar height when status bar padding is on; otherwise the
        // header wraps its content.
        if (LayoutConfig.LayoutAttrs.getRowHeight() != 0) {
            height = LayoutConfig.LayoutAttrs.getHeaderHeight();
            if(LayoutConfig.isStatusBarPadding()) {
                height += CanvasCompat.getStatusBarHeight(getContext());
            }
        }

        LayoutParams params = LayoutUtils.createParams(MATCH_PARENT, height);
        addView(header, params);
    }

    /**
     * 设置界面布局
     * @param layoutId 要设置的布局资源ID
     */
    public void setContentLayout(int layoutId) {
        LayoutParams params = LayoutUtils.createParams(MATCH_PARENT, MATCH_PARENT);
        // In any mode other than ELinear the views are inserted at index 0. RelativeLayout draws
        // children in order, so they sit under the header and overlap it instead of starting below
        // it.
        boolean isAbove = LayoutConfig.LayoutAttrs.getLayoutMode() != LayoutMode.ELinear;
        if(!isAbove) {
            // In linear mode these params, rule included, are shared by the content, loading and
            // failed views, so all three start below the header.
            params.addRule(RelativeLayout.BELOW, header.getId());
        }
        contentView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        if(isAbove) {
            // Each later insert at index 0 pushes the earlier ones up, so the final child order is
            // failed, loading, content, header.
            addView(contentView, 0, params);
        } else {
            addView(contentView, params);
        }

        loadingView = ViewHelper.createView(MATCH_PARENT, MATCH_PARENT);
        if(isAbove) {
            addView(loadingView, 0, params);
        } else {
            addView(loadingView, params);
        }
        // The loading and failed views start gone while the content stays visible, which matches
        // the initial ENormal state.
        goneView(loadingView);

        Class<? extends FailedViewEx> layoutClass = LayoutConfig.getFailedViewClass();
        if(layoutClass != null) {
            Constructor<? extends FailedViewEx> constructor = null;
            try {
                // Only a constructor taking a single Context is looked up; getDeclaredConstructor
                // also finds non-public ones.
                constructor = layoutClass.getDeclaredConstructor(Context.class);
            } catch (NoSuchMethodException e) {
                LogUtil.logThrowable(TAG, e);
            }

            try {
                // Any failure here, including a missing constructor, is logged and leaves
                // failedView null for the fallback below.
                failedView = constructor.newInstance(getContext());
            } catch (Exception e) {
                LogUtil.logThrowable(TAG, e);
            }
        }

        if(failedView == null) {
            failedView = new DefaultFailedView(getContext());
        }
        if(isAbove) {
            addView(failedView, 0, params);
        } else {
            addView(failedView, params);
        }
        goneView(failedView);
    }

    /**
     * 获取导航条
     * @return 导航对象
     */
    public ActionBar getHeader() {
        return header;
    }

    public void setState(ViewState newState) {
        // Setting the current state again does nothing. The initial state is ENormal, so a first
        // setState(ENormal) changes no visibility.
        if(state != newState) {
            state = newState;
            switch(state) {
                case EFaild:
                    showView(failedView);
                    goneView(contentView);
                    goneView(loadingView);
                    break;

                case ELoading:
                    showView(loadingView);
                    goneView(contentView);
                    goneView(failedView);
                    break;

                case ENormal:
                default:
                    showView(contentView);
                    goneView(failedView);
                    goneView(loadingView);
                    break;
            }
        }
    }

    private void showView(View view) {
        LayoutUtils.showView(view);
    }

    private void goneView(View view) {
        LayoutUtils.goneView(view);
    }

    public void setRetryListener(BackPressListener retryListener) {
        // failedView is created only in setContentLayout, so call this afterwards.
        this.failedView.setRetryListener(retryListener);
    }

    public ViewState getState() {
        return state;
    }

    public enum ViewState {
        ENormal,
        ELoading,
        EFaild
    }

    public enum LayoutMode {
        ELinear,
        EAbove
    }
}
