/*
 * Binds WatchHistoryActivity's back button and RecyclerView to its fields. Back clicks call the
 * no-argument target.onClick() through a debouncing listener, and unbind clears both fields.
 */
package com.alrivan.syw.mypart.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrivan.syw.R;

public class WatchHistoryActivity$$ViewBinder<T extends WatchHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    // The list gets no listener here; item taps are handled by the adapter set later.
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
  }

  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mRv = null;
  }
}
