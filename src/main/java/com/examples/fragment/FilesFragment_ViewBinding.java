/*
 * Binds FilesFragment's annotated view fields to views in an inflated layout and routes clicks on
 * its seven buttons to onViewClicked. The constructor looks up each id in source, and
 * ButterKnife's Utils throws if a view is missing or has the wrong type. The clickable views are
 * kept in fields so that unbind can detach their listeners. unbind clears the fragment's fields
 * and those listeners, and a second call throws.
 */
package com.examples.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.examples.filemanager.R;
import com.examples.library.dragselectrecyclerview.DragSelectRecyclerView;

public class FilesFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    public FilesFragment target;

    /**
     * The seven clickable views, kept only so that unbind can remove their click listeners.
     */
    public View viewGrid;
    public View viewClose;
    public View viewSelectAll;
    public View viewMove;
    public View viewDelete;
    public View viewShare;
    public View viewMore;

    /**
     * source must be the inflated layout holding every bound id. Each field is assigned before its
     * listener is attached.
     */
    public FilesFragment_ViewBinding(final FilesFragment target, View source) {
        this.target = target;
        View view;

        target.mLLNoFolder = Utils.findRequiredViewAsType(source, R.id.mLLNoFolder, "field 'mLLNoFolder'", LinearLayout.class);
        target.mRecyclerViewPath = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewPath, "field 'mRecyclerViewPath'", RecyclerView.class);
        target.mRecyclerViewFiles = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewFiles, "field 'mRecyclerViewFiles'", DragSelectRecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // Clickable views are found first and then cast separately. The description text names
        // both the field and the method, so a failure message points to the right annotation.
        view = Utils.findRequiredView(source, R.id.mIVGrid, "field 'mIVGrid' and method 'onViewClicked'");
        target.mIVGrid = Utils.castView(view, R.id.mIVGrid, "field 'mIVGrid'", ImageView.class);
        viewGrid = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it. A
        // rapid double tap therefore runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLLTopBar = Utils.findRequiredViewAsType(source, R.id.mLLTopBar, "field 'mLLTopBar'", LinearLayout.class);
        target.mLLSelectFile = Utils.findRequiredViewAsType(source, R.id.mLLSelectFile, "field 'mLLSelectFile'", LinearLayout.class);
        target.mIVMore = Utils.findRequiredViewAsType(source, R.id.mIVMore, "field 'mIVMore'", ImageView.class);
        // The close button uses the same find, cast, keep and listen steps as the grid button.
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
        // Select-all, move, delete, share and more below repeat the same binding steps, each kept
        // in its own field.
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
        // Plain views without click handlers need only a typed lookup.
        target.mLLOption = Utils.findRequiredViewAsType(source, R.id.mLLOption, "field 'mLLOption'", LinearLayout.class);
        target.mRLShowFiles = Utils.findRequiredViewAsType(source, R.id.mRLShowFiles, "field 'mRLShowFiles'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FilesFragment target = this.target;
        // Guards against unbinding twice; by then target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so any later call fails at the check above.
        this.target = null;

        // Nulling the fragment's view fields lets the view hierarchy be released while the
        // fragment object lives on.
        target.mLLNoFolder = null;
        target.mRecyclerViewPath = null;
        target.mRecyclerViewFiles = null;
        target.mSwipeRefreshLayout = null;
        target.mIVGrid = null;
        target.mLLTopBar = null;
        target.mLLSelectFile = null;
        target.mIVMore = null;
        target.mIVClose = null;
        target.mTXTSelectFile = null;
        target.mIVSelectAll = null;
        target.mTXTMove = null;
        target.mTXTDelete = null;
        target.mTXTShare = null;
        target.mTXTMore = null;
        target.mLLOption = null;
        target.mRLShowFiles = null;

        // Removing each listener drops the anonymous class's reference to the fragment, and the
        // view fields are then cleared.
        viewGrid.setOnClickListener(null);
        viewGrid = null;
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
