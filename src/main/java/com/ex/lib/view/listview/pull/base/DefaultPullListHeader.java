/*
 * Default pull header: it shows a hint with an arrow and status text while the user pulls, and a
 * loading indicator while refreshing. onStateChanged compares the new state with getState, which
 * still holds the old state, to choose the arrow animation for each transition.
 */
package com.ex.lib.view.listview.pull.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ex.lib.ResourceIds;

/**
 * <p>
 * 说明：默认的header实现类
 */
public class DefaultPullListHeader extends BaseListHeader {
    // 非加载状态时显示的提示布局
    private View pullHintView;
    // 滚动特效布局
    private View progressBar;
    // 状态显示
    private TextView statusText;
    // 箭头状态显示
    private ImageView arrowView;

    public DefaultPullListHeader(Context context) {
        super(context);
    }

    public DefaultPullListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.Strings.pull_list_header;
    }

    @Override
    protected int getProgressViewId() {
        return ResourceIds.Ids.header_progress;
    }

    @Override
    public void prepareViews() {
        pullHintView = findViewById(ResourceIds.Ids.header_hint);
        arrowView = (ImageView) findViewById(ResourceIds.Ids.header_arrow);
        statusText = (TextView) findViewById(ResourceIds.Ids.header_status);
        progressBar = findViewById(ResourceIds.Ids.header_loading);
    }

    @Override
    public void prepareData() {

    }

    @Override
    protected void onStateChanged(HeaderState newState) {
        // Any state other than ELoading brings the pull hint back and hides the loading indicator,
        // which also covers leaving ELoading.
        if (newState != HeaderState.ELoading) {
            pullHintView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
        switch (newState) {
            case EReady:
                // Going from ENormal or ELoading to EReady clears the old animation, rotates the
                // arrow up and shows the ready text.
                if (getState() != HeaderState.EReady) {
                    arrowView.clearAnimation();
                    arrowView.startAnimation(getRotateUpAnimation());
                    statusText.setText(ResourceIds.Tags.header_hint_ready);
                }
                break;
            case ENormal:
                // EReady to ENormal, when the user pulls back under the threshold, rotates the
                // arrow down. ELoading to ENormal only clears the arrow's animation.
                if (getState() == HeaderState.EReady) {
                    arrowView.startAnimation(getRotateDownAnimation());
                } else if (getState() == HeaderState.ELoading) {
                    arrowView.clearAnimation();
                }
                statusText.setText(ResourceIds.Tags.header_hint_normal);
                break;
            case ELoading:
                // While loading, the arrow's animation is cleared and the hint area is replaced by
                // the loading indicator.
                arrowView.clearAnimation();
                pullHintView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
