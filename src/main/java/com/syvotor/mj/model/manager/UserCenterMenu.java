/*
 * Builds the user center menu as a list of entries. Each entry has a title, a one-line summary, a
 * badge count, an icon resource and the activity class it opens. The constructor adds nine default
 * entries. addItem is public, so callers can append more entries afterward.
 */
package com.syvotor.mj.model.manager;

import com.syvotor.mj.R;
import com.syvotor.mj.activity.userCenter.CheckInActivity;
import com.syvotor.mj.activity.userCenter.FavoriteActivity;
import com.syvotor.mj.activity.userCenter.MyCoinActivity;
import com.syvotor.mj.activity.userCenter.MyCommentActivity;
import com.syvotor.mj.activity.userCenter.MyExchangeActivity;
import com.syvotor.mj.activity.userCenter.MyScoreActivity;
import com.syvotor.mj.activity.userCenter.MyTrialActivity;
import com.syvotor.mj.activity.userCenter.SetupActivity;
import com.syvotor.mj.activity.userCenter.TopicActivity;
import com.syvotor.mj.model.TabEntry;

import java.util.ArrayList;

public class UserCenterMenu {

    private ArrayList<TabEntry> items = new ArrayList<>();

    public UserCenterMenu() {
        initItems();
    }

    /**
     * Entries are appended in this order, which is the order getItems returns, and every badge
     * count starts as the string "0".
     */
    private void initItems() {
        addItem("我的美币", "购买和邀请好友的补贴，可兑换商品", "0",
                R.drawable.user_center_icon_1, MyCoinActivity.class);
        addItem("我的积分", "拿积分升用户等级，赚钱更多美币", "0", R.drawable.user_center_icon_2,
                MyScoreActivity.class);
        addItem("签到", "每天签到赚积分，连续签到送更多积分", "0", R.drawable.user_center_icon_3,
                CheckInActivity.class);
        addItem("我的点评", "我点评过的美妆产品", "0", R.drawable.user_center_icon_4,
                MyCommentActivity.class);
        addItem("话题", "我在圈子里发布过的话题", "0", R.drawable.user_center_icon_5,
                TopicActivity.class);
        addItem("收藏", "收藏过的美妆、话题", "0", R.drawable.user_center_icon_6,
                FavoriteActivity.class);
        addItem("我的试用", "申请过的美妆试用记录", "0", R.drawable.user_center_icon_7, MyTrialActivity.class);
        addItem("我的兑换", "用美币兑换过的美妆记录", "0", R.drawable.user_center_icon_8, MyExchangeActivity.class);
        addItem("设置", "账户管理、其它管理", "0", R.drawable.user_center_icon_10,
                SetupActivity.class);
    }

    /**
     * 添加一个菜单项
     */
    public void addItem(String title, String summary, String count, int imageId, Class<?> targetClass) {
        TabEntry item = new TabEntry();
        item.setTitle(title);
        item.setSubtitle(summary);
        item.setBadgeCount(count);
        // The drawable id of the icon goes into the entry's index field.
        item.setIndex(imageId);
        item.setTargetClass(targetClass);
        items.add(item);
    }

    /**
     * Returns the live list, so changes made by callers alter the menu itself.
     */
    public ArrayList<TabEntry> getItems() {
        return items;
    }

}
