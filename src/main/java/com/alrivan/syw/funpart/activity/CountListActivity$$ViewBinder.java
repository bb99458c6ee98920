/*
 * Connects CountListActivity's annotated fields to its inflated views. bind looks up iv_back and
 * rv_count, casts them into mIvBack and mRvCount, and routes back-button clicks to the activity's
 * no-argument onClick; unbind clears both fields.
 */
package com.alrivan.syw.funpart.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrivan.syw.R;

public class CountListActivity$$ViewBinder<T extends com.alrivan.syw.funpart.activity.CountListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_count, "field 'mRvCount'");
    target.mRvCount = finder.castView(view, R.id.rv_count, "field 'mRvCount'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mRvCount = null;
  }
}
