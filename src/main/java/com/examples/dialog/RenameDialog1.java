/*
 * Renames the file or folder at the "DirectoryName" argument inside its own parent folder.
 * onCreateDialog fills the edit box with the name, minus the extension for files. On Rename,
 * onClick builds the new path, re-adding the old extension, renames only when that path is free or
 * differs only in case, asks the media scanner to rescan both paths and reports to RenameCallback
 * with a success flag. The context from the constructor is used for the old-path scan, and its
 * absence marks a recreated dialog.
 */
package com.examples.dialog;

import androidx.fragment.app.DialogFragment;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.examples.filemanager.R;

import app.storage.FileUtils;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class RenameDialog1 extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.mETFileName)
    public EditText mETFileName;
    @BindView(R.id.mTXTCancle)
    public TextView mTXTCancle;
    @BindView(R.id.mTXTRename)
    public TextView mTXTRename;
    @BindView(R.id.mTxTitle)
    public TextView mTxTitle;
    public Context context;
    public AlertDialog dialog;
    public File file;
    /**
     * Called with the outcome after every Rename tap; it may be null, and each call site checks
     * for that.
     */
    public RenameCallback callback;

    public RenameDialog1(Context context, RenameCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /** The system recreates the dialog through this one; without a context it closes itself. */
    public RenameDialog1() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mTXTRename) {
            ArrayList<String> newPaths = new ArrayList<String>();
            File to;
            if (file.isFile()) {
                String fileName = file.getName();
                int dot = fileName.lastIndexOf(".");
                // The extension keeps its dot, so "photo.jpg" renamed to "trip" becomes
                // "trip.jpg"; for ".nomedia" the dot is at 0 and the whole name counts as the
                // extension.
                String extension = dot >= 0 ? fileName.substring(dot) : "";
                // The typed text is trimmed, so surrounding spaces never reach the new name.
                to = new File(file.getParentFile().getAbsoluteFile() + "/" + mETFileName.getText().toString().trim() + extension);
            } else {
                to = new File(file.getParentFile().getAbsoluteFile() + "/" + mETFileName.getText().toString().trim());
            }
            // Comparing with equalsIgnoreCase lets "Photo" become "photo", where on a
            // case-insensitive filesystem the new path would already exist as the file itself.
            newPaths.add(to.getAbsolutePath());
            // renameTo reports failure by returning false rather than throwing. It would replace
            // another file that has the new name, so a name taken by another file fails too.
            if ((to.getAbsolutePath().equalsIgnoreCase(file.getAbsolutePath()) || !to.exists()) && file.renameTo(to)) {
                String[] paths = newPaths.toArray(new String[newPaths.size()]);
                // The old path is scanned so its entry goes; the new one is scanned below.
                FileUtils.scanMediaFiles(context, new String[]{file.getAbsolutePath()});
                MediaScannerConnection.scanFile(getActivity(), paths, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
                // The success message is shown before the callback runs.
                AppUtils.showMessage(getContext(), "successfully");
                if (null != callback) {
                    callback.Rename_Btn(true, file.getAbsolutePath(), to);
                }
                dialog.dismiss();
            } else {
                AppUtils.showMessage(getContext(), "Failed to rename");
                if (null != callback) {
                    // On failure the callback gets the attempted new path as oldPath; on success
                    // it gets the real old path. Both pass the target File.
                    callback.Rename_Btn(false, to.getAbsolutePath(), to);
                }
                FileUtils.hideKeyboard(getActivity().getCurrentFocus());
                dialog.dismiss();
            }
        }
        if (v.getId() == R.id.mTXTCancle) {
            // Cancel sends no callback.
            dialog.dismiss();
            FileUtils.hideKeyboard(getActivity().getCurrentFocus());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_rename, null);
        builder.setView(view);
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
        mTXTRename.setOnClickListener(this);
        // A missing argument makes new File throw NullPointerException here, so the argument is
        // required.
        file = new File(getArguments().getString("DirectoryName"));
        // A missing file, or a dialog recreated after rotation or restore, triggers a dismiss.
        if (context == null || !file.exists()) {
            // dismiss doesn't end this method: the fields below are still filled and the dialog is
            // returned.
            dismiss();
        }
        if (file.isFile()) {
            int dot = file.getName().lastIndexOf(".");
            // Only the last dot is cut, so "report.final.pdf" shows "report.final", and ".nomedia"
            // shows an empty box.
            String s = dot >= 0 ? file.getName().substring(0, dot) : file.getName();
            mETFileName.setText(s);
        } else {
            mETFileName.setText(file.getName());
        }
        // The watcher is added after setText, so the prefilled name doesn't trigger it.
        mETFileName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // As in folder creation, only an empty field disables Rename; text of spaces trims
                // to an empty name on click.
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
        mTXTCancle.setOnClickListener(this);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the field makes the next onCreateDialog create a new AlertDialog instead of
        // reusing this one.
        this.dialog = null;
    }

    public interface RenameCallback {
        void Rename_Btn(boolean renamed, String oldPath, File renamedFile);
    }


}
