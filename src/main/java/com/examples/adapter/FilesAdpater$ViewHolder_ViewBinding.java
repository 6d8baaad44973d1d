/*
 * Looks up a file row's four views by id, stores them in the fields of a FilesAdpater.ViewHolder,
 * and on unbind nulls those fields again and drops the holder. A second unbind throws
 * IllegalStateException.
 */
package com.examples.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.examples.filemanager.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public class FilesAdpater$ViewHolder_ViewBinding implements Unbinder {
    public FilesAdpater.ViewHolder target;

    public FilesAdpater$ViewHolder_ViewBinding(FilesAdpater.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // findRequiredViewAsType throws, naming the field, when the inflated view lacks the id.
        // Both row layouts chosen in onCreateViewHolder therefore need all four ids.
        viewHolder.mIVIcon = Utils.findRequiredViewAsType(view, R.id.mIVIcon, "field 'mIVIcon'", ImageView.class);
        viewHolder.mTxtFileName = Utils.findRequiredViewAsType(view, R.id.mTxtFileName, "field 'mTxtFileName'", TextView.class);
        viewHolder.mTxtDetail = Utils.findRequiredViewAsType(view, R.id.mTxtDetail, "field 'mTxtDetail'", TextView.class);
        viewHolder.mCheckBox = Utils.findRequiredViewAsType(view, R.id.mCheckBox, "field 'mCheckBox'", MaterialCheckBox.class);
    }

    @Override
    public void unbind() {
        FilesAdpater.ViewHolder viewHolder = this.target;
        // target doubles as the bound flag. Clearing it here makes any repeat call reach the throw
        // below.
        if (viewHolder != null) {
            this.target = null;
            viewHolder.mIVIcon = null;
            viewHolder.mTxtFileName = null;
            viewHolder.mTxtDetail = null;
            viewHolder.mCheckBox = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
