/*
 * Static helpers the screens call. They open the classify, topic, talent-list and comment screens
 * with ids as intent extras. They show the share dialog and report shares to the server, read the
 * saved user profile and level, and forward sign-on results to the share SDK. Sharing goes through
 * showShareDialog, which registers the SDK and pending listener before showing the dialog.
 * ShareDialogCallback later calls sendRequest when the user picks a target.
 */
package com.syvotor.mj.binding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.net.http.ActionManager;
import com.syvotor.mj.App;
import com.syvotor.mj.activity.makup.MakupCommentActivity;
import com.syvotor.mj.activity.makup.MakupProductClassify2Acvitity;
import com.syvotor.mj.activity.talentCircle.TalentListActivity;
import com.syvotor.mj.activity.talentCircle.TopicDetailActivity;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.dialog.ShareDialog;
import com.syvotor.mj.model.RankingInfo;
import com.syvotor.mj.model.UserProfile;
import com.syvotor.mj.model.UserProfile.UserProfileField;
import com.syvotor.mj.model.entity.Category;
import com.syvotor.mj.model.entity.Category.CategoryKey;
import com.syvotor.mj.model.entity.SubCategory;
import com.syvotor.mj.model.entity.SubCategory.SubCategoryKey;
import com.syvotor.mj.model.manager.TagManager;
import com.syvotor.mj.prefs.UserPrefs;
import com.share.helper.PendingListener;
import com.share.helper.ShareHelper;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * 应用程序页面间跳转逻辑的管理类
 *
 *
 */
public class Navigator {
    private static final String separator = ".";
    private static final float halfStep = 0.5f;

    /**
     * Counts halves, rounding any fraction up to the next half. 3.2 gives floor 3 plus 0.5, times
     * 2, so 7. 3.7 also gives 7, and 3.0 gives 6.
     */
    public static int toHalfStepCount(float value) {
        float trunc = (float) Math.floor(value);
        String str = String.valueOf(value);
        // Works on the printed digits after the dot. A value printed in exponent form, such as
        // 1.0E10, leaves "0E10", and Integer.valueOf throws NumberFormatException.
        int separatorIndex = str.indexOf(separator);
        if (separatorIndex != -1) {
            separatorIndex += 1;
            String decimal = str.substring(separatorIndex);
            int bits = Integer.valueOf(decimal);
            if (bits != 0) {
                trunc += halfStep;
            }
        }

        return (int) (trunc * 2);
    }

    public static void openWebsiteClassify(Activity activity) {
        // The cached website tag list becomes the subcategories; "website_id" and the label become
        // the top-level category.
        RankingInfo info = TagManager.getInstance().getTagList(TagManager.TagType.EWebsite);
        startClassifyActivity(activity, "website_id", "网站", info);
    }

    public static void openEffectClassify(Activity activity) {
        RankingInfo info = TagManager.getInstance().getTagList(TagManager.TagType.EEffect);
        startClassifyActivity(activity, "effect_id", "功效", info);
    }

    /**
     * Wraps a RankingInfo as one Category whose subcategories pair ids and names by position.
     * getNames needs at least as many entries as getIds, or get(i) throws. An empty list yields a
     * category with no subcategories.
     */
    private static void startClassifyActivity(Activity activity,
                                              String id, String name, RankingInfo info) {
        Category category = new Category();
        category.put(CategoryKey.category_id, (Object) id);
        category.put(CategoryKey.category_name, (Object) name);
        for (int i = 0; i < info.getIds().size(); ++i) {
            SubCategory sub = new SubCategory();
            sub.put(SubCategoryKey.category_id, (Object) info.getIds().get(i));
            sub.put(SubCategoryKey.category_name, (Object) info.getNames().get(i));
            category.addSubCategory(sub);
        }

        Intent intent = new Intent(activity, MakupProductClassify2Acvitity.class);
        intent.putExtra("product_classify", category);
        activity.startActivity(intent);
    }

    public static void openTopicDetail(Context context, String topicId) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra("topic_id", topicId);
        context.startActivity(intent);
    }

    /**
     * The three share entry points differ only in which of title and subtitle is null. Both values
     * travel to the callback and into the share report.
     */
    public static void shareWithTitle(Activity activity, String title,
                                      PendingListener listener) {
        showShareDialog(activity, title, null, listener);
    }

    public static void shareWithSubtitle(Activity activity, String subtitle,
                                         PendingListener listener) {
        showShareDialog(activity, null, subtitle, listener);
    }

    public static void shareContent(Activity activity,
                                    PendingListener listener) {
        showShareDialog(activity, null, null, listener);
    }

    private static void showShareDialog(Activity activity,
                                        String tagValue, String subtitle, PendingListener listener) {
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.setListener(new ShareDialogCallback(
                tagValue,
                subtitle,
                listener,
                shareDialog));
        // The SDK and pending listener are set before show, so they are in place before the user
        // can pick a target.
        ShareHelper.registerSdk(activity);
        ShareHelper.setPendingListener(listener);
        shareDialog.show();
    }

    protected static void sendRequest(
            String type, String tagValue, String subtitle) {
        // Request code 0 with an EmptyResponseCallback, so no result or failure reaches the
        // caller.
        new ActionManager().execute(
                0,
                ApiRequests.shareItem(type, tagValue, subtitle),
                new EmptyResponseCallback());
    }

    /**
     * Builds a profile from saved preferences, one entry per UserProfileField. Each entry is read
     * under the field's toString, the same keys UserPrefs.saveAll writes for enum keys.
     */
    public static UserProfile collectUserInfo() {
        UserProfile profile = new UserProfile();
        UserProfileField[] keys = UserProfileField.values();
        for (int i = 0; i < keys.length; ++i) {
            profile.put(keys[i], (Object) UserPrefs.getInstance().getString(keys[i].toString()));
        }

        return profile;
    }

    public static int getUserLevel() {
        // Returns 0 when no user is logged in.
        if (App.getCurrentUser() == null) {
            return 0;
        }

        String levelText = App.getCurrentUser().getValue(UserProfileField.user_level);
        int level;
        // Text of two or more characters drops its first character: "V3" gives 3, but "12" also
        // gives 2. Shorter text is parsed whole, so "7" gives 7. Null text throws
        // NullPointerException, and non-numeric text throws NumberFormatException.
        if (levelText.length() >= 2) {
            level = Integer.valueOf(levelText.substring(1));
        } else {
            level = Integer.valueOf(levelText);
        }

        return level;
    }

    public static void openTalentList(Context parent, String channelId) {
        Intent intent = new Intent(parent, TalentListActivity.class);
        intent.putExtra("channel_id", channelId);
        parent.startActivity(intent);
    }

    public static void openMakupComment(Context parent, String productId) {
        Intent intent = new Intent(parent, MakupCommentActivity.class);
        intent.putExtra("product_id", productId);
        parent.startActivity(intent);
    }

    public static void handleSsoResult(int requestCode, int resultCode, Intent data) {
        // Results whose requestCode has no registered sign-on handler are ignored.
        UMSsoHandler handler = ShareHelper.getController().getConfig().getSsoHandler(requestCode);
        if (handler != null) {
            handler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
