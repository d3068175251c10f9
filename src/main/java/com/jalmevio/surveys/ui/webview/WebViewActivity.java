/*
 * Shows one web page, named by the "url" extra, in a full-screen WebView. The back key first steps
 * back through pages opened inside the view, and closes the screen only when the view has no
 * earlier page.
 */
package com.jalmevio.surveys.ui.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the page given as "url" (the privacy policy, user agreement and credits of Settings).
 */
public class WebViewActivity extends AppCompatActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // With a WebViewClient set, links open inside this WebView and are not handed to another
        // app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        // Without the extra the view stays blank.
        if (url != null) webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }
}
