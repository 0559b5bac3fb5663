/*
 * Home-page channel settings built on BaseChannelActivity. It supplies the channel cache from
 * HomeChannelCache.load(), with HomeChannelAdapter as the user adapter and FixedHomeChannelAdapter
 * as the other adapter. It also sets three columns, a fixed user count of zero and the home
 * channel title.
 */
package com.syvotor.mj.activity.home;

import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BaseChannelActivity;
import com.syvotor.mj.adapter.channel.EditableChannelAdapter;
import com.syvotor.mj.adapter.channel.FixedChannelAdapter;
import com.syvotor.mj.adapter.channel.FixedHomeChannelAdapter;
import com.syvotor.mj.adapter.channel.HomeChannelAdapter;
import com.syvotor.mj.model.manager.ChannelCache;
import com.syvotor.mj.model.manager.HomeChannelCache;

/**
 * 首页频道设置页面
 */
public class HomeChannelActivity extends BaseChannelActivity {

	@Override
	public void stopLoad() {
		super.stopLoad();
		getStatusView().setTitle(R.string.titlebar_home_channel);
	}

	@Override
	protected ChannelCache createChannelCache() {
		return HomeChannelCache.load();
	}

	@Override
	protected EditableChannelAdapter createUserAdapter() {
		return new HomeChannelAdapter();
	}

	@Override
	protected int getColumnCount() {
		return 3;
	}

	@Override
	protected FixedChannelAdapter createOtherAdapter() {
		return new FixedHomeChannelAdapter();
	}

	@Override
	protected int getFixedUserCount() {
		return 0;
	}
}
