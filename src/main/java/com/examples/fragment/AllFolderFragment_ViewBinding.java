/*
 * Binds AllFolderFragment's view fields from its inflated layout and sends clicks on six views to
 * the fragment's onViewClicked. The constructor looks up each id in the source view and assigns it
 * to the target. For clickable views it also keeps the view in a field of its own and attaches a
 * debouncing listener. unbind clears the target's fields and then those listeners, and it may run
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

public class AllFolderFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind. Its null check makes a second unbind throw IllegalStateException.
     */
    public AllFolderFragment target;

    /**
     * Each view* field keeps a clickable view so that unbind can remove its listener after the
     * target's fields have been set to null.
     */
    public View viewMBAlbum;

    public View viewMBAll;

    public View viewTXTMove;

    public View viewTXTDelete;

    public View viewTXTShare;

    public View viewTXTMore;

    /**
     * The findRequired* helpers throw when an id is missing from source or its view has the wrong
     * type, and they name the quoted field in the message.
     */
    public AllFolderFragment_ViewBinding(final AllFolderFragment target, View source) {
        this.target = target;

        target.mFragPlacemant = Utils.findRequiredViewAsType(source, R.id.mFragPlacemant, "field 'mFragPlacemant'", FrameLayout.class);
        View view;
        // Clickable views are found once as plain Views and then cast, so the same reference
        // serves both the target field and the listener.
        view = Utils.findRequiredView(source, R.id.mMBAll, "field 'mMBAll' and method 'onViewClicked'");
        target.mMBAll = Utils.castView(view, R.id.mMBAll, "field 'mMBAll'", MaterialButton.class);
        viewMBAll = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mMBAlbum, "field 'mMBAlbum' and method 'onViewClicked'");
        target.mMBAlbum = Utils.castView(view, R.id.mMBAlbum, "field 'mMBAlbum'", MaterialButton.class);
        viewMBAlbum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views without click handling are only assigned to the target and get no field of their
        // own.
        target.mMBToggleGroup = Utils.findRequiredViewAsType(source, R.id.mMBToggleGroup, "field 'mMBToggleGroup'", MaterialButtonToggleGroup.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", DragSelectRecyclerView.class);
        target.mLLNoFolder = Utils.findRequiredViewAsType(source, R.id.mLLNoFolder, "field 'mLLNoFolder'", LinearLayout.class);
        target.mChipGroup = Utils.findRequiredViewAsType(source, R.id.mChipGroup, "field 'mChipGroup'", ChipGroup.class);
        target.mSView = Utils.findRequiredViewAsType(source, R.id.mSView, "field 'mSView'", HorizontalScrollView.class);
        view = Utils.findRequiredView(source, R.id.mTXTMove, "field 'mTXTMove' and method 'onViewClicked'");
        target.mTXTMove = Utils.castView(view, R.id.mTXTMove, "field 'mTXTMove'", TextView.class);
        viewTXTMove = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTXTDelete, "field 'mTXTDelete' and method 'onViewClicked'");
        target.mTXTDelete = Utils.castView(view, R.id.mTXTDelete, "field 'mTXTDelete'", TextView.class);
        viewTXTDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTXTShare, "field 'mTXTShare' and method 'onViewClicked'");
        target.mTXTShare = Utils.castView(view, R.id.mTXTShare, "field 'mTXTShare'", TextView.class);
        viewTXTShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTXTMore, "field 'mTXTMore' and method 'onViewClicked'");
        target.mTXTMore = Utils.castView(view, R.id.mTXTMore, "field 'mTXTMore'", TextView.class);
        viewTXTMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // mLLOption and mSwipeRefreshLayout are bound last; the fragment reads neither until
        // initView, which runs after binding.
        target.mLLOption = Utils.findRequiredViewAsType(source, R.id.mLLOption, "field 'mLLOption'", LinearLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local first, so the null check and the clearing of this.target
        // work on the same reference.
        AllFolderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The target's view fields are set to null so the fragment stops referring to the
        // destroyed view hierarchy.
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

        // Listeners are removed through the kept view fields because the target's fields are
        // already null at this point.
        viewMBAll.setOnClickListener(null);
        viewMBAll = null;
        viewMBAlbum.setOnClickListener(null);
        viewMBAlbum = null;
        viewTXTMove.setOnClickListener(null);
        viewTXTMove = null;
        viewTXTDelete.setOnClickListener(null);
        viewTXTDelete = null;
        viewTXTShare.setOnClickListener(null);
        viewTXTShare = null;
        viewTXTMore.setOnClickListener(null);
        viewTXTMore = null;
    }
}
