/*
 * Binds the four views of AdapterFolderPhotosAdapter.ViewHolder for ButterKnife. The constructor
 * finds each view by id in the row's source view and stores it in the holder's matching field, and
 * unbind sets those fields back to null.
 */
package com.examples.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.examples.filemanager.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public class AdapterFolderPhotosAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AdapterFolderPhotosAdapter.ViewHolder target;

  public AdapterFolderPhotosAdapter$ViewHolder_ViewBinding(AdapterFolderPhotosAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted field name goes into that message.
    target.mIVIcon = Utils.findRequiredViewAsType(source, R.id.mIVIcon, "field 'mIVIcon'", ImageView.class);
    target.mTxtFileName = Utils.findRequiredViewAsType(source, R.id.mTxtFileName, "field 'mTxtFileName'", TextView.class);
    target.mTxtDetail = Utils.findRequiredViewAsType(source, R.id.mTxtDetail, "field 'mTxtDetail'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", MaterialCheckBox.class);
  }

  @Override
  public void unbind() {
    AdapterFolderPhotosAdapter.ViewHolder target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVIcon = null;
    target.mTxtFileName = null;
    target.mTxtDetail = null;
    target.mCheckBox = null;
  }
}
