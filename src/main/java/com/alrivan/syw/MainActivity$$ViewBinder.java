/*
 * Wires up MainActivity's four bottom tab views. For each of R.id.tv_movie, tv_consume, tv_money
 * and tv_my, it looks up the view, stores it in the matching field and attaches a listener. Each
 * listener forwards the click to target.onClick and passes the clicked view, so that one handler
 * can tell the tabs apart. unbind only clears the four fields; the listeners stay on the views.
 */
package com.alrivan.syw;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds MainActivity's four bottom tabs and sends their clicks to onClick(View).
 */
public class MainActivity$$ViewBinder<T extends com.alrivan.syw.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_movie, "field 'mTvMovie' and method 'onClick'");
    target.mTvMovie = finder.castView(view, R.id.tv_movie, "field 'mTvMovie'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run its queued
    // re-enable, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_consume, "field 'mTvConsume' and method 'onClick'");
    target.mTvConsume = finder.castView(view, R.id.tv_consume, "field 'mTvConsume'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney' and method 'onClick'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my, "field 'mTvMy' and method 'onClick'");
    target.mTvMy = finder.castView(view, R.id.tv_my, "field 'mTvMy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvMovie = null;
    target.mTvConsume = null;
    target.mTvMoney = null;
    target.mTvMy = null;
  }
}
