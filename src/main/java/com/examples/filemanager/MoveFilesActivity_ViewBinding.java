/*
 * Connects MoveFilesActivity to its layout. The constructor assigns seven views to the activity's
 * fields. It attaches a debounced click listener to four views: the back icon and the move, close
 * and create-folder texts. Each listener forwards the clicked view to onViewClicked. Those four
 * views are also kept here, so unbind can clear their listeners after nulling the activity's
 * fields. The binding must be created after the layout is in place, and unbind may be called at
 * most once.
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

public class MoveFilesActivity_ViewBinding implements Unbinder {
    public MoveFilesActivity target;

    /**
     * These references exist only so unbind can detach listeners. The activity holds no field for
     * the three text views.
     */
    public View backView;
    public View moveView;
    public View closeView;
    public View createFolderView;

    public MoveFilesActivity_ViewBinding(MoveFilesActivity target) {
        // Searches from the decor view, so the layout must already be set on the window.
        this(target, target.getWindow().getDecorView());
    }

    public MoveFilesActivity_ViewBinding(final MoveFilesActivity target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException when the id is missing. The quoted text
        // names the field and method that needed it.
        View view = Utils.findRequiredView(source, R.id.mIVBack, "field 'mIVBack' and method 'onViewClicked'");
        target.mIVBack = Utils.castView(view, R.id.mIVBack, "field 'mIVBack'", ImageView.class);
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The typed lookup also fails if, for example, mRecyclerViewPath is not a RecyclerView in
        // the layout.
        target.mRecyclerViewPath = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewPath, "field 'mRecyclerViewPath'", RecyclerView.class);
        target.mLLNoFolder = Utils.findRequiredViewAsType(source, R.id.mLLNoFolder, "field 'mLLNoFolder'", LinearLayout.class);
        target.mRecyclerViewFiles = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewFiles, "field 'mRecyclerViewFiles'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRLShowFiles = Utils.findRequiredViewAsType(source, R.id.mRLShowFiles, "field 'mRLShowFiles'", RelativeLayout.class);
        target.mLLOption = Utils.findRequiredViewAsType(source, R.id.mLLOption, "field 'mLLOption'", LinearLayout.class);
        // Bound for clicks only: the view goes into moveView, not into the activity, so only the
        // method is named in the error text.
        View view2 = Utils.findRequiredView(source, R.id.mTXTMove, "method 'onViewClicked'");
        this.moveView = view2;
        // Every listener calls the same onViewClicked, which must branch on the passed view's id.
        // Debouncing stops a rapid second tap from firing again.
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
        MoveFilesActivity target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIVBack = null;
        target.mRecyclerViewPath = null;
        target.mLLNoFolder = null;
        target.mRecyclerViewFiles = null;
        target.mSwipeRefreshLayout = null;
        target.mRLShowFiles = null;
        target.mLLOption = null;

        // Clears the listeners so the views no longer point at the activity through the captured
        // target.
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
