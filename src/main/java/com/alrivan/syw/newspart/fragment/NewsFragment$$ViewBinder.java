/*
 * Binds NewsFragment's views for ButterKnife. bind looks up each required view by id in source and
 * casts it into the target's field. For the three clickable views it also attaches a debouncing
 * click listener. unbind clears the same five fields, so the fragment holds no views from a
 * destroyed layout.
 */
package com.alrivan.syw.newspart.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrivan.syw.R;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    // tv_control is routed to the no-argument onClick, which reloads the news list. re_me and
    // re_fh below go to onClick(View), so a single handler can switch on the id.
    view = finder.findRequiredView(source, R.id.tv_control, "field 'mTvControl' and method 'onClick'");
    target.mTvControl = finder.castView(view, R.id.tv_control, "field 'mTvControl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.re_me, "field 'reMe' and method 'onClick'");
    target.reMe = finder.castView(view, R.id.re_me, "field 'reMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_fh, "field 'reFh' and method 'onClick'");
    target.reFh = finder.castView(view, R.id.re_fh, "field 'reFh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.webView, "field 'wb'");
    target.wb = finder.castView(view, R.id.webView, "field 'wb'");
  }

  /**
   * Clears exactly the five fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.mRv = null;
    target.mTvControl = null;
    target.reMe = null;
    target.reFh = null;
    target.wb = null;
  }
}
