/*
 * Sets a listener on AgreementActivity's R.id.iv_back view that calls the activity's onClick. No
 * fields are bound, so unbind has nothing to clear.
 */
package com.alrivan.syw.loginpart.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrivan.syw.R;

/**
 * Binds AgreementActivity's back button; the title and text are set in the layout.
 */
public class AgreementActivity$$ViewBinder<T extends AgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names the method, so a missing view produces a readable error.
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
