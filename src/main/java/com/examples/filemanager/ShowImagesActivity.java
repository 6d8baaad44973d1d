/*
 * Shows a swipeable pager of the gallery items held in FileUtils.selectedItems, starting at the
 * "position" intent extra, with a toolbar to go back, show info, share, move, copy or delete the
 * image on the current page. The pager, the ShowImageAdapter built over mList and the click
 * handlers share mPosition as the index of the image an action works on. Deletes shrink mList and
 * reset the pager's adapter, while move and copy hand the file to MoveImagesActivity through
 * FileUtils static fields and request code 11. mDone records whether anything changed, and
 * onBackPressed turns it into RESULT_OK or RESULT_CANCELED for the caller.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.examples.adapter.ShowImageAdapter;
import com.examples.dialog.InfoDialog;

import app.storage.FileUtils;
import app.gallery.model.GalleryItem;
import app.base.BaseActivity;
import app.ui.DialogFactory;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Receives page taps from ShowImageAdapter, which gets this activity as its PageClickListener in
 * mSetImage.
 */
public class ShowImagesActivity extends BaseActivity implements ShowImageAdapter.PageClickListener {
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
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
    public ShowImageAdapter mShowImageAdapter;
    /**
     * Index into mList of the image an action targets; scrolling, page taps and each toolbar click
     * update it.
     */
    public int mPosition;
    public Handler handler;
    /**
     * Hides the toolbar layout; mSetImage posts it once, 2000 ms after setup, so the controls fade
     * unless a tap shows them again.
     */
    public Runnable hideControlRunnable = new Runnable() {
        @Override
        public void run() {
            mLayoutSeeImage.setVisibility(View.INVISIBLE);
        }
    };
    public AlertDialog alertDialog;
    /**
     * Own list filled from FileUtils.selectedItems; deletes remove entries from this list, which
     * the adapter reads.
     */
    public ArrayList<GalleryItem> mList = new ArrayList<>();
    /**
     * Whether the toolbar counts as shown; onPageClick reads it to pick the new visibility and
     * then flips it.
     */
    public boolean isControlShow=true;
    public int mCurrentPos;
    /**
     * Set after a successful delete or when MoveImagesActivity returns RESULT_OK.
     */
    public boolean mDone=false;
    @Override
    public int getLayoutId() {
        return R.layout.activity_show_image;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mSetImage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 11 is the request code mCallMoveFileS starts MoveImagesActivity with.
            if (requestCode == 11)
                mDone=true;
        }
    }


    private void mSetImage() {
        // Start page; 0 when the extra is missing.
        mCurrentPos = getIntent().getIntExtra("position", 0);

        // With no selected items the pager gets no adapter and stays empty, but the hide timer is
        // still posted below.
        if (FileUtils.selectedItems != null && FileUtils.selectedItems.size() > 0) {
            mList.addAll(FileUtils.selectedItems);
            mShowImageAdapter = new ShowImageAdapter(this, mList,this);
            mViewPager.setAdapter(mShowImageAdapter);
            mViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen._12dp));
            // Called after setAdapter so the pager has pages to move to.
            mViewPager.setCurrentItem(mCurrentPos);

            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // During a scroll this is the leftmost visible page, so toolbar clicks re-read
                    // getCurrentItem rather than trust it.
                    mPosition = position;
                }

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        // A no-argument Handler uses the current thread's looper, here the main thread, so the
        // runnable may touch views.
        handler= new Handler();
        handler.postDelayed(hideControlRunnable,2000);
    }

    /**
     * Info, share, move, delete and copy re-read getCurrentItem first, so they act on the settled
     * page rather than the last scroll value.
     */
    @OnClick({R.id.mIVBack, R.id.mIVInfo, R.id.mIVShare, R.id.mIVMove, R.id.mIVDelete, R.id.mIVCopy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIVBack:
                onBackPressed();
                break;
            case R.id.mIVInfo:
                mPosition=mViewPager.getCurrentItem();
                mOptionCallInfo();
                break;
            case R.id.mIVShare:
                mPosition=mViewPager.getCurrentItem();
                mShareImage();
                break;
            case R.id.mIVMove:
                mPosition=mViewPager.getCurrentItem();
                mCallMoveFileS(0);
                break;
            case R.id.mIVDelete:
                mPosition=mViewPager.getCurrentItem();
                mSetDelete();
                break;
            case R.id.mIVCopy:
                mPosition=mViewPager.getCurrentItem();
                mCallMoveFileS(1);
                break;
        }
    }

    /**
     * Opens the info dialog for the current image, passing its path under "path" in a bundle that
     * also holds "id" 0.
     */
    private void mOptionCallInfo() {
        InfoDialog fileDialogs = DialogFactory.createInfoDialog(false);
        Bundle mBundle = DialogFactory.createBundle("id", 0);
        mBundle.putString("path", mList.get(mPosition).path);
        fileDialogs.setArguments(mBundle);
        fileDialogs.show(getSupportFragmentManager(),"info Dialog");
    }

    /**
     * When the askDeleteKey preference is true the file is deleted at once; otherwise mDelete asks
     * first.
     */
    private void mSetDelete() {
        if (prefmanager.getBoolean(FileUtils.askDeleteKey)){
            File file=new File(mList.get(mPosition).path);
            boolean deleted=file.delete();
            // The scan runs whether or not the delete worked; its callback removes the media entry
            // only when deleted is true.
            scanFile(mList.get(mPosition).path,deleted);
            if (!deleted){
                AppUtils.showMessage(this, mList.get(mPosition).path + " Cant delete!");
                return;
            }
		 mDone=true;
            // Removed only after the file is gone, so list and disk agree; setting the same
            // adapter again makes the pager rebuild its pages from the shorter mList.
            mList.remove(mPosition);
            mViewPager.setAdapter(mShowImageAdapter);
            // Keeping the index shows the image that followed the deleted one; when the last image
            // was deleted the pager steps back one. E.g. 3 images, delete at 2: size becomes 2, 2
            // > 2 is false, so page 1 is shown.
            if (mList.size()>mPosition){
                try {
                    mViewPager.setCurrentItem(mPosition);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                mViewPager.setCurrentItem(mPosition-1);

            }
            mShowImageAdapter.notifyDataSetChanged();
            Toast.makeText(this, "Deleted..!", Toast.LENGTH_SHORT).show();
            // An emptied list closes the screen, returning RESULT_OK because mDone is already set.
            if (mList.size()==0){
                onBackPressed();
            }
        }else {
            mDelete();
        }
    }

    /**
     * Confirmation dialog for a delete. The checkbox state is written to the askDeleteKey
     * preference.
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
                // commit writes the preference synchronously, so the choice holds for the very
                // next delete.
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
                File file=new File(mList.get(mPosition).path);
                boolean deleted=file.delete();
                scanFile(mList.get(mPosition).path,deleted);
                // The dialog is dismissed before the result is checked, so a failure message
                // appears over the image screen.
                alertDialog.dismiss();
                if (!deleted){
                    AppUtils.showMessage(ShowImagesActivity.this, mList.get(mPosition).path + " Cant delete!");
                    return;
                }
                mList.remove(mPosition);
                Toast.makeText(ShowImagesActivity.this, "Deleted..!", Toast.LENGTH_SHORT).show();
                // A fresh adapter is built and the pager cleared first, so no pages from the old
                // adapter survive.
                mShowImageAdapter = new ShowImageAdapter(ShowImagesActivity.this, mList,ShowImagesActivity.this);
                mViewPager.setAdapter(null);
                mViewPager.setAdapter(mShowImageAdapter);
                // Same index rule as mSetDelete: 2 images, delete at 1 leaves size 1, 1 > 1 is
                // false, so page 0 is shown.
                if (mList.size()>0){
                    if (mList.size()>mPosition){
                        try {
                            mViewPager.setCurrentItem(mPosition);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        mViewPager.setCurrentItem(mPosition-1);

                    }
                    mShowImageAdapter.notifyDataSetChanged();
                    mDone=true;
                }
                else {
			mDone=true;
			onBackPressed();
                }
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
        // Mode 0 selects the move action, any other value copy; the file goes over in
        // FileUtils.currentFile and the result returns with code 11.
        FileUtils.moveAction=mode==0?FileUtils.defaultAction:FileUtils.copyAction;
        FileUtils.currentFile=new File(mList.get(mPosition).path);
        startActivityForResult(new Intent(this,MoveImagesActivity.class),11);
    }
    private void mShareImage() {
        // The authority is the package name plus ".provider"; getUriForFile throws if no such
        // provider covers the file, and this call has no catch.
        Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(mList.get(mPosition).path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, photoURI);
        startActivity(Intent.createChooser(intent, "Share Picture"));
    }
    /**
     * Asks the media scanner about the path; when isDelete is true and the scanner reports a uri,
     * that content entry is deleted so galleries stop listing the removed file.
     */
    private void scanFile(String path,boolean isDelete) {
        MediaScannerConnection.scanFile(ShowImagesActivity.this,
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
    public void onPageClick(int mPosition) {
        // Each page tap flips the toolbar between shown and hidden and records the tapped page as
        // the current one.
        mLayoutSeeImage.setVisibility(isControlShow?View.INVISIBLE:View.VISIBLE);
        isControlShow=!isControlShow;
        this.mPosition=mPosition;
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK tells the caller that an image was deleted, moved or copied.
        setResult(mDone?RESULT_OK:RESULT_CANCELED);
        finish();
    }
}
