/*
 * Abstract footer view for a pull-to-load list. The constructor inflates the subclass's layout as
 * its single child, then calls startLoad, prepareViews, prepareData and resetLoad in that order.
 * After that, callers drive it through setState, which passes each real change to the subclass's
 * onStateChanged, and through collapse, expand, setBottomMargin and setContentHeight, which all
 * edit the layout params of that inflated child.
 */
package com.ex.lib.view.listview.pull.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ex.lib.ex.callback.LoadCallback;
import com.ex.lib.layout.AutoLayout;
import com.ex.lib.view.LayoutUtils;
import com.ex.lib.view.listview.pull.listener.LoadMoreCondition;

/**
 * <p>
 * 说明：列表的footer视图基础类
 */
public abstract class BaseListFooter extends LinearLayout implements LoadCallback {
    public static enum FooterState {
        ENormal,//默认

        EReady,

        ELoading,//加载中

        EFailed//失败

    }

    /**
     * Starts at ENormal, so an early setState(ENormal) is ignored and the views keep the
     * visibility their layout gives them.
     */
    private FooterState state = FooterState.ENormal;
    /**
     * Package-private so that FooterClickListener can read it; while it is null, clicks never
     * start loading.
     */
    LoadMoreCondition loadCondition;

    private View contentView;

    protected abstract void onStateChanged(FooterState newState);

    public BaseListFooter(Context context) {
        super(context);
        init(context);
    }

    public BaseListFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseListFooter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Runs from the superclass constructor, before any subclass field initializers, so a subclass
     * field with an initializer would overwrite what prepareViews stored. The layout's root must
     * be a RelativeLayout or the cast throws.
     */
    private void init(Context context) {
        // Inflated with no parent, so the root's XML layout params are dropped and addView
        // supplies MATCH_PARENT width and WRAP_CONTENT height.
        contentView = (RelativeLayout) LayoutInflater.from(context).inflate(getLayoutId(), null);
        addView(contentView, LayoutUtils.createParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        startLoad();

        prepareViews();
        // 初始化数据
        prepareData();

        resetLoad();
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
        // hasMore returns true here, so auto layout always runs unless a subclass overrides
        // hasMore.
        if (hasMore()) {
            AutoLayout.autoLayoutView(contentView);
        }
    }

    protected void setClickListener(View view) {
        view.setOnClickListener(new FooterClickListener(this));
    }

    public void setBottomMargin(int height) {
        // Negative heights are ignored and the old margin stays; the cast assumes that init set
        // LinearLayout.LayoutParams.
        if (height >= 0) {
            LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
            lp.bottomMargin = height;
            contentView.setLayoutParams(lp);
        }
    }

    public int getBottomMargin() {
        LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
        return lp.bottomMargin;
    }

    public void setLoadCondition(LoadMoreCondition loadCondition) {
        this.loadCondition = loadCondition;
    }

    public void collapse() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
                .getLayoutParams();
        lp.height = 0;
        contentView.setLayoutParams(lp);
    }

    public void expand() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
                .getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(lp);
    }

    public final void setState(FooterState newState) {
        // A repeated state is dropped, so onStateChanged runs once per real change; it runs before
        // the field is updated.
        if (newState == state) {
            return;
        }
        onStateChanged(newState);
        state = newState;
    }

    protected void showView(View view) {
        LayoutUtils.show(view);
    }

    protected void hideView(View view) {
        LayoutUtils.hide(view);
    }

    protected void resetView(View view) {
        LayoutUtils.reset(view);
    }

    /**
     * Changes the params object in place and then requests a layout instead of calling
     * setLayoutParams.
     */
    public void setContentHeight(int size) {
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.height = size;
        contentView.requestLayout();
    }

}
