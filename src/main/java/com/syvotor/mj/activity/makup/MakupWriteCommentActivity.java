/*
 * Screen for writing a product review. The product comes from the intent, and the website list
 * comes from the tag manager. The choice made in the wheel dialog sets the title and decides
 * whether the channel field shows. Picked photos are uploaded one at a time: each upload answer
 * stores the returned address and starts the next upload. After the last answer, the publish click
 * handler runs again. The review itself is request 0, and its reply either finishes the screen
 * with RESULT_OK or shows the server message.
 */
package com.syvotor.mj.activity.makup;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ex.lib.LogUtil;
import com.ex.lib.asyncImage.ImageUtils;
import com.ex.lib.views.RatingView;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BaseActivity;
import com.syvotor.mj.activity.dialog.WheelDialog;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.model.ProductDetail;
import com.syvotor.mj.model.RankingInfo;
import com.syvotor.mj.model.manager.TagManager;
import com.syvotor.mj.api.request.CategoryRequest;
import com.syvotor.mj.parser.ApiResponseParser;
import com.syvotor.mj.view.InsertResourcePicker;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 添加评论
 * 
 */
public class MakupWriteCommentActivity extends BaseActivity {
	public static final String MODE_ADD = "add";

	/**
	 * 商品已知数据
	 */
	ProductDetail product;
	/**
	 * 下拉列表数据
	 */
	RankingInfo wheelSource;
	/**
	 * 轮换选项
	 */
	int selectedIndex = -1;

	/**
	 * Holds the picked photos and receives every result whose request code is not 0.
	 */
	InsertResourcePicker resourcePicker;
	/**
	 * Addresses the server gave the uploaded photos, in upload order; imageIndex is the picked
	 * photo being uploaded. Upload request ids start at 2, apart from the review's 0.
	 */
	ArrayList<String> uploadedImages = new ArrayList<String>();
	int imageIndex;
	/**
	 * Never reset, so each upload in this screen's life gets a fresh request id.
	 */
	private int uploadCount = 1;

	RadioGroup qualityGroup, serviceGroup, expressGroup;
	RatingView ratingView;
	EditText channelEdit, contentEdit, otherContentEdit;

	// Views
	private View pullDownSelector;// 下拉列表的视图
	private TextView pullDownTitle;// 下拉视图的标题
	private final int initialValue = 0;// 滚轮对话框忽略的选项

	@Override
	public int getLayoutId() {
		return R.layout.activity_write_comment;
	}

	@Override
	public void startLoad() {
		product = (ProductDetail) getIntent().getSerializableExtra("product");
		// The website tag list feeds the wheel; its names also decide where the channel field
		// appears.
		wheelSource = TagManager.getInstance().getTagList(TagManager.TagType.EWebsite);
	}

	@Override
	public void stopLoad() {
		super.stopLoad();
		getStatusView().setTitle(R.string.titlebar_write_comment);
		View rightButton = getLayoutInflater().inflate(R.layout.titlebar_right_btn_with_text, null);
		((TextView) rightButton.findViewById(R.id.titlebar_right_btn_with_text_tv)).setText("发布");
		// The publish button in the title bar runs the same handler that the last upload reply
		// calls again.
		getStatusView().addRightView(rightButton, new WriteCommentClickListener(this));
	}

	@Override
	public void prepareViews() {
		qualityGroup = (RadioGroup) findViewById(R.id.write_comment_rg_quality);
		serviceGroup = (RadioGroup) findViewById(R.id.write_comment_rg_service);
		expressGroup = (RadioGroup) findViewById(R.id.write_comment_rg_express);
		ratingView = (RatingView) findViewById(R.id.write_comment_rating_view);
		channelEdit = (EditText) findViewById(R.id.write_comment_et_channel);
		contentEdit = (EditText) findViewById(R.id.write_comment_et_content);
		otherContentEdit = (EditText) findViewById(R.id.write_comment_et_other_content);
		pullDownSelector = findViewById(R.id.write_comment_layout_pull_down_selector);
		pullDownTitle = (TextView) findViewById(R.id.pull_down_selector_tv_title);
		resourcePicker = new InsertResourcePicker(this, getContentLayout());
	}

	@Override
	public void prepareData() {
		pullDownSelector.setOnClickListener(this);
		qualityGroup.check(R.id.write_comment_rb_quality_good);
		serviceGroup.check(R.id.write_comment_rb_service_good);
		expressGroup.check(R.id.write_comment_rb_express_good);
		// Starts at a 2 rating with rating input enabled, and with all three radio groups on their
		// good option.
		ratingView.setRating(2);
		ratingView.setRatingEnabled(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.write_comment_layout_pull_down_selector:
			Intent pullDown = new Intent(this, WheelDialog.class);
			pullDown.putExtra("wheel_data", wheelSource.getNames());
			pullDown.putExtra("wheel_ignore_item", initialValue);
			// Request 0 belongs to this wheel; all other codes go to the picker.
			startActivityForResult(pullDown, 0);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK, including cancels, are ignored for both the wheel and the
		// picker.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				try {
					// The dialog's index is also the index into the names list, defaulting to 0
					// when the extra is absent.
					selectedIndex = data.getIntExtra("wheel_item", 0);
					pullDownTitle.setText(wheelSource.getNames().get(selectedIndex));
					int listSize = wheelSource.getNames().size();
					// Only the last two entries show the channel field; with 5 names, indexes 3
					// and 4 show it and 0 to 2 hide it.
					if (selectedIndex == listSize - 1 || selectedIndex == listSize - 2) {
						showView(channelEdit);
					} else {
						goneView(channelEdit);
					}
				} catch (Exception e) {
					// Any failure while reading the choice puts back the placeholder title.
					pullDownTitle.setText("选择");
				}
				break;
			default:
				resourcePicker.onActivityResult(requestCode, resultCode, data);
				break;
			}
		}
	}

	/**
	 * Decodes the file, recompresses it as JPEG quality 60 and sends it under a new request id, as
	 * the topic editor does.
	 */
	void uploadImage(String path) {
		uploadCount++;
		// Passes 1024 * 1000 as decodeFile's size argument before recompressing.
		Bitmap bitmap = ImageUtils.decodeFile(path, 1024 * 1000);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
		// Uploads use the id that was just incremented, so they never reuse 0 or 1.
		executeRequest(uploadCount, ApiRequests.uploadPhoto(out.toByteArray()));
	}

	@Override
	public Object parseResponse(int action, String data) {
		LogUtil.debug(TAG, data);
		if (action != 0) {
			// An upload answers with the picture's address as plain text.
			return data;
		}
		// The review reply is checked into a fresh CategoryRequest. A JSON error is logged, and
		// the request is still returned for onTaskResponse.
		CategoryRequest tmpCRequest = new CategoryRequest();
		try {
			ApiResponseParser.checkResponse(data, tmpCRequest);
		} catch (JSONException e) {
			LogUtil.logThrowable(TAG, e);
		}
		return tmpCRequest;
	}

	@Override
	public void onTaskResponse(int action, Object data) {
		// Any nonzero action is an upload answer carrying the address as a String.
		if (action != 0) {
			uploadedImages.add((String) data);
			imageIndex++;
			// The next photo is sent only after this answer, so uploadedImages keeps the order of
			// getPicPaths.
			if (imageIndex < resourcePicker.getPicPaths().size()) {
				uploadImage(resourcePicker.getPicPaths().get(imageIndex));
			} else {
				// After the last photo, the publish handler runs again with a null view.
				new WriteCommentClickListener(this).onClick(null);
			}
			// Returning here skips hideLoading, so the loading state stays up through the whole
			// upload chain.
			return;
		}
		CategoryRequest tmpCRequest = (CategoryRequest) data;
		if (tmpCRequest.isSuccess()) {
			showToast("发布成功");
			setResult(RESULT_OK);
			finish();
		} else {
			showToast(tmpCRequest.getMessage());
		}
		// Reached for both outcomes of the review request.
		hideLoading();
	}

	@Override
	public void onTaskComplete(int action, int returnCode) {
		super.onTaskComplete(action, returnCode);
		// Any action reaching this callback, upload or review, shows the same failure toast.
		showToast("发布失败");
		hideLoading();
	}

	@Override
	public void onTaskFailed(int action) {
		super.onTaskFailed(action);
		showToast("发布失败");
		hideLoading();
	}
}
