/*
 * Lists photo albums and carries the running photo selection through them. It takes the selected
 * paths from its intent and opens PhotoSelectActivity for a tapped album with that selection. It
 * then replaces its own copy with whatever that screen returns on RESULT_OK.
 */
package com.syvotor.mj.activity;

import android.content.Intent;
import android.view.View;

import com.ex.lib.adapter.BaseItemAdapter;
import com.syvotor.mj.R;
import com.syvotor.mj.adapter.AlbumAdapter;
import com.syvotor.mj.activity.base.BaseListActivity;
import com.syvotor.mj.adapter.base.BaseListAdapter;
import com.syvotor.mj.data.model.CategoryGroup;
import com.syvotor.mj.data.model.CategoryLoader;

import java.util.ArrayList;

/**
 * 相册选择
 */
public class PhotoAlbumActivity extends BaseListActivity<CategoryGroup> {

    @Override
    public int getLayoutId() {
        return R.layout.listview_match_parent;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void startLoad() {

        selectedPaths = (ArrayList<String>) getIntent().getSerializableExtra("selcet_pic_paths");
        // Album groups come from the shared CategoryLoader singleton, which MainActivity releases
        // when it is destroyed.
        setData(CategoryLoader.getInstance().getGroups(true));
    }

    @Override
    public void stopLoad() {
        super.stopLoad();
        getStatusView().setTitle(R.string.titlebar_photo_album);
        getStatusView().setRightText(R.string.titlebar_complete, new PhotoAlbumConfirmListener(this));
    }


    @Override
    protected BaseItemAdapter createAdapter() {
        // Returns the typed adapter from createAdapter2 through this raw-typed override.
        return createAdapter2();
    }

    protected BaseListAdapter<CategoryGroup> createAdapter2() {
        return new AlbumAdapter();
    }

    ArrayList<String> selectedPaths;

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply replaces the selection; a cancelled pick keeps the previous list.
        if (resultCode == RESULT_OK) {
            selectedPaths = (ArrayList<String>) data.getSerializableExtra("selcet_pic_paths");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (selectedPaths != null) {
            selectedPaths.clear();
            selectedPaths = null;
        }
    }

    @Override
    protected void onItemClicked(View view, int position) {
        Intent intent = new Intent(this, PhotoSelectActivity.class);
        intent.putExtra("content", getItem2(position));
        intent.putExtra("selcet_pic_paths", selectedPaths);
        // Request code 0 is the only one this activity starts, so onActivityResult does not check
        // it.
        this.startActivityForResult(intent, 0);
    }
}
