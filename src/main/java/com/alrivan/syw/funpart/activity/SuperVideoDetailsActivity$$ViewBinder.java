/*
 * Binds SuperVideoDetailsActivity's view fields to its layout through ButterKnife. bind looks up
 * each required view by id in source, casts it to the field's type and stores it on the target. It
 * also routes taps on the expand and more icons to target.onClick through debouncing listeners.
 * unbind clears the same fields, so the activity keeps no view references afterwards. bind must
 * run before any of these fields are read.
 */
package com.alrivan.syw.funpart.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.superplayer.library.SuperPlayer;
import com.alrivan.syw.R;

public class SuperVideoDetailsActivity$$ViewBinder<T extends SuperVideoDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a text naming the field, and for clickable views also the method. If an id
   * is missing from the inflated layout, findRequiredView fails and its error message says which
   * binding broke.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView returns a plain View, and castView turns it into the field's declared type,
    // here SuperPlayer; a view of the wrong class fails at this step rather than later in the
    // activity.
    view = finder.findRequiredView(source, R.id.view_super_player, "field 'player'");
    target.player = finder.castView(view, R.id.view_super_player, "field 'player'");
    view = finder.findRequiredView(source, R.id.tv_super_player_complete, "field 'mTvSuperPlayerComplete'");
    target.mTvSuperPlayerComplete = finder.castView(view, R.id.tv_super_player_complete, "field 'mTvSuperPlayerComplete'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_director, "field 'mTvDirector'");
    target.mTvDirector = finder.castView(view, R.id.tv_director, "field 'mTvDirector'");
    view = finder.findRequiredView(source, R.id.layout_director, "field 'mLayoutDirector'");
    target.mLayoutDirector = finder.castView(view, R.id.layout_director, "field 'mLayoutDirector'");
    view = finder.findRequiredView(source, R.id.tv_actor, "field 'mTvActor'");
    target.mTvActor = finder.castView(view, R.id.tv_actor, "field 'mTvActor'");
    view = finder.findRequiredView(source, R.id.layout_actor, "field 'mLayoutActor'");
    target.mLayoutActor = finder.castView(view, R.id.layout_actor, "field 'mLayoutActor'");
    view = finder.findRequiredView(source, R.id.summary, "field 'mSummary'");
    target.mSummary = finder.castView(view, R.id.summary, "field 'mSummary'");
    // Both clickable icons share one handler, target.onClick, which tells them apart by view id.
    // DebouncingOnClickListener filters out rapid repeat taps before doClick runs.
    view = finder.findRequiredView(source, R.id.iv_expand, "field 'mIvExpand' and method 'onClick'");
    target.mIvExpand = finder.castView(view, R.id.iv_expand, "field 'mIvExpand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.rv_count, "field 'mRvCount'");
    target.mRvCount = finder.castView(view, R.id.rv_count, "field 'mRvCount'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.layout_count_info, "field 'mLayoutCountInfo'");
    target.mLayoutCountInfo = finder.castView(view, R.id.layout_count_info, "field 'mLayoutCountInfo'");
    view = finder.findRequiredView(source, R.id.layout_for_count, "field 'mLayoutForCount'");
    target.mLayoutForCount = finder.castView(view, R.id.layout_for_count, "field 'mLayoutForCount'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onClick'");
    target.mIvMore = finder.castView(view, R.id.iv_more, "field 'mIvMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, in the same order. The click listeners set in bind stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.player = null;
    target.mTvSuperPlayerComplete = null;
    target.mTvTitle = null;
    target.mTvDirector = null;
    target.mLayoutDirector = null;
    target.mTvActor = null;
    target.mLayoutActor = null;
    target.mSummary = null;
    target.mIvExpand = null;
    target.mRv = null;
    target.mRvCount = null;
    target.mTvCount = null;
    target.mLayoutCountInfo = null;
    target.mLayoutForCount = null;
    target.mIvMore = null;
  }
}
