/*
 * Opens PhotoViewerActivity with the picture list given at construction and starts it from the
 * application context. ItemBinder attaches it to multi-picture thumbnails.
 */
package com.syvotor.mj.binding;

import android.content.Intent;
import android.view.View;

import com.syvotor.mj.App;
import com.syvotor.mj.activity.PhotoViewerActivity;

import java.util.ArrayList;

/**
 * 图片点击的默认监听器
 */
class PhotoClickListener implements View.OnClickListener {

    /**
     * The raw list is sent as the "pic_urls" extra through Intent's Serializable overload.
     */
    private final ArrayList photoUrls;

    PhotoClickListener(ArrayList photoUrls) {
        this.photoUrls = photoUrls;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(App.getAppContext(), PhotoViewerActivity.class);
        intent.putExtra("pic_urls", photoUrls);
        // NEW_TASK is required because the activity starts from the application context, not from
        // an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        App.getAppContext().startActivity(intent);
    }
}
