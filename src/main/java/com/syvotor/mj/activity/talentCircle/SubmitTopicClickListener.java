/*
 * Validates the new-topic form and starts posting it. Title and content are copied into the
 * activity's sourceName and sourceLink fields before each check, so those fields hold the latest
 * text even when a check fails. With a product inserted, or with no pictures picked, one
 * postThread request of type 0 goes out at once; otherwise picture upload starts and the
 * activity's uploadImage takes over.
 */
package com.syvotor.mj.activity.talentCircle;

import android.view.View;

import com.ex.lib.util.StringUtils;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.b.post.Category;
import com.syvotor.mj.model.ProductDetail;
import com.syvotor.mj.model.item.Brand;

import java.util.ArrayList;

class SubmitTopicClickListener implements View.OnClickListener {
    final TalentNewTopicActivity activity;

    SubmitTopicClickListener(TalentNewTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sourceName = activity.titleEdit.getText().toString();
        if (StringUtils.isEmpty(activity.sourceName)) {
            activity.showToast("请填写标题");
            return;
        }
        activity.sourceLink = activity.contentEdit.getText().toString();
        if (StringUtils.isEmpty(activity.sourceLink)) {
            activity.showToast("请填写内容");
            return;
        }
        // A selectedIndex of -1 means no category was chosen; any other value is used as an index
        // into talentTypes.
        if (activity.selectedIndex == -1) {
            activity.showToast("请选择分类");
            return;
        }
        activity.showLoading();
        String channelId = activity.channel.getValue(Brand.BrandKey.id);
        String typeId = activity.talentTypes.get(activity.selectedIndex).getValue(Category.CategoryField.type_id);
        ProductDetail detail = activity.imagePicker.getInsertedProduct();
        // An inserted product takes priority: its id is sent and any picked pictures are not
        // uploaded.
        if (detail != null) {
            String goodId = detail.getValue(ProductDetail.ProductDetailField.product_id);
            activity.executeRequest(0, ApiRequests.postThread(channelId, typeId, goodId, null,
                    activity.sourceName, activity.sourceLink));
        } else {
            ArrayList<String> paths = activity.imagePicker.getPicPaths();
            if (paths.isEmpty()) {
                activity.executeRequest(0, ApiRequests.postThread(channelId, typeId, null, null,
                        activity.sourceName, activity.sourceLink));
            } else {
                // imageIndex is reset so this upload begins with the first picked path.
                activity.imageIndex = 0;
                activity.uploadImage(paths.get(activity.imageIndex));
            }
        }
    }
}
