/*
 * Lets the user pick photos from one album in a multi-column grid, while a horizontal strip at the
 * bottom shows the picked thumbnails and their count. startLoad reads the album and the incoming
 * selection from the intent and copies that selection into pickedPaths, leaving the incoming list
 * unchanged. prepareData adds a strip thumbnail for each incoming path and installs the grid's row
 * click listener. addPickedView grows the strip and records each path in pickedPathViews.
 */
package com.syvotor.mj.activity;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ex.lib.LogUtil;
import com.ex.lib.adapter.BaseItemAdapter;
import com.ex.lib.adapter.MultiColumnAdapter;
import com.ex.lib.asyncImage.AsyncImageView;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.PhotoSelectAdapter;
import com.syvotor.mj.activity.base.BaseListActivity;
import com.syvotor.mj.data.model.CategoryGroup;
import com.syvotor.mj.data.model.CategoryItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 照片选择
 */
public class PhotoSelectActivity extends BaseListActivity<CategoryItem> implements AdapterView.OnItemClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_select;
    }

    CategoryGroup album;
    ArrayList<String> pickedPaths;
    private ArrayList<String> originalPaths;

    /**
     * Used as a set of paths that have a strip view; every value is an empty string.
     */
    HashMap<String, String> pickedPathViews;

    @SuppressWarnings("unchecked")
    @Override
    public void startLoad() {

        album = (CategoryGroup) getIntent().getSerializableExtra("content");
        originalPaths = (ArrayList<String>) getIntent().getSerializableExtra("selcet_pic_paths");
        // The selection extra is required, since size() here fails if it is absent.
        LogUtil.debug(TAG, "mPathsOld = " + originalPaths.size());
        pickedPaths = new ArrayList<String>();
        pickedPaths.addAll(originalPaths);
        pickedPathViews = new HashMap<String, String>();
        setData(album.getItems());
    }

    @Override
    public void stopLoad() {
        super.stopLoad();
        getStatusView().setTitle(R.string.titlebar_photo);
        getStatusView().setRightText(R.string.titlebar_complete, new PhotoSelectConfirmListener(this));
    }

    private TextView countView;
    TextView pickCountView;
    LinearLayout pickLayout;
    HorizontalScrollView pickScrollView;

    @Override
    public void prepareViews() {
        super.prepareViews();
        countView = (TextView) findViewById(R.id.photo_select_tv_count);
        pickCountView = (TextView) findViewById(R.id.photo_select_tv_pick_count);
        pickLayout = (LinearLayout) findViewById(R.id.photo_select_layout_pick);
        pickScrollView = (HorizontalScrollView) findViewById(R.id.photo_select_scollview);
    }

    @Override
    public void prepareData() {
        super.prepareData();
        countView.setText(String.valueOf(album.getId()));

        for (int i = 0; i < originalPaths.size(); i++)
            // 加载原有的
            addPickedView(originalPaths.get(i), false);
        ((MultiColumnAdapter) getItemAdapter()).setRowClickListener(new PhotoSelectItemListener(this));
    }

    void addPickedView(final String path, boolean scrollEnd) {
        View view = getLayoutInflater().inflate(R.layout.photo_select_hori_scroll_item, null);
        // Tagging the row with its path links the view to its entry in the strip.
        view.setTag(path);
        AsyncImageView thumbView = (AsyncImageView) view.findViewById(R.id.photo_select_hori_scroll_item_iv_thumb);
        thumbView.loadImage(path, ((PhotoSelectAdapter) getItemAdapter()).getImageSize(), R.drawable.product_default);
        View delView = view.findViewById(R.id.photo_select_hori_scroll_item_iv_del);
        // The delete button gets both the path and this row view, so removing it can drop the
        // matching thumbnail.
        delView.setOnClickListener(new PhotoRemoveListener(this, path, view));
        autoFitAll(view);
        pickLayout.addView(view);
        pickedPathViews.put(path, "");

        if (scrollEnd) {
            // Posting defers the scroll until the current work finishes, so it runs after the
            // added row has had a chance to be laid out.
            new Handler().post(new PhotoScrollRunnable(this));
        }
        // The count is the number of strip children; for example, three incoming paths plus one
        // new pick shows 4.
        pickCountView.setText(String.valueOf(pickLayout.getChildCount()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pickedPathViews.clear();
        if (originalPaths != null) {
            originalPaths.clear();
            originalPaths = null;
        }
    }

    @Override
    protected BaseItemAdapter<CategoryItem> createAdapter() {
        return new PhotoSelectAdapter();
    }
}
