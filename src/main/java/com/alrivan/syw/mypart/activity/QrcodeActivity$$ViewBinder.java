/*
 * Connects a QrcodeActivity to its layout. It stores the preview SurfaceView in mSvPreview and
 * makes the back button call the no-argument onClick through a debouncing listener. unbind clears
 * only mSvPreview.
 */
package com.alrivan.syw.mypart.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrivan.syw.R;

/**
 * Binds QrcodeActivity's preview surface and back button.
 */
public class QrcodeActivity$$ViewBinder<T extends QrcodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sv_preview, "field 'mSvPreview'");
    target.mSvPreview = finder.castView(view, R.id.sv_preview, "field 'mSvPreview'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is dropped because the target method takes no argument.
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mSvPreview = null;
  }
}
