/*
 * Binds fourteen views of a MusicFragment layout into the fragment's fields by id and routes taps
 * on the move, delete, share and more text views to the fragment's onViewClicked. The constructor
 * performs every lookup and listener registration in one pass. unbind reverses it, nulling each of
 * the fourteen fields and removing the four listeners. The target field doubles as the bound flag,
 * so unbind may be called only once.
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

public class MusicFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at unbind; null means the bindings are gone.
   */
  public MusicFragment target;

  /**
   * Kept so unbind can still reach the four clickable views after the matching target fields are
   * nulled.
   */
  public View viewMove;

  public View viewDelete;

  public View viewShare;

  public View viewMore;

  /**
   * Every id here must exist in the inflated layout, including the toggle group, chip group and
   * scroll view that the fragment hides right away; a missing one throws during construction.
   */
  public MusicFragment_ViewBinding(final MusicFragment target, View source) {
    this.target = target;

    View view;
    target.mFragPlacemant = Utils.findRequiredViewAsType(source, R.id.mFragPlacemant, "field 'mFragPlacemant'", FrameLayout.class);
    target.mMBAll = Utils.findRequiredViewAsType(source, R.id.mMBAll, "field 'mMBAll'", MaterialButton.class);
    target.mMBAlbum = Utils.findRequiredViewAsType(source, R.id.mMBAlbum, "field 'mMBAlbum'", MaterialButton.class);
    target.mMBToggleGroup = Utils.findRequiredViewAsType(source, R.id.mMBToggleGroup, "field 'mMBToggleGroup'", MaterialButtonToggleGroup.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", DragSelectRecyclerView.class);
    target.mLLNoFolder = Utils.findRequiredViewAsType(source, R.id.mLLNoFolder, "field 'mLLNoFolder'", LinearLayout.class);
    target.mChipGroup = Utils.findRequiredViewAsType(source, R.id.mChipGroup, "field 'mChipGroup'", ChipGroup.class);
    target.mSView = Utils.findRequiredViewAsType(source, R.id.mSView, "field 'mSView'", HorizontalScrollView.class);
    // The same found view becomes the mTXTMove field and the listener host, which is why the
    // description lists both the field and the method.
    view = Utils.findRequiredView(source, R.id.mTXTMove, "field 'mTXTMove' and method 'onViewClicked'");
    target.mTXTMove = Utils.castView(view, R.id.mTXTMove, "field 'mTXTMove'", TextView.class);
    viewMove = view;
    // Debouncing drops taps that arrive before the previous tap has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The fragment's switch on the view id decides between move, delete, share and the more
        // menu.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTXTDelete, "field 'mTXTDelete' and method 'onViewClicked'");
    target.mTXTDelete = Utils.castView(view, R.id.mTXTDelete, "field 'mTXTDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTXTShare, "field 'mTXTShare' and method 'onViewClicked'");
    target.mTXTShare = Utils.castView(view, R.id.mTXTShare, "field 'mTXTShare'", TextView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTXTMore, "field 'mTXTMore' and method 'onViewClicked'");
    target.mTXTMore = Utils.castView(view, R.id.mTXTMore, "field 'mTXTMore'", TextView.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLLOption = Utils.findRequiredViewAsType(source, R.id.mLLOption, "field 'mLLOption'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MusicFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first; the listener removal below still works because it goes through
    // viewMove and the others, not through the target fields.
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

    // Detaching the listeners drops their captured reference to the fragment.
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
