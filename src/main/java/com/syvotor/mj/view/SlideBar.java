/*
 * Vertical index bar that draws a column of letters and reports the letter under the finger.
 * onDraw splits the height into equal rows, one per letters entry, and highlights selectedIndex.
 * dispatchTouchEvent maps touch y to the same row index, then updates the highlight and notifies
 * the OnLetterChangedListener. The listener hears on down, on each row change while moving, and
 * once more on release or cancel with the index clamped to the array.
 */
package com.syvotor.mj.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ex.lib.layout.ScaleUtil;

public class SlideBar extends View {

    private final int normalColor = Color.parseColor("#616161");// 普通状态颜色
    private final int selectedColor = Color.parseColor("#F88701");// 被选中的颜色
    private Paint paint = new Paint();// 绘画用的笔
    /**
     * -1 means no row is highlighted; release and cancel set it back to -1.
     */
    private int selectedIndex = -1;

    private OnLetterChangedListener letterListener;

    public SlideBar(Context context) {
        super(context);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Public and replaceable; the row count follows the array's length.
     */
    public String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#" };

    public void setLetters(String[] letters) {
        this.letters = letters;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division; for example, height 540 with 27 letters gives rows 20 px tall.
        int height = getHeight(), width = getWidth(), itemHeight = height
                / letters.length;
        int textSize = ScaleUtil.toPx(11.0f, getContext());
        for (int i = 0; i < letters.length; i++) {
            // The paint is reset at the end of each pass, so colour, bold and text size are set
            // again here.
            paint.setColor(normalColor);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            if (i == selectedIndex) {
                paint.setColor(selectedColor);
                paint.setFakeBoldText(true);
            }
            // Centres the letter within the width minus the right padding.
            float xPos = (width - getPaddingRight() - paint
                    .measureText(letters[i])) / 2;
            // Baseline example: row 2, row height 20, text size 11 gives 2*20+20-11 = 49.
            canvas.drawText(letters[i], xPos, i * itemHeight + itemHeight
                    - textSize, paint);
            paint.reset();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int oldSelect = selectedIndex;
        // For example, y 105 on a 540 px bar with 27 letters gives 5.25, truncated to 5, which is
        // "F".
        final int newSelect = (int) ((event.getY() / getHeight()) * letters.length);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            // The highlight changes only when a listener is set, the row differs from the current
            // one, and the index is inside the array.
            if (oldSelect != newSelect && letterListener != null) {
                if (newSelect >= 0 && newSelect < letters.length) {
                    selectedIndex = newSelect;
                    letterListener.onLetterChanged(letters[newSelect]);
                    invalidate();
                }
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (oldSelect != newSelect && letterListener != null) {
                if (newSelect >= 0 && newSelect < letters.length) {
                    selectedIndex = newSelect;
                    letterListener.onLetterChanged(letters[newSelect]);
                    invalidate();
                }
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            selectedIndex = -1;
            if (letterListener != null) {
                // Release always reports a letter: at or above the top gives the first, below the
                // end gives the last ("#" with the default letters).
                if (newSelect <= 0) {
                    letterListener.onLetterChanged(letters[0]);
                } else if (newSelect >= 0 && newSelect < letters.length) {
                    letterListener.onLetterChanged(letters[newSelect]);
                } else if (newSelect >= letters.length) {
                    letterListener.onLetterChanged(letters[letters.length - 1]);
                }
            }
            invalidate();
            break;
        }
        // Consuming every event keeps the move and up events coming to this view after the down.
        return true;
    }

    public void setOnLetterChangedListener(
            OnLetterChangedListener listener) {
        this.letterListener = listener;
    }

    public interface OnLetterChangedListener {
        public void onLetterChanged(String letter);
    }

}
