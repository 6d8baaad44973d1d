/*
 * Binds ShowImagesActivity's view fields to the views of its layout with ButterKnife and routes
 * clicks on the six toolbar icons to onViewClicked. The constructor finds each view by id, casts
 * it and stores it on the target. Each clickable view is also kept in a field of this class, so
 * unbind can detach its listener after the target's fields are set back to null.
 */
package com.examples.filemanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShowImagesActivity_ViewBinding implements Unbinder {
  public ShowImagesActivity target;

  /**
   * Each of these six fields keeps one clickable view until unbind removes its listener.
   */
  public View view7f090104;

  public View view7f09010a;

  public View view7f090112;

  public View view7f09010e;

  public View view7f090107;

  public View view7f090106;

  public ShowImagesActivity_ViewBinding(ShowImagesActivity target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ShowImagesActivity_ViewBinding(final ShowImagesActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw when the id is not found, naming the field in the
    // message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.mIVBack, "field 'mIVBack' and method 'onViewClicked'");
    target.mIVBack = Utils.castView(view, R.id.mIVBack, "field 'mIVBack'", ImageView.class);
    view7f090104 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap runs one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIVInfo, "field 'mIVInfo' and method 'onViewClicked'");
    target.mIVInfo = Utils.castView(view, R.id.mIVInfo, "field 'mIVInfo'", ImageView.class);
    view7f09010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIVShare, "field 'mIVShare' and method 'onViewClicked'");
    target.mIVShare = Utils.castView(view, R.id.mIVShare, "field 'mIVShare'", ImageView.class);
    view7f090112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIVMove, "field 'mIVMove' and method 'onViewClicked'");
    target.mIVMove = Utils.castView(view, R.id.mIVMove, "field 'mIVMove'", ImageView.class);
    view7f09010e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIVDelete, "field 'mIVDelete' and method 'onViewClicked'");
    target.mIVDelete = Utils.castView(view, R.id.mIVDelete, "field 'mIVDelete'", ImageView.class);
    view7f090107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIVCopy, "field 'mIVCopy' and method 'onViewClicked'");
    target.mIVCopy = Utils.castView(view, R.id.mIVCopy, "field 'mIVCopy'", ImageView.class);
    view7f090106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar layout is bound as a field only; it gets no click listener.
    target.mLayoutSeeImage = Utils.findRequiredViewAsType(source, R.id.mLayoutSeeImage, "field 'mLayoutSeeImage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShowImagesActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIVBack = null;
    target.mIVInfo = null;
    target.mIVShare = null;
    target.mIVMove = null;
    target.mIVDelete = null;
    target.mIVCopy = null;
    target.mLayoutSeeImage = null;

    // Listeners are removed so the views no longer hold a reference to the finished activity.
    view7f090104.setOnClickListener(null);
    view7f090104 = null;
    view7f09010a.setOnClickListener(null);
    view7f09010a = null;
    view7f090112.setOnClickListener(null);
    view7f090112 = null;
    view7f09010e.setOnClickListener(null);
    view7f09010e = null;
    view7f090107.setOnClickListener(null);
    view7f090107 = null;
    view7f090106.setOnClickListener(null);
    view7f090106 = null;
  }
}
