/*
 * Connects UserInfoActivity to its layout. bind looks up eight views by id in the source and casts
 * each into the matching field of the target. The back button, the save text and the photo, sex
 * and name rows also get a click listener that forwards the clicked view to target.onClick(View).
 * unbind clears the same eight fields. Binding must happen before any code reads those fields.
 */
package com.alrivan.syw.mypart.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alrivan.syw.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this field and method when the id is not in the
    // layout, so a renamed layout id breaks binding at startup instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap on back or save reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = finder.castView(view, R.id.tv_save, "field 'mTvSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The photo view itself gets no listener; only the photo row bound next reacts to taps.
    view = finder.findRequiredView(source, R.id.sd_photo, "field 'mSdPhoto'");
    target.mSdPhoto = finder.castView(view, R.id.sd_photo, "field 'mSdPhoto'");
    view = finder.findRequiredView(source, R.id.layout_photo, "field 'mLayoutPhoto' and method 'onClick'");
    target.mLayoutPhoto = finder.castView(view, R.id.layout_photo, "field 'mLayoutPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
    target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'");
    view = finder.findRequiredView(source, R.id.layout_sex, "field 'mLayoutSex' and method 'onClick'");
    target.mLayoutSex = finder.castView(view, R.id.layout_sex, "field 'mLayoutSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.layout_name, "field 'mLayoutName' and method 'onClick'");
    target.mLayoutName = finder.castView(view, R.id.layout_name, "field 'mLayoutName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Every field set in bind is nulled here, so the activity keeps no reference to the released
    // views.
    target.mIvBack = null;
    target.mTvSave = null;
    target.mSdPhoto = null;
    target.mLayoutPhoto = null;
    target.mTvSex = null;
    target.mLayoutSex = null;
    target.mTvName = null;
    target.mLayoutName = null;
  }
}
