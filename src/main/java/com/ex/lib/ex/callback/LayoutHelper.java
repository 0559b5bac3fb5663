/*
 * Declares layout helpers for dp-to-pixel conversion, view sizing, text styling and fitting views,
 * with negative constants usable as size arguments.
 */
package com.ex.lib.ex.callback;

import android.view.View;
import android.widget.TextView;

public interface LayoutHelper {
    /**
     * Same values as Android's ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT.
     */
    int MATCH_PARENT = -1;
    int WRAP_CONTENT = -2;
    int AUTO_FIT_ALL = -11;
    int AUTO_FIT_RELATIVE = -12;

    int dpToPixel(float dpValue);

    void setSize(View view, int width, int height);

    void setTextStyle(TextView label);

    void autoFitAll(View view);

    void fitLinerParams(View view);

    void fitRelateParams(View view);
}
