/*
 * Refits an auto-scaling text view before drawing. When the text has just changed, it returns
 * false to cancel that frame, so the view is drawn again at the fitted size. It never unregisters
 * itself, so it checks the view's flags on every frame.
 */
package com.ex.lib.views;

import android.view.ViewTreeObserver;

class TextScalePreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final AutoScaleTextView textView;

	TextScalePreDrawListener(AutoScaleTextView v) {
		this.textView = v;
	}

    @Override
    public boolean onPreDraw() {

        boolean flag = true;
        if(textView.getText().length() == 0){
            flag = true;
        }else if(textView.pending) {
            if(textView.textChanged) {
                textView.refitText(textView.text);
                textView.textChanged = false;
                flag = false;
            }
        }else {
            if(textView.dirty) {
                textView.refitText(textView.getText().toString());
                textView.dirty = false;
            }
            if(textView.textChanged){
                textView.textChanged = false;
                flag = false;
            }

        }

        return flag;
    }

}
