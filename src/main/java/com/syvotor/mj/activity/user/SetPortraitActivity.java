/*
 * Shows a local picture full-screen on black so a portrait can be chosen, with a save button in
 * the title bar. The path arrives in the "pic_path" extra during startLoad. prepareData reads the
 * file's EXIF orientation; for a 90, 180 or 270 degree tag it decodes a size-limited bitmap and
 * rotates it upright before showing it. Otherwise, or if reading fails, the photo view loads the
 * path itself under the same size limit.
 */
package com.syvotor.mj.activity.user;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.view.View;
import android.widget.TextView;

import com.ex.lib.bitmap.BitmapLoader;
import com.ex.lib.LogUtil;
import com.ex.lib.view.photoViewer.AsyncPhotoView;
import com.syvotor.mj.App;
import com.syvotor.mj.R;
import com.syvotor.mj.activity.base.BaseActivity;

import java.io.IOException;

/**
 * 显示本地的图片，并且在图片上面提供一个正方形的区域用于遮盖(To Save the part what shown in this area)
 * 
 */
public class SetPortraitActivity extends BaseActivity
{
    private AsyncPhotoView photoView;
    /**
     * Set in startLoad and read by prepareData, which needs it already set.
     */
    private String picPath;
    View cutView;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_set_portrait;
    }

    @Override
    public void startLoad()
    {
        picPath = getIntent().getStringExtra("pic_path");
        setContentBackgroundColor(0xff000000);
    }

    @Override
    public void stopLoad()
    {
        super.stopLoad();
        getStatusView().setTitle(R.string.titlebar_set_portrait);
        View right = getLayoutInflater().inflate(R.layout.titlebar_right_btn_with_text, null);
        TextView rightBtn = (TextView) right.findViewById(R.id.titlebar_right_btn_with_text_tv);
        rightBtn.setText("保存");
        // PortraitCaptureClickListener handles taps on the save button.
        getStatusView().addRightView(right, new PortraitCaptureClickListener(this));
    }

    @Override
    public void prepareViews()
    {
        photoView = (AsyncPhotoView) findViewById(R.id.set_portrait_photo_view);
        cutView = findViewById(R.id.set_portrait_v_cut);
    }

    @Override
    public void prepareData()
    {
        Bitmap bitmap = null;
        try
        {
            // Constructing ExifInterface on an unreadable file throws IOException, which leaves
            // bitmap null and falls through to the plain load.
            ExifInterface exif = new ExifInterface(picPath);
            if (exif != null)
            {
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);
                int degree = 0;
                // Flip and transpose tags, as well as NORMAL and UNDEFINED, all fall to default
                // and leave the degree at 0, so no rotation is done.
                switch (orientation)
                {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
                }
                if (degree != 0)
                {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(degree);
                    // The limit is width times height from App.getCache(); for example, 720 by
                    // 1280 gives 921600.
                    Bitmap rotatedBitmap = BitmapLoader.decodeFileByCount(picPath, App.getCache().width
                            * App.getCache().height);
                    bitmap = Bitmap.createBitmap(rotatedBitmap, 0, 0, rotatedBitmap.getWidth(),
                            rotatedBitmap.getHeight(), matrix, true);
                    // The unrotated source is no longer needed once the rotated copy has been
                    // made.
                    rotatedBitmap.recycle();
                }
            }
        }
        catch (IOException e)
        {
            LogUtil.logThrowable(TAG, e);
        }

        if (bitmap == null)
        {
            photoView.loadImage(picPath, App.getCache().width * App.getCache().height, 0);
        }
        else
        {
            photoView.setImageBitmap(bitmap);
        }
    }
}
