/*
 * Two-tab pager screen: a left and a right feed fragment are added in startLoad, and a header
 * radio group switches between them through TopicCheckListener.
 */
package com.syvotor.mj.activity.userCenter;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BaseViewPagerActivity;
import com.syvotor.mj.feed.TypeOneFeedFragment;
import com.syvotor.mj.feed.TypeTwoFeedFragment;

public class TopicActivity extends BaseViewPagerActivity {
    @Override
    public void startLoad() {
        // The fragments are added in this order so that page 0 is the left feed and page 1 the
        // right feed, which is the mapping TopicCheckListener relies on.
        setContentBackgroundColor(Color.WHITE);
        TypeOneFeedFragment fragmentLeft = new TypeOneFeedFragment();
        TypeTwoFeedFragment fragmentRight = new TypeTwoFeedFragment();
        addFragment(fragmentLeft);
        addFragment(fragmentRight);
    }

    @Override
    public void stopLoad() {
        super.stopLoad();
        getStatusView().setTitle(R.string.titlebar_topic);

    }

    private RadioGroup tabGroup;
    /**
     * Package-visible because TopicCheckListener compares the checked id against this button.
     */
    RadioButton leftTab;
    private RadioButton rightTab;

    @Override
    public void prepareViews() {
        super.prepareViews();
        this.tabGroup = (RadioGroup) findViewById(R.id.user_center_classify_header_rg);
        this.leftTab = (RadioButton) findViewById(R.id.user_center_classify_header_rb_left);
        this.rightTab = (RadioButton) findViewById(R.id.user_center_classify_header_rb_right);
    }

    @Override
    public void prepareData() {
        super.prepareData();
        // The listener is registered before the left tab is checked, so that check reaches it, and
        // it acts only if the views are ready.
        tabGroup.setOnCheckedChangeListener(new TopicCheckListener(this));
        leftTab.setChecked(true);
        leftTab.setText("发起的");
        rightTab.setText("参与的");
    }


    @Override
    protected View createHeaderView() {
        return getLayoutInflater().inflate(R.layout.user_center_radio_group_header_view, null);
    }
}
