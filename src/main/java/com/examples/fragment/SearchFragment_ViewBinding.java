/*
 * Butter Knife binding for SearchFragment. The constructor finds each required view in source,
 * assigns it to the fragment's fields, and wires the five clickable views to onViewClicked through
 * debouncing listeners. unbind may run only once: it nulls the target and several fields and
 * removes those listeners, and a second call throws IllegalStateException.
 */
package com.examples.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.examples.filemanager.R;

public class SearchFragment_ViewBinding implements Unbinder {
  public SearchFragment target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners without going
   * through the fragment.
   */
  public View viewTXTShare;

  public View viewTXTDelete;

  public View viewTXTMove;

  public View viewTXTMore;

  public View viewLLOption;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // description string names the field in that error.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mRecyclerViewFiles = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewFiles, "field 'mRecyclerViewFiles'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mTXTMove, "field 'mTXTMove' and method 'onViewClicked'");
    target.mTXTMove = Utils.castView(view, R.id.mTXTMove, "field 'mTXTMove'", TextView.class);
    viewTXTMove = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFramelayout = Utils.findRequiredViewAsType(source, R.id.mFramelayout, "field 'mFramelayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.mTXTDelete, "field 'mTXTDelete' and method 'onViewClicked'");
    target.mTXTDelete = Utils.castView(view, R.id.mTXTDelete, "field 'mTXTDelete'", TextView.class);
    viewTXTDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTXTShare, "field 'mTXTShare' and method 'onViewClicked'");
    target.mTXTShare = Utils.castView(view, R.id.mTXTShare, "field 'mTXTShare'", TextView.class);
    viewTXTShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTXTMore, "field 'mTXTMore' and method 'onViewClicked'");
    target.mTXTMore = Utils.castView(view, R.id.mTXTMore, "field 'mTXTMore'", TextView.class);
    viewTXTMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLLOption, "field 'mLLOption' and method 'onViewClicked'");
    target.mLLOption = Utils.castView(view, R.id.mLLOption, "field 'mLLOption'", LinearLayout.class);
    viewLLOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLLNoFolder = Utils.findRequiredViewAsType(source, R.id.mLLNoFolder, "field 'mLLNoFolder'", LinearLayout.class);
    target.mRLShowFiles = Utils.findRequiredViewAsType(source, R.id.mRLShowFiles, "field 'mRLShowFiles'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails the null check above.
    this.target = null;

    target.progressBar = null;
    target.mRecyclerViewFiles = null;
    target.mTXTMore = null;
    target.mLLOption = null;
    target.mLLNoFolder = null;

    // Removing the listeners drops the anonymous classes that still reference the fragment.
    viewTXTMove.setOnClickListener(null);
    viewTXTMove = null;
    viewTXTDelete.setOnClickListener(null);
    viewTXTDelete = null;
    viewTXTShare.setOnClickListener(null);
    viewTXTShare = null;
    viewTXTMore.setOnClickListener(null);
    viewTXTMore = null;
    viewLLOption.setOnClickListener(null);
    viewLLOption = null;
  }
}
