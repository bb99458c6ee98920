/*
 * Wires MovieFragment's ten bound fields to the views of its layout and sends taps from five of
 * them to the single onClick(View) handler. bind() looks up each id through the Finder, casts the
 * view to the field's declared type and assigns it. For the clickable views it also attaches a
 * listener that passes the tapped view on, so the handler tells them apart by id. unbind() clears
 * all ten fields again.
 */
package com.alrivan.syw.funpart.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.alrivan.syw.R;

public class MovieFragment$$ViewBinder<T extends MovieFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call throws when its id is absent from the view passed in as source,
    // so the inflated fragment_movie layout must contain every one of these ids.
    view = (View) finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = (ScrollIndicatorView) finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = (View) finder.findRequiredView(source, R.id.vp, "field 'mVp'");
    target.mVp = (ViewPager) finder.castView(view, R.id.vp, "field 'mVp'");
    view = (View) finder.findRequiredView(source, R.id.tv_refresh, "field 'mTvRefresh' and method 'onClick'");
    target.mTvRefresh = (TextView) finder.castView(view, R.id.tv_refresh, "field 'mTvRefresh'");
    // Passing p0 lets one handler serve all five clickable views, and the debouncing wrapper
    // ignores taps that arrive while one is still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_toAdd, "field 'mIvToAdd' and method 'onClick'");
    // castView checks the view against TextView, the field's declared type, so the element with id
    // iv_toAdd must be a TextView or a subclass of it; the same holds for iv_toLogin.
    target.mIvToAdd = (TextView) finder.castView(view, R.id.iv_toAdd, "field 'mIvToAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_toLogin, "field 'mIvToLogin' and method 'onClick'");
    target.mIvToLogin = (TextView) finder.castView(view, R.id.iv_toLogin, "field 'mIvToLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_flow, "field 'mTvFlow'");
    target.mTvFlow = (TextView) finder.castView(view, R.id.tv_flow, "field 'mTvFlow'");
    view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = (TextView) finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = (View) finder.findRequiredView(source, R.id.iv_seacrh, "field 'mIvSeacrh' and method 'onClick'");
    // This view and iv_history are cast to ImageView, unlike the other three clickable views.
    target.mIvSeacrh = (ImageView) finder.castView(view, R.id.iv_seacrh, "field 'mIvSeacrh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_history, "field 'mIvHistory' and method 'onClick'");
    target.mIvHistory = (ImageView) finder.castView(view, R.id.iv_history, "field 'mIvHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the references are dropped; the listeners attached in bind() stay on their views.
    target.mIndicator = null;
    target.mVp = null;
    target.mTvRefresh = null;
    target.mIvToAdd = null;
    target.mIvToLogin = null;
    target.mTvTime = null;
    target.mTvFlow = null;
    target.mTvMoney = null;
    target.mIvSeacrh = null;
    target.mIvHistory = null;
  }
}
