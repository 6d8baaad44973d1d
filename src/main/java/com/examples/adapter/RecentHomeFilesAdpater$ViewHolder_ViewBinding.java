/*
 * Connects the three views of a RecentHomeFilesAdpater.ViewHolder to the children of its row
 * layout, and later releases them. The constructor looks up each view by id and expected type and
 * stores it in the holder's field. unbind clears those fields again and can succeed only once per
 * binding object.
 */
package com.examples.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.examples.filemanager.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public class RecentHomeFilesAdpater$ViewHolder_ViewBinding implements Unbinder {
  public RecentHomeFilesAdpater.ViewHolder target;

  public RecentHomeFilesAdpater$ViewHolder_ViewBinding(RecentHomeFilesAdpater.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view has the wrong type, so
    // the layout must contain all three views.
    target.mIVIcon = Utils.findRequiredViewAsType(source, R.id.mIVIcon, "field 'mIVIcon'", ImageView.class);
    target.mTxtFileName = Utils.findRequiredViewAsType(source, R.id.mTxtFileName, "field 'mTxtFileName'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", MaterialCheckBox.class);
  }

  @Override
  public void unbind() {
    RecentHomeFilesAdpater.ViewHolder target = this.target;
    // A second call finds target already null and throws, so the holder's fields are cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIVIcon = null;
    target.mTxtFileName = null;
    target.mCheckBox = null;
  }
}
