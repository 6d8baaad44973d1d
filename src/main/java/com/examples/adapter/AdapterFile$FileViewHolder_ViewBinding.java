/*
 * Binds AdapterFile.FileViewHolder to its row layout. The constructor looks up four child views by
 * id in the item view and stores them on the holder's fields. unbind later drops the binding's own
 * reference to the holder and nulls those same fields.
 */
package com.examples.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.examples.filemanager.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public class AdapterFile$FileViewHolder_ViewBinding implements Unbinder {
  public AdapterFile.FileViewHolder target;

  public AdapterFile$FileViewHolder_ViewBinding(AdapterFile.FileViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another class; the quoted
    // field name appears in that error.
    target.mIVIcon = Utils.findRequiredViewAsType(source, R.id.mIVIcon, "field 'mIVIcon'", ImageView.class);
    target.mTxtFileName = Utils.findRequiredViewAsType(source, R.id.mTxtFileName, "field 'mTxtFileName'", TextView.class);
    target.mTxtDetail = Utils.findRequiredViewAsType(source, R.id.mTxtDetail, "field 'mTxtDetail'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", MaterialCheckBox.class);
  }

  @Override
  public void unbind() {
    AdapterFile.FileViewHolder target = this.target;
    // A second unbind call finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVIcon = null;
    target.mTxtFileName = null;
    target.mTxtDetail = null;
    target.mCheckBox = null;
  }
}
