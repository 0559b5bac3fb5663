/*
 * Composes a new talent-circle thread: the user picks a category from a wheel dialog, attaches
 * images and submits. Submission is a chain of network calls. Images are uploaded one after
 * another; each response path is collected in uploadedImages and the next upload starts from
 * onTaskResponse. After the last image the thread is posted under REQUEST_SUBMIT. Uploads use
 * request types above REQUEST_SUBMIT, so their responses fall to the default branches of
 * parseResponse and onTaskResponse.
 */
package com.syvotor.mj.activity.talentCircle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ex.lib.LogUtil;
import com.ex.lib.asyncImage.ImageUtils;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BaseActivity;
import com.syvotor.mj.activity.dialog.WheelDialog;
import com.syvotor.mj.holder.module.TalentChannelTitleHolder;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.api.request.CategoryRequest;
import com.syvotor.mj.binding.ItemBinder;
import com.syvotor.mj.model.item.Brand;
import com.syvotor.mj.b.post.Category;
import com.syvotor.mj.parser.ApiResponseParser;
import com.syvotor.mj.view.InsertResourcePicker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 新建帖子
 */
public class TalentNewTopicActivity extends BaseActivity {

    private static final int REQUEST_SUBMIT = 0;
    private static final int REQUEST_UPLOAD = 1;

    private View classifyLayout;
    private TextView classifyText;
    EditText titleEdit;
    EditText contentEdit;

    ArrayList<Category> talentTypes;
    Brand channel;
    String sourceName, sourceLink;

    InsertResourcePicker imagePicker;
    private TalentChannelTitleHolder classifyAdapter;


    private final int defaultTypeId = 0;
    /**
     * Index into talentTypes of the picked category; -1 until the wheel returns a choice.
     */
    int selectedIndex = -1;

    /**
     * Position in imagePicker's paths of the image whose upload is in flight; advanced in
     * onTaskResponse.
     */
    int imageIndex;
    /**
     * Request type of the latest upload. It is incremented before each upload, so the first upload
     * uses 2, then 3, and so on, never equal to REQUEST_SUBMIT.
     */
    private int uploadCount = 1;
    private ArrayList<String> uploadedImages;

    @Override
    public int getLayoutId() {
        return R.layout.activity_talent_circle_new_topic;
    }

    @Override
    public void startLoad() {
        // Both extras are needed. talentTypes feeds the wheel and the post, and channel supplies
        // the header and the channel id.
        talentTypes = (ArrayList<Category>) getIntent().getSerializableExtra("talent_type_list");
        channel = (Brand) getIntent().getSerializableExtra("channel");
        // Created here, before any upload response can add to it.
        uploadedImages = new ArrayList<>();
    }

    @Override
    public void stopLoad() {
        super.stopLoad();

        getStatusView().setTitle(R.string.titlebar_talent_circle_new_topic);
        View submit = getLayoutInflater().inflate(R.layout.titlebar_right_btn_with_text, null);
        TextView textView = (TextView) submit.findViewById(R.id.titlebar_right_btn_with_text_tv);
        textView.setText("发布");
        // The inflated text view becomes the submit control, wired to SubmitTopicClickListener.
        getStatusView().addRightView(submit, new SubmitTopicClickListener(this));
    }

    @Override
    public void prepareViews() {
        classifyLayout = findViewById(R.id.talent_new_topic_layout_classify);
        classifyText = (TextView) findViewById(R.id.talent_new_topic_tv_classify);
        titleEdit = (EditText) findViewById(R.id.talent_new_topic_et_title);
        contentEdit = (EditText) findViewById(R.id.talent_new_topic_et_content);
        imagePicker = new InsertResourcePicker(this, getContentLayout());
        classifyAdapter = new TalentChannelTitleHolder(getContentLayout());
    }

    @Override
    public void prepareData() {
        classifyLayout.setOnClickListener(this);
        ItemBinder.bindChannelItem(channel, classifyAdapter);
    }

    boolean uploadImage(String path) {
        uploadCount++;
        try {
            Bitmap bitmap = ImageUtils.decodeFile(path, 1024 * 1000);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The image is re-encoded in memory as JPEG at quality 60, and the bytes are sent
            // under the new request type.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
            executeRequest(uploadCount, ApiRequests.uploadPhoto(byteArrayOutputStream.toByteArray()));
            byteArrayOutputStream.close();
            return true;
        } catch (IOException e) {
            // An IOException is logged and reported as false, and no request is sent for that
            // image.
            LogUtil.logThrowable(TAG, e);
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The wheel dialog is started with REQUEST_SUBMIT as its request code, so here that
            // code means a category pick. Every other code belongs to the image picker.
            if (requestCode == REQUEST_SUBMIT) {
                int picked = data.getIntExtra("wheel_item", -1);
                // -1 means the dialog returned no choice, which keeps the previous selection.
                if (picked != -1) {
                    selectedIndex = picked;
                    Category talentType = talentTypes.get(selectedIndex);
                    classifyText.setText(talentType.getString(Category.CategoryField.type_name));
                }
            } else {
                imagePicker.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // classifyLayout is the only view given this listener, so a click opens the wheel. Names
        // are listed in talentTypes order, which matches the index the dialog returns.
        Intent intent = new Intent(this, WheelDialog.class);
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < talentTypes.size(); i++) {
            list.add(talentTypes.get(i).getString(Category.CategoryField.type_name));
        }
        intent.putExtra("wheel_data", list);
        startActivityForResult(intent, REQUEST_SUBMIT);
    }

    @Override
    public Object parseResponse(int requestType, String response) {
        switch (requestType) {
            // A JSON error is only logged. The request object is still returned and onTaskResponse
            // reads its success flag.
            case REQUEST_SUBMIT: {
                CategoryRequest categoryRequest = new CategoryRequest();
                try {
                    ApiResponseParser.checkResponse(response, categoryRequest);
                } catch (JSONException e) {
                    LogUtil.logThrowable(TAG, e);
                }
                return categoryRequest;
            }
            default:
                // Upload responses pass on as the raw string, which onTaskResponse stores as the
                // image path.
                return response;
        }
    }

    @Override
    public void onTaskResponse(int requestType, Object responseObject) {
        switch (requestType) {
            case REQUEST_SUBMIT: {
                CategoryRequest categoryRequest = (CategoryRequest) responseObject;
                if (categoryRequest.isSuccess()) {
                    showToast("发布成功");
                    // A caller that started this screen for a result receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast("发布失败: " + categoryRequest.getMessage());
                }
                // The loading indicator is hidden on both success and failure.
                hideLoading();
                break;
            }
            default: {
                String path = (String) responseObject;
                uploadedImages.add(path);
                ArrayList<String> images = imagePicker.getPicPaths();
                // Example with three images: the reply for image 0 moves imageIndex to 1 and
                // uploads image 1, and the reply for image 1 moves it to 2. The reply for image 2
                // moves it to 3, which reaches the size and posts the thread.
                imageIndex++;
                // Submit the topic once every picked image has been uploaded
                if (imageIndex >= images.size()) {
                    // selectedIndex must hold a real pick here, because -1 would fail the lookup
                    // in talentTypes.
                    executeRequest(REQUEST_SUBMIT,
                            ApiRequests.postThread(channel.getString(Brand.BrandKey.id),
                                    talentTypes.get(selectedIndex).getString(Category.CategoryField.type_id),
                                    null, uploadedImages, sourceName, sourceLink
                            ));
                } else {
                    uploadImage(images.get(imageIndex));
                }
                break;
            }
        }
    }

    @Override
    public void onTaskComplete(int requestType, int event) {
        // After the base handling, every completion event hides the loading indicator and shows
        // the failure toast.
        super.onTaskComplete(requestType, event);
        hideLoading();
        showToast("发布失败");
    }
}
