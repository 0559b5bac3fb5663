/*
 * Same behaviour as PhotoClickListener: a tap opens PhotoViewerActivity with the whole picture
 * list. ItemBinder attaches this one to single-picture images.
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
class PhotoClickListener2 implements View.OnClickListener {

    private final ArrayList photoUrls;

    PhotoClickListener2(ArrayList photoUrls) {
        this.photoUrls = photoUrls;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(App.getAppContext(), PhotoViewerActivity.class);
        intent.putExtra("pic_urls", photoUrls);
        // NEW_TASK lets startActivity work from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        App.getAppContext().startActivity(intent);
    }
}
