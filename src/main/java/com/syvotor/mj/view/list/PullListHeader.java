/*
 * Header for the pull-to-refresh list. It names its layout and progress view id for the base
 * header. On each state change it shows either the pull block, with an arrow and a hint, or the
 * loading block. How the arrow animates depends on the state being left, which onStateChanged
 * reads through getState and compares with the incoming state.
 */
package com.syvotor.mj.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ex.lib.view.listview.pull.base.BaseListHeader;
import com.syvotor.mj.R;

/**
 * 自定义ListView的头部Header
 * 
 * 
 */
public class PullListHeader extends BaseListHeader {
    private View pullLayout; // 待加载状态
    private View loadingLayout; // 加载状态
    private TextView hintText; // 文字提示
    private ImageView arrowImage; // 箭头

    public PullListHeader(Context context) {
        super(context);
    }

    public PullListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pull_listview_header;
    }

    @Override
    protected int getProgressViewId() {
        return R.id.pull_listview_header_content;
    }

    @Override
    public void prepareViews() {
        pullLayout = findViewById(R.id.pull_listview_header_layout_pull);
        arrowImage = (ImageView)findViewById(R.id.pull_listview_header_arrow);
        hintText = (TextView)findViewById(R.id.pull_listview_header_tv_hint);
        loadingLayout = findViewById(R.id.pull_listview_header_layout_loading);
    }

    @Override
    public void prepareData() {
    }

    @Override
    protected void onStateChanged(HeaderState state) {
        // Every state except loading switches back to the pull block, so leaving the loading state
        // always brings the arrow and hint back.
        if (state != HeaderState.ELoading) {
            pullLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }

        switch (state) {
        case ENormal: // 普通状态
            // Coming back from ready rotates the arrow down, and coming from loading only clears
            // its animation. Any other previous state leaves the arrow as it is.
            if (getState() == HeaderState.EReady) {
                arrowImage.startAnimation(getRotateDownAnimation());
            } else if (getState() == HeaderState.ELoading) {
                arrowImage.clearAnimation();
            }

            hintText.setText(R.string.pull_listview_header_hint_normal);
            break;
        case EReady: // 准备刷新
            // This guard keeps repeated ready events during one pull from restarting the rotate-up
            // animation or resetting the hint.
            if (getState() != HeaderState.EReady) {
                arrowImage.clearAnimation();
                arrowImage.startAnimation(getRotateUpAnimation());
                hintText.setText(R.string.pull_listview_header_hint_ready);
            }
            break;
        case ELoading: // 加载状态
            // The arrow's animation is cleared, and the pull block gives way to the loading block.
            arrowImage.clearAnimation();
            pullLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }
    }

}
