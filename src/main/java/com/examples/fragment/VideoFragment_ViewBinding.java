/*
 * Binds VideoFragment's views by id from the inflated layout and routes clicks on the two toggle
 * buttons and four action texts to onViewClicked, in ButterKnife's binding style. The constructor
 * must run after the layout exists, because every lookup is required and throws if an id is
 * missing. unbind then removes the click listeners and clears the view references, and it may run
 * only once.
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

/**
 * The *View fields keep each clickable view so that unbind can remove its listener.
 */
public class VideoFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    public VideoFragment target;

    public View mMBAllView;

    public View mMBAlbumView;

    public View mTXTMoveView;

    public View mTXTDeleteView;

    public View mTXTShareView;

    public View mTXTMoreView;

    /**
     * source is the root view that every lookup searches; each description string is used only in
     * the error raised when a view is missing or has the wrong type.
     */
    public VideoFragment_ViewBinding(final VideoFragment target, View source) {
        this.target = target;

        View view;
        target.mFragPlacemant = Utils.findRequiredViewAsType(source, R.id.mFragPlacemant, "field 'mFragPlacemant'", FrameLayout.class);
        // Views with click handlers are fetched as a plain View and then cast, so the same
        // reference can receive the listener and be kept for unbind.
        view = Utils.findRequiredView(source, R.id.mMBAll, "field 'mMBAll' and method 'onViewClicked'");
        target.mMBAll = Utils.castView(view, R.id.mMBAll, "field 'mMBAll'", MaterialButton.class);
        mMBAllView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables on the
        // main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mMBAlbum, "field 'mMBAlbum' and method 'onViewClicked'");
        target.mMBAlbum = Utils.castView(view, R.id.mMBAlbum, "field 'mMBAlbum'", MaterialButton.class);
        mMBAlbumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handlers are found and cast in one step.
        target.mMBToggleGroup = Utils.findRequiredViewAsType(source, R.id.mMBToggleGroup, "field 'mMBToggleGroup'", MaterialButtonToggleGroup.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", DragSelectRecyclerView.class);
        target.mLLNoFolder = Utils.findRequiredViewAsType(source, R.id.mLLNoFolder, "field 'mLLNoFolder'", LinearLayout.class);
        target.mChipGroup = Utils.findRequiredViewAsType(source, R.id.mChipGroup, "field 'mChipGroup'", ChipGroup.class);
        target.mSView = Utils.findRequiredViewAsType(source, R.id.mSView, "field 'mSView'", HorizontalScrollView.class);
        view = Utils.findRequiredView(source, R.id.mTXTMove, "field 'mTXTMove' and method 'onViewClicked'");
        target.mTXTMove = Utils.castView(view, R.id.mTXTMove, "field 'mTXTMove'", TextView.class);
        mTXTMoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTXTDelete, "field 'mTXTDelete' and method 'onViewClicked'");
        target.mTXTDelete = Utils.castView(view, R.id.mTXTDelete, "field 'mTXTDelete'", TextView.class);
        mTXTDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTXTShare, "field 'mTXTShare' and method 'onViewClicked'");
        target.mTXTShare = Utils.castView(view, R.id.mTXTShare, "field 'mTXTShare'", TextView.class);
        mTXTShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTXTMore, "field 'mTXTMore' and method 'onViewClicked'");
        target.mTXTMore = Utils.castView(view, R.id.mTXTMore, "field 'mTXTMore'", TextView.class);
        mTXTMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLLOption = Utils.findRequiredViewAsType(source, R.id.mLLOption, "field 'mLLOption'", LinearLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        VideoFragment target = this.target;
        // A second call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeat call fails at the check above.
        this.target = null;

        target.mFragPlacemant = null;
        target.mMBAll = null;
        target.mMBToggleGroup = null;
        target.mRecyclerView = null;
        target.mLLNoFolder = null;
        target.mSView = null;
        target.mTXTMore = null;
        target.mLLOption = null;
        target.mSwipeRefreshLayout = null;

        // Removing each listener stops clicks on views that are still alive from reaching the
        // fragment after unbind.
        mMBAllView.setOnClickListener(null);
        mMBAllView = null;
        mMBAlbumView.setOnClickListener(null);
        mMBAlbumView = null;
        mTXTMoveView.setOnClickListener(null);
        mTXTMoveView = null;
        mTXTDeleteView.setOnClickListener(null);
        mTXTDeleteView = null;
        mTXTShareView.setOnClickListener(null);
        mTXTShareView = null;
        mTXTMoreView.setOnClickListener(null);
        mTXTMoreView = null;
    }
}
