/*
 * Binds four views of the RenameDialog1 layout into the dialog's fields by resource id and
 * releases them through the Unbinder contract. The constructor must run before unbind, and unbind
 * can succeed once: it clears target, so a second call throws.
 */
package com.examples.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.examples.filemanager.R;

public class RenameDialog1_ViewBinding implements Unbinder {
    public RenameDialog1 target;

    public RenameDialog1_ViewBinding(RenameDialog1 renameDialog1, View view) {
        this.target = renameDialog1;
        // Each lookup fails with an exception naming the field if the id is absent from the view
        // or the view has another type.
        renameDialog1.mETFileName = Utils.findRequiredViewAsType(view, R.id.mETFileName, "field 'mETFileName'", EditText.class);
        renameDialog1.mTXTCancle = Utils.findRequiredViewAsType(view, R.id.mTXTCancle, "field 'mTXTCancle'", TextView.class);
        renameDialog1.mTxTitle = Utils.findRequiredViewAsType(view, R.id.mTxTitle, "field 'mTxTitle'", TextView.class);
        renameDialog1.mTXTRename = Utils.findRequiredViewAsType(view, R.id.mTXTRename, "field 'mTXTRename'", TextView.class);
    }

    @Override
    public void unbind() {
        RenameDialog1 renameDialog1 = this.target;
        if (renameDialog1 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields so the null check above catches any repeated unbind.
        this.target = null;
        renameDialog1.mETFileName = null;
        renameDialog1.mTXTCancle = null;
        renameDialog1.mTXTRename = null;
    }
}
