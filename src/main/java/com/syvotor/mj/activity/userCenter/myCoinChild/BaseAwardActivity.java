/*
 * Shared base for the reward lists: after the parent's data setup it shows the fourth-column text
 * and removes the fourth-column layout.
 */
package com.syvotor.mj.activity.userCenter.myCoinChild;

/**
 * 奖励列表的基类
 * <li>显示第4列文字, 隐藏第4列的布局
 * <li>其他一模一样
 */
public abstract class BaseAwardActivity<T> extends BaseMyCoinChildActivity<T> {

    @Override
    public void prepareViews() {
        super.prepareViews();
    }

    @Override
    public void prepareData() {
        super.prepareData();

        // part4Text and part4Layout are only assigned in prepareViews, so prepareViews must have
        // run before this point.
        showView(part4Text);
        goneView(part4Layout);
    }
}
