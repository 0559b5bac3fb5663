/*
 * Declares launching activities by class, with or without a request code, and three view
 * visibility operations: gone, hide and show.
 */
package com.ex.lib.ex.callback;

import android.view.View;

public interface ViewVisibility {
    void startActivity2(Class<?> cls);

    void startActivityForResult2(Class<?> cls, int requestCode);

    void goneView(View view);

    void hideView(View view);

    void showView(View view);
}
