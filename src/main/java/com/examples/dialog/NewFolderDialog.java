/*
 * Asks for a folder name by reusing the dialog_rename layout with its title and button text
 * changed. On Done it passes the clicked view, the AlertDialog and the typed text to
 * FolderCreateCallback, hides the keyboard and closes; Cancel only hides the keyboard and closes.
 * Done is disabled whenever the text field is emptied. The dialog field lives from onCreateDialog
 * until onDismiss clears it.
 */
package com.examples.dialog;

import androidx.fragment.app.DialogFragment;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.examples.filemanager.R;

import app.storage.FileUtils;

public class NewFolderDialog extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.mETFileName)
    public EditText mETFileName;
    @BindView(R.id.mTXTCancle)
    public TextView mTXTCancle;
    @BindView(R.id.mTXTRename)
    public TextView mTXTRename;
    public AlertDialog dialog;
    public FolderCreateCallback callback;
    @BindView(R.id.mTxTitle)
    public TextView mTxTitle;

    /**
     * The callback is set only through this constructor and receives the name when Done is tapped.
     */
    public NewFolderDialog(FolderCreateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mTXTRename) {
            // The text is passed as typed, neither trimmed nor checked, and the dialog handed over
            // is dismissed right after the callback returns.
            callback.Done_Btn(v,dialog,mETFileName.getText().toString());
            FileUtils.hideKeyboard(getActivity().getCurrentFocus());
            dialog.dismiss();
        }
        if (v.getId() == R.id.mTXTCancle ) {
            FileUtils.hideKeyboard(getActivity().getCurrentFocus());
            dialog.dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_rename, null);
        builder.setView(view);
        // Reused only while non-null; onDismiss resets it, so each showing normally creates a new
        // AlertDialog.
        if (dialog == null) {
            dialog = builder.create();
        }
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(params);
        ButterKnife.bind(this, view);
        // The shared rename layout is relabelled here for folder creation.
        mTxTitle.setText("Create Folder");
        mTXTRename.setText("Done");
        mTXTRename.setOnClickListener(this);
        mETFileName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an empty string disables Done; a name of spaces enables it. Until the first
                // edit the button keeps the state set in the layout.
                if (s.toString().isEmpty()) {
                    mTXTRename.setEnabled(false);
                } else {
                    if (mTXTRename.isEnabled()) {
                    } else {
                        mTXTRename.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Both buttons share this fragment's onClick, which tells them apart by view id.
        mTXTCancle.setOnClickListener(this);
        return dialog;
    }
    public interface FolderCreateCallback {
        void Done_Btn(View view, Dialog dialog, String name);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the field lets the next onCreateDialog create a new AlertDialog.
        this.dialog = null;
    }

}
