/*
 * Loads the page from the "url" extra into a WebView with JavaScript turned on, under a title bar
 * whose left button closes the screen. Setup happens once, in initEventAndData.
 */
package com.welmerel.voice.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.welmerel.voice.R;
import com.welmerel.voice.base.SimpleActivity;
import com.welmerel.voice.weight.BtTitleBar;

/**
 * A plain page for the "url" extra, without title or history handling. Nothing starts it:
 * IntentUtil opens web pages in NewWebViewActivity.
 */
public class WebActivity extends SimpleActivity implements View.OnClickListener {

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initEventAndData() {
        // Held only in this local, because nothing later in the screen reads the title bar again.
        BtTitleBar titleBar = new BtTitleBar(this);
        titleBar.init(R.drawable.bt_icon_common_back_black, null);
        titleBar.setOnClickLeftListener(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, link clicks load inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        // Clicks on any view other than the left title-bar button are ignored.
        if (v.getId() == R.id.btn_left) {
            finish();
        }
    }
}
