/*
 * Shows one image file, whose path comes from FileUtils.pendingPath or, after a rebuild, from
 * saved state, with a toolbar to go back, show info, share, move, copy or delete it. Tapping the
 * image toggles the toolbar, which also hides itself 2000 ms after setup. mFilePath is the single
 * file every action works on; move and copy go through MoveImagesActivity via FileUtils static
 * fields and request code 11. mDone becomes the RESULT_OK or RESULT_CANCELED the caller gets when
 * the screen closes.
 */
package com.examples.filemanager;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import app.base.BaseActivity;
import app.storage.FileUtils;
import app.ui.DialogFactory;
import app.util.AppUtils;

import com.bumptech.glide.Glide;

import com.examples.dialog.InfoDialog;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.File;

public class ShowOneImageActivity extends BaseActivity  {

    @BindView(R.id.mIVMain)
    public ImageView mIVMain;
    @BindView(R.id.mIVBack)
    public ImageView mIVBack;
    @BindView(R.id.mIVInfo)
    public ImageView mIVInfo;
    @BindView(R.id.mIVShare)
    public ImageView mIVShare;
    @BindView(R.id.mIVMove)
    public ImageView mIVMove;
    @BindView(R.id.mIVDelete)
    public ImageView mIVDelete;
    @BindView(R.id.mIVCopy)
    public ImageView mIVCopy;
    @BindView(R.id.mLayoutSeeImage)
    public LinearLayout mLayoutSeeImage;
    /**
     * Path of the shown image; null when no pending path was set.
     */
    public String mFilePath;
    public Handler handler;
    /**
     * Hides the toolbar once, 2000 ms after mSetImage posts it.
     */
    public Runnable hideControlRunnable = new Runnable() {
        @Override
        public void run() {
            mLayoutSeeImage.setVisibility(View.INVISIBLE);
        }
    };
    public AlertDialog alertDialog;
    public boolean isControlShow=true;
    public boolean mDone=false;
    @Override
    public int getLayoutId() {
        return R.layout.activity_move_image;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A screen rebuilt (after a rotation, say) takes its path back from the saved state.
        if (savedInstanceState != null)
            FileUtils.pendingPath = savedInstanceState.getString("path");
        mSetImage();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so initView can put it back into FileUtils.pendingPath before mSetImage reads it.
        outState.putString("path", mFilePath);
    }

    /**
     * Takes the pending image path and loads it into the main view.
     */
    private void mSetImage() {
        // The path is consumed and cleared so a later open does not reuse it; the saved state
        // keeps it for a rebuilt screen. If it is null, mFilePath stays null, and any action that
        // builds a File from it throws.
        if (FileUtils.pendingPath != null){
            mFilePath=FileUtils.pendingPath;
            FileUtils.pendingPath=null;
            // Glide loads the file into the main view off the calling flow, so the image may
            // appear after initView returns.
            Glide.with(this).load(mFilePath)
                    .into(mIVMain);
        }
        handler= new Handler();
        handler.postDelayed(hideControlRunnable,2000);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 11) {
                mDone=true;
                // After a move the file is no longer at mFilePath, so the screen closes; after a
                // copy it stays open on the same file.
                if (FileUtils.moveAction.equalsIgnoreCase(FileUtils.defaultAction)){
                    onBackPressed();
                }
            }

        }
    }

    @OnClick({R.id.mIVMain, R.id.mIVBack, R.id.mIVInfo, R.id.mIVShare, R.id.mIVMove, R.id.mIVDelete, R.id.mIVCopy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIVMain:

                // A tap on the image itself toggles the toolbar.
                mShowHideView();
                break;

            case R.id.mIVBack:
                onBackPressed();
                break;
            case R.id.mIVInfo:
                mOptionCallInfo();
                break;
            case R.id.mIVShare:
                mShareImage();
                break;
            case R.id.mIVMove:
                mCallMoveFileS(0);
                break;
            case R.id.mIVDelete:
                mSetDelete();
                break;
            case R.id.mIVCopy:

                mCallMoveFileS(1);
                break;
        }
    }

    private void mOptionCallInfo() {
        InfoDialog fileDialogs = DialogFactory.createInfoDialog(false);
        Bundle mBundle = DialogFactory.createBundle("id", 0);
        // The info dialog gets this path under "path" in a bundle that also holds "id" 0.
        mBundle.putString("path", mFilePath);
        fileDialogs.setArguments(mBundle);
        fileDialogs.show(getSupportFragmentManager(),"info Dialog");
    }

    /**
     * When the askDeleteKey preference is true, the file is deleted without asking. Either way the
     * screen closes after a delete, because nothing is left to show; a failed one leaves it open.
     */
    private void mSetDelete() {
        if (prefmanager.getBoolean(FileUtils.askDeleteKey)){
            File file=new File(mFilePath);
            boolean deleted=file.delete();
            // The scan runs whether or not the delete worked; its callback removes the media entry
            // only when deleted is true.
            scanFile(mFilePath,deleted);
            if (!deleted){
                AppUtils.showMessage(this, mFilePath + " Cant delete!");
                return;
            }
            mDone=true;
            Toast.makeText(ShowOneImageActivity.this, "Deleted..!", Toast.LENGTH_SHORT).show();
            onBackPressed();
        }else {
            mDelete();
        }
    }

    /**
     * Confirmation dialog; its checkbox writes askDeleteKey, so checking it makes later deletes
     * skip this dialog.
     */
    private void mDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dailog_delete, null);
        TextView mTXTCANCEL = view.findViewById(R.id.mTXTCANCEL);
        TextView mTXTDelete = view.findViewById(R.id.mTXTDelete);
        CheckBox checkBox = view.findViewById(R.id.mCBAsk);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // commit writes synchronously, so the choice holds for the next delete.
                prefmanager.editor.putBoolean(FileUtils.askDeleteKey,isChecked).commit();
            }
        });
        mTXTCANCEL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        mTXTDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file=new File(mFilePath);
                boolean deleted=file.delete();
                scanFile(mFilePath,deleted);
                // Dismissed before the result is checked, so a failure message shows over the
                // image screen.
                alertDialog.dismiss();
                if (!deleted){
                    AppUtils.showMessage(ShowOneImageActivity.this, mFilePath + " Cant delete!");
                    return;
                }
                mDone=true;
                Toast.makeText(ShowOneImageActivity.this, "Deleted..!", Toast.LENGTH_SHORT).show();
                onBackPressed();
            }
        });
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable: only Cancel or Delete closes it.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    private void mCallMoveFileS(int mode) {
        // Mode 0 selects the move action, any other value copy; onActivityResult reads moveAction
        // back to decide whether to close.
        FileUtils.moveAction=mode==0?FileUtils.defaultAction:FileUtils.copyAction;
        FileUtils.currentFile=new File(mFilePath);
        startActivityForResult(new Intent(this,MoveImagesActivity.class),11);
    }
    private void mShareImage() {
        // Any failure, such as a null path or a file outside the provider's paths, ends in a toast
        // instead of a crash.
        try {
            Uri photoURI = FileProvider.getUriForFile(this,getPackageName()+".provider",new File(mFilePath));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, photoURI);
            startActivity(Intent.createChooser(intent, "Share Picture"));
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this, "Image can`t share..!", Toast.LENGTH_SHORT).show();
        }

    }

    private void mShowHideView() {
        // Flips visibility and the flag together; the timed hide does not change the flag.
        mLayoutSeeImage.setVisibility(isControlShow?View.INVISIBLE:View.VISIBLE);
        isControlShow=!isControlShow;
    }

    /**
     * Asks the media scanner about the path; when isDelete is true and a uri comes back, that
     * content entry is deleted so galleries stop listing the file.
     */
    private void scanFile(String path,boolean isDelete) {
        MediaScannerConnection.scanFile(ShowOneImageActivity.this,
                new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                        if (isDelete){
                            if (uri!=null){
                                getContentResolver().delete(uri, null, null);
                            }
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK tells the caller that the image was deleted, moved or copied.
        setResult(mDone?RESULT_OK:RESULT_CANCELED);
        finish();
    }
}
