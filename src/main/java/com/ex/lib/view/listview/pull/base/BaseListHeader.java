/*
 * Abstract pull-down header view for a list. It inflates the subclass's layout into a child of
 * zero height, so the header starts hidden, and the list grows it through setVisibleHeight while
 * the user pulls. setState passes each real change to onStateChanged while getState still returns
 * the previous state, so subclasses can pick transitions. The arrow rotation animations are loaded
 * lazily and cached for subclasses.
 */
package com.ex.lib.view.listview.pull.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.ex.lib.ResourceIds;
import com.ex.lib.ex.callback.LoadCallback;
import com.ex.lib.layout.AutoLayout;
import com.ex.lib.view.LayoutUtils;

/**
 * <p>
 * 说明：列表头部视图基础类
 */
public abstract class BaseListHeader extends LinearLayout implements LoadCallback {
    public static final int FLIP_ANGLE = 180;

    public static enum HeaderState {
        ENormal, // 默认（下拉隐藏状态）
        EReady, // 已拉到可以刷新的状态

        ELoading// 加载中
    }

    private HeaderState state = HeaderState.ENormal;

    protected abstract void onStateChanged(HeaderState newState);

    private View headerView;
    private View progressView;

    private Animation rotateUpAnim;
    private Animation rotateDownAnim;

    public BaseListHeader(Context context) {
        super(context);
        init(context);
    }

    public BaseListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseListHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Runs from the superclass constructor, so getProgressViewId and prepareViews must not rely on
     * subclass field initializers. The layout's root must be a LinearLayout or the cast at the
     * next step throws.
     */
    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);

        headerView = (LinearLayout) LayoutInflater.from(context).inflate(getLayoutId(), null);
        progressView = headerView.findViewById(getProgressViewId());
        addView(headerView, LayoutUtils.createParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

//		头部字符串从底部显示
        setGravity(Gravity.BOTTOM);

        startLoad();

        prepareViews();
        // 初始化数据
        prepareData();

        resetLoad();
    }

    protected abstract int getProgressViewId();

    protected Animation getRotateUpAnimation() {
        // Each animation is loaded once on first use and then reused on every later call.
        if (rotateUpAnim == null) {
            rotateUpAnim = AnimationUtils.loadAnimation(getContext(),
                    ResourceIds.Anims.arrow_up);
        }
        return rotateUpAnim;
    }

    protected Animation getRotateDownAnimation() {
        if (rotateDownAnim == null) {
            rotateDownAnim = AnimationUtils.loadAnimation(getContext(),
                    ResourceIds.Anims.arrow_down);
        }
        return rotateDownAnim;
    }

    @Override
    public void startLoad() {

    }

    @Override
    public void stopLoad() {

    }

    @Override
    public boolean hasMore() {
        return true;
    }

    @Override
    public void resetLoad() {
        if (hasMore()) {
            AutoLayout.autoLayoutView(headerView);
        }
    }

    public void setVisibleHeight(int height) {
        // Clamps pull distances below zero, so for example -15 gives 0 and fully collapses the
        // header.
        if (height < 0)
            height = 0;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerView
                .getLayoutParams();
        lp.height = height;
        headerView.setLayoutParams(lp);
    }

    public int getVisibleHeight() {
        // Returns the height from the last layout pass, not lp.height, so it can lag behind a
        // setVisibleHeight call until the next layout.
        return headerView.getHeight();
    }

    public final void setState(HeaderState newState) {
        // Skipping a repeated state keeps transition animations from restarting while the pull
        // distance changes within one state.
        if (newState == state) {
            return;
        }
        onStateChanged(newState);
        state = newState;
    }

    protected HeaderState getState() {
        return state;
    }

    public View getProgressView() {
        return progressView;
    }

}
