/*
 * Default footer: it shows a progress view while idle or loading, and a retry view after a
 * failure. Clicks on the retry view can restart loading through FooterClickListener.
 */
package com.ex.lib.view.listview.pull.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ex.lib.ResourceIds;

/**
 * 说明：默认的footer实现类
 */
public class DefaultPullListFooter extends BaseListFooter {
    private View progressView;
    private View retryView;

    public DefaultPullListFooter(Context context) {
        super(context);
    }

    public DefaultPullListFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isRetryViewVisible() {
        return retryView.getVisibility() == View.VISIBLE;
    }

    @Override
    public int getLayoutId() {
        return ResourceIds.Strings.pull_list_footer;
    }

    @Override
    public void prepareViews() {
        progressView = findViewById(ResourceIds.Ids.footer_progress);
        retryView = findViewById(ResourceIds.Ids.footer_retry);
    }

    @Override
    public void prepareData() {
        // A click on retry moves the footer to ELoading only when the load condition allows it.
        setClickListener(retryView);
    }

    @Override
    protected void onStateChanged(FooterState newState) {
        // ENormal and ELoading look the same, with progress shown and retry hidden. EReady leaves
        // both views as they were, and EFailed swaps them.
        switch (newState) {
            case ELoading:
            case ENormal:
                showView(progressView);
                hideView(retryView);
                break;
            case EReady:
                break;
            case EFailed:
                hideView(progressView);
                showView(retryView);
                break;
            default:
                break;
        }
    }
}
