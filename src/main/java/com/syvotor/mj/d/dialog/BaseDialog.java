/*
 * Base for the app's dialogs. Every instance starts with a 0.3 dim behind it and can be dismissed
 * by back or by touching outside. Subclasses report choices through the optional ShareListener.
 */
package com.syvotor.mj.d.dialog;

import android.content.Context;

import com.ex.lib.ex.dialog.SizedDialog;

/*
* 弹框基类
* */
public abstract class BaseDialog extends SizedDialog {

    protected ShareListener listener;

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public BaseDialog(Context context){
        super(context);
        setDimAmount(0.3f);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /*
    * 分享类型
    * */
    public enum ShareType{
         EConfirm,qq,qzone,sina_blog,tencent_blog,wx,wx_friend,mail
    }

    public interface ShareListener{
        void onShare(ShareType type);
    }
}
