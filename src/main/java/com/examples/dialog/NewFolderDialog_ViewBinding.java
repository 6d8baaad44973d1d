/*
 * Fills NewFolderDialog's four view fields from the inflated dialog_rename layout and sets them
 * back to null on unbind.
 */
package com.examples.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.examples.filemanager.R;

public class NewFolderDialog_ViewBinding implements Unbinder {
  public NewFolderDialog target;

  public NewFolderDialog_ViewBinding(NewFolderDialog target, View source) {
    this.target = target;

    // A missing id or a view of another type in the layout makes this throw when ButterKnife.bind
    // runs.
    target.mETFileName = Utils.findRequiredViewAsType(source, R.id.mETFileName, "field 'mETFileName'", EditText.class);
    target.mTXTCancle = Utils.findRequiredViewAsType(source, R.id.mTXTCancle, "field 'mTXTCancle'", TextView.class);
    target.mTXTRename = Utils.findRequiredViewAsType(source, R.id.mTXTRename, "field 'mTXTRename'", TextView.class);
    target.mTxTitle = Utils.findRequiredViewAsType(source, R.id.mTxTitle, "field 'mTxTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NewFolderDialog target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETFileName = null;
    target.mTXTCancle = null;
    target.mTXTRename = null;
    target.mTxTitle = null;
  }
}
