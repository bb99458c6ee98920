/*
 * Fills HotFragment's mRv with the R.id.rv RecyclerView from the inflated layout, and sets it back
 * to null on unbind, after which mRv must not be used.
 */
package com.alrivan.syw.funpart.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alrivan.syw.R;

/**
 * Binds HotFragment's list of categories.
 */
public class HotFragment$$ViewBinder<T extends HotFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
  }

  @Override public void unbind(T target) {
    target.mRv = null;
  }
}
