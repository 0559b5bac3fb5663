/*
 * A TextView that underlines itself when created and can toggle the underline through
 * setUnderlined. Each constructor calls applyUnderline after super, when the field already holds
 * its default of true, so new instances start underlined.
 */
package com.ex.lib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** 带下划线的新TextView */
public class TextViewUnderLine extends TextView {

    private boolean underlined = true;

    public TextViewUnderLine(Context context) {
        super(context);
        applyUnderline();
    }

    public TextViewUnderLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyUnderline();
    }

    public TextViewUnderLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyUnderline();
    }

    private void applyUnderline() {

        if(underlined){
            com.ex.lib.view.ViewHelper.addUnderline(this);
        }else{
            com.ex.lib.view.ViewHelper.removeUnderline(this);
        }

    }

    /**
     * 是否有下划线
     * @param underlined
     */
    public void setUnderlined(boolean underlined) {
        // Does nothing when the value is unchanged, so repeated calls never re-run the library
        // helper.
        if(this.underlined != underlined){
            this.underlined = underlined;
            if(underlined){
                com.ex.lib.view.ViewHelper.addUnderline(this);
            }else{
                com.ex.lib.view.ViewHelper.removeUnderline(this);
            }
        }
    }

}
