/*
 * Fills ConsumeFragment's mRv with the R.id.rv RecyclerView from its inflated layout when bind
 * runs, and sets the field back to null on unbind.
 */
package com.alrivan.syw.ConsumePart.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alrivan.syw.R;

/**
 * Binds ConsumeFragment's record list.
 */
public class ConsumeFragment$$ViewBinder<T extends ConsumeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
  }

  @Override public void unbind(T target) {
    // The fragment's reply callback tests for this null before it touches the list.
    target.mRv = null;
  }
}
