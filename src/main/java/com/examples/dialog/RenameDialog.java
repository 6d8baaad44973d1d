/*
 * Declares a DialogFragment that adds nothing of its own, so its dialog comes from DialogFragment
 * defaults.
 */
package com.examples.dialog;

import androidx.fragment.app.DialogFragment;
import android.annotation.SuppressLint;
import android.view.View;

@SuppressLint("ValidFragment")
public class RenameDialog extends DialogFragment implements View.OnClickListener {

    // No click handling.
    @Override
    public void onClick(View v) {
    }
}
