/*
 * Connects MainActivity to its layout. The constructor looks up each required view under a root
 * view, stores it in the activity's fields, and sends clicks on the search and setting icons to
 * onViewClicked. unbind undoes all of this. The binding must be built after the layout is
 * inflated. unbind may run only once: target is cleared on the first call, so a second call
 * throws.
 */
package com.examples.filemanager;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    /**
     * Held only so unbind can remove the click listeners from these two views.
     */
    public View ivSearchView;
    public View ivSettingView;

    public MainActivity_ViewBinding(MainActivity target) {
        // The window's decor view is used as the search root, so every id below must already be in
        // the activity's content when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // quoted text names the field in that error.
        target.mFrameContainer = Utils.findRequiredViewAsType(source, R.id.mFrameContainer, "field 'mFrameContainer'", FrameLayout.class);
        target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigationView, "field 'bottomNavigationView'", BottomNavigationView.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.mSearchView, "field 'mSearchView'", MaterialSearchView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        // The view is found once, then both stored in mIVSearch and given a listener, so a missing
        // id reports the field and the handler together.
        View view = Utils.findRequiredView(source, R.id.mIVSearch, "field 'mIVSearch' and method 'onViewClicked'");
        target.mIVSearch = Utils.castView(view, R.id.mIVSearch, "field 'mIVSearch'", ImageView.class);
        this.ivSearchView = view;
        // The debouncing listener drops a click that arrives before an earlier debounced click has
        // been handled, so a double tap runs onViewClicked once. The activity tells the two icons
        // apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.mIVSetting, "field 'mIVSetting' and method 'onViewClicked'");
        target.mIVSetting = Utils.castView(view2, R.id.mIVSetting, "field 'mIVSetting'", ImageView.class);
        this.ivSettingView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRlTop = Utils.findRequiredViewAsType(source, R.id.mRlTop, "field 'mRlTop'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Guards against a second unbind, since target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFrameContainer = null;
        target.bottomNavigationView = null;
        target.mSearchView = null;
        target.mToolbar = null;
        target.mIVSearch = null;
        target.mIVSetting = null;
        target.mRlTop = null;

        // Removing the listeners breaks the views' hold on the activity, which the anonymous
        // listeners capture as target.
        this.ivSearchView.setOnClickListener(null);
        this.ivSearchView = null;
        this.ivSettingView.setOnClickListener(null);
        this.ivSettingView = null;
    }
}
