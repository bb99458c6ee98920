/*
 * Binds MoneyRecordeActivity's back icon, record list and root layout by id into its fields. The
 * back icon's click is forwarded through a debounced listener to the no-argument onClick, and
 * unbind nulls the three fields but leaves that listener on the view.
 */
package com.alrivan.syw.mypart.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrivan.syw.R;

public class MoneyRecordeActivity$$ViewBinder<T extends com.alrivan.syw.mypart.activity.MoneyRecordeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
    // The list and the root layout are only looked up and cast; neither gets a listener.
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.activity_money_recorde, "field 'mActivityMoneyRecorde'");
    target.mActivityMoneyRecorde = finder.castView(view, R.id.activity_money_recorde, "field 'mActivityMoneyRecorde'");
  }

  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mRv = null;
    target.mActivityMoneyRecorde = null;
  }
}
