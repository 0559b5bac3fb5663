/*
 * A WebView base class that overlays a thin horizontal progress bar and turns on JavaScript, wide
 * viewport, built-in zoom and DOM storage. The constructor installs a client that keeps link
 * navigation inside the view. It also installs a chrome client that drives the bar from page load
 * progress.
 */
package com.ex.lib.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.ex.lib.util.CanvasCompat;

@SuppressLint("SetJavaScriptEnabled")
public abstract class WebViewEx extends WebView {

    private ProgressBar progressBar;

    public WebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings(context);
    }

    private void initSettings(Context context) {

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // WebView is an AbsoluteLayout, so these params place the bar at x 0, y 0, full width and
        // 2dp high.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT,
            CanvasCompat.dpToPx(2, getContext()), 0, 0));
        addView(progressBar);

        // set options with code
        getSettings().setJavaScriptEnabled(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDomStorageEnabled(true);
        setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);

        setWebViewClient(new UrlOverrideWebViewClient(this));
        setWebChromeClient(new ProgressChromeClient());

    }

    public class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // At 100 the bar is hidden. Any lower value shows it again, so the next page load
            // brings it back.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }

            super.onProgressChanged(view, newProgress);
        }
    }

}
