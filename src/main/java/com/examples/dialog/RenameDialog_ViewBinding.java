/*
 * Ties a RenameDialog to a layout view as an Unbinder: the constructor stores the dialog as target
 * and looks up the required EditText with id mETFileName, while unbind reports the bindings as
 * already cleared.
 */
package com.examples.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.examples.filemanager.R;

public class RenameDialog_ViewBinding implements Unbinder {
    public RenameDialog target;

    public RenameDialog_ViewBinding(RenameDialog renameDialog, View view) {
        this.target = renameDialog;
        Utils.findRequiredViewAsType(view, R.id.mETFileName, "field 'mETFileName'", EditText.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
