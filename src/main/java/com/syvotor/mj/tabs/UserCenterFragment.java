/*
 * User center tab: a header that shows either login and register buttons or the signed-in profile,
 * a menu list, and a footer for rating and sharing the app. startLoad creates the menu store and
 * prepareViews finds the widgets. prepareData fills the menu, shows the cached user from App and,
 * when logged in, requests fresh profile data. parseResponse builds a UserListRequest, and
 * onTaskResponse stores a successful profile in App and redraws the header. onResume chooses
 * between the login and info layouts, and it redraws from App once when setNeedReload has set the
 * static flag.
 */
package com.syvotor.mj.tabs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ex.lib.LogUtil;
import com.ex.lib.adapter.BaseItemAdapter;
import com.ex.lib.asyncImage.AsyncImageView;
import com.ex.lib.layout.ScaleUtil;
import com.ex.lib.util.SystemInfo;
import com.syvotor.mj.App;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.user.LoginActivity;
import com.syvotor.mj.activity.user.RegisterActivity;
import com.syvotor.mj.activity.user.SetUserInfoActivity;
import com.syvotor.mj.activity.userCenter.MyCoinActivity;
import com.syvotor.mj.activity.userCenter.MyCommentActivity;
import com.syvotor.mj.activity.userCenter.MyScoreActivity;
import com.syvotor.mj.activity.userCenter.TopicActivity;
import com.syvotor.mj.holder.module.UserAgeHolder;
import com.syvotor.mj.a.usercenter.UserCenterItemAdapter;
import com.syvotor.mj.home.list.PullListFragment;
import com.syvotor.mj.model.TabEntry;
import com.syvotor.mj.model.UserProfile;
import com.syvotor.mj.model.UserProfile.UserProfileField;
import com.syvotor.mj.model.manager.UserCenterMenu;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.user.UserListRequest;
import com.syvotor.mj.parser.ApiResponseParser;
import com.syvotor.mj.binding.ItemBinder;
import com.syvotor.mj.binding.Navigator;

import org.json.JSONException;

/**
 * 
 * @功能说明 用户中心页面
 */
public class UserCenterFragment extends PullListFragment<TabEntry> implements
        View.OnClickListener {

    /** 是否需要刷新一遍用户信息 */
    private static boolean needReload = false;

    /** header views */// ---------------
    private View loginButton;
    private View registerButton;
    private View loginLayout;
    private View infoLayout;
    private TextView nickNameView;
    private AsyncImageView portraitView;
    /**
     * Built over the whole page layout; ItemBinder.bindStats fills it with age, skin type and
     * level.
     */
    private UserAgeHolder infoFormatter;
    private TextView coinView;
    private TextView scoreView;
    private TextView commentCountView;
    private TextView topicCountView;
    // ---------------

    /** footer views */// ---------------
    /** 去评论该APP */
    private View commentFooterView;
    /** 去分享该APP */
    private View shareFooterView;
    // ---------------

    /** 用户中心条目内容缓存 */
    private UserCenterMenu userStore;

    /**
     * View methods
     */

    @Override
    public void startLoad() {
        // userStore must exist before prepareData reads its items, and onItemClicked later indexes
        // the same list by row position.
        userStore = new UserCenterMenu();
    }

    @Override
    public void prepareViews() {
        super.prepareViews();
        this.loginButton = findView(R.id.user_center_header_tv_login);
        this.registerButton = findView(R.id.uc_header_tv_register);
        this.loginLayout = findView(R.id.user_center_header_layout_login);
        this.infoLayout = findView(R.id.user_center_header_layout_info);
        this.nickNameView = (TextView) findView(R.id.uc_header_tv_nick_name);
        this.portraitView = (AsyncImageView) findView(R.id.uc_header_iv_portrait);
        this.infoFormatter = new UserAgeHolder(getPageLayout());
        this.coinView = (TextView) findView(R.id.uc_header_tv_coin_number);
        this.scoreView = (TextView) findView(R.id.uc_header_tv_score);
        this.commentCountView = (TextView) findView(R.id.uc_header_tv_comment_number);
        this.topicCountView = (TextView) findView(R.id.uc_header_tv_topic_number);
        this.commentFooterView = findView(R.id.user_center_footer_layout_comment);
        this.shareFooterView = findView(R.id.user_center_footer_layout_share);
    }

    @Override
    public void prepareData() {
        // Footer views, the login and register buttons and the portrait use this fragment as
        // listener directly; the header blocks go through bindClick.
        super.prepareData();
        portraitView.setShapeType(AsyncImageView.ShapeType.CORNNER);
        portraitView.setCornerRadiusPx(ScaleUtil.toScaledPx(R.dimen.user_portrait_radius, getActivity()));
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        commentFooterView.setOnClickListener(this);
        shareFooterView.setOnClickListener(this);
        portraitView.setOnClickListener(this);
        bindClick(R.id.uc_header_layout_coin);
        bindClick(R.id.uc_header_layout_score);
        bindClick(R.id.uc_header_layout_comment);
        bindClick(R.id.uc_header_layout_topic);
        bindClick(R.id.uc_header_layout_to_set);
        // 填充基本项目
        addItems(userStore.getItems());
        showHeader();
        // 缓存尽可显示信息
        showUserInfo(App.getCurrentUser());
        // When not logged in no request is made, and the header keeps whatever showUserInfo could
        // fill from the cached user.
        if (App.isLoggedIn()) {
            // 网络现刷新信息
            onInit();
        }
    }

    @Override
    public void onItemClicked(View view, int position) {
        // A row opens only if it is the last one or isLoaded() is true. For example, with 5 rows
        // and nothing loaded yet, only position 4 responds. The target class comes from the
        // TabEntry at that position in userStore.
        if (position == getItemCount() - 1 || isLoaded()) {
            // ----------
            startActivity2(((TabEntry) userStore.getItems().get(position)).getTargetClass());
            // ----------
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 更新用户信息
        if (needReload) {
            showUserInfo(App.getCurrentUser());
            needReload = false;
        }
        // The layout choice follows App.isLoggedIn() on every resume, whatever the flag says.
        if (App.isLoggedIn()) {
            // 显示个人信息
            showView(infoLayout);
            goneView(loginLayout);
        } else {
            // 显示登陆界面
            showView(loginLayout);
            goneView(infoLayout);
        }
    }

    /**
     * Action methods
     */

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // ---------------
            case R.id.user_center_footer_layout_comment:
                // 去评论（跳到应用市场）
                Intent localIntent = SystemInfo.getMarketIntent();
                // When getMarketIntent returns null, a toast is shown instead of launching
                // anything.
                if(localIntent == null){
                    showToast("市场暂无此应用");
                }else{
                    startActivity(localIntent);
                }
                break;
            case R.id.user_center_footer_layout_share:
                // 去分享
                Navigator.shareContent((Activity) getActivity(), null);
                break;
            case R.id.user_center_header_tv_login:
                // 登陆页面
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.uc_header_tv_register:
                // 注册页面
                startActivity2(RegisterActivity.class);
                break;
            case R.id.uc_header_iv_portrait:
            case R.id.uc_header_layout_to_set:
                // 设置页面
                startActivity2(SetUserInfoActivity.class);
                break;
            case R.id.uc_header_layout_coin:
                // 我的金币
                startActivity2(MyCoinActivity.class);
                break;
            case R.id.uc_header_layout_score:
                // 我的积分
                startActivity2(MyScoreActivity.class);
                break;
            case R.id.uc_header_layout_comment:
                // 我的评论
                startActivity2(MyCommentActivity.class);
                break;
            case R.id.uc_header_layout_topic:
                // 我的话题
                startActivity2(TopicActivity.class);
                break;
            // ---------------
        }
    }

    /**
     * Callback Methods
     */

    @Override
    protected BaseItemAdapter<TabEntry> createListAdapter() {
        return new UserCenterItemAdapter();
    }

    @Override
    protected View getFooterView() {
        return getInflater().inflate(R.layout.user_center_footer_view, null);
    }

    @Override
    protected View getHeaderView() {
        return getInflater().inflate(R.layout.user_center_header_view, null);
    }

    @Override
    protected int getPageIndex() {
        return R.string.titlebar_user_center;
    }

    /**
     * The whole reply text is written to the debug log. A JSONException is logged, not thrown, so
     * a partly filled UserListRequest is still returned; onTaskResponse checks isSuccess before
     * using it.
     */
    @Override
    public Object parseResponse(int requestId, String text) {
        LogUtil.debug(tag, "text = " + text);
        UserListRequest response = new UserListRequest();
        try {
            ApiResponseParser.parseUserList(text, response);
        } catch (JSONException e) {
            LogUtil.logThrowable(tag, e);
        }
        return response;
    }

    @Override
    public void onTaskResponse(int requestId, Object data) {
        // finishRefreshNow is also called from onTaskComplete and onTaskFailed, so it may run more
        // than once for one request.
        finishRefreshNow();
        UserListRequest response = (UserListRequest) data;
        // Only a successful response replaces App's current user; otherwise the header keeps its
        // values.
        if (response.isSuccess()) {
            UserProfile userProfile = response.getData();
            App.setCurrentUser(userProfile);
            showUserInfo(userProfile);
        }
    }

    @Override
    public void onTaskComplete(int requestId, int status) {
        finishRefreshNow();
    }

    @Override
    public void onTaskFailed(int requestId) {
        finishRefreshNow();
    }

    @Override
    public void onPullRefresh(boolean value) {

    }

    @Override
    protected void onInit() {
        executeRequest(0, ApiRequests.getMyInfo());
    }

    /**
     * Returns false; in the code shown, the profile request is sent from prepareData when the user
     * is logged in.
     */
    @Override
    protected boolean isAutoLoad() {
        return false;
    }

    @Override
    protected boolean canRefresh() {
        // Pull-to-refresh is off, and onPullRefresh above is empty.
        return false;
    }

    /**
     * other methods
     */

    /**
     * 显示用户基本信息
     * 
     * @param userProfile
     */
    private void showUserInfo(UserProfile userProfile) {
        // A null profile, such as when there is no cached user, leaves every header view
        // unchanged. Each value is shown as returned by getValue.
        if (userProfile != null) {
            // 头像
            portraitView.loadCachedWithPlaceholder(
                    userProfile.getValue(UserProfileField.avatar),
                    R.drawable.icon_user_default);
            this.nickNameView.setText(userProfile
                    .getValue(UserProfileField.user_name));// 昵称
            ItemBinder.bindStats(infoFormatter, // 年龄，肤质，等级
                    userProfile.getValue(UserProfileField.age),
                    userProfile.getValue(UserProfileField.skin_type),
                    userProfile.getValue(UserProfileField.user_level));
            this.coinView.setText(userProfile
                    .getValue(UserProfileField.coin_number));// 金币数
            this.scoreView.setText(userProfile
                    .getValue(UserProfileField.credit));// 积分数
            this.commentCountView.setText(userProfile
                    .getValue(UserProfileField.comment_number));// 评论数
            this.topicCountView.setText(userProfile
                    .getValue(UserProfileField.thread_number));// 话题数
        }
    }

    /**
     * 
     * @param needReload
     *            whether the user info is shown again on the next resume
     */
    public static void setNeedReload(boolean needReload) {
        // The flag is static, so it is shared by all instances of this fragment; the next onResume
        // of whichever instance runs first consumes it.
        UserCenterFragment.needReload = needReload;
    }

}
