/*
 * Hosts the app's four main pages in a view pager driven by a bottom tab bar, plus a scan tab that
 * opens a separate screen instead of a page. startLoad adds the home, makeup, talent circle and
 * user fragments in that order, and the TAB_*_INDEX constants mirror that order. prepareViews
 * looks up the tabs, and prepareData wires their clicks, swipe paging, the page-change listener
 * and the initial home page. Back presses are held for an exit confirmation dialog, and onDestroy
 * releases the shared singletons used during the session.
 */
package com.syvotor.mj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ex.lib.crash.CrashHandler;
import com.ex.lib.layout.AutoLayout;
import com.share.helper.ShareHelper;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.barcode.ScanActivity;
import com.syvotor.mj.activity.base.BaseViewPagerActivity;
import com.syvotor.mj.binding.Navigator;
import com.syvotor.mj.data.model.CategoryLoader;
import com.syvotor.mj.dialog.ExitConfirmDialog;
import com.syvotor.mj.emotion.lib.EmotionHelper;
import com.syvotor.mj.tabs.HomeFragment;
import com.syvotor.mj.tabs.MakeupFragment;
import com.syvotor.mj.tabs.TalentCircleFragment;
import com.syvotor.mj.tabs.UserCenterFragment;
import com.syvotor.mj.model.manager.TagManager;

public class MainActivity extends BaseViewPagerActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void startLoad() {
        Fragment fragment = new HomeFragment();
        addFragment(fragment);
        Fragment mefragment = new MakeupFragment();
        addFragment(mefragment);
        Fragment friendCircleFragment = new TalentCircleFragment();
        addFragment(friendCircleFragment);
        Fragment userfragment = new UserCenterFragment();
        addFragment(userfragment);
        // Registers a crash callback bound to this activity before the update check runs.
        CrashHandler.getInstance().setCallback(new MainCrashHandler(this));
        ShareHelper.checkForUpdate(this);
    }

    @Override
    public void stopLoad() {
        getStatusView().hide();
    }

    View homeTab, makeupTab, talentCircleTab, userTab;
    private View scanTab;
    /**
     * These follow the addFragment order in startLoad; scan has no index because it is not a page.
     */
    private final int TAB_HOME_INDEX = 0, TAB_MAKEUP_INDEX = 1, TAB_TALENT_CIRCLE_INDEX = 2, TAB_USER_INDEX = 3;
    private final boolean swipeEnabled = true;

    @Override
    public void prepareViews() {
        super.prepareViews();
        homeTab = findViewById(R.id.main_tab_home);
        makeupTab = findViewById(R.id.main_tab_makeup);
        scanTab = findViewById(R.id.main_tab_scan);
        talentCircleTab = findViewById(R.id.main_tab_talent_circle);
        userTab = findViewById(R.id.main_tab_user);
    }

    @Override
    public void prepareData() {
        super.prepareData();
        homeTab.setOnClickListener(this);
        makeupTab.setOnClickListener(this);
        scanTab.setOnClickListener(this);
        talentCircleTab.setOnClickListener(this);
        userTab.setOnClickListener(this);
        setPagingEnabled(swipeEnabled);
        // A limit equal to the page count (four once all fragments are added) keeps every page
        // alive while off screen, so switching tabs does not rebuild fragments.
        setOffscreenPageLimit(getPageCount());
        setOnPageChangeListener(new MainPageChangeListener(this));
        setCurrentPageAnimated(TAB_HOME_INDEX, true);
        homeTab.setSelected(true);
    }

    /**
     * 设置所有底部标签为选中或未选中
     */
    void setTabsSelected(boolean selected) {
        // The scan tab is left out because it never becomes a selected page.
        homeTab.setSelected(selected);
        makeupTab.setSelected(selected);
        talentCircleTab.setSelected(selected);
        userTab.setSelected(selected);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_tab_home:
                setCurrentPageAnimated(TAB_HOME_INDEX, true);
                break;
            case R.id.main_tab_makeup:
                setCurrentPageAnimated(TAB_MAKEUP_INDEX, true);
                break;
            case R.id.main_tab_scan:
                // Scan opens ScanActivity on top and leaves the current page and tab selection
                // unchanged.
                startActivity2(ScanActivity.class);
                break;
            case R.id.main_tab_talent_circle:
                setCurrentPageAnimated(TAB_TALENT_CIRCLE_INDEX, true);
                break;
            case R.id.main_tab_user:
                setCurrentPageAnimated(TAB_USER_INDEX, true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets auto layout and releases the tag, category and emotion singletons so their cached
        // state does not outlive this activity.
        AutoLayout.reset();
        TagManager.getInstance().release();
        CategoryLoader.getInstance().release();
        EmotionHelper.getInstance().release();
    }

    @Override
    protected boolean interceptBackPress() {
        // Always claims the back press, so onBackIntercepted shows the exit dialog instead of the
        // activity finishing directly.
        return true;
    }

    @Override
    protected void onBackIntercepted() {
        ExitConfirmDialog exitDialog = new ExitConfirmDialog(this);
        exitDialog.setListener(new MainFinishListener(this));
        exitDialog.show();
    }

    @Override
    protected boolean hasTransition() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to Navigator so a pending SSO login can complete.
        Navigator.handleSsoResult(requestCode, resultCode, data);
    }

    @Override
    protected Boolean getSlideOverride() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the transition after super.onCreate so the fade-in, with the previous screen held,
        // applies to this activity.
        setTransition(R.anim.fade_in, R.anim.hold);
    }


}
