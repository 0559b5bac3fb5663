/*
 * Footer for the pull-to-refresh list. It gives its layout id to the base footer and switches four
 * child views as the footer state changes. prepareViews fills the view fields that onStateChanged
 * and isReloadShown read, so it has to run before either of them.
 */
package com.syvotor.mj.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ex.lib.view.listview.pull.base.BaseListFooter;
import com.syvotor.mj.R;

/**
 * 自定义的ListView的底部Footer
 * 
 */
public class PullListFooter extends BaseListFooter {
    private View loadingLayout; // 加载提示
    private View reloadButton; // 加载失败，重新加载按钮
    private View progressBar; // 加载动画
    private View hintText; // 文字提示

    public PullListFooter(Context context) {
        super(context);
    }

    public PullListFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pull_listview_footer;
    }

    @Override
    public void prepareViews() {
        loadingLayout = findViewById(R.id.pull_listview_footer_layout_loading);
        progressBar = findViewById(R.id.pull_listview_footer_progressbar);
        hintText = findViewById(R.id.pull_listview_footer_hint_textview);
        reloadButton = findViewById(R.id.pull_listview_footer_btn_reload_more);
    }

    @Override
    public void prepareData() {
        // The reload button goes to the base class's click handling rather than getting its own
        // listener here.
        setClickListener(reloadButton);
    }

    @Override
    protected void onStateChanged(FooterState state) {
        switch (state) {
        case ENormal: { // 可以加载状态
            showView(loadingLayout);
            hideView(reloadButton);
            hideView(progressBar);
            showView(hintText);
            break;
        }
        // The ready state only makes sure the hint is shown and leaves the other views as the
        // previous state set them.
        case EReady: { // 准备加载状态
            showView(hintText);
            break;
        }
        case ELoading: { // 加载中
            showView(loadingLayout);
            hideView(reloadButton);
            showView(progressBar);
            showView(hintText);
            break;
        }
        // Failure hides the whole loading block and shows only the reload button. The progress bar
        // and hint keep their visibility inside the hidden block.
        case EFailed: { // 加载失败，重新加载按钮
            hideView(loadingLayout);
            showView(reloadButton);
            break;
        }
        default:
            break;
        }
    }

    /**
     * 重新加载按钮是否显示
     */
    public boolean isReloadShown() {
        return reloadButton.getVisibility() == View.VISIBLE;
    }

}
