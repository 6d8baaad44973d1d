/*
 * Binds MoveFolderActivity's views and click handling. The constructor fills seven activity fields
 * from the layout. It registers debounced listeners on the back icon and on the move, close and
 * create-folder texts, and each listener passes the clicked view to onViewClicked. The four
 * clickable views are kept in this object so unbind can remove their listeners after the
 * activity's view fields are set to null. Creation must follow layout inflation, and unbind must
 * not be repeated.
 */
package com.examples.filemanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoveFolderActivity_ViewBinding implements Unbinder {
    public MoveFolderActivity target;

    /**
     * Kept solely for unbind. Three of these views have no matching field in the activity.
     */
    public View backView;
    public View moveView;
    public View closeView;
    public View createFolderView;

    public MoveFolderActivity_ViewBinding(MoveFolderActivity target) {
        // Uses the decor view as root, so the views looked up below must already belong to the
        // window's content.
        this(target, target.getWindow().getDecorView());
    }

    public MoveFolderActivity_ViewBinding(final MoveFolderActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException if mIVBack is absent, and the message uses the quoted field
        // and method text.
        View view = Utils.findRequiredView(source, R.id.mIVBack, "field 'mIVBack' and method 'onViewClicked'");
        target.mIVBack = Utils.castView(view, R.id.mIVBack, "field 'mIVBack'", ImageView.class);
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Fails if the view exists but is not the requested class.
        target.mRecyclerViewPath = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewPath, "field 'mRecyclerViewPath'", RecyclerView.class);
        target.mLLNoFolder = Utils.findRequiredViewAsType(source, R.id.mLLNoFolder, "field 'mLLNoFolder'", LinearLayout.class);
        target.mRecyclerViewFiles = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewFiles, "field 'mRecyclerViewFiles'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRLShowFiles = Utils.findRequiredViewAsType(source, R.id.mRLShowFiles, "field 'mRLShowFiles'", RelativeLayout.class);
        target.mLLOption = Utils.findRequiredViewAsType(source, R.id.mLLOption, "field 'mLLOption'", LinearLayout.class);
        // Click-only binding: no activity field receives this view.
        View view2 = Utils.findRequiredView(source, R.id.mTXTMove, "method 'onViewClicked'");
        this.moveView = view2;
        // The same onViewClicked serves all four views, so the activity separates them by id.
        // Debouncing drops a repeat tap before the first is handled.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.mTXTClose, "method 'onViewClicked'");
        this.closeView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.mTXTCreateFolder, "method 'onViewClicked'");
        this.createFolderView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MoveFolderActivity target = this.target;
        // Throws if bindings were already cleared by an earlier call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIVBack = null;
        target.mRecyclerViewPath = null;
        target.mLLNoFolder = null;
        target.mRecyclerViewFiles = null;
        target.mSwipeRefreshLayout = null;
        target.mRLShowFiles = null;
        target.mLLOption = null;

        // Detaching listeners releases the reference each one keeps to the activity.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.moveView.setOnClickListener(null);
        this.moveView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
        this.createFolderView.setOnClickListener(null);
        this.createFolderView = null;
    }
}
