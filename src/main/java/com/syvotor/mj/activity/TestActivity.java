/*
 * Developer test page whose buttons open most of the app's screens and dialogs, plus a few sample
 * actions. prepareViews looks up eight views kept in fields, and prepareData makes this activity
 * the click listener for them and, through bindClickListener, for many more ids. Each click then
 * reaches onClick, which switches on the view id to start an activity, show a dialog, toast or
 * loading indicator, launch the camera, or upload a sample image. Replies to that upload come back
 * through parseResponse, which logs the raw JSON before handing it to the base class.
 */
package com.syvotor.mj.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.ex.lib.LogUtil;
import com.ex.lib.resource.ResourceUtils;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.barcode.BarcodeInputActivity;
import com.syvotor.mj.activity.barcode.ScanActivity;
import com.syvotor.mj.activity.barcode.ScanRecordActivity;
import com.syvotor.mj.activity.barcode.ScanResultActivity;
import com.syvotor.mj.activity.base.BaseActivity;
import com.syvotor.mj.activity.dialog.WheelDialog;
import com.syvotor.mj.activity.home.ExchangeCommitActivity;
import com.syvotor.mj.activity.home.ExchangeDetailActivity;
import com.syvotor.mj.activity.home.ExchangeStoreActivity;
import com.syvotor.mj.activity.home.ProductSearchActivity;
import com.syvotor.mj.activity.home.TrialApplyActivity;
import com.syvotor.mj.activity.home.TrialCenterActivity;
import com.syvotor.mj.activity.home.TrialDetailActivity;
import com.syvotor.mj.activity.makup.MakupBrandSearchActivity;
import com.syvotor.mj.activity.makup.MakupCommentActivity;
import com.syvotor.mj.activity.makup.MakupProductActivity;
import com.syvotor.mj.activity.makup.MakupProductClassify1Acvitity;
import com.syvotor.mj.activity.makup.MakupRankingListActivity;
import com.syvotor.mj.activity.makup.MakupSellerDetailActivity;
import com.syvotor.mj.activity.makup.MakupWriteCommentActivity;
import com.syvotor.mj.activity.talentCircle.TalentChannelActivity;
import com.syvotor.mj.activity.talentCircle.TalentListActivity;
import com.syvotor.mj.activity.talentCircle.TalentNewTopicActivity;
import com.syvotor.mj.activity.talentCircle.TalentSearchActivity;
import com.syvotor.mj.activity.talentCircle.TopicDetailActivity;
import com.syvotor.mj.activity.talentCircle.TopicReplyDetailActivity;
import com.syvotor.mj.activity.user.BindPhoneActivity;
import com.syvotor.mj.activity.user.FindPwStep1Activity;
import com.syvotor.mj.activity.user.FindPwStep2Activity;
import com.syvotor.mj.activity.user.LoginActivity;
import com.syvotor.mj.activity.user.RegisterActivity;
import com.syvotor.mj.activity.user.SetUserInfoActivity;
import com.syvotor.mj.activity.userCenter.CheckInActivity;
import com.syvotor.mj.activity.userCenter.FavoriteActivity;
import com.syvotor.mj.activity.userCenter.MyCoinActivity;
import com.syvotor.mj.activity.userCenter.MyCommentActivity;
import com.syvotor.mj.activity.userCenter.MyExchangeActivity;
import com.syvotor.mj.activity.userCenter.MyNoticeActivity;
import com.syvotor.mj.activity.userCenter.MyScoreActivity;
import com.syvotor.mj.activity.userCenter.MyTrialActivity;
import com.syvotor.mj.activity.userCenter.RechargePhoneActivity;
import com.syvotor.mj.activity.userCenter.SetupActivity;
import com.syvotor.mj.activity.userCenter.TopicActivity;
import com.syvotor.mj.api.ApiRequests;
import com.syvotor.mj.binding.MediaStorage;
import com.syvotor.mj.dialog.BlankConfirmDialog;
import com.syvotor.mj.dialog.EvaluateGoodsDialog;
import com.syvotor.mj.dialog.NewVersionDialog;
import com.syvotor.mj.dialog.PriceTipDialog;
import com.syvotor.mj.dialog.SelectPicSourceDialog;
import com.syvotor.mj.dialog.ShareDetailDialog;
import com.syvotor.mj.dialog.ShareDialog;
import com.syvotor.mj.dialog.ShareTrialDialog;
import com.syvotor.mj.dialog.TrendDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Passing this to setOnClickListener compiles only because BaseActivity is a View.OnClickListener;
 * onClick below overrides its handler.
 */
public class TestActivity extends BaseActivity {

	/**
	 * Only these eight views are held in fields; every other button is wired by id in prepareData
	 * and never stored.
	 */
	private View mainView;
	private View loginButton;
	private View registerButton;
	private View showToastButton;
	private View setUserInfoButton;
	private View findPwStep1Button;
	private View findPwStep2Button;
	private View notificationButton;

	@Override
	public int getLayoutId() {
		return R.layout.activity_test;
	}

	@Override
	public void startLoad() {
	}

	@Override
	public void prepareViews() {
		mainView = findViewById(R.id.main);
		loginButton = findViewById(R.id.login);
		registerButton = findViewById(R.id.regitster_phone_step1);
		showToastButton = findViewById(R.id.show_toast);
		setUserInfoButton = findViewById(R.id.set_user_info);
		findPwStep1Button = findViewById(R.id.find_pw_step1);
		findPwStep2Button = findViewById(R.id.find_pw_step2);
		notificationButton = findViewById(R.id.notification);
	}

	@Override
	public void prepareData() {
		// Uses the fields filled by prepareViews, so that hook must have run first; setting a
		// listener replaces any earlier one, so binding a view twice does no harm.
		mainView.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		showToastButton.setOnClickListener(this);
		setUserInfoButton.setOnClickListener(this);
		findPwStep1Button.setOnClickListener(this);
		findPwStep2Button.setOnClickListener(this);
		notificationButton.setOnClickListener(this);
		// The remaining buttons need no field: bindClickListener looks up each id and registers
		// this activity. A click on one of these ids only does something if onClick has a case for
		// it.
		bindClickListener(R.id.compare_price);
		bindClickListener(R.id.bind_phone);
		bindClickListener(R.id.my_zb);
		bindClickListener(R.id.my_score);
		bindClickListener(R.id.sign_in);
		bindClickListener(R.id.evaluation);
		bindClickListener(R.id.topic);
		bindClickListener(R.id.collection);
		bindClickListener(R.id.recharge_phone);
		bindClickListener(R.id.my_trial);
		bindClickListener(R.id.setup);
		bindClickListener(R.id.my_exchange);
		bindClickListener(R.id.search);
		bindClickListener(R.id.exchange_detail);
		bindClickListener(R.id.trial_center);
		bindClickListener(R.id.trial_detail);
		bindClickListener(R.id.trial_apply);
		bindClickListener(R.id.exchange_confirm);
		bindClickListener(R.id.exchange_store);
		bindClickListener(R.id.scan);
		bindClickListener(R.id.scan_result);
		bindClickListener(R.id.upload_image);
		bindClickListener(R.id.trial_share_dialog);
		bindClickListener(R.id.dialog_exchange_confirm);
		bindClickListener(R.id.dialog_exchange_not_enough);
		bindClickListener(R.id.dialog_share);
		bindClickListener(R.id.dialog_evaluate_product);
		bindClickListener(R.id.dialog_new_version);
		bindClickListener(R.id.dialog_select_pic_source);
		bindClickListener(R.id.dialog_wheel);
		bindClickListener(R.id.dialog_trend_view);
		bindClickListener(R.id.share_content);
		bindClickListener(R.id.channel_talent);
		bindClickListener(R.id.talent_search);
		bindClickListener(R.id.talent_beauty);
		bindClickListener(R.id.talent_detail);
		bindClickListener(R.id.talent_new_topic);
		bindClickListener(R.id.talent_comment_detail);
		bindClickListener(R.id.makup_product_classify);
		bindClickListener(R.id.makup_product_enter_way_classify);
		bindClickListener(R.id.makup_product_enter_way_brand);
		bindClickListener(R.id.makup_product_enter_way_website);
		bindClickListener(R.id.makup_product_enter_way_other);
		bindClickListener(R.id.makup_report);
		bindClickListener(R.id.makup_ranking_list);
		bindClickListener(R.id.brand_search);
		bindClickListener(R.id.write_comment);
		bindClickListener(R.id.photo_album);
		bindClickListener(R.id.photograph);
		bindClickListener(R.id.webview);
		bindClickListener(R.id.loading_view);
		bindClickListener(R.id.loading_dialog);
		bindClickListener(R.id.barcode_input);
		bindClickListener(R.id.scan_record);
	}

	@Override
	public void stopLoad() {
		// Sets the fixed title text on the status view supplied by BaseActivity.
		getStatusView().setTitle("测试页面");
	}

	@Override
	public void onClick(View v) {
		// Switching on R.id values works because they are compile-time constants in this app
		// module. Each click runs one case and then breaks, so no two actions fire together.
		switch (v.getId()) {
		case R.id.webview:
			startActivity2(WebViewActivity.class);
			break;
		case R.id.main:
			startActivity(new Intent(this, MainActivity.class));
			break;
		case R.id.photo_album:
			startActivity(new Intent(this, PhotoAlbumActivity.class));
			break;
		case R.id.photograph:
			// EXTRA_OUTPUT makes the camera app save the full-size picture into the new
			// MediaStorage file instead of returning a thumbnail. It is started with
			// startActivity, not for a result, so this page gets no callback when the shot is
			// taken.
			Intent photograph = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			File photoFile = MediaStorage.newPhotographFile();
			photograph.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(photoFile));
			startActivity(photograph);
			break;
		case R.id.loading_dialog:
			showLoading();
			break;
		case R.id.upload_image:
			// Sample upload: the default banner is encoded as JPEG at quality 100, the highest
			// setting. The reply string goes to parseResponse with what 0, so it gets logged.
			Bitmap bitmap = ResourceUtils.getBitmap(R.drawable.banner_default);
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, buffer);
			// toByteArray gives the request its own copy of the encoded JPEG, so the recycle that
			// follows cannot change the uploaded bytes.
			executeRequest(0, ApiRequests.uploadPhoto(buffer.toByteArray()));
			// Frees the bitmap's pixel memory once the bytes are taken; the bitmap must not be
			// drawn or compressed after this.
			bitmap.recycle();
			break;
		case R.id.write_comment:
			startActivity2(MakupWriteCommentActivity.class);
			break;
		case R.id.compare_price:
			startActivity2(MakupSellerDetailActivity.class);
			break;
		case R.id.makup_product_classify:
			startActivity2(MakupProductClassify1Acvitity.class);
			break;
		case R.id.makup_product_enter_way_classify:
			// Opens the product list in classify mode with fixed sample values, passed as three
			// extras: enter_way holds an EntryWay value, and search_id and search_name hold
			// strings.
			Intent classifyIntent = new Intent(this, MakupProductActivity.class);
			classifyIntent.putExtra("enter_way",
					MakupProductActivity.EntryWay.EClassify);
			classifyIntent.putExtra("search_id", "88");
			classifyIntent.putExtra("search_name", "隔离");
			startActivity(classifyIntent);
			break;
		case R.id.makup_product_enter_way_brand:
			// Uses the same three extras as the classify case, with EBrand as the entry way and
			// its own sample id and name.
			Intent brandIntent = new Intent(this, MakupProductActivity.class);
			brandIntent.putExtra("enter_way", MakupProductActivity.EntryWay.EBrand);
			brandIntent.putExtra("search_id", "2");
			brandIntent.putExtra("search_name", "未知品牌");
			startActivity(brandIntent);
			break;
		case R.id.brand_search:
			startActivity2(MakupBrandSearchActivity.class);
			break;
		case R.id.makup_report:
			startActivity2(MakupCommentActivity.class);
			break;
		case R.id.makup_ranking_list:
			startActivity2(MakupRankingListActivity.class);
			break;
		case R.id.channel_talent:
			startActivity2(TalentChannelActivity.class);
			break;
		case R.id.talent_search:
			startActivity2(TalentSearchActivity.class);
			break;
		case R.id.talent_beauty:
			startActivity2(TalentListActivity.class);
			break;
		case R.id.talent_detail:
			startActivity2(TopicDetailActivity.class);
			break;
		case R.id.talent_new_topic:
			startActivity2(TalentNewTopicActivity.class);
			break;
		case R.id.talent_comment_detail:
			startActivity2(TopicReplyDetailActivity.class);
			break;
		case R.id.login:
			// Login and registration use a plain explicit Intent, while most other screens go
			// through startActivity2 with only the target class.
			startActivity(new Intent(this, LoginActivity.class));
			break;
		case R.id.regitster_phone_step1:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		case R.id.bind_phone:
			startActivity2(BindPhoneActivity.class);
			break;
		case R.id.show_toast:
			showToast("测试测试......");
			break;
		case R.id.set_user_info:
			startActivity2(SetUserInfoActivity.class);
			break;
		case R.id.find_pw_step1:
			startActivity2(FindPwStep1Activity.class);
			break;
		case R.id.find_pw_step2:
			startActivity2(FindPwStep2Activity.class);
			break;
		case R.id.scan_record:
			startActivity2(ScanRecordActivity.class);
			break;
		case R.id.barcode_input:
			startActivity2(BarcodeInputActivity.class);
			break;
		case R.id.scan:
			startActivity2(ScanActivity.class);
			break;
		case R.id.scan_result:
			startActivity2(ScanResultActivity.class);
			break;
		case R.id.search:
			startActivity2(ProductSearchActivity.class);
			break;
		case R.id.exchange_store:
			startActivity2(ExchangeStoreActivity.class);
			break;
		case R.id.exchange_detail:
			startActivity2(ExchangeDetailActivity.class);
			break;
		case R.id.trial_center:
			startActivity2(TrialCenterActivity.class);
			break;
		case R.id.trial_detail:
			startActivity2(TrialDetailActivity.class);
			break;
		case R.id.trial_apply:
			startActivity2(TrialApplyActivity.class);
			break;
		case R.id.exchange_confirm:
			startActivity2(ExchangeCommitActivity.class);
			break;
		case R.id.notification:
			startActivity2(MyNoticeActivity.class);
			break;
		case R.id.my_zb:
			startActivity2(MyCoinActivity.class);
			break;
		case R.id.my_score:
			startActivity2(MyScoreActivity.class);
			break;
		case R.id.sign_in:
			startActivity2(CheckInActivity.class);
			break;
		case R.id.evaluation:
			startActivity2(MyCommentActivity.class);
			break;
		case R.id.topic:
			startActivity2(TopicActivity.class);
			break;
		case R.id.collection:
			startActivity2(FavoriteActivity.class);
			break;
		case R.id.recharge_phone:
			startActivity2(RechargePhoneActivity.class);
			break;
		case R.id.my_trial:
			startActivity2(MyTrialActivity.class);
			break;
		case R.id.setup:
			startActivity2(SetupActivity.class);
			break;
		case R.id.my_exchange:
			startActivity2(MyExchangeActivity.class);
			break;

		// Each dialog case builds a new instance with this activity as its context and shows it at
		// once; none is kept in a field, so every click opens a fresh one.
		case R.id.dialog_trend_view:
			new TrendDialog(this).show();
			break;
		case R.id.dialog_wheel:
			// WheelDialog is opened as an activity class through startActivity2, not constructed
			// and shown like the dialogs around it.
			startActivity2(WheelDialog.class);
			break;
		case R.id.dialog_select_pic_source:
			new SelectPicSourceDialog(this).show();
			break;
		case R.id.dialog_new_version:
			new NewVersionDialog(this).show();
			break;
		case R.id.trial_share_dialog:
			new ShareTrialDialog(this).show();
			break;
		case R.id.dialog_exchange_confirm:
			new BlankConfirmDialog(this).show();
			break;
		case R.id.dialog_exchange_not_enough:
			new PriceTipDialog(this).show();
			break;
		case R.id.dialog_share:
			new ShareDialog(this).show();
			break;
		case R.id.share_content:
			new ShareDetailDialog(this).show();
			break;
		case R.id.dialog_evaluate_product:
			new EvaluateGoodsDialog(this).show();
			break;
		// Ids with no case above are ignored without error.
		default:
			break;
		}
	}

	/**
	 * Looks up the view in the current layout and registers this activity. An id missing from
	 * activity_test makes findViewById return null, and this line then throws
	 * NullPointerException.
	 */
	private void bindClickListener(final int id) {
		findViewById(id).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public Object parseResponse(int what, String json) {
		LogUtil.debug("www", json);
		return super.parseResponse(what, json);
	}

	@Override
	public void onTaskResponse(int what, Object result) {
		// This method and onTaskComplete only defer to BaseActivity, so the upload's what 0 gets
		// no handling beyond the logging in parseResponse.
		super.onTaskResponse(what, result);
	}

	@Override
	public void onTaskComplete(int what, int cur) {
		super.onTaskComplete(what, cur);
	}
}
