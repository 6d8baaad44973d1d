/*
 * Connects a DownloadActivity to its layout through ButterKnife. The constructor looks up fourteen
 * views by id and stores them in the activity's fields. Seven of those views get click listeners
 * that all forward to target.onViewClicked, and this object keeps those seven in its own view
 * fields. unbind later uses those fields to detach the listeners. unbind may run only once: it
 * clears the activity's view fields and the listeners, and a second call throws
 * IllegalStateException.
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

public class DownloadActivity_ViewBinding implements Unbinder {
  public DownloadActivity target;

  public View view7f090104;

  public View view7f090105;

  public View view7f090110;

  public View view7f09013a;

  public View view7f090137;

  public View view7f09013f;

  public View view7f090139;

  /**
   * Uses the window's decor view as the root to search, so any view in the activity's content can
   * be found by id.
   */
  public DownloadActivity_ViewBinding(DownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing under source, and the quoted text names the
   * field in that error. A layout lacking any of these views therefore fails here, at bind time,
   * rather than later through a null field.
   */
  public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mIVBack, "field 'mIVBack' and method 'onViewClicked'");
    target.mIVBack = Utils.castView(view, R.id.mIVBack, "field 'mIVBack'", ImageView.class);
    // Kept in a field so unbind can remove this listener later; the same pattern repeats for each
    // clickable view below.
    view7f090104 = view;
    // The debouncing listener drops a rapid repeat click and passes the clicked view on to the
    // activity's single onViewClicked handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up and cast to their declared type; nothing else
    // needs to be remembered for them.
    target.mLLNoFolder = Utils.findRequiredViewAsType(source, R.id.mLLNoFolder, "field 'mLLNoFolder'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", DragSelectRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLLOption = Utils.findRequiredViewAsType(source, R.id.mLLOption, "field 'mLLOption'", LinearLayout.class);
    target.mLLSelectFile = Utils.findRequiredViewAsType(source, R.id.mLLSelectFile, "field 'mLLSelectFile'", LinearLayout.class);
    target.mLLTopBar = Utils.findRequiredViewAsType(source, R.id.mLLTopBar, "field 'mLLTopBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mIVClose, "field 'mIVClose' and method 'onViewClicked'");
    target.mIVClose = Utils.castView(view, R.id.mIVClose, "field 'mIVClose'", ImageView.class);
    view7f090105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTXTSelectFile = Utils.findRequiredViewAsType(source, R.id.mTXTSelectFile, "field 'mTXTSelectFile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIVSelectAll, "field 'mIVSelectAll' and method 'onViewClicked'");
    target.mIVSelectAll = Utils.castView(view, R.id.mIVSelectAll, "field 'mIVSelectAll'", ImageView.class);
    view7f090110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTXTMove, "field 'mTXTMove' and method 'onViewClicked'");
    target.mTXTMove = Utils.castView(view, R.id.mTXTMove, "field 'mTXTMove'", TextView.class);
    view7f09013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTXTDelete, "field 'mTXTDelete' and method 'onViewClicked'");
    target.mTXTDelete = Utils.castView(view, R.id.mTXTDelete, "field 'mTXTDelete'", TextView.class);
    view7f090137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTXTShare, "field 'mTXTShare' and method 'onViewClicked'");
    target.mTXTShare = Utils.castView(view, R.id.mTXTShare, "field 'mTXTShare'", TextView.class);
    view7f09013f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTXTMore, "field 'mTXTMore' and method 'onViewClicked'");
    target.mTXTMore = Utils.castView(view, R.id.mTXTMore, "field 'mTXTMore'", TextView.class);
    view7f090139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadActivity target = this.target;
    // target doubles as the bound flag. Nulling it before anything else makes a second unbind
    // throw instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields means any later use of them after unbind sees null.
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

    // Each anonymous listener holds the final target. Removing the listeners ensures the views no
    // longer reach the activity after unbind, and nulling each field releases the view itself.
    view7f090104.setOnClickListener(null);
    view7f090104 = null;
    view7f090105.setOnClickListener(null);
    view7f090105 = null;
    view7f090110.setOnClickListener(null);
    view7f090110 = null;
    view7f09013a.setOnClickListener(null);
    view7f09013a = null;
    view7f090137.setOnClickListener(null);
    view7f090137 = null;
    view7f09013f.setOnClickListener(null);
    view7f09013f = null;
    view7f090139.setOnClickListener(null);
    view7f090139 = null;
  }
}
