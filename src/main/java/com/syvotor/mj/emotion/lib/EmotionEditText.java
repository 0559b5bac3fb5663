/*
 * An EditText that inserts emotion tags as image spans at the cursor and deletes backwards one
 * span or one character at a time. Both methods read the cursor from getSelectionStart and change
 * the view's Editable in place. Insertion converts the tag text through the EmotionHelper
 * singleton at the view's current text size.
 */
package com.syvotor.mj.emotion.lib;

import android.content.Context;
import android.text.Editable;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 带表情的EditText
 * <br/>==================
 */
public class EmotionEditText extends EditText {

    public EmotionEditText(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * 插入表情
     * @param text 表情文字
     */
    public void insertEmotion(CharSequence text) {
        int index = getSelectionStart();
        Editable edit = getText();
        // The whole tag text is inserted, with a span over each known tag, so deleteEmotion can
        // later remove a tag's full range in one step; unknown tags stay plain text.
        edit.insert(index, EmotionHelper.getInstance().buildSpannableWithDefaultSpacing(getContext(), text, getTextSize()));
    }

    /**
     * 删除一个表情或一个字符
     */
    public void deleteEmotion() {
        int index = getSelectionStart();
        if (index <= 0) {
            return; // 光标前没有可删除的内容
        }
        Editable edit = getText();
        // Finds emotion spans overlapping the text before the cursor. The span ending last is the
        // one tested against the cursor.
        DynamicDrawableSpan[] spans = edit.getSpans(0, index, DynamicDrawableSpan.class);
        int length = spans.length;
        if (length == 0) {
            edit.delete(index - 1, index);
        } else {
            DynamicDrawableSpan last = spans[length - 1];
            for (DynamicDrawableSpan span : spans) {
                if (edit.getSpanEnd(span) > edit.getSpanEnd(last)) {
                    last = span;
                }
            }
            int endIndex = edit.getSpanEnd(last);
            // Example: with the cursor at 10 and a span over 6..10, endIndex 10 is not below 10,
            // so 6..10 is removed. At cursor 11, only 10..11 goes. At cursor 8, inside that span,
            // 6..10 is removed, including the text after the cursor.
            if (endIndex < index) {
                edit.delete(index - 1, index);
            } else {
                edit.delete(edit.getSpanStart(last), endIndex);
            }
        }
    }
}
