/*
 * Supplies the talent channel cache: one shared instance created lazily under a class lock, its
 * own pair of prefs keys, and 35 items selected on a first merge.
 */
package com.syvotor.mj.model.manager;

public class TalentChannelCache extends ChannelCache {

    private static TalentChannelCache instance;

    public static synchronized TalentChannelCache load() {
        if (null == instance) {
            instance = new TalentChannelCache();
        }
        return instance;
    }

    private TalentChannelCache() {
        super();
    }

    @Override
    protected String getSelectedKey() {
        return "channel_talent_selected";
    }

    @Override
    protected String getUnselectedKey() {
        return "channel_talent_unselected";
    }

    @Override
    protected int getDefaultCount() {
        return 35;
    }

}
