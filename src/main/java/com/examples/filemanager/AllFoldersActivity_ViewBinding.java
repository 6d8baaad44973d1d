/*
 * Connects AllFoldersActivity's nine bound fields to views found by id and attaches debounced
 * click listeners to the back, close and select-all icons, each forwarding to onViewClicked. The
 * one-argument constructor binds against the window's decor view. unbind nulls the fields,
 * detaches the three listeners and can succeed once.
 */
package com.examples.filemanager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class AllFoldersActivity_ViewBinding implements Unbinder {
    public AllFoldersActivity target;
    /**
     * The three clickable views are kept here so that unbind can remove their listeners.
     */
    public View view7f090104;
    public View view7f090105;
    public View view7f090110;

    public AllFoldersActivity_ViewBinding(AllFoldersActivity allFoldersActivity) {
        // Binding against the decor view means every required id must exist somewhere in the
        // activity's window.
        this(allFoldersActivity, allFoldersActivity.getWindow().getDecorView());
    }

    public AllFoldersActivity_ViewBinding(final AllFoldersActivity allFoldersActivity, View view) {
        this.target = allFoldersActivity;
        allFoldersActivity.mTXTFolderName = Utils.findRequiredViewAsType(view, R.id.mTXTFolderName, "field 'mTXTFolderName'", TextView.class);
        // The raw View is kept in view7f090104 as well as cast into the field, so its listener can
        // be detached later.
        View backView = Utils.findRequiredView(view, R.id.mIVBack, "field 'mIVBack' and method 'onViewClicked'");
        allFoldersActivity.mIVBack = Utils.castView(backView, R.id.mIVBack, "field 'mIVBack'", ImageView.class);
        this.view7f090104 = backView;
        // The debouncing listener ignores repeat taps that arrive in quick succession, so a fast
        // double tap runs onViewClicked once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view carries the id that onViewClicked switches on.
                allFoldersActivity.onViewClicked(view);
            }
        });
        allFoldersActivity.mTabLayout = Utils.findRequiredViewAsType(view, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
        allFoldersActivity.mViewPager = Utils.findRequiredViewAsType(view, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        allFoldersActivity.mLLTopBar = Utils.findRequiredViewAsType(view, R.id.mLLTopBar, "field 'mLLTopBar'", LinearLayout.class);
        View closeView = Utils.findRequiredView(view, R.id.mIVClose, "field 'mIVClose' and method 'onViewClicked'");
        allFoldersActivity.mIVClose = Utils.castView(closeView, R.id.mIVClose, "field 'mIVClose'", ImageView.class);
        this.view7f090105 = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                allFoldersActivity.onViewClicked(view);
            }
        });
        allFoldersActivity.mTXTSelectFile = Utils.findRequiredViewAsType(view, R.id.mTXTSelectFile, "field 'mTXTSelectFile'", TextView.class);
        View selectAllView = Utils.findRequiredView(view, R.id.mIVSelectAll, "field 'mIVSelectAll' and method 'onViewClicked'");
        allFoldersActivity.mIVSelectAll = Utils.castView(selectAllView, R.id.mIVSelectAll, "field 'mIVSelectAll'", ImageView.class);
        this.view7f090110 = selectAllView;
        selectAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                allFoldersActivity.onViewClicked(view);
            }
        });
        allFoldersActivity.mLLSelectFile = Utils.findRequiredViewAsType(view, R.id.mLLSelectFile, "field 'mLLSelectFile'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AllFoldersActivity allFoldersActivity = this.target;
        if (allFoldersActivity == null) {
            // A second unbind finds target already null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first so any later unbind is rejected by the check above.
        this.target = null;
        allFoldersActivity.mTXTFolderName = null;
        allFoldersActivity.mIVBack = null;
        allFoldersActivity.mTabLayout = null;
        allFoldersActivity.mViewPager = null;
        allFoldersActivity.mLLTopBar = null;
        allFoldersActivity.mIVClose = null;
        allFoldersActivity.mTXTSelectFile = null;
        allFoldersActivity.mIVSelectAll = null;
        allFoldersActivity.mLLSelectFile = null;
        // Each listener is removed before its view reference is dropped, since these fields are
        // the only handle this binding keeps on the clicked views.
        this.view7f090104.setOnClickListener(null);
        this.view7f090104 = null;
        this.view7f090105.setOnClickListener(null);
        this.view7f090105 = null;
        this.view7f090110.setOnClickListener(null);
        this.view7f090110 = null;
    }
}
