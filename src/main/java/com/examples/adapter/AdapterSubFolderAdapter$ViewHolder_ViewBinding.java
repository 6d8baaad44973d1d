/*
 * Binding class for AdapterSubFolderAdapter$ViewHolder under ButterKnife's Unbinder contract. The
 * constructor stores the target and requires an ImageView with id mIVIcon in the source view,
 * discarding it. unbind reports the bindings as already cleared by throwing IllegalStateException.
 */
package com.examples.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.examples.filemanager.R;

public class AdapterSubFolderAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AdapterSubFolderAdapter$ViewHolder target;

  public AdapterSubFolderAdapter$ViewHolder_ViewBinding(AdapterSubFolderAdapter$ViewHolder target, View source) {
    this.target = target;

    Utils.findRequiredViewAsType(source, R.id.mIVIcon, "field 'mIVIcon'", ImageView.class);
    // Binding this holder always fails
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
