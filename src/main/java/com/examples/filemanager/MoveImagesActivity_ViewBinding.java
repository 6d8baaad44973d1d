/*
 * Attaches MoveImagesActivity to its layout. The constructor stores seven views in the activity's
 * fields. It gives debounced click listeners to the back icon and to the move, close and
 * create-folder texts, all calling onViewClicked with the tapped view. This object holds those
 * four views so unbind can remove the listeners once it has nulled the activity's fields. The
 * binding depends on the layout already being inflated and supports exactly one unbind.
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

public class MoveImagesActivity_ViewBinding implements Unbinder {
    public MoveImagesActivity target;

    /**
     * Retained only so unbind can reach these views and clear their listeners.
     */
    public View backView;
    public View moveView;
    public View closeView;
    public View createFolderView;

    public MoveImagesActivity_ViewBinding(MoveImagesActivity target) {
        // The decor view is the search root, so ids are resolved against whatever content the
        // window holds at this moment.
        this(target, target.getWindow().getDecorView());
    }

    public MoveImagesActivity_ViewBinding(final MoveImagesActivity target, View source) {
        this.target = target;

        // A missing id here raises IllegalStateException, with the quoted text naming the field
        // and method.
        View view = Utils.findRequiredView(source, R.id.mIVBack, "field 'mIVBack' and method 'onViewClicked'");
        target.mIVBack = Utils.castView(view, R.id.mIVBack, "field 'mIVBack'", ImageView.class);
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The type argument is checked, so a layout change to another view class fails at bind
        // time, not later.
        target.mRecyclerViewPath = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewPath, "field 'mRecyclerViewPath'", RecyclerView.class);
        target.mLLNoFolder = Utils.findRequiredViewAsType(source, R.id.mLLNoFolder, "field 'mLLNoFolder'", LinearLayout.class);
        target.mRecyclerViewFiles = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewFiles, "field 'mRecyclerViewFiles'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRLShowFiles = Utils.findRequiredViewAsType(source, R.id.mRLShowFiles, "field 'mRLShowFiles'", RelativeLayout.class);
        target.mLLOption = Utils.findRequiredViewAsType(source, R.id.mLLOption, "field 'mLLOption'", LinearLayout.class);
        // Only the click is bound; the activity has no field for this text view.
        View view2 = Utils.findRequiredView(source, R.id.mTXTMove, "method 'onViewClicked'");
        this.moveView = view2;
        // Shared handler: onViewClicked receives the view and distinguishes it by id. Debouncing
        // suppresses a quick second tap.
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
        MoveImagesActivity target = this.target;
        // target is set to null on the first unbind, so a later call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIVBack = null;
        target.mRecyclerViewPath = null;
        target.mLLNoFolder = null;
        target.mRecyclerViewFiles = null;
        target.mSwipeRefreshLayout = null;
        target.mRLShowFiles = null;
        target.mLLOption = null;

        // Clearing each listener removes the views' reference to the activity.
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
