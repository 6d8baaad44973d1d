/*
 * Fills DeleteDialog's three view fields from the inflated layout and sets them back to null on
 * unbind.
 */
package com.examples.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.examples.filemanager.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public class DeleteDialog_ViewBinding implements Unbinder {
  public DeleteDialog target;

  public DeleteDialog_ViewBinding(DeleteDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout mismatch fails at bind time.
    target.mCBAsk = Utils.findRequiredViewAsType(source, R.id.mCBAsk, "field 'mCBAsk'", MaterialCheckBox.class);
    target.mTXTCANCEL = Utils.findRequiredViewAsType(source, R.id.mTXTCANCEL, "field 'mTXTCANCEL'", TextView.class);
    target.mTXTDelete = Utils.findRequiredViewAsType(source, R.id.mTXTDelete, "field 'mTXTDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    DeleteDialog target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCBAsk = null;
    target.mTXTCANCEL = null;
    target.mTXTDelete = null;
  }
}
