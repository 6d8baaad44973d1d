/*
 * Binds the five views of an audio list row to the matching fields of AudioAdepter.MainViewHolder
 * by resource id, then clears the holder reference and four of those fields again on unbind.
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

public class AudioAdepter$MainViewHolder_ViewBinding implements Unbinder {

    public AudioAdepter.MainViewHolder target;

    /**
     * Utils.findRequiredViewAsType throws if the row layout has no view with the id or the view
     * has another type, so the layout and the holder fields must agree.
     */
    public AudioAdepter$MainViewHolder_ViewBinding(AudioAdepter.MainViewHolder target, View source) {
        this.target = target;
        target.mIVIcon = Utils.findRequiredViewAsType(source, R.id.mIVIcon, "field 'mIVIcon'", ImageView.class);
        target.mTxtFileName = Utils.findRequiredViewAsType(source, R.id.mTxtFileName, "field 'mTxtFileName'", TextView.class);
        target.mTxtFileSize = Utils.findRequiredViewAsType(source, R.id.mTxtFileSize, "field 'mTxtFileSize'", TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", MaterialCheckBox.class);
        target.mLLMainLayout = Utils.findRequiredViewAsType(source, R.id.mLLMainLayout, "field 'mLLMainLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AudioAdepter.MainViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mIVIcon = null;
        target.mTxtFileName = null;
        target.mTxtFileSize = null;
        target.mCheckBox = null;
    }
}
