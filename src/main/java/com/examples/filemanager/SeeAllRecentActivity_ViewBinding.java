/*
 * Binds SeeAllRecentActivity's views and its click handling. The constructor fills thirteen
 * activity fields, including a DragSelectRecyclerView and the selection and option bars. It
 * attaches debounced listeners to seven views: close, select-all, move, delete, share, more and
 * back. Each listener forwards the clicked view to one onViewClicked. Back is bound for clicks
 * only; the other six clickables are also stored in activity fields. unbind first nulls all
 * thirteen fields, then strips the seven listeners. It must be called at most once, after a
 * construction that ran with the layout already inflated.
 */
package com.examples.filemanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.examples.library.dragselectrecyclerview.DragSelectRecyclerView;

public class SeeAllRecentActivity_ViewBinding implements Unbinder {
    public SeeAllRecentActivity target;

    /**
     * Each field mirrors one clickable view so unbind can remove its listener. backView has no
     * activity field.
     */
    public View closeView;
    public View selectAllView;
    public View moveView;
    public View deleteView;
    public View shareView;
    public View moreView;
    public View backView;

    public SeeAllRecentActivity_ViewBinding(SeeAllRecentActivity target) {
        // The lookup starts at the decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SeeAllRecentActivity_ViewBinding(final SeeAllRecentActivity target, View source) {
        this.target = target;

        // Required lookups throw IllegalStateException naming the quoted field when the id is
        // missing or the class does not match.
        target.mLLNoFolder = Utils.findRequiredViewAsType(source, R.id.mLLNoFolder, "field 'mLLNoFolder'", LinearLayout.class);
        // The view must be a DragSelectRecyclerView; a plain RecyclerView in the layout fails this
        // type check.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", DragSelectRecyclerView.class);
        target.mLLTopBar = Utils.findRequiredViewAsType(source, R.id.mLLTopBar, "field 'mLLTopBar'", LinearLayout.class);
        // One lookup serves both the field and the handler, so the error text mentions both.
        View view = Utils.findRequiredView(source, R.id.mIVClose, "field 'mIVClose' and method 'onViewClicked'");
        target.mIVClose = Utils.castView(view, R.id.mIVClose, "field 'mIVClose'", ImageView.class);
        this.closeView = view;
        // All seven listeners share onViewClicked, which tells the views apart by the passed
        // view's id. The debouncing base class drops a click made before an earlier debounced
        // click has finished, so a quick double tap acts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.mIVSelectAll, "field 'mIVSelectAll' and method 'onViewClicked'");
        target.mIVSelectAll = Utils.castView(view2, R.id.mIVSelectAll, "field 'mIVSelectAll'", ImageView.class);
        this.selectAllView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLLSelectFile = Utils.findRequiredViewAsType(source, R.id.mLLSelectFile, "field 'mLLSelectFile'", LinearLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // The action texts are both stored as TextView fields and made clickable, so the activity
        // can update them as well as react to taps.
        View view3 = Utils.findRequiredView(source, R.id.mTXTMove, "field 'mTXTMove' and method 'onViewClicked'");
        target.mTXTMove = Utils.castView(view3, R.id.mTXTMove, "field 'mTXTMove'", TextView.class);
        this.moveView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.mTXTDelete, "field 'mTXTDelete' and method 'onViewClicked'");
        target.mTXTDelete = Utils.castView(view4, R.id.mTXTDelete, "field 'mTXTDelete'", TextView.class);
        this.deleteView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.mTXTShare, "field 'mTXTShare' and method 'onViewClicked'");
        target.mTXTShare = Utils.castView(view5, R.id.mTXTShare, "field 'mTXTShare'", TextView.class);
        this.shareView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.mTXTMore, "field 'mTXTMore' and method 'onViewClicked'");
        target.mTXTMore = Utils.castView(view6, R.id.mTXTMore, "field 'mTXTMore'", TextView.class);
        this.moreView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLLOption = Utils.findRequiredViewAsType(source, R.id.mLLOption, "field 'mLLOption'", LinearLayout.class);
        target.mTXTSelectFile = Utils.findRequiredViewAsType(source, R.id.mTXTSelectFile, "field 'mTXTSelectFile'", TextView.class);
        // Bound last and only for its click, so the activity gets no field for the back icon.
        View view7 = Utils.findRequiredView(source, R.id.mIVBack, "method 'onViewClicked'");
        this.backView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SeeAllRecentActivity target = this.target;
        // A repeated unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbind.
        target.mLLNoFolder = null;
        target.mRecyclerView = null;
        target.mLLTopBar = null;
        target.mIVClose = null;
        target.mIVSelectAll = null;
        target.mLLSelectFile = null;
        target.mSwipeRefreshLayout = null;
        target.mTXTMove = null;
        target.mTXTDelete = null;
        target.mTXTShare = null;
        target.mTXTMore = null;
        target.mLLOption = null;
        target.mTXTSelectFile = null;

        // Each listener captures the activity as target, so clearing it breaks that reference from
        // the view.
        this.closeView.setOnClickListener(null);
        this.closeView = null;
        this.selectAllView.setOnClickListener(null);
        this.selectAllView = null;
        this.moveView.setOnClickListener(null);
        this.moveView = null;
        this.deleteView.setOnClickListener(null);
        this.deleteView = null;
        this.shareView.setOnClickListener(null);
        this.shareView = null;
        this.moreView.setOnClickListener(null);
        this.moreView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
