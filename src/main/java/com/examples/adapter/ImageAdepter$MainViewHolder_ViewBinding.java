/*
 * Wires an ImageAdepter.MainViewHolder to its row layout by finding each annotated view by id and
 * assigning it to the holder; on unbind it drops the holder reference and nulls the image,
 * checkbox and name views.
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

public class ImageAdepter$MainViewHolder_ViewBinding implements Unbinder {
  public ImageAdepter.MainViewHolder target;

  public ImageAdepter$MainViewHolder_ViewBinding(ImageAdepter.MainViewHolder target, View source) {
    this.target = target;

    // Throws if the id is absent from the row or the view has another type, and the quoted field
    // name goes into that error message.
    target.mIVIcon = Utils.findRequiredViewAsType(source, R.id.mIVIcon, "field 'mIVIcon'", ImageView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", MaterialCheckBox.class);
    target.mTxtFileName = Utils.findRequiredViewAsType(source, R.id.mTxtFileName, "field 'mTxtFileName'", TextView.class);
    target.mLLmainLayout = Utils.findRequiredViewAsType(source, R.id.mLLmainLayout, "field 'mLLmainLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ImageAdepter.MainViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVIcon = null;
    target.mCheckBox = null;
    target.mTxtFileName = null;
  }
}
