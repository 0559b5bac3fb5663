/*
 * Settings list built in startLoad with about, contact, version and clear-cache rows, plus a
 * footer holding the invitation code and a quit button. Clearing the cache runs on
 * ClearCacheThread and reports back through the handler, while the clearing flag stops a second
 * clear from starting until ClearCacheHandler resets it.
 */
package com.syvotor.mj.activity.userCenter;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.ex.lib.LogUtil;
import com.ex.lib.adapter.BaseItemAdapter;
import com.ex.lib.util.DecimalUtils;
import com.ex.lib.util.FileUtils;
import com.ex.lib.util.SystemInfo;
import com.syvotor.mj.App;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BaseListActivity;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.a.usercenter.ClassifySetupAdapter;
import com.syvotor.mj.binding.MediaStorage;
import com.syvotor.mj.binding.Navigator;
import com.syvotor.mj.dialog.LogoutConfirmDialog;
import com.syvotor.mj.model.UserProfile;
import com.syvotor.mj.b.reward.SettingItem;

public class SetupActivity extends BaseListActivity<SettingItem> {
    private View quitButton;
    private TextView invitationCodeView;
    /**
     * The prefix and suffix frame the cache size in megabytes on the clear-cache label.
     */
    private static final String CLEAR_CACHE_PREFIX = "清理缓存(";
    private static final String CACHE_SIZE_SUFFIX = "M)";

    @Override
    protected BaseItemAdapter createAdapter() {
        BaseListAdapter<SettingItem> adapter = createSetupAdapter();
        return adapter;
    }

    /**
     * 创建ListView使用的Adapter
     *
     * @return ListAdapter
     */
    protected BaseListAdapter<SettingItem> createSetupAdapter() {
        return new ClassifySetupAdapter();
    }

    @Override
    protected View getFooterView() {
        return getLayoutInflater().inflate(R.layout.setup_footer_view, null);
    }

    @Override
    protected int getTitleResId() {
        return R.string.titlebar_setup;
    }

    @Override
    protected View getHeaderView() {
        return getLayoutInflater().inflate(R.layout.setup_header_view, null);
    }

    @Override
    public void startLoad() {
        addItem(SettingItem.SettingType.EAbout, "关于美价");
        addItem(SettingItem.SettingType.EContact, "联系我们");
        addItem(SettingItem.SettingType.EVersion, "当前版本(" + SystemInfo.getVersionName() + ")");
        // If measuring the cache throws, the label shows 0.00.
        float cacheSize = 0;
        try {
            // The directory size in KB is divided by 1024 to give MB, so 2048 KB shows as 2.00 on
            // the label.
            cacheSize = FileUtils.getDirSizeKb(MediaStorage.getBmpCacheFile()) / 1024.0f;
        } catch (Exception e) {

            LogUtil.logThrowable(TAG, e);
        }
        addItem(SettingItem.SettingType.EClearCache,
                CLEAR_CACHE_PREFIX + DecimalUtils.formatFloat(cacheSize, 2) + CACHE_SIZE_SUFFIX);


        // Bound to the main looper so that the message posted from ClearCacheThread runs
        // ClearCacheHandler on the UI thread.
        handler = new ClearCacheHandler(this, getMainLooper());
    }

    private void addItem(SettingItem.SettingType type, String label) {
        addItem(new SettingItem(type, label));
    }

    /**
     * Package-visible so ClearCacheThread can post its completion message.
     */
    Handler handler;


    @Override
    public void prepareViews() {
        super.prepareViews();
        this.invitationCodeView = (TextView) findViewById(R.id.setup_footer_view_tv_invitation_code);
        this.quitButton = findViewById(R.id.setup_footer_view_btn_quit);
    }


    @Override
    public void prepareData() {
        super.prepareData();
        // The activity handles the quit click itself and opens the logout confirmation from
        // onClick.
        quitButton.setOnClickListener(this);
        // Logged-out users get no footer, so neither the invitation code nor the quit button is
        // shown.
        if (!App.isLoggedIn()) {
            hideFooter();
        } else {
            invitationCodeView.setText(App.getCurrentUser()
                    .getString(UserProfile.UserProfileField.invitation_code));
        }
    }


    @Override
    public void onClick(View v) {
        // The quit button is the only view given this listener, and each click builds a new dialog
        // wired to QuitConfirmListener.
        final LogoutConfirmDialog dialog = new LogoutConfirmDialog(this);
        dialog.setListener(new QuitConfirmListener(this, dialog));
        dialog.show();
    }


    @Override
    protected void onItemClicked(View view, int position) {
        SettingItem.SettingType type = getItem2(position).getType();
        switch (type) {
            case EClearCache:
                // While a clear is running, a second tap only shows a toast and starts no second
                // thread.
                if (clearing) {
                    showToast("清理中");
                } else {
                    clearing = true;
                    showToast("开始清理");
                    new ClearCacheThread(this).start();
                }
                break;

            case EContact:
                // The contact and about rows open topic details by fixed ids, and the version row
                // does nothing when tapped.
                Navigator.openTopicDetail(this, "9");
                break;

            case EAbout:
                Navigator.openTopicDetail(this, "8");
                break;
        }
    }

    /**
     * Set in onItemClicked and reset in ClearCacheHandler, both on the main thread.
     */
    boolean clearing = false;


}
