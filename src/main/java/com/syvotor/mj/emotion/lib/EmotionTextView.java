/*
 * A TextView whose setEmotionText replaces [e]name[/e] tags with images through the EmotionHelper
 * singleton, at the view's text size.
 */
package com.syvotor.mj.emotion.lib;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带表情的TextView，用于替换TextView
 * <br/>==================
 */
public class EmotionTextView extends TextView {

    public EmotionTextView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * 设置带表情的文字，表情按行间距向上偏移
     * -----------------
     * @param text 文字内容
     */
    public void setEmotionText(CharSequence text) {
        // getLineSpacingExtra exists only from API level 16. Below that, images get an offset of 0
        // and sit on the line bottom.
        if (Build.VERSION.SDK_INT >= 16) {
            super.setText(EmotionHelper.getInstance().buildSpannableWithSpacing(getContext(), text, getTextSize(),getLineSpacingExtra()));
        } else {
            super.setText(EmotionHelper.getInstance().buildSpannableWithSpacing(getContext(), text, getTextSize(), 0));
        }
    }
}
