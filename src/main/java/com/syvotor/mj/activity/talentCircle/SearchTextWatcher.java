/*
 * Keeps the search screen's buttons in step with the query field; only the after-change callback
 * acts, and the other two are empty.
 */
package com.syvotor.mj.activity.talentCircle;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final TalentSearchActivity activity;

    SearchTextWatcher(TalentSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Non-empty text shows the clear button and labels the action 搜索; empty text hides the
        // clear button and the label becomes 取消.
        if (s.length() != 0) {
            activity.showView(activity.clearButton);
            activity.searchButton.setText("搜索");
        } else {
            activity.hideView(activity.clearButton);
            activity.searchButton.setText("取消");
        }
    }
}
