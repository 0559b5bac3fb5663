/*
 * Checks the review form held by MakupWriteCommentActivity and converts its radio groups, source
 * wheel and inserted product into request values. It then either starts the photo upload chain or
 * posts the review. The listener keeps no state of its own. It reads and resets the activity's
 * uploadedImages and imageIndex, which the activity's upload callbacks also advance.
 */
package com.syvotor.mj.activity.makup;

import android.view.View;

import com.ex.lib.util.StringUtils;
import com.syvotor.mj.R;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.model.ProductDetail;

import java.util.ArrayList;

class WriteCommentClickListener implements View.OnClickListener {

    final MakupWriteCommentActivity activity;

    WriteCommentClickListener(MakupWriteCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Length is counted in UTF-16 chars. Empty text is rejected first, then anything under 15
        // characters, so a 14-character review stops at the second toast.
        String comment = activity.contentEdit.getText().toString();
        if (StringUtils.isEmpty((CharSequence) comment)) {
            activity.showToast(
                    "\u8bf7\u70b9\u8bc4\u4e00\u4e0b\u4ea7\u54c1"
            );
            return;
        }
        if (comment.length() < 15) {
            activity.showToast(
                    "\u70b9\u8bc4\u5b57\u6570\u4e0d\u80fd\u4f4e\u4e8e15\u4e2a\u5b57"
            );
            return;
        }

        String otherComment = activity.otherContentEdit.getText().toString();
        // Each rating is 1 when the "good" button of its group is checked and 2 otherwise. That
        // includes the case where nothing is checked, when the group reports -1.
        int quality = (
                activity.qualityGroup.getCheckedRadioButtonId() == R.id.write_comment_rb_quality_good
        ) ? 1 : 2;
        int service = (
                activity.serviceGroup.getCheckedRadioButtonId() == R.id.write_comment_rb_service_good
        ) ? 1 : 2;
        int express = (
                activity.expressGroup.getCheckedRadioButtonId() == R.id.write_comment_rb_express_good
        ) ? 1 : 2;

        ProductDetail selectedProduct = activity.resourcePicker.getInsertedProduct();
        // With no inserted product the product id is null, and it is passed to postReview as null.
        String productId = (selectedProduct == null) ? null :
                selectedProduct.getString(ProductDetail.ProductDetailField.product_id);
        String source, site;
        if (activity.selectedIndex == -1) {
            activity.showToast(
                    "\u8bf7\u9009\u62e9\u6765\u6e90"
            );
            return;
        } else {
            String input = activity.channelEdit.getText().toString();
            int count = activity.wheelSource.getNames().size();
            // The last entry keeps the typed text as the site, the one before it uses it as the source
            source = null;
            site = input;
            // Example with 5 wheel names: index 4 sends the input as site with no source. Index 3
            // requires non-empty input and sends it as source. Indexes 0 to 2 send that wheel name
            // as source with no site.
            if (activity.selectedIndex != (count - 1)) {
                if (activity.selectedIndex == count - 2) {
                    if (StringUtils.isEmpty((CharSequence) input)) {
                        activity.showToast(
                                "\u8bf7\u586b\u5199\u7f51\u7ad9"
                        );
                        return;
                    }
                    source = input;
                    site = null;
                } else {
                    source = (String) activity.wheelSource.getNames().get(activity.selectedIndex);
                    site = null;
                }
            }
        }

        // The loading indicator is shown before the upload branch, so it stays up while photos
        // upload.
        activity.showLoading();
        ArrayList<String> paths = activity.resourcePicker.getPicPaths();
        // Picked photos are uploaded first, one at a time, as the topic editor does; once the last
        // one is up the activity submits again and the review goes out with their addresses.
        if (activity.uploadedImages.size() != paths.size()) {
            activity.uploadedImages.clear();
            activity.imageIndex = 0;
            activity.uploadImage(paths.get(activity.imageIndex));
            return;
        }
        // The rating is halved before sending, so a rating of 8 goes out as 4.
        activity.executeRequest(0, ApiRequests.postReview(
                activity.product.getString(ProductDetail.ProductDetailField.product_id), comment, otherComment,
                activity.ratingView.getRating() / 2, source, site, quality, service, express,
                productId, activity.uploadedImages));
    }

}
