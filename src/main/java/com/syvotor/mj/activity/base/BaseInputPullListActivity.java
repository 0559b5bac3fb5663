/*
 * Adds an emotion input bar to a pull-to-refresh list screen. The controller is built over the
 * content layout in prepareViews. prepareData makes this activity its send listener and keeps it
 * hidden until the list data is shown. Activity results and key events are passed on to it. A key
 * event reaches normal dispatch only when the controller's back-key handling does not consume it.
 */
package com.syvotor.mj.activity.base;

import android.content.Intent;
import android.view.KeyEvent;

import com.syvotor.mj.emotion.EmotionInputController;

public abstract class BaseInputPullListActivity<T> extends BasePullListActivity<T> implements EmotionInputController.OnSendListener {

    private EmotionInputController emotionPanel;

    @Override
    public void prepareViews() {
        super.prepareViews();
        // Created in prepareViews, so it exists before prepareData and before any activity result or
        // key event.
        emotionPanel = new EmotionInputController(this, getContentLayout());
    }

    @Override
    public void prepareData() {
        super.prepareData();
        getEmotionPanel().setSendListener(this);
        // The input bar stays hidden until showDataList reveals it.
        emotionPanel.hideInput();
    }

    @Override
    protected void showDataList() {
        super.showDataList();
        emotionPanel.showInput();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded after the base handling, so the controller sees every request
        // code.
        emotionPanel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return emotionPanel.handleBackKey(event) || super.dispatchKeyEvent(event);
    }

    protected EmotionInputController getEmotionPanel() {
        return emotionPanel;
    }

}
