/*
 * Wires MyFragment's layout to its fields and its click handling. bind looks up each view by id in
 * source and stores it in the matching field, then attaches a listener that passes the click on to
 * the fragment. unbind clears those fields again. The fragment calls bind from onCreateView with
 * the freshly inflated view, so the layout must exist first. unbind undoes only the field
 * assignments and leaves the listeners on the views.
 */
package com.alrivan.syw.mypart.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alrivan.syw.R;

/**
 * The binder works for MyFragment or any subtype, so the same fields and handlers are wired in
 * subclasses too.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which throws with the quoted description if source
   * lacks the id. A layout missing any of these ids therefore fails here at bind time rather than
   * later on a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so an error message points at both
    // places that use this id.
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting' and method 'onClick'");
    // castView converts the found view to the field's declared type (ImageView here), and a view
    // of another type fails with the field description.
    target.mIvSetting = finder.castView(view, R.id.iv_setting, "field 'mIvSetting'");
    // Each listener is a DebouncingOnClickListener, which ignores rapid repeat clicks. It hands
    // the clicked view to onClick(View), whose switch chooses the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sd_photo, "field 'mSdPhoto' and method 'onClick'");
    target.mSdPhoto = finder.castView(view, R.id.sd_photo, "field 'mSdPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onClick'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_time and tv_flow only get fields and no listener; the fragment writes fetched values into
    // them.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_flow, "field 'mTvFlow'");
    target.mTvFlow = finder.castView(view, R.id.tv_flow, "field 'mTvFlow'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'mTvpay' and method 'onClick'");
    target.mTvpay = finder.castView(view, R.id.tv_pay, "field 'mTvpay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_moeny, "field 'mTvmoeny' and method 'onClick'");
    target.mTvmoeny = finder.castView(view, R.id.tv_moeny, "field 'mTvmoeny'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field mTaotime holds the view with id tv_caocan_time, so search by id, not by field
    // name, when changing the layout.
    view = finder.findRequiredView(source, R.id.tv_caocan_time, "field 'mTaotime'");
    target.mTaotime = finder.castView(view, R.id.tv_caocan_time, "field 'mTaotime'");
    // point is a field only; onCreateView hides it depending on App flags.
    view = finder.findRequiredView(source, R.id.point, "field 'mPoint'");
    target.mPoint = finder.castView(view, R.id.point, "field 'mPoint'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.layout_add_money, "field 'mLayoutAddMoney' and method 'onClick'");
    target.mLayoutAddMoney = finder.castView(view, R.id.layout_add_money, "field 'mLayoutAddMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_history, "field 'mLayoutHistory' and method 'onClick'");
    target.mLayoutHistory = finder.castView(view, R.id.layout_history, "field 'mLayoutHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_friend, "field 'mLayoutFriend' and method 'onClick'");
    target.mLayoutFriend = finder.castView(view, R.id.layout_friend, "field 'mLayoutFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_share, "field 'mLayoutShare' and method 'onClick'");
    target.mLayoutShare = finder.castView(view, R.id.layout_share, "field 'mLayoutShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_back_info, "field 'mLayoutBackInfo' and method 'onClick'");
    target.mLayoutBackInfo = finder.castView(view, R.id.layout_back_info, "field 'mLayoutBackInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the others, layout_money calls the no-argument onClick(), the fragment's separate
    // handler, and never reaches the id switch.
    view = finder.findRequiredView(source, R.id.layout_money, "field 'mLayoutMoney' and method 'onClick'");
    target.mLayoutMoney = finder.castView(view, R.id.layout_money, "field 'mLayoutMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    // The last four views get a listener but no field, so they are looked up only to attach the
    // click.
    view = finder.findRequiredView(source, R.id.tv_yue, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_record, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_approve, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the sixteen fields set in bind, so the fragment drops its references to the old view
   * tree. Click-only views and the listeners are left as they are, and every field reads null
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mIvSetting = null;
    target.mSdPhoto = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvFlow = null;
    target.mTvpay = null;
    target.mTvmoeny = null;
    target.mTaotime = null;
    target.mPoint = null;
    target.mTvMoney = null;
    target.mLayoutAddMoney = null;
    target.mLayoutHistory = null;
    target.mLayoutFriend = null;
    target.mLayoutShare = null;
    target.mLayoutBackInfo = null;
    target.mLayoutMoney = null;
  }
}
