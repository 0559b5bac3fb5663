/*
 * Configures the shared channel-editing screen for the talent circle. Channels come from
 * TalentChannelCache and are laid out in a four-column grid, using the talent-circle adapters for
 * the user's channels and for the remaining ones.
 */
package com.syvotor.mj.activity.talentCircle;

import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BaseChannelActivity;
import com.syvotor.mj.adapter.channel.EditableChannelAdapter;
import com.syvotor.mj.adapter.channel.FixedChannelAdapter;
import com.syvotor.mj.adapter.channel.FixedTalentCircleChannelAdapter;
import com.syvotor.mj.adapter.channel.TalentCircleChannelAdapter;
import com.syvotor.mj.model.manager.ChannelCache;
import com.syvotor.mj.model.manager.TalentChannelCache;

public class TalentChannelActivity extends BaseChannelActivity {

    @Override
    public void stopLoad() {
        // The title is set after the base stopLoad has run.
        super.stopLoad();
        getStatusView().setTitle(R.string.titlebar_talent_circle_channel);
    }

    @Override
    protected ChannelCache createChannelCache() {
        return TalentChannelCache.load();
    }

    @Override
    protected int getColumnCount() {
        return 4;
    }

    @Override
    protected EditableChannelAdapter createUserAdapter() {
        return new TalentCircleChannelAdapter();
    }

    @Override
    protected FixedChannelAdapter createOtherAdapter() {
        return new FixedTalentCircleChannelAdapter();
    }

    @Override
    protected int getFixedUserCount() {
        // No entries at the head of the user's channel list are fixed.
        return 0;
    }

}
