/*
 * Fills the three view fields of a recent-files row holder from its inflated row view and clears
 * them again on unbind, so ButterKnife.bind on that holder resolves to this class by name. Each
 * lookup fails with an exception carrying the quoted field text when the id is missing or the view
 * has another type.
 */
package com.examples.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.examples.filemanager.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public class RecentFilesAdpater$ViewHolder_ViewBinding implements Unbinder {
    public RecentFilesAdpater.ViewHolder target;

    public RecentFilesAdpater$ViewHolder_ViewBinding(RecentFilesAdpater.ViewHolder target, View source) {
        this.target = target;

        target.mIVIcon = Utils.findRequiredViewAsType(source, R.id.mIVIcon, "field 'mIVIcon'", ImageView.class);
        target.mTxtFileName = Utils.findRequiredViewAsType(source, R.id.mTxtFileName, "field 'mTxtFileName'", TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", MaterialCheckBox.class);
    }

    @Override
    public void unbind() {
        RecentFilesAdpater.ViewHolder target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIVIcon = null;
        target.mTxtFileName = null;
        target.mCheckBox = null;
    }
}
