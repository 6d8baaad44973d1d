/*
 * Click handler that dismisses the given dialog only while it is still showing, so a click after
 * the dialog has closed does nothing.
 */
package com.examples.filemanager;

import android.app.Dialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;

    public DismissDialogListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
