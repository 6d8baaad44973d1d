/*
 * Asks the user to confirm deleting an entry named by the "DirectoryName" argument. On Delete it
 * hands that name to the DeleteCallback and closes; Cancel only closes. The checkbox writes its
 * state to the PreferenceStore under FileUtils.askDeleteKey on every toggle. The AlertDialog is
 * kept in the dialog field from onCreateDialog until onDismiss clears it.
 */
package com.examples.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.examples.filemanager.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.storage.FileUtils;
import app.storage.PreferenceStore;

@SuppressLint("ValidFragment")
public class DeleteDialog extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.mCBAsk)
    public MaterialCheckBox mCBAsk;
    @BindView(R.id.mTXTCANCEL)
    public TextView mTXTCANCEL;
    @BindView(R.id.mTXTDelete)
    public TextView mTXTDelete;
    /**
     * Reused by onCreateDialog while non-null and reset to null in onDismiss, so a later showing
     * builds a fresh AlertDialog.
     */
    public AlertDialog dialog;
    public String directoryName;
    public DeleteCallback callback;
    public PreferenceStore prefs;
    public DeleteDialog(DeleteCallback callback) {

        this.callback=callback;

    }

    /** The system recreates the dialog through this one; without a callback it closes itself. */
    public DeleteDialog() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mTXTDelete) {
            callback.delete(directoryName);
            dialog.dismiss();
        }
        if (v.getId() == R.id.mTXTCANCEL) {
            dialog.dismiss();
        }

    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The parent is null because the AlertDialog supplies its own container once setView is
        // called.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dailog_delete, null);
        builder.setView(view);
        if (dialog == null) {
            dialog = builder.create();
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps can't close it, so only the two buttons (or the callback
        // check below) end the dialog.
        dialog.setCancelable(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        // Assigning flags replaces every window flag with FLAG_DIM_BEHIND alone, and dimAmount 0.5
        // darkens the screen behind by half.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(params);

        // The bound view fields are null until this runs, so it must come before the listener
        // setup below.
        ButterKnife.bind(this, view);
        mTXTDelete.setOnClickListener(this);
        mTXTCANCEL.setOnClickListener(this);
        // The arguments must be set before showing, since getArguments() is dereferenced here
        // without a check.
        directoryName = getArguments().getString("DirectoryName");
        // A dialog recreated after rotation or restore has lost its callback.
        if (callback == null) {
            dismiss();
        }

        prefs=new PreferenceStore(getContext());

        mCBAsk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The preference follows the checkbox both ways, unchecking included, and commit
                // writes it synchronously.
                prefs.editor.putBoolean(FileUtils.askDeleteKey, isChecked);
                prefs.editor.commit();
            }
        });

        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the field makes the next onCreateDialog create a new AlertDialog instead of
        // reusing the dismissed one.
        this.dialog = null;
    }


    public interface DeleteCallback {
        void delete(String path);
    }
}
