package com.examples.filemanager;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.examples.adapter.ArchiveAdepter;
import com.examples.dialog.DeleteDialog;
import com.examples.dialog.InfoDialog;
import com.examples.dialog.RenameDialog1;
import com.examples.library.dragselectrecyclerview.DragSelectRecyclerView;

import app.base.BaseActivity;
import app.gallery.model.GalleryItem;
import app.media.FileOps;
import app.storage.FileUtils;
import app.ui.DialogFactory;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the .zip and .rar files the media store knows of, in one column. Like DownloadActivity,
 * rows can be selected by tap or drag and then shared, moved, copied, renamed, deleted or
 * opened. Archive rows keep the full path in item.path.
 */
public class ArchiveActivity extends BaseActivity implements ArchiveAdepter.ArchiveSelectionListener {
    /**
     * Static like DownloadActivity.mLongClick: onLongClick sets it, back and a move clear it.
     */
    public static boolean mLongClick;
    public ArchiveAdepter adapter;
    public ArrayList<GalleryItem> items = new ArrayList<>();
    @BindView(R.id.mIVBack)
    public ImageView mIVBack;
    @BindView(R.id.mIVClose)
    public ImageView mIVClose;
    @BindView(R.id.mIVSelectAll)
    public ImageView mIVSelectAll;
    @BindView(R.id.mLLNoFolder)
    public LinearLayout mLLNoFolder;
    @BindView(R.id.mLLOption)
    public LinearLayout mLLOption;
    @BindView(R.id.mLLSelectFile)
    public LinearLayout mLLSelectFile;
    @BindView(R.id.mLLTopBar)
    public LinearLayout mLLTopBar;
    @BindView(R.id.mRecyclerView)
    public DragSelectRecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mTXTSelectFile)
    public TextView mTXTSelectFile;
    @BindView(R.id.mTXTMove)
    public TextView mTXTMove;
    @BindView(R.id.mTXTDelete)
    public TextView mTXTDelete;
    @BindView(R.id.mTXTShare)
    public TextView mTXTShare;
    @BindView(R.id.mTXTMore)
    public TextView mTXTMore;
    /**
     * Only redraws the current rows without querying again. onResume runs it too.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_archive;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        new LoadArchivesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Reads every file row of the media store and keeps the existing files, outside folders whose
     * name starts with '.', whose path ends with ".zip" or ".rar" (case-sensitive). The label is
     * the extension with its dot, which ArchiveAdepter picks the icon by.
     */
    public class LoadArchivesTask extends AsyncTask<Void, Void, ArrayList<GalleryItem>> {
        @Override
        public ArrayList<GalleryItem> doInBackground(Void... params) {
            ArrayList<GalleryItem> list = new ArrayList<>();
            Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    try {
                        String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                        File file = new File(data);
                        if (file.exists() && file.isFile() && file.getParentFile().getName().charAt(0) != '.'
                                && (data.endsWith(".zip") || data.endsWith(".rar"))) {
                            list.add(new GalleryItem(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)),
                                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE)),
                                    data,
                                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)),
                                    data.substring(data.lastIndexOf(".")), null, false));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cursor.close();
            }
            return list;
        }

        @Override
        public void onPostExecute(ArrayList<GalleryItem> result) {
            items = result;
            mLLNoFolder.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
            // A new adapter on every load, so any earlier selection is dropped.
            adapter = new ArchiveAdepter(ArchiveActivity.this, items);
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * While anything is selected, a tap toggles that row. Otherwise the tap opens the archive in
     * another app through the FileProvider.
     */
    @Override
    public void onClick(int position) {
        if (adapter.selectedPositions.size() > 0) {
            adapter.setSelected(position, !adapter.selectedPositions.contains(position));
        } else {
            mRecyclerView.stopScroll();
            File file = new File(items.get(position).path);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(FileUtils.getUriForFile(this, file), FileUtils.getMimeType(file.getAbsolutePath()));
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "File can`t open..!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onLongClick(int position) {
        mLongClick = true;
        mRecyclerView.setDragSelectActive(true, position);
    }

    /**
     * Above 0 the selection bar and action row show; at 0 they hide. The select-all icon is set
     * only while every item is selected.
     */
    @Override
    public void onSelectionChanged(int count) {
        if (count > 0) {
            mSetShowTopBar();
            mLLOption.setVisibility(View.VISIBLE);
        } else {
            mLLOption.setVisibility(View.GONE);
            mSetHideTopBar();
            adapter.notifyDataSetChanged();
        }
        mIVSelectAll.setImageDrawable(ContextCompat.getDrawable(this,
                count == adapter.getItemCount() ? R.drawable.ic_select_all : R.drawable.ic_circle));
        mTXTSelectFile.setText(count + " Items Selected");
    }

    @OnClick({R.id.mIVBack, R.id.mIVClose, R.id.mIVSelectAll, R.id.mTXTMove, R.id.mTXTDelete, R.id.mTXTShare, R.id.mTXTMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIVBack:
                onBackPressed();
                break;
            case R.id.mIVClose:
                mUnselectAll();
                break;
            case R.id.mIVSelectAll:
                mAllSelect();
                break;
            case R.id.mTXTMove:
                mCallMoveFileS(0);
                break;
            case R.id.mTXTDelete:
                mCallDelete();
                break;
            case R.id.mTXTShare:
                mShareImage();
                break;
            case R.id.mTXTMore:
                mShowPopUp(adapter.selectedPositions.size() == 1);
                break;
        }
    }

    /**
     * Back leaves drag-select mode first, then finishes when nothing is selected, otherwise
     * clears the selection.
     */
    @Override
    public void onBackPressed() {
        if (mLongClick) {
            mUnselectAll();
            mLongClick = false;
        } else if (adapter == null || adapter.selectedPositions.size() == 0) {
            finish();
        } else {
            adapter.clearSelection();
        }
    }

    /**
     * Code 11 with RESULT_OK (a move or copy done) reloads the list and leaves selection mode;
     * any other result clears the selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == RESULT_OK) {
            mLongClick = false;
            new LoadArchivesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            mLLOption.setVisibility(View.GONE);
            mSetHideTopBar();
        } else {
            mUnselectAll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshListener.onRefresh();
    }

    public void mAllSelect() {
        if (adapter != null) {
            for (int i = 0; i < adapter.items.size(); i++) {
                adapter.setSelected(i, true);
            }
        }
    }

    /**
     * Also clears the static FileUtils.selectedFiles that move and copy read from.
     */
    public void mUnselectAll() {
        if (adapter != null) {
            adapter.clearSelection();
        }
        mLLOption.setVisibility(View.GONE);
        mSetHideTopBar();
        FileUtils.selectedFiles.clear();
    }

    public void mSetShowTopBar() {
        mLLTopBar.setVisibility(View.GONE);
        mLLSelectFile.setVisibility(View.VISIBLE);
    }

    public void mSetHideTopBar() {
        mLLTopBar.setVisibility(View.VISIBLE);
        mLLSelectFile.setVisibility(View.GONE);
    }

    private void mShareImage() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
        shareIntent.setType("*/*");
        ArrayList<Uri> files = new ArrayList<>();
        for (File selected : adapter.selectedFiles) {
            files.add(FileUtils.getUriForFile(this, selected));
        }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        startActivity(shareIntent);
        adapter.clearSelection();
    }

    /**
     * 0 moves and any other value copies; MoveFolderActivity reads the static
     * FileUtils.selectedFiles and answers under request code 11.
     */
    private void mCallMoveFileS(int mode) {
        FileUtils.moveAction = mode == 0 ? FileUtils.defaultAction : FileUtils.copyAction;
        FileUtils.selectedFiles.clear();
        FileUtils.selectedFiles.addAll(adapter.selectedFiles);
        startActivityForResult(new Intent(this, MoveFolderActivity.class), 11);
    }

    /**
     * When askDeleteKey is true the files are deleted at once, otherwise DeleteDialog confirms.
     */
    private void mCallDelete() {
        if (prefmanager.getBoolean(FileUtils.askDeleteKey)) {
            mDeleteFiles();
        } else {
            DeleteDialog deleteDialog = new DeleteDialog(new DeleteDialog.DeleteCallback() {
                @Override
                public void delete(String text) {
                    mDeleteFiles();
                }
            });
            Bundle bundle = new Bundle();
            bundle.putString("DirectoryName", adapter.getSelectedFile().getAbsolutePath());
            deleteDialog.setArguments(bundle);
            deleteDialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Deletes each selected file through FileOps and drops its row when the delete succeeds.
     */
    private void mDeleteFiles() {
        for (File selected : adapter.selectedFiles) {
            FileOps.deleteFile(selected.getAbsoluteFile(), this, new FileOps.FileOpResponse() {
                @Override
                public void response(boolean success, String path) {
                    if (success) {
                        for (int j = 0; j < items.size(); j++) {
                            if (items.get(j).path.equals(path)) {
                                items.remove(j);
                                adapter.notifyItemRemoved(j);
                            }
                        }
                        adapter.clearSelection();
                        Toast.makeText(ArchiveActivity.this, "Deleted..!", Toast.LENGTH_SHORT).show();
                    } else {
                        AppUtils.showMessage(ArchiveActivity.this, path + " Cant delete!");
                    }
                }
            });
        }
    }

    /**
     * The popup_window menu just above the More button. Info and Rename act on one file, so they
     * show only when exactly one row is selected.
     */
    private void mShowPopUp(boolean single) {
        View viewPopWindow = LayoutInflater.from(this).inflate(R.layout.popup_window, null);
        final PopupWindow popupWindow = new PopupWindow(viewPopWindow, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        TextView mInfo = viewPopWindow.findViewById(R.id.mInfo);
        TextView mCopy = viewPopWindow.findViewById(R.id.mCopy);
        TextView mRename = viewPopWindow.findViewById(R.id.mRename);
        mInfo.setVisibility(single ? View.VISIBLE : View.GONE);
        mRename.setVisibility(single ? View.VISIBLE : View.GONE);
        mInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOptionCallInfo();
                popupWindow.dismiss();
            }
        });
        mCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallMoveFileS(1);
                popupWindow.dismiss();
            }
        });
        mRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallRenameMethod();
                popupWindow.dismiss();
            }
        });
        int[] location = new int[2];
        mTXTMore.getLocationOnScreen(location);
        viewPopWindow.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, location[0], location[1] - viewPopWindow.getMeasuredHeight());
    }

    private void mOptionCallInfo() {
        InfoDialog dialog = DialogFactory.createInfoDialog(false);
        Bundle args = DialogFactory.createBundle("id", 4);
        args.putString("path", adapter.getSelectedFile().getAbsolutePath());
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "info Dialog");
    }

    /**
     * The callback updates the renamed row: path gets the new absolute path and name the new
     * file name without its extension, as the media store's TITLE has it.
     */
    private void mCallRenameMethod() {
        RenameDialog1 renameDialog = new RenameDialog1(this, new RenameDialog1.RenameCallback() {
            @Override
            public void Rename_Btn(boolean renamed, String oldPath, File rename) {
                if (renamed) {
                    String name = rename.getName();
                    int dotIndex = name.lastIndexOf(".");
                    // The renamed row is the one that still holds the old path.
                    int position = FileUtils.indexOfPath(items, oldPath);
                    GalleryItem item = items.get(position);
                    item.path = rename.getAbsolutePath();
                    item.name = dotIndex >= 0 ? name.substring(0, dotIndex) : name;
                    adapter.notifyItemChanged(position);
                    adapter.clearSelection();
                }
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("DirectoryName", adapter.getSelectedFile().getAbsolutePath());
        renameDialog.setArguments(bundle);
        renameDialog.show(getSupportFragmentManager(), "");
    }
}
