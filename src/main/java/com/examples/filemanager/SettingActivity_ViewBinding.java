/*
 * Binds SettingActivity's back icon. The constructor stores it in mIVBack and attaches a debounced
 * listener that calls onViewClicked. unbind clears the field and the listener, and throws if it is
 * run a second time.
 */
package com.examples.filemanager;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
    public SettingActivity target;

    public View backView;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // Resolves the id from the decor view, so the layout must be in place first.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.mIVBack, "field 'mIVBack' and method 'onViewClicked'");
        target.mIVBack = Utils.castView(view, R.id.mIVBack, "field 'mIVBack'", ImageView.class);
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the no-argument onViewClicked, matching the activity's handler, which does
                // not take the clicked view.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIVBack = null;
        // Removing the listener drops its captured reference to the activity.
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
