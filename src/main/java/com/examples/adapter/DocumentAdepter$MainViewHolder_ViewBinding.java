/*
 * Binds the icon, checkbox, name text and main layout of a document row to
 * DocumentAdepter.MainViewHolder by resource id, and clears the holder reference and three of
 * those fields on unbind.
 */
package com.examples.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.examples.filemanager.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public class DocumentAdepter$MainViewHolder_ViewBinding implements Unbinder {

    public DocumentAdepter.MainViewHolder target;

    /**
     * Each lookup throws if the layout lacks the id or the view has another type, so layout and
     * holder fields must match.
     */
    public DocumentAdepter$MainViewHolder_ViewBinding(DocumentAdepter.MainViewHolder target, View source) {
        this.target = target;
        target.mIVIcon = Utils.findRequiredViewAsType(source, R.id.mIVIcon, "field 'mIVIcon'", ImageView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", MaterialCheckBox.class);
        target.mTxtFileName = Utils.findRequiredViewAsType(source, R.id.mTxtFileName, "field 'mTxtFileName'", TextView.class);
        target.mLLmainLayout = Utils.findRequiredViewAsType(source, R.id.mLLmainLayout, "field 'mLLmainLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DocumentAdepter.MainViewHolder target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mIVIcon = null;
        target.mCheckBox = null;
        target.mTxtFileName = null;
    }
}
