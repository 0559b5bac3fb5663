/*
 * Edits the signed-in user's avatar, nickname, sex, skin type and age group. startLoad turns the
 * stored tag ids into list indexes, and prepareData shows them. Each of the three tag fields opens
 * a wheel picker whose chosen index comes back through onActivityResult. A new avatar is picked,
 * cropped by SetPortraitActivity into the portrait file, and uploaded first on save. The upload's
 * reply then starts the profile save, and a successful save replaces the stored current user.
 */
package com.syvotor.mj.activity.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ex.lib.LogUtil;
import com.ex.lib.asyncImage.AsyncImageView;
import com.ex.lib.asyncImage.ImageUtils;
import com.ex.lib.layout.ScaleUtil;
import com.ex.lib.util.StringUtils;
import com.syvotor.mj.App;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BaseActivity;
import com.syvotor.mj.activity.dialog.WheelDialog;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.user.UserListRequest;
import com.syvotor.mj.binding.ImagePicker;
import com.syvotor.mj.binding.MediaStorage;
import com.syvotor.mj.dialog.IncompleteProfileDialog;
import com.syvotor.mj.tabs.UserCenterFragment;
import com.syvotor.mj.model.UserProfile;
import com.syvotor.mj.model.manager.TagManager;
import com.syvotor.mj.model.manager.TagManager.TagType;
import com.syvotor.mj.parser.ApiResponseParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 信息设置界面
 */
public class SetUserInfoActivity extends BaseActivity{
    private AsyncImageView portraitView;

    private EditText nameEdit;
    private TextView sexText;
    private TextView skinText;
    private TextView ageText;

    private TextView completeButton;

    private UserProfile userProfile;
    private String nickname;
    private String avatarUrl;

    /**
     * These are request codes for the pickers, the image source dialog and the crop screen.
     * requestSex (0) doubles as the profile-save request type, and the avatar upload uses
     * requestSex + 1.
     */
    private final int requestSex = 0;
    private final int requestSkin = 1;
    private final int requestAge = 2;
    private final int requestCrop = 3;
    private final int requestAlbum = 4;
    private final int requestTailor = 5;

    /**
     * optionZero is the fallback index when a wheel result carries no item. It is also the
     * ignore-item value sent to the skin and age pickers.
     */
    private static final int optionZero = 0;
    private static final int optionOne = 1;

    /**
     * A new path is chosen on every portrait tap, before the source dialog opens. It is handed to
     * SetPortraitActivity when requestAlbum returns.
     */
    private String portraitPath;
    /**
     * -1 means the field is not chosen yet. The save check refuses to submit while any index is
     * -1, and submitUserInfo uses these indexes into each tag list's ids.
     */
    private int sexIndex = -1;
    private int skinIndex = -1;
    private int ageIndex = -1;
    private TextView addPortraitTip;
    /**
     * Read from the from_register extra. It decides whether back shows the incomplete-profile
     * dialog or simply closes the screen.
     */
    boolean fromRegister;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_user_info;
    }

    @Override
    public void startLoad() {
        Intent intent = getIntent();
        fromRegister = intent.getBooleanExtra("from_register", false);

        userProfile = App.getCurrentUser();
        TagManager manager = TagManager.getInstance();
        // Each stored tag id becomes a position in its tag list, and prepareData fills a field
        // only when that position is not -1.
        sexIndex = manager.getTagList(TagManager.TagType.ESex).findIndex(
                userProfile.getString(UserProfile.UserProfileField.sex_id));
        skinIndex = manager.getTagList(TagManager.TagType.ESkin).findIndex(
                userProfile.getString(UserProfile.UserProfileField.skin_type_id));
        ageIndex = manager.getTagList(TagManager.TagType.EAge).findIndex(
                userProfile.getString(UserProfile.UserProfileField.age_id));
    }

    @Override
    public void stopLoad() {
        getStatusView().setLeftIcon(R.drawable.titlebar_icon_back, new BackClickListener(this));
        getStatusView().setTitle(R.string.titlebar_user_info);
    }

    @Override
    public void prepareViews() {
        portraitView = (AsyncImageView) findViewById(R.id.set_user_info_iv_portrait);
        addPortraitTip = (TextView) findViewById(R.id.set_user_info_tv_add_portrait);

        nameEdit = (EditText) findViewById(R.id.set_user_info_et_name);

        sexText = (TextView) findViewById(R.id.set_user_info_tv_sex);
        skinText = (TextView) findViewById(R.id.set_user_info_tv_skin);
        ageText = (TextView) findViewById(R.id.set_user_info_tv_age);
        completeButton = (TextView) findViewById(R.id.set_user_info_tv_complete);
    }

    @Override
    public void prepareData() {
        portraitView.setOnClickListener(this);

        sexText.setOnClickListener(this);
        skinText.setOnClickListener(this);
        ageText.setOnClickListener(this);

        completeButton.setOnClickListener(this);

        portraitView.setShapeType(AsyncImageView.ShapeType.CORNNER);
        portraitView.setCornerRadiusPx(ScaleUtil.toScaledPx(R.dimen.user_portrait_radius, this));

        // avatarUrl starts as the stored avatar, so a save without a new picture finds the two
        // equal and skips the upload.
        if (!StringUtils.isEmpty(userProfile.getString(UserProfile.UserProfileField.avatar))) {
            avatarUrl = userProfile.getString(UserProfile.UserProfileField.avatar);

            goneView(addPortraitTip);
            portraitView.loadCachedWithPlaceholder(
                    userProfile.getString(UserProfile.UserProfileField.avatar),
                    R.drawable.icon_user_default);
        }

        nameEdit.setText(userProfile.getString(UserProfile.UserProfileField.user_name));

        TagManager manager = TagManager.getInstance();
        // Names come from getNames at an index found in getTagList, and submitUserInfo reads ids
        // at the same index. The code therefore relies on both lists sharing one order.
        if (sexIndex != -1) {
            sexText.setText(manager.getNames(TagManager.TagType.ESex).get(sexIndex));
        }

        if (skinIndex != -1) {
            skinText.setText(manager.getNames(TagManager.TagType.ESkin).get(skinIndex));
        }

        if (ageIndex != -1) {
            ageText.setText(manager.getNames(TagManager.TagType.EAge).get(ageIndex));
        }
    }

    /**
     * 转到弹出的滚轮界面
     */
    private void startWheelDialog(ArrayList<String> data, Integer defaultIndex, int request) {
        // The list goes in as a serializable extra. wheel_ignore_item is added only for a non-null
        // defaultIndex, so the sex picker opens without it.
        Intent intent = new Intent(this, WheelDialog.class);
        intent.putExtra("wheel_data", data);

        if (defaultIndex != null)
            intent.putExtra("wheel_ignore_item", defaultIndex.intValue());

        startActivityForResult(intent, request);
    }

    @Override
    public void onClick(View v) {
        TagManager manager = TagManager.getInstance();

        switch (v.getId()) {
            case R.id.set_user_info_iv_portrait:
                portraitPath = MediaStorage.newPhotographPath();
                ImagePicker.showImageSourceDialog(this, portraitPath, requestAlbum, requestCrop);
                break;
            case R.id.set_user_info_tv_sex:
                startWheelDialog(manager.getNames(TagType.ESex), null, requestSex);
                break;
            case R.id.set_user_info_tv_skin:
                startWheelDialog(manager.getNames(TagType.ESkin), optionZero, requestSkin);
                break;
            case R.id.set_user_info_tv_age:
                startWheelDialog(manager.getNames(TagType.EAge), optionZero, requestAge);
                break;
            // Every other id runs the save; among the views registered in prepareData, only the
            // complete button reaches this branch.
            default:
                nickname = nameEdit.getText().toString();

                // Checks run in field order and stop at the first missing value, so one tap shows
                // at most one toast.
                if (StringUtils.isEmpty(nickname)) {
                    showToast("请填写昵称");
                } else if (sexIndex == -1) {
                    showToast("请选择性别");
                } else if (skinIndex == -1) {
                    showToast("请选择肤质");
                } else if (ageIndex == -1) {
                    showToast("请选择年龄段");
                } else {
                    // Loading stays visible until the save reply or onTaskComplete hides it.
                    showLoading();

                    // With no avatar, or one equal to the stored value, submitUserInfo(null) saves
                    // without sending an avatar.
                    if (!StringUtils.isEmpty(avatarUrl)) {
                        // A changed avatar is compressed to JPEG at quality 60 and uploaded first.
                        // The upload's reply then starts the profile save in onTaskResponse.
                        if (!avatarUrl.equals(userProfile.getString(UserProfile.UserProfileField.avatar))) {
                            try {
                                // The bytes come from the portrait file, which avatarUrl also
                                // points to after requestTailor.
                                Bitmap bitmap = ImageUtils.decodeBitmap(
                                        MediaStorage.getPortraitPath());

                                ByteArrayOutputStream out = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
                                executeRequest(requestSex + 1, ApiRequests.uploadPicture(out.toByteArray()));

                                out.close();
                            } catch (IOException e) {
                                LogUtil.logThrowable(TAG, e);
                            }
                        } else {
                            submitUserInfo(null);
                        }
                    } else {
                        submitUserInfo(null);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-OK result, such as a cancelled picker, leaves every field as it was.
        if (resultCode == RESULT_OK) {
            TagManager manager = TagManager.getInstance();
            Intent intent;

            switch (requestCode) {
                case requestSex:
                    // The returned index replaces the old one. Without a wheel_item extra it falls
                    // back to index 0.
                    sexIndex = data.getIntExtra("wheel_item", optionZero);
                    sexText.setText(manager.getNames(TagType.ESex).get(sexIndex));
                    break;
                case requestSkin:
                    skinIndex = data.getIntExtra("wheel_item", optionZero);
                    skinText.setText(manager.getNames(TagType.ESkin).get(skinIndex));
                    break;
                case requestAge:
                    ageIndex = data.getIntExtra("wheel_item", optionZero);
                    ageText.setText(manager.getNames(TagType.EAge).get(ageIndex));
                    break;
                case requestCrop:
                    // Here the picture path comes from the returned URI. If it cannot be resolved,
                    // no crop screen opens.
                    String picPath = ImagePicker.getPathFromUri(data.getData());
                    if (picPath == null)
                        break;
                    intent = new Intent(this, SetPortraitActivity.class);
                    intent.putExtra("pic_path", picPath);
                    startActivityForResult(intent, requestTailor);
                    break;
                case requestAlbum:
                    // Here the path is the portraitPath set when the portrait was tapped.
                    intent = new Intent(this, SetPortraitActivity.class);
                    intent.putExtra("pic_path", portraitPath);
                    startActivityForResult(intent, requestTailor);
                    break;
                case requestTailor:
                    // This is reached only when SetPortraitActivity saved the file and returned
                    // RESULT_OK. avatarUrl now holds the local path, so the next save uploads it
                    // unless it equals the stored avatar value.
                    portraitView.loadNoCache(MediaStorage.getPortraitPath());
                    avatarUrl = MediaStorage.getPortraitPath();

                    goneView(addPortraitTip);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public Object parseResponse(int type, String data) {
        LogUtil.debug(TAG, data);

        // Only the profile save is parsed. Any other type returns the raw body, which onTaskResponse
        // passes on as the avatar value.
        if (type == requestSex) {
            UserListRequest response = new UserListRequest();

            // On a JSON error the unfilled response is still returned, so onTaskResponse always gets
            // an object for this type.
            try {
                ApiResponseParser.parseUserList(data, response);
            } catch (JSONException e) {
                LogUtil.logThrowable(TAG, e);
            }

            return response;
        } else {
            return data;
        }
    }

    @Override
    public void onTaskResponse(int type, Object data) {
        // Only the save reply hides loading. An upload reply keeps it visible and starts the save.
        if (type == requestSex) {
            hideLoading();
            UserListRequest response = (UserListRequest) data;

            if (response.isSuccess()) {
                showToast("设置成功");

                try {
                    // The 500 ms pause blocks the calling thread before the result is set, and an
                    // interrupt just ends it early.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // Do nothing.
                }

                // Every profile field is stored from the reply, as the current user, before the
                // result is set, and the user center is flagged to reload.
                App.setCurrentUser(response.getData());
                setResult(RESULT_OK);
                UserCenterFragment.setNeedReload(true);
                finish();
            } else {
                // After a failed save the server's message is shown and the screen stays open for
                // another attempt.
                showToast(response.getMessage());
            }
        } else {
            submitUserInfo((String) data);
        }
    }

    @Override
    public void onTaskComplete(int type, int httpStatusCode) {
        // For any type, the disconnect toast shows and loading ends, including when the upload was
        // the call that ended here.
        showToastResId(R.string.toast_http_disconnect);
        hideLoading();
    }

    /**
     * Maps the three indexes to tag ids by position and sends the save as type requestSex.
     * Example: sexIndex 1 sends the second sex id. The avatar is the upload reply body, or null
     * when none was uploaded.
     */
    private void submitUserInfo(String avatar) {
        TagManager manager = TagManager.getInstance();
        String sexId = manager.getTagList(TagType.ESex).getIds().get(sexIndex);
        String ageId = manager.getTagList(TagType.EAge).getIds().get(ageIndex);
        String skinId = manager.getTagList(TagType.ESkin).getIds().get(skinIndex);

        executeRequest(requestSex, ApiRequests.saveProfile(avatar, nickname, sexId, skinId, ageId));
    }

    @Override
    protected boolean interceptBackPress() {
        return true;
    }

    @Override
    protected void onBackIntercepted() {
        if (fromRegister) {
            initLayout();
        } else {
            finish();
        }
    }

    /**
     * Package-private so BackClickListener can call it. It shows the incomplete-profile dialog
     * with a DialogDismissCallback that closes this screen.
     */
    final void initLayout() {
        IncompleteProfileDialog dialog = new IncompleteProfileDialog(SetUserInfoActivity.this);
        dialog.setListener(new DialogDismissCallback(SetUserInfoActivity.this));
        dialog.show();
    }
}
