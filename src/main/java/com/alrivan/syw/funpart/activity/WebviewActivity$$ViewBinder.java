/*
 * Binds WebviewActivity: it stores the R.id.webView view in mWebView and makes a click on
 * R.id.iv_back call the activity's no-argument onClick.
 */
package com.alrivan.syw.funpart.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrivan.syw.R;

/**
 * Binds WebviewActivity's WebView and back button.
 */
public class WebviewActivity$$ViewBinder<T extends WebviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    // The back button is looked up only to attach its listener and is never kept in a field.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * unbind leaves the back button's listener in place and clears only the WebView reference.
   */
  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
