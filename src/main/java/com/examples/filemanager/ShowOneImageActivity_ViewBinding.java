/*
 * Binds the image screen's views and click handling into a ShowOneImageActivity in the usual
 * Butter Knife way. The constructor looks up seven ImageViews and one LinearLayout under a root
 * view and stores them in the activity's fields. Clicks on each of the seven images go to the
 * activity's single onViewClicked method. The binding keeps its own references to those seven
 * views so that unbind() can detach their listeners after it has nulled the activity's fields.
 * Construct it only after the activity's content view is set, and call unbind() at most once.
 */
package com.examples.filemanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShowOneImageActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null while the bindings are live; unbind() clears it and uses null to detect a
   * second call.
   */
  public ShowOneImageActivity target;

  /**
   * The seven view fields are kept here, separate from the activity's fields, so that unbind() can
   * still reach the views to remove their listeners.
   */
  public View mIVBackView;

  public View mIVMainView;

  public View mIVShareView;

  public View mIVMoveView;

  public View mIVDeleteView;

  public View mIVCopyView;

  public View mIVInfoView;

  /**
   * Searches from the window's decor view, so any id in the activity's window is found.
   */
  public ShowOneImageActivity_ViewBinding(ShowOneImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowOneImageActivity_ViewBinding(final ShowOneImageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.mIVBack, "field 'mIVBack' and method 'onViewClicked'");
    target.mIVBack = Utils.castView(view, R.id.mIVBack, "field 'mIVBack'", ImageView.class);
    mIVBackView = view;
    // All seven listeners call the same onViewClicked, so that handler must tell the images apart
    // by the view passed to it; the debouncing base class filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIVMain, "field 'mIVMain' and method 'onViewClicked'");
    target.mIVMain = Utils.castView(view, R.id.mIVMain, "field 'mIVMain'", ImageView.class);
    mIVMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIVShare, "field 'mIVShare' and method 'onViewClicked'");
    target.mIVShare = Utils.castView(view, R.id.mIVShare, "field 'mIVShare'", ImageView.class);
    mIVShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIVMove, "field 'mIVMove' and method 'onViewClicked'");
    target.mIVMove = Utils.castView(view, R.id.mIVMove, "field 'mIVMove'", ImageView.class);
    mIVMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIVDelete, "field 'mIVDelete' and method 'onViewClicked'");
    target.mIVDelete = Utils.castView(view, R.id.mIVDelete, "field 'mIVDelete'", ImageView.class);
    mIVDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIVCopy, "field 'mIVCopy' and method 'onViewClicked'");
    target.mIVCopy = Utils.castView(view, R.id.mIVCopy, "field 'mIVCopy'", ImageView.class);
    mIVCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIVInfo, "field 'mIVInfo' and method 'onViewClicked'");
    target.mIVInfo = Utils.castView(view, R.id.mIVInfo, "field 'mIVInfo'", ImageView.class);
    mIVInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This layout gets no click listener, so the binding keeps no view field of its own for it.
    target.mLayoutSeeImage = Utils.findRequiredViewAsType(source, R.id.mLayoutSeeImage, "field 'mLayoutSeeImage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShowOneImageActivity target = this.target;
    // Fails loudly on a repeat call instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVBack = null;
    target.mIVMain = null;
    target.mIVShare = null;
    target.mIVMove = null;
    target.mIVDelete = null;
    target.mIVCopy = null;
    target.mIVInfo = null;
    target.mLayoutSeeImage = null;

    // Each anonymous listener captures the activity, so leaving it on the view would keep the
    // activity reachable through that view.
    mIVBackView.setOnClickListener(null);
    mIVBackView = null;
    mIVMainView.setOnClickListener(null);
    mIVMainView = null;
    mIVShareView.setOnClickListener(null);
    mIVShareView = null;
    mIVMoveView.setOnClickListener(null);
    mIVMoveView = null;
    mIVDeleteView.setOnClickListener(null);
    mIVDeleteView = null;
    mIVCopyView.setOnClickListener(null);
    mIVCopyView = null;
    mIVInfoView.setOnClickListener(null);
    mIVInfoView = null;
  }
}
