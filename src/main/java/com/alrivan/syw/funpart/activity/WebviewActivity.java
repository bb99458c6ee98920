/*
 * Opens a web search results page in an in-app WebView for the text passed in the "search" extra.
 * The query is URL-encoded as UTF-8 and appended to the search address. Both the screen's back
 * arrow and the system back key step back through the WebView's history before they leave the
 * activity.
 */
package com.alrivan.syw.funpart.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrivan.syw.R;
import com.alrivan.syw.base.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 站内搜不到的影片，用网页搜索 "search" 里的文字。
 */
public class WebviewActivity extends BaseActivity {

    @Bind(R.id.webView)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 链接在本页内打开，不跳到浏览器
        mWebView.setWebViewClient(new WebViewClient());
        try {
            // Encoding turns spaces and reserved characters into escapes, so the text stays one
            // query parameter; "a b&c" becomes "a+b%26c".
            String search = URLEncoder.encode(getIntent().getStringExtra("search"), "UTF-8");
            mWebView.loadUrl("http://www.baidu.com/s?wd=" + search);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
