/*
 * Shows a set of comment pictures full screen in a swipeable pager on a black background, with a
 * page counter such as "1/5" above it. startLoad reads the picture list from the intent, and
 * prepareData hands it to the adapter and the page listener.
 */
package com.syvotor.mj.activity;

import android.widget.TextView;

import com.ex.lib.view.photoViewer.HackyViewPager;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.PhotoViewerAdapter;
import com.syvotor.mj.activity.base.BaseActivity;
import com.syvotor.mj.b.post.CommentPicture;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoViewerActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_viewer;
    }

    private List<CommentPicture> pictureUrls;

    @SuppressWarnings("unchecked")
    @Override
    public void startLoad() {
        // The "pic_urls" extra is required; prepareData calls size() on it.
        pictureUrls = (ArrayList<CommentPicture>) getIntent().getSerializableExtra("pic_urls");
        pagerAdapter = new PhotoViewerAdapter();
        // 0xff000000 is opaque black in ARGB.
        setContentBackgroundColor(0xff000000);
    }

    @Override
    public void stopLoad() {
        super.stopLoad();
        getStatusView().setTitle(R.string.titlebar_photo_viewer);
    }

    private HackyViewPager viewPager;
    TextView pageIndicatorView;

    @Override
    public void prepareViews() {
        viewPager = (HackyViewPager) findViewById(R.id.photo_viewer_view_pager);
        pageIndicatorView = (TextView) findViewById(R.id.photo_viewer_tv_page);
    }

    private PhotoViewerAdapter pagerAdapter;

    int pageCount;

    @Override
    public void prepareData() {
        pagerAdapter.setItems(pictureUrls);
        viewPager.setAdapter(pagerAdapter);
        int size = pictureUrls.size();
        viewPager.setOnPageChangeListener(new PhotoViewerPageListener(this, size));
        // The counter starts at page 1. File.separator is "/" on Android, so five pictures read
        // "1/5", and the page listener receives the same total.
        pageIndicatorView.setText(1 + File.separator + size);
    }
}
