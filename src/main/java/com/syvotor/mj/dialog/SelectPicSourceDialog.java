/*
 * Choice between taking a photo and using the album. prepareViews finds the two options,
 * prepareData wires them and the cancel button, and onClick closes the dialog before reporting the
 * choice.
 */
package com.syvotor.mj.dialog;

import android.content.Context;
import android.view.View;

import com.syvotor.mj.R;
import com.syvotor.mj.d.dialog.BaseDialog;

/*
* 选择图片来源（拍照或相册）的弹框
* */
public class SelectPicSourceDialog extends BaseDialog {
    private View photographView;
    private View albumView;
    private PicSourceListener picSourceListener;

    public SelectPicSourceDialog(Context context) {
        super(context);
    }

    public void setListener(PicSourceListener listener) {
        picSourceListener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_pic_source;
    }

    @Override
    public void startLoad() {

    }

    @Override
    public void prepareViews() {
        photographView = findViewByResId(R.id.dialog_select_pic_source_tv_photograph);
        albumView = findViewByResId(R.id.dialog_select_pic_source_tv_album);
    }

    @Override
    public void prepareData() {
        // Needs prepareViews to have run first, or these views are still null.
        photographView.setOnClickListener(this);
        albumView.setOnClickListener(this);
        setDismissOnClickById(R.id.dialog_select_pic_source_tv_cancel);
    }

    @Override
    public void onClick(View v) {
        // Dismissing comes first, so the dialog closes even with no listener; a click on any other
        // view routed here reports nothing.
        dismiss();
        if (picSourceListener == null) {
            return;
        }
        if (v == photographView) {
            picSourceListener.onPhotographSelected();
        } else if (v == albumView) {
            picSourceListener.onAlbumSelected();
        }
    }

    public interface PicSourceListener {
        void onPhotographSelected();

        void onAlbumSelected();
    }
}
