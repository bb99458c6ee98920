/*
 * Makes the back button in a RecordActivity call its no-argument onClick through a debouncing
 * listener. No fields are bound, so unbind has nothing to clear.
 */
package com.alrivan.syw.mypart.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrivan.syw.R;

/**
 * Binds RecordActivity's back button; the list is ConsumeFragment's.
 */
public class RecordActivity$$ViewBinder<T extends RecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding fails if the layout has no iv_back.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
