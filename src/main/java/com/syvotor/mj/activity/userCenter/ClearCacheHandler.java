/*
 * Resets the clear-cache setting row once the background clear finishes, then redraws the list,
 * ends the clearing state and shows a completion toast on the handler's looper.
 */
package com.syvotor.mj.activity.userCenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ex.lib.util.DecimalUtils;
import com.syvotor.mj.b.reward.SettingItem;

class ClearCacheHandler extends Handler {
    final SetupActivity activity;

    ClearCacheHandler(SetupActivity activity, Looper looper) {

        super(looper);
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        // The EClearCache ordinal is passed to getItem2, which onItemClicked calls with a list
        // position, so the item order in SetupActivity.startLoad must follow this enum order.
        SettingItem settingItem = (SettingItem) activity.getItem2(SettingItem.SettingType.EClearCache.ordinal());
        settingItem.setLabel("清理缓存(" + DecimalUtils.formatFloat(0.0F, 2) + "M)");
        activity.notifyDataChanged();
        // Resetting the flag lets a later tap on the row start another clear.
        activity.clearing = false;
        activity.showToast("清理完成");
    }
}
