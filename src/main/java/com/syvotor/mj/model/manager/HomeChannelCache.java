/*
 * Supplies the home-screen channel cache: one shared instance created lazily under a class lock,
 * its own pair of prefs keys, and eight items selected on a first merge.
 */
package com.syvotor.mj.model.manager;

/**
 * 首页栏目缓存
 */
public class HomeChannelCache extends ChannelCache {

    private static HomeChannelCache instance = null;

    public static synchronized HomeChannelCache load() {
        if (null == instance)
            instance = new HomeChannelCache();
        return instance;
    }

    private HomeChannelCache() {
        super();
    }

    @Override
    protected String getSelectedKey() {
        return "channel_home_selected";
    }

    @Override
    protected String getUnselectedKey() {
        return "channel_home_unselected";
    }

    @Override
    protected int getDefaultCount() {
        return 8;
    }

}
