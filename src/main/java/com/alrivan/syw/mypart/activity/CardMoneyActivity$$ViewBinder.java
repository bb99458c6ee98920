/*
 * Connects CardMoneyActivity to its layout. bind looks up sixteen views by resource id in the
 * given source and stores each in the matching field of the target. Nine of those views also get a
 * click listener that forwards to the target's single onClick(View), and unbind undoes only the
 * field assignments. bind must run after the layout is in place, which is why the activity calls
 * ButterKnife.bind right after setContentView; after unbind the fields are null and must not be
 * used.
 */
package com.alrivan.syw.mypart.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alrivan.syw.R;

public class CardMoneyActivity$$ViewBinder<T extends com.alrivan.syw.mypart.activity.CardMoneyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view is reused for every lookup, so each listener below is attached to the view
   * found just before it. Here the source is the activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes this description string if the layout has
    // no view with this id, so removing or renaming an id in the layout breaks binding instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    // castView casts to the field's declared type, ImageView here; a view of any other type under
    // this id makes binding fail with the same description.
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    // DebouncingOnClickListener drops a click that arrives before the re-enable posted by the
    // previous debounced click has run, and that flag is shared by all such listeners, so a fast
    // double tap does not call onClick twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // The clicked view is passed through so the activity can tell the nine click sources apart
        // by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_account, "field 'mEtAccount'");
    target.mEtAccount = finder.castView(view, R.id.et_account, "field 'mEtAccount'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.et_pwd, "field 'mEtPwd'");
    // Confirm submits the form, so it goes through the same debounced forwarding as the back icon.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_card, "field 'mEtCard'");
    target.mEtCard = finder.castView(view, R.id.et_card, "field 'mEtCard'");
    view = finder.findRequiredView(source, R.id.textView, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.textView, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.sd_photo, "field 'mSdPhoto'");
    target.mSdPhoto = finder.castView(view, R.id.sd_photo, "field 'mSdPhoto'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    // The three type layouts share onClick, which clears all three and then selects the one that
    // was tapped.
    view = finder.findRequiredView(source, R.id.layout_type1, "field 'mLayoutType1' and method 'onClick'");
    target.mLayoutType1 = finder.castView(view, R.id.layout_type1, "field 'mLayoutType1'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_type2, "field 'mLayoutType2' and method 'onClick'");
    target.mLayoutType2 = finder.castView(view, R.id.layout_type2, "field 'mLayoutType2'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_type3, "field 'mLayoutType3' and method 'onClick'");
    target.mLayoutType3 = finder.castView(view, R.id.layout_type3, "field 'mLayoutType3'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_history, "field 'mTvHistory' and method 'onClick'");
    target.mTvHistory = finder.castView(view, R.id.tv_history, "field 'mTvHistory'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'mTvagreement' and method 'onClick'");
    target.mTvagreement = finder.castView(view, R.id.tv_agreement, "field 'mTvagreement'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // zixing starts the QR scan, whose result comes back to the activity through onActivityResult.
    view = finder.findRequiredView(source, R.id.zixing, "field 'zixing' and method 'onClick'");
    target.zixing = finder.castView(view, R.id.zixing, "field 'zixing'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_box, "field 'mIvbox' and method 'onClick'");
    target.mIvbox = finder.castView(view, R.id.iv_box, "field 'mIvbox'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views and still hold target
   * through their captured reference.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mEtAccount = null;
    target.mEtPwd = null;
    target.mBtnConfirm = null;
    target.mEtCard = null;
    target.mTextView = null;
    target.mSdPhoto = null;
    target.mTvPhone = null;
    target.mTvTime = null;
    target.mLayoutType1 = null;
    target.mLayoutType2 = null;
    target.mLayoutType3 = null;
    target.mTvHistory = null;
    target.mTvagreement = null;
    target.zixing = null;
    target.mIvbox = null;
  }
}
