/*
 * Wires the four views of an APK row into its holder when constructed, and clears them again on
 * unbind. The constructor looks up each view by id in the row and stores it in the matching holder
 * field. A missing or mistyped view makes that lookup fail. unbind drops the holder reference
 * first, so the bindings can be cleared only once.
 */
package com.examples.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.examples.filemanager.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public class ApkAdepter$MainViewHolder_ViewBinding implements Unbinder {
    public ApkAdepter.MainViewHolder holder;

    public ApkAdepter$MainViewHolder_ViewBinding(ApkAdepter.MainViewHolder mainViewHolder, View view) {
        this.holder = mainViewHolder;
        mainViewHolder.mIVIcon = Utils.findRequiredViewAsType(view, R.id.mIVIcon, "field 'mIVIcon'", ImageView.class);
        mainViewHolder.mTxtFileName = Utils.findRequiredViewAsType(view, R.id.mTxtFileName, "field 'mTxtFileName'", TextView.class);
        mainViewHolder.mTxtFileSize = Utils.findRequiredViewAsType(view, R.id.mTxtFileSize, "field 'mTxtFileSize'", TextView.class);
        mainViewHolder.mCheckBox = Utils.findRequiredViewAsType(view, R.id.mCheckBox, "field 'mCheckBox'", MaterialCheckBox.class);
    }

    @Override
    public void unbind() {
        ApkAdepter.MainViewHolder mainViewHolder = holder;
        if (mainViewHolder != null) {
            holder = null;
            mainViewHolder.mIVIcon = null;
            mainViewHolder.mTxtFileName = null;
            mainViewHolder.mTxtFileSize = null;
            mainViewHolder.mCheckBox = null;
            return;
        }
        // Reached only on a second unbind, after holder has already been set to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
