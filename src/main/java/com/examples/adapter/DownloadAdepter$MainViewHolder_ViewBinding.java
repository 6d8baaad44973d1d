/*
 * Binds and releases the four row views of a DownloadAdepter.MainViewHolder. The constructor looks
 * each one up by id in the row view and stores it on the holder. unbind later clears those fields
 * and the held reference.
 */
package com.examples.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.examples.filemanager.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public class DownloadAdepter$MainViewHolder_ViewBinding implements Unbinder {
    public DownloadAdepter.MainViewHolder target;

    public DownloadAdepter$MainViewHolder_ViewBinding(DownloadAdepter.MainViewHolder holder, View view) {
        this.target = holder;
        // Each lookup finds the view by id and casts it to the given type; a missing view fails
        // here, and the quoted field name appears in the error.
        holder.mIVIcon = Utils.findRequiredViewAsType(view, R.id.mIVIcon, "field 'mIVIcon'", ImageView.class);
        holder.mTxtFileName = Utils.findRequiredViewAsType(view, R.id.mTxtFileName, "field 'mTxtFileName'", TextView.class);
        holder.mTxtFileSize = Utils.findRequiredViewAsType(view, R.id.mTxtFileSize, "field 'mTxtFileSize'", TextView.class);
        holder.mCheckBox = Utils.findRequiredViewAsType(view, R.id.mCheckBox, "field 'mCheckBox'", MaterialCheckBox.class);
    }

    @Override
    public void unbind() {
        DownloadAdepter.MainViewHolder holder = this.target;
        if (holder != null) {
            this.target = null;
            holder.mIVIcon = null;
            holder.mTxtFileName = null;
            holder.mTxtFileSize = null;
            holder.mCheckBox = null;
            return;
        }
        // Reached only when unbind runs a second time, because the first call sets target to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
