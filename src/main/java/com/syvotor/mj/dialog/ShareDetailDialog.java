/*
 * ShareDialog with its title replaced by the share-detail string.
 */
package com.syvotor.mj.dialog;

import android.content.Context;

import com.syvotor.mj.R;

/*
* 分享内容的弹框
* */
public class ShareDetailDialog extends ShareDialog {

    public ShareDetailDialog(Context context) {
        super(context);
    }

    @Override
    public void prepareData() {
        super.prepareData();
        // Set after super, so this title wins over any title set there.
        titleView.setText(R.string.dialog_share_detail_title);
    }
}
