/*
 * Displays a web page in a WebView under a custom title bar. The title bar is built in
 * initEventAndData, and the WebChromeClient callback keeps updating it as pages load. The back key
 * and the title bar's left button are the two ways out, handled by separate paths.
 */
package com.welmerel.voice.ui.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.welmerel.voice.R;
import com.welmerel.voice.base.SimpleActivity;
import com.welmerel.voice.weight.BtTitleBar;

/**
 * Shows the page given in the "url" extra. Links open in the same view, the title follows the
 * page, and back steps through the page history before closing.
 */
public class NewWebViewActivity extends SimpleActivity implements View.OnClickListener {

    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Kept as a field, not a local, so that the WebChromeClient callback can write each new page
     * title into it.
     */
    private BtTitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initEventAndData() {
        titleBar = new BtTitleBar(this);
        titleBar.init(R.drawable.bt_icon_common_back_black, null);
        titleBar.setBgAlpha(500);
        titleBar.setOnClickLeftListener(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleBar.fillTitle(title);
                // The same alpha as at setup is applied again after each new title.
                titleBar.setBgAlpha(500);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        // Only the left title-bar button is handled, and it closes the screen at once without
        // walking back through the page history.
        if (v.getId() == R.id.btn_left) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown, and it must not be used
        // after this call.
        webView.destroy();
        super.onDestroy();
    }
}
