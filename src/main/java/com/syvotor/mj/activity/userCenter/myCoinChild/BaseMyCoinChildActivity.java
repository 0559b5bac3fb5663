/*
 * Common screen for the coin-detail lists. prepareViews binds the three header labels and the
 * fourth-column text and layout, and subclasses fill the labels through the setters. Each subclass
 * supplies the request, the parsing and the adapter. This class fixes the layout and the list
 * chrome: no header view, a no-more footer from its own layout, and shouldCheckEmpty set to false.
 */
package com.syvotor.mj.activity.userCenter.myCoinChild;

import android.view.View;
import android.widget.TextView;

import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BasePullListActivity;

public abstract class BaseMyCoinChildActivity<T> extends BasePullListActivity<T> {

    /**
     * These view fields stay null until prepareViews runs. The setters below and every subclass
     * prepareData depend on them being bound.
     */
    protected TextView part1Text;
    protected TextView part2Text;
    protected TextView part3Text;
    protected TextView part4Text;
    protected View part4Layout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_center_my_coin_child;
    }

    @Override
    public void startLoad() {

    }

    @Override
    public void prepareViews() {
        super.prepareViews();

        part1Text = (TextView) findViewById(R.id.my_coin_child_tv_part1);
        part2Text = (TextView) findViewById(R.id.my_coin_child_tv_part2);
        part3Text = (TextView) findViewById(R.id.my_coin_child_tv_part3);
        part4Text = (TextView) findViewById(R.id.my_coin_child_tv_part4);
        part4Layout = findViewById(R.id.my_coin_child_layout_part4);
    }

    @Override
    protected View getHeaderView() {
        return null;
    }

    /**
     * Writes into the label bound in prepareViews, so it is only usable after that call.
     */
    protected void setPart1Text(CharSequence text) {
        part1Text.setText(text);
    }

    protected void setPart2Text(CharSequence text) {
        part2Text.setText(text);
    }

    protected void setPart3Text(CharSequence text) {
        part3Text.setText(text);
    }

    @Override
    protected boolean shouldCheckEmpty() {
        return false;
    }

    @Override
    protected View getFooterView() {
        // Inflated with a null parent, so the footer gets no layout params from a container at
        // inflation time.
        return getLayoutInflater().inflate(R.layout.list_footer_no_more_no_divider, null);
    }

    @Override
    protected boolean isHeaderAllowed() {
        return false;
    }

}
