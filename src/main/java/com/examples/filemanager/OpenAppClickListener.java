/*
 * Click handler that closes its dialog if it is still showing and then, in every case, calls
 * CustomAdsActivity.openThis with the stored activity and packageName, so the app opens even when
 * the dialog had already closed.
 */
package com.examples.filemanager;

import android.app.Dialog;
import android.view.View;

public class OpenAppClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final Dialog dialog;
    public final String packageName;

    public OpenAppClickListener(MainActivity activity, Dialog dialog, String packageName) {
        this.activity = activity;
        this.dialog = dialog;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        CustomAdsActivity.openThis(activity, packageName);
    }
}
