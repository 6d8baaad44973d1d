/*
 * Connects HomeFragment to its inflated layout. The constructor finds each view by id, stores it
 * in the fragment's fields, and routes clicks on the nine cards to onViewClicked. The card views
 * are also kept here so unbind can detach their listeners. unbind clears the target first, so it
 * works once, then nulls some fragment fields and removes every card listener.
 */
package com.examples.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.examples.filemanager.R;
import com.examples.library.dragselectrecyclerview.DragSelectRecyclerView;
import com.google.android.material.card.MaterialCardView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  public HomeFragment target;

  /**
   * Each card view is kept only so that unbind can remove its click listener.
   */
  public View imageCardView;

  public View videoCardView;

  public View docsCardView;

  public View musicCardView;

  public View apksCardView;

  public View archivesCardView;

  public View downloadCardView;

  public View vaultCardView;

  public View storageCardView;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing from the layout or the
   * view has another type, and the error names the field from the description string. The layout
   * must therefore contain every id used below.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mIVSearch = Utils.findRequiredViewAsType(source, R.id.mIVSearch, "field 'mIVSearch'", ImageView.class);
    target.mTXTStorage = Utils.findRequiredViewAsType(source, R.id.mTXTStorage, "field 'mTXTStorage'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.mProgress, "field 'mProgress'", RoundCornerProgressBar.class);
    view = Utils.findRequiredView(source, R.id.mCVImage, "field 'mCVImage' and method 'onViewClicked'");
    target.mCVImage = Utils.castView(view, R.id.mCVImage, "field 'mCVImage'", MaterialCardView.class);
    imageCardView = view;
    // Butterknife's DebouncingOnClickListener ignores a repeated click until the current one has
    // been handled, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCVVideo, "field 'mCVVideo' and method 'onViewClicked'");
    target.mCVVideo = Utils.castView(view, R.id.mCVVideo, "field 'mCVVideo'", MaterialCardView.class);
    videoCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCVDocs, "field 'mCVDocs' and method 'onViewClicked'");
    target.mCVDocs = Utils.castView(view, R.id.mCVDocs, "field 'mCVDocs'", MaterialCardView.class);
    docsCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCVMusic, "field 'mCVMusic' and method 'onViewClicked'");
    target.mCVMusic = Utils.castView(view, R.id.mCVMusic, "field 'mCVMusic'", MaterialCardView.class);
    musicCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCVApks, "field 'mCVApks' and method 'onViewClicked'");
    target.mCVApks = Utils.castView(view, R.id.mCVApks, "field 'mCVApks'", MaterialCardView.class);
    apksCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCVArchives, "field 'mCVArchives' and method 'onViewClicked'");
    target.mCVArchives = Utils.castView(view, R.id.mCVArchives, "field 'mCVArchives'", MaterialCardView.class);
    archivesCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCVDownload, "field 'mCVDownload' and method 'onViewClicked'");
    target.mCVDownload = Utils.castView(view, R.id.mCVDownload, "field 'mCVDownload'", MaterialCardView.class);
    downloadCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The vault card is wired to onViewClicked in the same way as the other cards.
    view = Utils.findRequiredView(source, R.id.mCVault, "field 'mCVault' and method 'onViewClicked'");
    target.mCVault = Utils.castView(view, R.id.mCVault, "field 'mCVault'", MaterialCardView.class);
    vaultCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIVSetting = Utils.findRequiredViewAsType(source, R.id.mIVSetting, "field 'mIVSetting'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mCVStorage, "field 'mCVStorage' and method 'onViewClicked'");
    target.mCVStorage = Utils.castView(view, R.id.mCVStorage, "field 'mCVStorage'", MaterialCardView.class);
    storageCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", DragSelectRecyclerView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTXTStorage = null;
    target.mProgress = null;
    target.mRecyclerView = null;
    target.progressbar = null;

    imageCardView.setOnClickListener(null);
    imageCardView = null;
    videoCardView.setOnClickListener(null);
    videoCardView = null;
    docsCardView.setOnClickListener(null);
    docsCardView = null;
    musicCardView.setOnClickListener(null);
    musicCardView = null;
    apksCardView.setOnClickListener(null);
    apksCardView = null;
    archivesCardView.setOnClickListener(null);
    archivesCardView = null;
    downloadCardView.setOnClickListener(null);
    downloadCardView = null;
    vaultCardView.setOnClickListener(null);
    vaultCardView = null;
    storageCardView.setOnClickListener(null);
    storageCardView = null;
  }
}
