package com.syvotor.mj.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.ex.lib.asyncImage.AsyncImageView;
import com.syvotor.mj.Logins;
import com.syvotor.mj.R;
import com.syvotor.mj.StubServer;
import com.syvotor.mj.activity.talentCircle.TopicDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

    @Before
    public void setUp() {
        StubServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void browseTheStoreAndOpenAnItem() {
        ExchangeStoreActivity store = Robolectric.buildActivity(ExchangeStoreActivity.class).setup().get();
        ListView list = (ListView) store.findViewById(R.id.pullListView);
        assertTrue(Logins.waitFor(() -> store.getCount2() == 4));
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent open = shadowOf(store).getNextStartedActivity();
        assertEquals(ExchangeDetailActivity.class.getName(), open.getComponent().getClassName());

        ExchangeDetailActivity detail = Robolectric.buildActivity(ExchangeDetailActivity.class, open).setup().get();
        assertTrue(Logins.waitFor(() -> "兰蔻 护肤小样套装".equals(text(detail, R.id.exchange_detail_tv_name))));
        assertEquals("1200", text(detail, R.id.exchange_detail_tv_coin_number));
        assertEquals("5", text(detail, R.id.exchange_detail_tv_remain_number));
        assertEquals("含水、乳、霜各一支小样。", text(detail, R.id.exchange_detail_tv_desc));
        assertEquals("立即兑换", text(detail, R.id.exchange_detail_tv_bottom));
        AsyncImageView image = (AsyncImageView) detail.findViewById(R.id.exchange_detail_iv_goods);
        assertTrue(Logins.waitFor(() -> image.isCached(System.getProperty("mj.apiBase") + "img/ex301.png")));

        detail.findViewById(R.id.exchange_tv_rule_tip).performClick();
        Intent rules = shadowOf(detail).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("10", rules.getStringExtra("topic_id"));
    }
}
