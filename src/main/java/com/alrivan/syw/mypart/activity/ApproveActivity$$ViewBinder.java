/*
 * Connects ApproveActivity's views to its fields and click handler. bind looks up each view by id
 * in source, casts it, and stores it in the matching field of target. It also gives the back
 * button, the six type tabs and the submit button each a DebouncingOnClickListener that forwards
 * to target.onClick. unbind later clears those same fields.
 */
package com.alrivan.syw.mypart.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alrivan.syw.R;

public class ApproveActivity$$ViewBinder<T extends ApproveActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the layout, and the quoted description names
   * the field in that error. So a layout that drops any of these ids fails here, when the activity
   * is created, rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The variable view is reused for every lookup. Each listener is therefore attached right
    // after its own view is found and before view is reassigned.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops a click that comes right after another one it handled. This
    // keeps a double tap on submit from sending the form twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // p0 is the clicked view. onClick branches on its id, so this one method serves all
          // eight listeners in bind.
          target.onClick(p0);
        }
      });
    // The icon and input views below are only stored in fields. None of them gets a listener.
    view = finder.findRequiredView(source, R.id.iv_name, "field 'ivName'");
    target.ivName = finder.castView(view, R.id.iv_name, "field 'ivName'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.iv_work, "field 'ivWork'");
    target.ivWork = finder.castView(view, R.id.iv_work, "field 'ivWork'");
    view = finder.findRequiredView(source, R.id.et_age, "field 'etAge'");
    target.etAge = finder.castView(view, R.id.et_age, "field 'etAge'");
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone'");
    target.ivPhone = finder.castView(view, R.id.iv_phone, "field 'ivPhone'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'ivType'");
    target.ivType = finder.castView(view, R.id.iv_type, "field 'ivType'");
    // tv_type1 to tv_type6 are the work-type tabs. Each one feeds the same onClick, which chooses
    // the trade value from the view's id.
    view = finder.findRequiredView(source, R.id.tv_type1, "field 'tvType1' and method 'onClick'");
    target.tvType1 = finder.castView(view, R.id.tv_type1, "field 'tvType1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_type2, "field 'tvType2' and method 'onClick'");
    target.tvType2 = finder.castView(view, R.id.tv_type2, "field 'tvType2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_type3, "field 'tvType3' and method 'onClick'");
    target.tvType3 = finder.castView(view, R.id.tv_type3, "field 'tvType3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_type4, "field 'tvType4' and method 'onClick'");
    target.tvType4 = finder.castView(view, R.id.tv_type4, "field 'tvType4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_type5, "field 'tvType5' and method 'onClick'");
    target.tvType5 = finder.castView(view, R.id.tv_type5, "field 'tvType5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_type6, "field 'tvType6' and method 'onClick'");
    target.tvType6 = finder.castView(view, R.id.tv_type6, "field 'tvType6'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // tv_comint is the submit button. Its click reaches getDataComint through onClick.
    view = finder.findRequiredView(source, R.id.tv_comint, "field 'tvComint' and method 'onClick'");
    target.tvComint = finder.castView(view, R.id.tv_comint, "field 'tvComint'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // activity_approve is the root layout. It is bound so the activity can refer to it by field.
    view = finder.findRequiredView(source, R.id.activity_approve, "field 'activityApprove'");
    target.activityApprove = finder.castView(view, R.id.activity_approve, "field 'activityApprove'");
  }

  /**
   * This sets every field that bind filled back to null, so the activity no longer holds the
   * views. It does not remove the click listeners attached in bind.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.ivName = null;
    target.etName = null;
    target.ivWork = null;
    target.etAge = null;
    target.ivPhone = null;
    target.etPhone = null;
    target.ivType = null;
    target.tvType1 = null;
    target.tvType2 = null;
    target.tvType3 = null;
    target.tvType4 = null;
    target.tvType5 = null;
    target.tvType6 = null;
    target.tvComint = null;
    target.activityApprove = null;
  }
}
