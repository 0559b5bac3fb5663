/*
 * Drives an input bar whose area below the text field is a panel showing either emotion pages or a
 * chooser for one attached picture or product. The constructor resolves views from the given root,
 * sends all clicks to onClick, builds pages of emotion names and registers a layout watcher that
 * measures the keyboard so the panel can take its height. Opening the panel sets adjust-pan and
 * hides the keyboard; closePanel and handleBackKey restore adjust-resize. The host must forward
 * onActivityResult and back keys here, and send passes text, picture path and product id to the
 * listener.
 */
package com.syvotor.mj.emotion;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ex.lib.asyncImage.AsyncImageView;
import com.ex.lib.layout.ScaleUtil;
import com.ex.lib.util.KeyboardUtils;
import com.ex.lib.view.LayoutUtils;
import com.ex.lib.view.pageIndicator.IconPageIndicator;
import com.ex.lib.views.AutoScrollViewPager;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.InsertProductActivity;
import com.syvotor.mj.binding.ImagePicker;
import com.syvotor.mj.binding.ItemBinder;
import com.syvotor.mj.binding.MediaStorage;
import com.syvotor.mj.emotion.lib.EmotionEditText;
import com.syvotor.mj.emotion.lib.EmotionHelper;
import com.syvotor.mj.holder.module.ProductModuleHolder;
import com.syvotor.mj.model.ProductDetail;
import com.syvotor.mj.model.ProductDetail.ProductDetailField;

import java.util.ArrayList;

/**
 * 表情输入组件：表情面板的高度与软键盘一致，按返回键或关闭面板后面板才隐藏 <br>
 */
public class EmotionInputController implements OnClickListener {

	/**
	 * Request codes for the picture chooser and the product screen; onActivityResult treats any
	 * code other than the first two as a product pick.
	 */
	public static final int REQUEST_CAMERA = 100;
	public static final int REQUEST_GALLERY = 101;
	public static final int REQUEST_PRODUCT = 102;

	/**
	 * Panel height used until a real keyboard height is measured; initFields converts it to
	 * pixels.
	 */
	private static final int DEFAULT_PANEL_HEIGHT_DP = 280;

	/**
	 * Emotion cells per page before the delete cell is added, so each page holds 28 cells.
	 */
	private static final int EMOTIONS_PER_PAGE = 27;

	private Activity activity;

	/**
	 * Receives the current text plus the picture path and product id, either of which is null when
	 * not attached.
	 */
	public interface OnSendListener {
		void onSend(CharSequence content, String imagePath, String productId);
	}

	private enum PanelMode {
		EResource, EEmotion
	}

	private View rootView;

	/**
	 * True while contentLayout is shown; onClick, handleBackKey and closePanel read it to pick the
	 * soft input mode.
	 */
	private boolean panelVisible;

	private OnSendListener sendListener;

	private Handler handler;

	private View inputRoot; // input main

	private View addButton; // plus
	private View emotionButton; // emo icon, emotion
	private TextView sendButton;

	EmotionEditText contentEditText; // edit text for user input

	/**
	 * visibleHeight is the first visible frame height seen by the layout watcher; keyboardHeight
	 * is 0 until measured or until openPanel falls back to panelHeight.
	 */
	int visibleHeight; // visible part of the screen
	int keyboardHeight; // soft input keyboard height 

	View contentLayout; // selector panel

	private View noResourceLayout;
	private View addPicLayout; // add image button
	private View addProductLayout; // add product button

	private View hasResourceLayout;
	private View productLayout;
	private View picLayout;
	private AsyncImageView picImageView;
	private View deletePicButton;

	/**
	 * Set before the chooser opens so a camera shot has a target, replaced by the gallery path,
	 * and cleared on delete or a non-OK result.
	 */
	private String picPath;
	private ProductDetail product;

	private View emotionPanel;
	private AutoScrollViewPager emotionPager;
	private IconPageIndicator pageIndicator;

	EmotionPagerAdapter pagerAdapter;
	/**
	 * Index of the visible emotion page, written by PageChangeWatcher and read by
	 * EmotionClickListener.
	 */
	int currentPage;

	/**
	 * Size passed to loadCachedVariant for the attached picture; the layout watcher sets it.
	 */
	int imageSize;
	int panelHeight;

	/**
	 * rootView must contain every input_* id used in findViews, since all views are resolved from
	 * it.
	 */
	public EmotionInputController(Activity activity, View rootView) {
		this.activity = activity;
		this.rootView = rootView;

		init();
	}

	/**
	 * Order matters: setupListeners uses the handler and adapter from initFields and the views
	 * from findViews.
	 */
	private void init() {
		initFields();
		findViews();
		setupListeners();
	}

	private void initFields() {
		panelHeight = ScaleUtil.toPx(DEFAULT_PANEL_HEIGHT_DP, activity);

		handler = new ControllerHandler(this);

		pagerAdapter = new EmotionPagerAdapter();
	}

	private void findViews() {
		inputRoot = findView(R.id.input_root);
		addButton = findView(R.id.input_iv_add);
		emotionButton = findView(R.id.input_iv_emotion);
		contentEditText = (EmotionEditText) findView(R.id.input_et_content);
		sendButton = (TextView) findView(R.id.input_tv_btn);

		contentLayout = findView(R.id.input_layout_content);

		noResourceLayout = findView(R.id.input_layout_no_resource);
		addPicLayout = findView(R.id.input_layout_add_pic);
		addProductLayout = findView(R.id.input_layout_add_product);

		hasResourceLayout = findView(R.id.input_layout_has_resource);
		picLayout = findView(R.id.input_layout_pic);
		picImageView = (AsyncImageView) findView(R.id.input_iv_pic);
		deletePicButton = findView(R.id.input_iv_del);
		productLayout = findView(R.id.input_layout_product);

		emotionPager = (AutoScrollViewPager) findView(R.id.input_viewpager_emotion);
		pageIndicator = (IconPageIndicator) findView(R.id.input_viewpager_indicator);
		emotionPanel = findView(R.id.input_layout_emotion);

	}

	private void setupListeners() {
		addButton.setOnClickListener(this);
		emotionButton.setOnClickListener(this);
		contentEditText.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		deletePicButton.setOnClickListener(this);
		addPicLayout.setOnClickListener(this);
		addProductLayout.setOnClickListener(this);
		View root = activity.getWindow().getDecorView();
		// The watcher runs on every layout pass of the decor view and removes itself once a
		// keyboard height has been measured.
		root.getViewTreeObserver().addOnGlobalLayoutListener(
				new GlobalLayoutWatcher(this, root));

		ArrayList<String> names = EmotionHelper.getInstance()
				.getEmotionIndex().getNames();
		// Integer division drops a trailing partial page: 60 names give 2 pages of 27 and the last
		// 6 names never show; fewer than 27 names give no pages.
		int count = names.size() / EMOTIONS_PER_PAGE;
		for (int i = 0; i < count; i++) {
			ArrayList<String> pageNames = new ArrayList<>();
			int start = i * EMOTIONS_PER_PAGE;
			for (int j = 0; j < EMOTIONS_PER_PAGE; j++) {
				pageNames.add(names.get(start + j));
			}
			// The delete entry is added as the last cell of every page; EmotionClickListener
			// matches it by this name.
			pageNames.add("icon_del");
			pagerAdapter.addItem(pageNames);
		}
		emotionPager.setAdapter(pagerAdapter);

		pageIndicator.setIconSpacing(ScaleUtil.toPx(2, activity));
		pageIndicator.setViewPager(emotionPager);
		// Keeps currentPage in step with the visible page so grid taps index the right name list.
		pageIndicator.setOnPageChangeListener(new PageChangeWatcher(this));

		// fitView copies the listener into each page grid when the page view is set up, so it has
		// to be set before pages are built.
		pagerAdapter.setItemClickListener(new EmotionClickListener(this));
		pagerAdapter.notifyDataSetChanged();
		pageIndicator.notifyDataSetChanged();
	}

	private View findView(int id) {
		return rootView.findViewById(id);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Both buttons open the same panel and then choose what it shows.
			case R.id.input_iv_add:
				openPanel();
				switchPanel(PanelMode.EResource);
				break;
			case R.id.input_iv_emotion:
				openPanel();
				switchPanel(PanelMode.EEmotion);
				break;
			case R.id.input_et_content:
				// With the panel open, adjust-pan is kept; otherwise adjust-resize is restored 200
				// ms later by ControllerHandler.
				if (panelVisible) {
					setSoftInputMode2(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
				} else {
					handler.sendEmptyMessageDelayed(0, 200);
				}
				break;
			case R.id.input_tv_btn:
				if (sendListener != null) {
					Editable content = contentEditText.getText();
					// The product id is null when no product is attached.
					String pid = product != null ? product
							.getValue(ProductDetailField.product_id) : null;
					sendListener.onSend(content, picPath, pid);
				}
				break;
			case R.id.input_iv_del:
				// Only the picture is cleared; an attached product stays and the chooser view is
				// re-chosen.
				picPath = null;
				switchPanel(PanelMode.EResource);
				break;
			case R.id.input_layout_add_pic:
				// A fresh target path is chosen first; a camera result reuses it, while a gallery
				// result replaces it.
				picPath = MediaStorage.newPhotographPath();
				ImagePicker.showImageSourceDialog(activity, picPath,
						REQUEST_CAMERA, REQUEST_GALLERY);
				break;
			case R.id.input_layout_add_product:
				Intent intent = new Intent(activity, InsertProductActivity.class);
				activity.startActivityForResult(intent, REQUEST_PRODUCT);
				break;
			default:
				break;
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any non-OK result clears picPath, whatever the request code, and leaves product as it
		// was.
		if (resultCode != Activity.RESULT_OK) {
			picPath = null;
			return;
		}

		switch (requestCode) {
			case REQUEST_CAMERA:
				picImageView.loadCachedVariant(picPath, imageSize);
				break;
			case REQUEST_GALLERY:
				Uri uri = data.getData();
				picPath = ImagePicker.getPathFromUri(uri);
				picImageView.loadCachedVariant(picPath, imageSize);
				break;
			// Every other request code is handled as a product pick: the product is read from the
			// "insert_product" extra and bound into productLayout.
			default:
				product = (ProductDetail) data
						.getSerializableExtra("insert_product");
				ProductModuleHolder phmh = new ProductModuleHolder(productLayout);
				ItemBinder.bindProductItem(product, phmh, true);
				break;
		}
		// Re-chooses the chooser view so the new picture or product shows.
		switchPanel(PanelMode.EResource);
	}

	public void setAddButtonVisible(boolean visible) {
		if (visible) {
			showView(addButton);
		} else {
			hideView(addButton);
		}
	}

	public void setHint(String hint) {
		contentEditText.setHint(hint);
	}

	public void clearInput() {
		contentEditText.setText(null);
	}

	public void setButtonText(String text) {
		sendButton.setText(text);
	}

	public String getInputText() {
		return contentEditText.getText().toString();
	}

	public void hideInput() {
		LayoutUtils.setInvisible(inputRoot);
	}

	public void showInput() {
		showView(inputRoot);
	}

	private void showView(View v) {
		LayoutUtils.setVisible(v);
	}

	private void hideView(View v) {
		LayoutUtils.setGone(v);
	}

	public void setSendListener(OnSendListener sendListener) {
		this.sendListener = sendListener;
	}

	/**
	 * Returns true only for a released back key while the panel is open, so that press closes the
	 * panel and the host should consume it.
	 */
	public boolean handleBackKey(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK && panelVisible) {
			setSoftInputMode2(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			hideView(contentLayout);
			panelVisible = false;
			return true;
		}
		return false;
	}

	void setSoftInputMode2(int mode) {
		activity.getWindow().setSoftInputMode(mode);
	}

	/**
	 * shows the panel area below the input and hides the soft keyboard
	 */
	private void openPanel() {
		if (!panelVisible) {
			// When no keyboard height is known, the panel takes panelHeight; the layout watcher
			// treats keyboardHeight equal to panelHeight as still unmeasured and may replace it.
			if (keyboardHeight == 0) {
				keyboardHeight = panelHeight;
				contentLayout.setLayoutParams(LayoutUtils.createLinearParams(
						ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight));
			}

			// The mode is switched before the keyboard is hidden below.
			setSoftInputMode2(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			panelVisible = true;
		}
		// Runs even when the panel is already open, so a second tap hides a keyboard that came
		// back.
		KeyboardUtils.hideKeyboardFromView(contentEditText);
		showView(contentLayout);
	}

	private void switchPanel(PanelMode mode) {
		switch (mode) {
			case EResource:
				// A product wins over a picture: with both set, only the product view shows.
				if (product == null && picPath == null) {
					showView(noResourceLayout);
					hideView(hasResourceLayout);
					hideView(emotionPanel);
				} else {
					showView(hasResourceLayout);
					hideView(noResourceLayout);
					hideView(emotionPanel);
					if (product != null) {
						showView(productLayout);
						hideView(picLayout);
					} else if (picPath != null) {
						showView(picLayout);
						hideView(productLayout);
					}
				}
				break;
			case EEmotion:
				showView(emotionPanel);
				hideView(hasResourceLayout);
				hideView(noResourceLayout);
				break;
		}
	}

	public void showKeyboard() {
		KeyboardUtils.showKeyboard(contentEditText);
	}

	/**
	 * The keyboard is hidden even when the panel is already closed.
	 */
	public void closePanel() {
		KeyboardUtils.hideKeyboardFromView(contentEditText);

		if (panelVisible) {
			setSoftInputMode2(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			hideView(contentLayout);
			panelVisible = false;
		}
	}

	/**
	 * Drops both attachments but leaves the typed text.
	 */
	public void reset() {
		product = null;
		picPath = null;
		closePanel();
	}
}
