/*
 * Connects CommonFragment's four bound fields to the views of its layout and sends taps on the
 * refresh text to onClick(). bind() looks up each id through the Finder, casts the view to the
 * field's type and stores it in the target, and unbind() clears those fields so the fragment holds
 * no views after its view is destroyed.
 */
package com.alrivan.syw.funpart.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrivan.syw.R;

public class CommonFragment$$ViewBinder<T extends CommonFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws at once when an id is absent from the inflated layout, so all four
    // ids must exist in fragment_common.
    view = (View) finder.findRequiredView(source, R.id.cv, "field 'mCv'");
    target.mCv = (RecyclerView) finder.castView(view, R.id.cv, "field 'mCv'");
    view = (View) finder.findRequiredView(source, R.id.tv_refresh, "field 'mTvRefresh' and method 'onClick'");
    target.mTvRefresh = (TextView) finder.castView(view, R.id.tv_refresh, "field 'mTvRefresh'");
    // ButterKnife's debouncing listener ignores taps that follow one still being dispatched, so a
    // quick double tap sends one reload, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_list, "field 'mLayoutList'");
    target.mLayoutList = (LinearLayout) finder.castView(view, R.id.layout_list, "field 'mLayoutList'");
    view = (View) finder.findRequiredView(source, R.id.rc_indicator, "field 'mRc_indicator'");
    target.mRc_indicator = (RecyclerView) finder.castView(view, R.id.rc_indicator, "field 'mRc_indicator'");
  }

  @Override
  public void unbind(T target) {
    // Only the references are dropped; the click listener attached in bind() stays on the view.
    target.mCv = null;
    target.mTvRefresh = null;
    target.mLayoutList = null;
    target.mRc_indicator = null;
  }
}
