/*
 * Favorites screen made of two pager fragments, products first and topics second, under a header
 * with a two-button radio group. A FavoriteCheckListener built on this activity handles checked
 * changes, and the left button starts checked.
 */
package com.syvotor.mj.activity.userCenter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BaseViewPagerActivity;
import com.syvotor.mj.feed.ProductFeedFragment;
import com.syvotor.mj.feed.ThreadFeedFragment;

/**
 * 关注清单界面
 */
public class FavoriteActivity extends BaseViewPagerActivity {
    private RadioGroup classifyGroup;
    RadioButton leftRadio;
    private RadioButton rightRadio;

    @Override
    public void startLoad() {
        // -1 is the color int for opaque white.
        setContentBackgroundColor(-1);

        // The order of addFragment calls sets page order: products, then topics.
        addFragment(new ProductFeedFragment());
        addFragment(new ThreadFeedFragment());
    }

    @Override
    public void stopLoad() {
        super.stopLoad();
        getStatusView().setTitle(R.string.titlebar_favorite);
    }

    @Override
    protected View createHeaderView() {
        return getLayoutInflater().inflate(R.layout.user_center_radio_group_header_view, null);
    }

    @Override
    public void prepareViews() {
        super.prepareViews();

        classifyGroup = (RadioGroup) findViewById(R.id.user_center_classify_header_rg);
        leftRadio = (RadioButton) findViewById(R.id.user_center_classify_header_rb_left);
        rightRadio = (RadioButton) findViewById(R.id.user_center_classify_header_rb_right);
    }

    @Override
    public void prepareData() {
        super.prepareData();

        // The listener is registered before the left button is checked, so that first check also
        // reaches it.
        classifyGroup.setOnCheckedChangeListener(new FavoriteCheckListener(this));

        leftRadio.setChecked(true);
        leftRadio.setText("产品");
        rightRadio.setText("话题");
    }
}
