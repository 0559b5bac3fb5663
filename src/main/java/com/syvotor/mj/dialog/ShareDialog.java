/*
 * Offers seven share platforms in a grid. startLoad builds one MenuItem per platform from three
 * parallel arrays and stores the platform's name as the channel. prepareViews finds the title and
 * grid, and prepareData attaches the adapter, the click handler and the cancel button. A tap turns
 * the item's channel back into a ShareType and reports it to the listener.
 */
package com.syvotor.mj.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.syvotor.mj.R;
import com.syvotor.mj.adapter.ShareAdapter;
import com.syvotor.mj.d.dialog.BaseDialog;
import com.syvotor.mj.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

/*
* 分享平台选择的弹框
* */
public class ShareDialog extends BaseDialog implements AdapterView.OnItemClickListener {
    /**
     * TYPES, ICONS and NAMES are read by the same index, so all three must keep equal length and
     * matching order.
     */
    private static final ShareType[] TYPES = {ShareType.wx, ShareType.wx_friend, ShareType.qq,
            ShareType.qzone, ShareType.sina_blog, ShareType.tencent_blog, ShareType.mail};
    private static final int[] ICONS = {R.drawable.dialog_share_wx, R.drawable.dialog_share_wx_friend,
            R.drawable.dialog_share_qq, R.drawable.dialog_share_qzone, R.drawable.dialog_share_sina_blog,
            R.drawable.dialog_share_tencent_blog, R.drawable.dialog_share_mail};
    private static final int[] NAMES = {R.string.dialog_share_wx, R.string.dialog_share_wx_friend,
            R.string.dialog_share_qq, R.string.dialog_share_qzone, R.string.dialog_share_sina_blog,
            R.string.dialog_share_tencent_blog, R.string.dialog_share_mail};

    protected TextView titleView;
    private GridView gridView;
    private ShareAdapter adapter;

    public ShareDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    public void startLoad() {
        List<MenuItem> items = new ArrayList<MenuItem>();
        for (int i = 0; i < TYPES.length; i++) {
            MenuItem item = new MenuItem();
            item.put(MenuItem.MenuField.drawableId, ICONS[i]);
            item.put(MenuItem.MenuField.name, getContext().getString(NAMES[i]));
            // valueOf in onItemClick turns this back into the type, so toString must give the
            // constant's name.
            item.put(MenuItem.MenuField.channel, TYPES[i].toString());
            items.add(item);
        }
        adapter = new ShareAdapter();
        adapter.setItems(items);
    }

    @Override
    public void prepareViews() {
        titleView = (TextView) findViewByResId(R.id.dialog_share_tv_title);
        gridView = (GridView) findViewByResId(R.id.dialog_share_gv);
    }

    @Override
    public void prepareData() {
        // adapter comes from startLoad and gridView from prepareViews; both must have run before
        // this.
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        setDismissOnClickById(R.id.dialog_share_tv_cancel);
    }

    /**
     * Public for the share listener, which starts the share with this context.
     */
    @Override
    public Context getContext() {
        return super.getContext();
    }

    /**
     * Reports the tapped platform; the listener starts the share and dismisses the dialog.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            // The position indexes the list built in startLoad, so position 2 is qq; nothing is
            // reported when no listener is set.
            listener.onShare(ShareType.valueOf(adapter.getItem(position).getString(MenuItem.MenuField.channel)));
        }
    }
}
