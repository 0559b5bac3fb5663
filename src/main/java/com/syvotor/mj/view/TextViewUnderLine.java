/*
 * A TextView that is underlined by default, set up in every constructor, with an option to turn
 * the underline off or on later.
 */
package com.syvotor.mj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ex.lib.view.ViewHelper;

/**
 * 带下划线的TextView
 */
public class TextViewUnderLine extends TextView {

    /**
     * Starts true, so every instance is underlined right after construction.
     */
    private boolean underLine = true;

    public TextViewUnderLine(Context context) {
        super(context);
        initUnderLine();
    }

    public TextViewUnderLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUnderLine();
    }

    public TextViewUnderLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initUnderLine();
    }

    private void initUnderLine() {
        if (underLine) {
            ViewHelper.addUnderLine(this);
        }
    }

    public void setUnderLine(boolean showUnderLine) {
        // Acts only when the setting changes, so repeated calls never add or remove the underline
        // twice.
        if (underLine != showUnderLine) {
            underLine = showUnderLine;

            if (underLine) {
                ViewHelper.addUnderLine(this);
            } else {
                ViewHelper.removeUnderLine(this);
            }
        }
    }

}
