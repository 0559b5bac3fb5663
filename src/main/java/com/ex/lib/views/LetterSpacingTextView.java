/*
 * Widens character spacing by placing a no-break space between each pair of characters and scaling
 * those spaces horizontally. setText keeps the caller's text as rawText and getText returns it.
 * applySpacing rebuilds the displayed spannable whenever the text or the spacing changes.
 */
package com.ex.lib.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * @title 数字间距调整
 */

public class LetterSpacingTextView extends TextView {
    private float letterSpacing;
    private CharSequence rawText;

    public LetterSpacingTextView(Context context) {
        super(context);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public float getCharSpacing() {
        return letterSpacing;
    }

    public void setCharSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
        applySpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        rawText = text == null ? "" : text;
        applySpacing();
    }

    @Override
    public CharSequence getText() {
        return rawText;
    }

    private void applySpacing() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < rawText.length(); i++) {
            builder.append(rawText.charAt(i));
            if (i + 1 < rawText.length()) {
                builder.append("\u00A0");//追加不换行空格
            }
        }
        SpannableString finalText = new SpannableString(builder.toString());

        if (builder.toString().length() > 1) {
            // The inserted spaces sit at odd indices: "123" becomes 1, space, 2, space, 3, with
            // spaces at 1 and 3. The scale is (spacing + 1) / 10, so spacing 0 gives 0.1 and
            // spacing 9 gives 1.0, a normal-width space.
            for (int i = 1; i < builder.toString().length(); i += 2) {
                finalText.setSpan(
                        new ScaleXSpan((letterSpacing + 1) / 10), i, i + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(finalText, BufferType.SPANNABLE);
    }

}
