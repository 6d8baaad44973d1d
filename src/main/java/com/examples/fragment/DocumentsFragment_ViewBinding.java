/*
 * Connects DocumentsFragment's view fields and click handler to an inflated layout, using the same
 * ids and wiring as the APK screen's binding. The constructor resolves fourteen required views and
 * casts each to its field's type. It also puts debounced listeners on the move, delete, share and
 * more text views, and each forwards to onViewClicked. unbind undoes every assignment the
 * constructor made and detaches the four listeners; it may run only once.
 */
package com.examples.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.examples.filemanager.R;
import com.examples.library.dragselectrecyclerview.DragSelectRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.ChipGroup;

public class DocumentsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled on the first unbind, which makes any later unbind throw.
   */
  public DocumentsFragment target;

  /**
   * The four clickable views, stored so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  public View moveView;

  public View deleteView;

  public View shareView;

  public View moreView;

  public DocumentsFragment_ViewBinding(final DocumentsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when source has no view with that id
    // or the view is of another type, so the layout must hold every id listed here.
    View view;
    target.mFragPlacemant = Utils.findRequiredViewAsType(source, R.id.mFragPlacemant, "field 'mFragPlacemant'", FrameLayout.class);
    target.mMBAll = Utils.findRequiredViewAsType(source, R.id.mMBAll, "field 'mMBAll'", MaterialButton.class);
    target.mMBAlbum = Utils.findRequiredViewAsType(source, R.id.mMBAlbum, "field 'mMBAlbum'", MaterialButton.class);
    target.mMBToggleGroup = Utils.findRequiredViewAsType(source, R.id.mMBToggleGroup, "field 'mMBToggleGroup'", MaterialButtonToggleGroup.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", DragSelectRecyclerView.class);
    target.mLLNoFolder = Utils.findRequiredViewAsType(source, R.id.mLLNoFolder, "field 'mLLNoFolder'", LinearLayout.class);
    target.mChipGroup = Utils.findRequiredViewAsType(source, R.id.mChipGroup, "field 'mChipGroup'", ChipGroup.class);
    target.mSView = Utils.findRequiredViewAsType(source, R.id.mSView, "field 'mSView'", HorizontalScrollView.class);
    // findRequiredView followed by castView splits the lookup, so the same View can be stored in
    // the field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.mTXTMove, "field 'mTXTMove' and method 'onViewClicked'");
    target.mTXTMove = Utils.castView(view, R.id.mTXTMove, "field 'mTXTMove'", TextView.class);
    moveView = view;
    // Each click passes the pressed view to onViewClicked, which switches on its id. The
    // debouncing wrapper drops a click that arrives while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTXTDelete, "field 'mTXTDelete' and method 'onViewClicked'");
    target.mTXTDelete = Utils.castView(view, R.id.mTXTDelete, "field 'mTXTDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTXTShare, "field 'mTXTShare' and method 'onViewClicked'");
    target.mTXTShare = Utils.castView(view, R.id.mTXTShare, "field 'mTXTShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTXTMore, "field 'mTXTMore' and method 'onViewClicked'");
    target.mTXTMore = Utils.castView(view, R.id.mTXTMore, "field 'mTXTMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLLOption = Utils.findRequiredViewAsType(source, R.id.mLLOption, "field 'mLLOption'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DocumentsFragment target = this.target;
    // Unbinding twice is an error, caught here by the null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field the constructor set, so the fragment holds no views of a destroyed layout.
    target.mFragPlacemant = null;
    target.mMBAll = null;
    target.mMBAlbum = null;
    target.mMBToggleGroup = null;
    target.mRecyclerView = null;
    target.mLLNoFolder = null;
    target.mChipGroup = null;
    target.mSView = null;
    target.mTXTMove = null;
    target.mTXTDelete = null;
    target.mTXTShare = null;
    target.mTXTMore = null;
    target.mLLOption = null;
    target.mSwipeRefreshLayout = null;

    // Listeners are removed last. Each one captures target, so leaving them attached would keep
    // the fragment reachable from the views.
    moveView.setOnClickListener(null);
    moveView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
