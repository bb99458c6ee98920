/*
 * Wires SearchMovieActivity's eight annotated fields to views in its layout and adds click
 * handling to three of them. bind looks up each id, casts the view to the field's type and stores
 * it on the target. The cancel, clear and search-icon views all get a listener that calls the same
 * onClick(View) and passes the clicked view, so the activity can tell them apart by id. unbind
 * sets all eight fields back to null.
 */
package com.alrivan.syw.funpart.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrivan.syw.R;

public class SearchMovieActivity$$ViewBinder<T extends com.alrivan.syw.funpart.activity.SearchMovieActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws when the id is not found; the quoted text names the field, and
    // for clickable views the method, in that error.
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later turn
    // of the main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clear, "field 'mTvClear' and method 'onClick'");
    target.mTvClear = finder.castView(view, R.id.tv_clear, "field 'mTvClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_history, "field 'mRvHistory'");
    target.mRvHistory = finder.castView(view, R.id.rv_history, "field 'mRvHistory'");
    view = finder.findRequiredView(source, R.id.layout_history, "field 'mLayoutHistory'");
    target.mLayoutHistory = finder.castView(view, R.id.layout_history, "field 'mLayoutHistory'");
    view = finder.findRequiredView(source, R.id.activity_search_movie, "field 'mActivitySearchMovie'");
    target.mActivitySearchMovie = finder.castView(view, R.id.activity_search_movie, "field 'mActivitySearchMovie'");
    view = finder.findRequiredView(source, R.id.rv_result, "field 'mRvResult'");
    target.mRvResult = finder.castView(view, R.id.rv_result, "field 'mRvResult'");
    view = finder.findRequiredView(source, R.id.iv_to_search, "field 'mIvToSearch' and method 'onClick'");
    target.mIvToSearch = finder.castView(view, R.id.iv_to_search, "field 'mIvToSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to the views.
    target.mEtName = null;
    target.mTvCancel = null;
    target.mTvClear = null;
    target.mRvHistory = null;
    target.mLayoutHistory = null;
    target.mActivitySearchMovie = null;
    target.mRvResult = null;
    target.mIvToSearch = null;
  }
}
