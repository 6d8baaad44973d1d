/*
 * Connects an ArchiveActivity to its layout. The constructor finds each required view in a source
 * view tree and stores it in the activity's fields. For the seven clickable views, it attaches a
 * debouncing listener that forwards every click to the activity's single onViewClicked handler.
 * Those seven views are also kept in fields here so that unbind can detach their listeners later.
 * unbind works once: it nulls the activity's view fields and the listeners, and any second call
 * throws.
 */
package com.examples.filemanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.examples.library.dragselectrecyclerview.DragSelectRecyclerView;

public class ArchiveActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  public ArchiveActivity target;

  /**
   * Click-bound views are held here as well as in the activity, so unbind can still clear their
   * listeners after it has nulled the activity's references.
   */
  public View viewBack;

  public View viewClose;

  public View viewSelectAll;

  public View viewMove;

  public View viewDelete;

  public View viewShare;

  public View viewMore;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity content. The
   * activity must already have set its content view, or the required lookups fail.
   */
  public ArchiveActivity_ViewBinding(ArchiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The activity's fields are assigned directly from this class, so they must not be private in
   * ArchiveActivity.
   */
  public ArchiveActivity_ViewBinding(final ArchiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from source, so a layout
    // lacking any of these ids stops binding at that view.
    view = Utils.findRequiredView(source, R.id.mIVBack, "field 'mIVBack' and method 'onViewClicked'");
    target.mIVBack = Utils.castView(view, R.id.mIVBack, "field 'mIVBack'", ImageView.class);
    viewBack = view;
    // Every listener routes to the same onViewClicked, so that handler must tell views apart by
    // the View argument, for example by its id. The debouncing base class drops a rapid repeat
    // click instead of calling doClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are found and type-checked in one call. A view of the wrong
    // class fails the cast with the field name in the message.
    target.mLLNoFolder = Utils.findRequiredViewAsType(source, R.id.mLLNoFolder, "field 'mLLNoFolder'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", DragSelectRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLLOption = Utils.findRequiredViewAsType(source, R.id.mLLOption, "field 'mLLOption'", LinearLayout.class);
    target.mLLSelectFile = Utils.findRequiredViewAsType(source, R.id.mLLSelectFile, "field 'mLLSelectFile'", LinearLayout.class);
    target.mLLTopBar = Utils.findRequiredViewAsType(source, R.id.mLLTopBar, "field 'mLLTopBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mIVClose, "field 'mIVClose' and method 'onViewClicked'");
    target.mIVClose = Utils.castView(view, R.id.mIVClose, "field 'mIVClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTXTSelectFile = Utils.findRequiredViewAsType(source, R.id.mTXTSelectFile, "field 'mTXTSelectFile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIVSelectAll, "field 'mIVSelectAll' and method 'onViewClicked'");
    target.mIVSelectAll = Utils.castView(view, R.id.mIVSelectAll, "field 'mIVSelectAll'", ImageView.class);
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTXTMove, "field 'mTXTMove' and method 'onViewClicked'");
    target.mTXTMove = Utils.castView(view, R.id.mTXTMove, "field 'mTXTMove'", TextView.class);
    viewMove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTXTDelete, "field 'mTXTDelete' and method 'onViewClicked'");
    target.mTXTDelete = Utils.castView(view, R.id.mTXTDelete, "field 'mTXTDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTXTShare, "field 'mTXTShare' and method 'onViewClicked'");
    target.mTXTShare = Utils.castView(view, R.id.mTXTShare, "field 'mTXTShare'", TextView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTXTMore, "field 'mTXTMore' and method 'onViewClicked'");
    target.mTXTMore = Utils.castView(view, R.id.mTXTMore, "field 'mTXTMore'", TextView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local before nulling the field lets the rest of the body keep clearing
    // views, while any later unbind already sees null and throws.
    ArchiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVBack = null;
    target.mLLNoFolder = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mLLOption = null;
    target.mLLSelectFile = null;
    target.mLLTopBar = null;
    target.mIVClose = null;
    target.mTXTSelectFile = null;
    target.mIVSelectAll = null;
    target.mTXTMove = null;
    target.mTXTDelete = null;
    target.mTXTShare = null;
    target.mTXTMore = null;

    // Each anonymous listener holds the final target, so removing the listeners stops views that
    // outlive the activity from keeping it reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewMove.setOnClickListener(null);
    viewMove = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
