/*
 * Application subclass that configures the shared UI library at startup and keeps the logged-in
 * user as process-wide static state. onCreate pushes the cache directory, sizes, colors, popup
 * placement and list header, footer and failure view classes into HttpTask and LayoutConfig. Login
 * state lives in UserPrefs. getCurrentUser lazily caches a profile, and setCurrentUser either
 * saves a profile or wipes the stored data.
 */
package com.syvotor.mj;

import android.widget.Toast;

import com.app.http.task.HttpTask;
import com.ex.lib.AppEx;
import com.ex.lib.asyncImage.AsyncImageView;
import com.ex.lib.ex.LayoutConfig;
import com.ex.lib.ex.PopupList;
import com.ex.lib.resource.ResourceUtils;
import com.syvotor.mj.binding.MediaStorage;
import com.syvotor.mj.binding.Navigator;
import com.syvotor.mj.model.CenterToast;
import com.syvotor.mj.model.UserProfile;
import com.syvotor.mj.prefs.UserPrefs;
import com.syvotor.mj.view.FailedView;
import com.syvotor.mj.view.list.PullListFooter;
import com.syvotor.mj.view.list.PullListHeader;

import java.io.File;

public class App extends AppEx {

    /** 顶部TitleBar的高度(DP) */
    private static final int TITLE_BAR_HEIGHT = 50;

    /** 副标题文字尺寸 */
    private static final int SUBTITLE_TEXT_SIZE = 13;

    /** 普通文字尺寸，比如一般列表项目 */
    private static final int BODY_TEXT_SIZE = 16;

    /** 标题文字尺寸 */
    private static final int TITLE_TEXT_SIZE = 17;

    /** 小号文字尺寸，比如列表头部 */
    private static final int CAPTION_TEXT_SIZE = 14;

    /** TitleBar左右2边图标尺寸(dp) */
    private static final int BAR_ICON_SIZE = 27;

    /** debug模式 */
    private static boolean debugMode = true;

    /** 当前登录用户Profile，不能直接使用，应该使用getCurrentUser方法 */
    private static UserProfile currentUser = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Configuration runs in Application.onCreate, before any activity is created, so screens
        // find these LayoutConfig values already set.
        configureUiLibrary();
    }

    private void configureUiLibrary(){

        //1)配置缓存目录
        HttpTask.setCacheDir(MediaStorage.getHttpTaskDir());

        //2)配置界面高度
        LayoutConfig.LayoutAttrs.setTitleBarHeight(TITLE_BAR_HEIGHT);
        LayoutConfig.LayoutAttrs.setTitleTextSize(TITLE_TEXT_SIZE);
        LayoutConfig.LayoutAttrs.setCaptionTextSize(CAPTION_TEXT_SIZE);
        LayoutConfig.LayoutAttrs.setIconSize(BAR_ICON_SIZE);
        LayoutConfig.LayoutAttrs.setSubtitleTextSize(SUBTITLE_TEXT_SIZE);
        LayoutConfig.LayoutAttrs.setBodyTextSize(BODY_TEXT_SIZE);

        //3)配置背景色
        LayoutConfig.LayoutAttrs.setTitleBarBgColor(ResourceUtils.getColor(R.color.titlebar_bg));
        LayoutConfig.LayoutAttrs.setTitleTextColor(ResourceUtils.getColor(R.color.titlebar_text));
        LayoutConfig.LayoutAttrs.setClickBgColor(ResourceUtils.getColor(R.color.titlebar_view_click_bg));

        //4)设置弹出式按钮列表样式
        LayoutConfig.LayoutAttrs.setPopupPosition(PopupList.Position.EAbove);

        //5）配置统一的布局attrs
        LayoutConfig.setBackgroundColor(ResourceUtils.getColor(R.color.app_bg));
        LayoutConfig.setStatusBarPadding(false);
        LayoutConfig.setFullScreen(true);

        //6)配置更改下拉列表头部默认的使用PullListHeader
        LayoutConfig.setHeaderClass(PullListHeader.class);
        LayoutConfig.setFooterClass(PullListFooter.class);
        LayoutConfig.setFailedViewClass(FailedView.class);
    }

    /** 是否已经登录 */
    public static boolean isLoggedIn(){
        // Login state is whatever UserPrefs reports, regardless of whether currentUser is cached.
        return UserPrefs.getInstance().isLoggedIn();
    }

    public static String getCurrentUid(){
        // Reads the stored "uid" preference directly, without going through getCurrentUser.
        return UserPrefs.getInstance().getString("uid");
    }

    public static void setDebugMode(boolean debugMode){
        // Static and shared across the process; it stays true until changed here.
        App.debugMode = debugMode;
    }

    public static boolean isDebugMode(){
        return App.debugMode;
    }

    @Override
    protected Toast createToast(){
        // Supplies CenterToast as the toast type, built on appContext.
        return new CenterToast(appContext);
    }

    @Override
    protected File getImageCacheDir() {
        return MediaStorage.getBmpCacheFile();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // In-memory images are dropped before garbage collection is requested, so their bitmaps
        // can be reclaimed by that request.
        AsyncImageView.clearMemoryCache();
        System.gc();
    }

    /**
     * 当前登录用户，未加载时读取并保存到全局变量
     */
    public static UserProfile getCurrentUser(){
        // Loads at most once while logged in: a cached profile is returned as it is, and nothing
        // is loaded while logged out.
        if(App.isLoggedIn() && currentUser == null){
            currentUser = Navigator.collectUserInfo();
        }
        return currentUser;
    }

    /**
     * 注册或登录回调
     */
    public static void setCurrentUser(UserProfile userProfile){
        // Null means logout: the stored prefs are wiped and the cached profile is emptied in place
        // rather than set to null.
        if(userProfile == null){
            //注销
            UserPrefs.getInstance().clear();
            if(currentUser != null){
                currentUser.clear();
            }
        }else{
            // Persists every UserProfileField of the profile, then caches the same object for
            // getCurrentUser.
            UserPrefs.getInstance().saveAll(UserProfile.UserProfileField.values(), userProfile);
            currentUser = userProfile;
        }
    }
}
