/*
 * Shows a four-column grid of the items in FileUtils.allItems and lets the user browse into
 * folders, open files by extension, and select items to share, move, copy, rename, inspect or
 * delete. A tap either toggles selection, when any position is already selected, or drills into a
 * folder through readFile, which swaps the contents of m_listItem and binds a new adapter; back
 * walks up one path segment until the storage root. Selection state lives in the adapter's
 * selectedPositions and selectedFiles, which the actions read, and onSelectionChanged switches
 * between the normal top bar and the selection bar. Changes set mDone, and the activity finishes
 * with RESULT_OK when it is left after a change or when the move, copy or image screens return OK.
 */
package com.examples.filemanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.examples.FullAdsCustom.FullCustomAdsDailog;
import com.examples.adapter.RecentFilesAdpater;
import com.examples.base.MyStaggeredGridLayoutManager;
import com.examples.dialog.DeleteDialog;
import com.examples.dialog.InfoDialog;
import com.examples.dialog.RenameDialog1;
import com.examples.library.dragselectrecyclerview.DragSelectRecyclerView;

import app.ui.DialogFactory;
import ads.AdsConfig;
import app.base.BaseActivity;
import app.media.FileOps;
import app.gallery.model.GalleryItem;
import app.storage.FileUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class SeeAllRecentActivity extends BaseActivity implements RecentFilesAdpater.SelectionListener {

    /**
     * Static, so its value is shared by every instance of this activity and outlives any one of
     * them. onLongClick sets it and back or a successful move/copy result clears it; while it is
     * true, back clears the selection instead of navigating.
     */
    public static boolean mLongClick = false;
    /**
     * The file last tapped in browse mode. onClick sets it before the apk branch and
     * getNextActivity read it, so those paths depend on that order.
     */
    public File file;

    @BindView(R.id.mIVClose)
    public ImageView mIVClose;
    @BindView(R.id.mIVSelectAll)
    public ImageView mIVSelectAll;
    @BindView(R.id.mLLTopBar)
    public LinearLayout mLLTopBar;
    @BindView(R.id.mTXTSelectFile)
    public TextView mTXTSelectFile;
    @BindView(R.id.mLLSelectFile)
    public LinearLayout mLLSelectFile;

    @BindView(R.id.mTXTShare)
    public TextView mTXTShare;
    @BindView(R.id.mTXTMore)
    public TextView mTXTMore;
    @BindView(R.id.mTXTMove)
    public TextView mTXTMove;
    @BindView(R.id.mTXTDelete)
    public TextView mTXTDelete;
    @BindView(R.id.mLLNoFolder)
    public LinearLayout mLLNoFolder;

    @BindView(R.id.mLLOption)
    public LinearLayout mLLOption;

    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public DragSelectRecyclerView mRecyclerView;

    /**
     * Replaced by readFile on every folder change, so any selection held in the old adapter is
     * dropped when the user moves between folders.
     */
    public RecentFilesAdpater mRecentAdepter;
    /**
     * Set after a delete or rename; back and the other exits only report RESULT_OK to the caller
     * when it is true.
     */
    public boolean mDone = false;
    /**
     * The same list object is kept for the whole activity: readFile clears and refills it rather
     * than replacing it, so adapters built on it see the new contents.
     */
    public ArrayList<GalleryItem> m_listItem = new ArrayList<>();
    /**
     * Null until a folder is opened from the grid. Back treats null as being at the starting list
     * and finishes instead of walking up.
     */
    public String m_pathItem;
    public RenameDialog1 renameDialog;
    public DeleteDialog mDeleteDialog;
    public FullCustomAdsDailog fullCustomAdsDailog;

    /**
     * Runs once from initView and binds the starting list. It must run before any click or
     * selection callback, since those use mRecentAdepter without a null check.
     */
    private void getData() {

        // The adapter shows m_listItem, the list onClick indexes, so a delete there keeps both
        // in step.
        m_listItem.addAll(FileUtils.allItems);
        // refreshListener is a field initializer, so it already exists when initView calls this.
        if (mSwipeRefreshLayout != null && refreshListener != null) mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        mRecyclerView.setLayoutManager(new MyStaggeredGridLayoutManager(this, 4));
        mRecentAdepter = new RecentFilesAdpater(this, m_listItem);
        mRecentAdepter.showAllItems = true;
        mRecyclerView.setAdapter(mRecentAdepter);
        // Registering this activity as listener is what routes taps, long presses and selection
        // counts back to onClick, onLongClick and onSelectionChanged.
        mRecentAdepter.listener = this;
    }

    /**
     * A pull to refresh only redraws the rows already in the adapter; it does not reread the
     * folder or FileUtils.allItems.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (mRecentAdepter != null) mRecentAdepter.notifyDataSetChanged();
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };

    /**
     * Mode 0 (Move button) picks FileUtils.defaultAction, any other mode (Copy in the popup) picks
     * FileUtils.copyAction. The selection is handed over through the shared
     * FileUtils.selectedFiles list, which MoveFolderActivity reads; onActivityResult handles its
     * answer under request code 11.
     */
    private void mCallMoveFileS(int mode) {

        FileUtils.moveAction = mode == 0 ? FileUtils.defaultAction : FileUtils.copyAction;
        // Cleared first so files left from an earlier move or copy are not carried into this one.
        FileUtils.selectedFiles.clear();
        FileUtils.selectedFiles.addAll(mRecentAdepter.selectedFiles);
        Intent i = new Intent(SeeAllRecentActivity.this, MoveFolderActivity.class);
        startActivityForResult(i, 11);
    }

    /**
     * Sends every selected file in one ACTION_SEND_MULTIPLE intent with a wildcard MIME type, then
     * leaves selection mode.
     */
    private void mShareImage() {

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
        shareIntent.setType("*/*");
        ArrayList<File> selectedFiles = mRecentAdepter.selectedFiles;
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < selectedFiles.size(); i++) {
            Uri u;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                u = FileProvider.getUriForFile(this, getPackageName() + ".provider", selectedFiles.get(i));
            } else {
                u = Uri.fromFile(selectedFiles.get(i));
            }
            uris.add(u);
        }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        startActivity(shareIntent);
        mRecentAdepter.clearSelection();
    }

    /**
     * Info and Rename both act on getSelectedFile, so the popup only offers them when exactly one
     * item is selected; with two or more only Copy is shown.
     */
    private void mShowMoreOption() {

        if (mRecentAdepter.selectedPositions.size() == 1)
            mShowPopUp(true);
        else
            mShowPopUp(false);

    }

    /**
     * Replaces the list with the folder's contents sorted by name, ignoring case. It then binds a
     * new adapter over m_listItem.
     */
    private void readFile(String createdPath) {

        m_listItem.clear();
        m_listItem.addAll(readFolderItems(createdPath));
        Collections.sort(m_listItem, new Comparator<GalleryItem>() {
            @Override
            public int compare(GalleryItem item1, GalleryItem item2) {

                return item1.name.compareToIgnoreCase(item2.name);
            }
        });

        // Any exception here is swallowed, which leaves m_listItem refilled but the previous
        // adapter and empty-view state in place.
        try {
            // An empty or unreadable folder yields an empty list and shows the "no folder"
            // placeholder.
            if (m_listItem.size() == 0) {
                mLLNoFolder.setVisibility(View.VISIBLE);
            } else
                mLLNoFolder.setVisibility(View.GONE);

            mRecentAdepter = new RecentFilesAdpater(this, m_listItem);
            mRecentAdepter.showAllItems = true;
            mRecyclerView.setAdapter(mRecentAdepter);
            mRecentAdepter.listener = this;

        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds both selection lists from scratch so positions and files stay paired one to one.
     * The listener fires once per item, giving counts 1, 2, ..., n; with 12 items the last call
     * passes 12, which equals getItemCount and shows the all-selected icon.
     */
    public void mAllSelect() {

        if (mRecentAdepter != null) {
            mRecentAdepter.selectedPositions.clear();
            mRecentAdepter.checkBoxVisible = true;
            mRecentAdepter.selectedFiles.clear();
            for (int i = 0; i < mRecentAdepter.items.size(); i++) {
                File file = new File(mRecentAdepter.items.get(i).path);
                mRecentAdepter.selectedPositions.add(i);
                mRecentAdepter.selectedFiles.add(file);
                mRecentAdepter.notifyItemChanged(i);

                if (mRecentAdepter.listener != null)
                    mRecentAdepter.listener.onSelectionChanged(mRecentAdepter.selectedPositions.size());

            }
        }
    }

    /**
     * Order of cases: a long-press selection is cleared first, then with no selection the grid
     * walks up a folder or finishes, and otherwise the current selection is cleared.
     */
    @Override
    public void onBackPressed() {

        if (mLongClick) {

            mUnselectAll();
            mLongClick = false;

        } else if (mRecentAdepter.selectedPositions.size() == 0) {
            try {
                if (m_pathItem != null) {
                    // Parent path is everything before the last slash, for example
                    // "/storage/emulated/0/DCIM/Camera" gives "/storage/emulated/0/DCIM". For an
                    // empty path lastIndexOf returns -1, substring throws, and the catch below
                    // finishes the activity.
                    int lastSlash = m_pathItem.lastIndexOf("/");
                    String parentDirectory = m_pathItem.substring(0, lastSlash);
                    // The storage root, with or without a trailing slash, counts as the top, so
                    // back finishes instead of going up to "/storage/emulated".
                    if (m_pathItem.equalsIgnoreCase("/storage/emulated/0/")) {
                        if (mDone)
                            setResult(Activity.RESULT_OK);

                    } else if (m_pathItem.equalsIgnoreCase("/storage/emulated/0")) {
                        if (mDone)
                            setResult(Activity.RESULT_OK);

                    } else if (m_pathItem.equalsIgnoreCase("")) {
                        if (mDone)
                            setResult(Activity.RESULT_OK);

                    } else {
                        // Walking up reloads the parent and returns early so finish below is
                        // skipped.
                        m_listItem.clear();
                        readFile(parentDirectory);
                        m_pathItem = parentDirectory;
                        return;
                    }

                } else {
                    if (mDone)
                        setResult(Activity.RESULT_OK);

                }
                finish();

            } catch (Exception e) {
                // A failure while walking up still leaves the screen, reporting OK only if
                // something changed.
                if (mDone)
                    setResult(Activity.RESULT_OK);
                finish();
            }

        } else
            mRecentAdepter.clearSelection();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_see_all_recent;
    }

    /**
     * Called by BaseActivity after the layout from getLayoutId is set and the views are bound, so
     * the bound views can be used here.
     */
    @Override
    public void initView(Bundle savedInstanceState) {

        getData();
    }

    /**
     * Each bound view maps to one action; Move always uses mode 0, while Copy is reached only from
     * the More popup.
     */
    @OnClick({R.id.mIVBack, R.id.mTXTMore, R.id.mIVSelectAll, R.id.mTXTShare, R.id.mTXTMove, R.id.mTXTDelete, R.id.mIVClose})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.mIVBack:
                onBackPressed();
                break;
            case R.id.mTXTMore:

                mShowMoreOption();
                break;

            case R.id.mIVSelectAll:

                mAllSelect();
                break;
            case R.id.mTXTShare:
                mShareImage();
                break;

            case R.id.mTXTMove:

                mCallMoveFileS(0);
                break;
            case R.id.mTXTDelete:

                mCallDelete();
                break;

            case R.id.mIVClose:
                mUnselectAll();
                break;

            default:
                break;


        }
    }

    /**
     * When the askDeleteKey preference is true the files are deleted straight away; otherwise a
     * confirmation dialog runs the same task on confirm.
     */
    private void mCallDelete() {

        if (prefmanager.getBoolean(FileUtils.askDeleteKey))
            new DeleteAsynctask().execute();
        else
            mDelete();
    }


    /**
     * Called by the adapter, mAllSelect and onClick with the current number of selected positions.
     * A positive count switches to the selection bar and shows the action row; zero restores the
     * normal bar and redraws every row.
     */
    @Override
    public void onSelectionChanged(int count) {
        if (count > 0) {
            try {
                mSetShowTopBar();
                mLLOption.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (count == 0) {
            mLLOption.setVisibility(View.GONE);
            mSetHideTopBar();
            mRecentAdepter.notifyDataSetChanged();
        }
        // 0 means every item is selected: with 12 rows and count 12 the icon becomes
        // ic_select_all, with count 5 it is ic_circle.
        int checkState = count == mRecentAdepter.getItemCount() ? 0 : 1;

        mSetAllCheck(checkState);
        mTXTSelectFile.setText(count + " Items Selected");
    }

    /**
     * 0 shows the all-selected icon; any other value shows the empty circle.
     */
    public void mSetAllCheck(int check) {

        mIVSelectAll.setImageDrawable(check == 0 ? ContextCompat.getDrawable(this, R.drawable.ic_select_all)
                : ContextCompat.getDrawable(this, R.drawable.ic_circle));
    }

    /**
     * Enters selection mode by hiding the normal bar and showing the bar that holds the count
     * text.
     */
    public void mSetShowTopBar() {

        mLLTopBar.setVisibility(View.GONE);
        mLLSelectFile.setVisibility(View.VISIBLE);

    }

    public void mSetHideTopBar() {

        mLLTopBar.setVisibility(View.VISIBLE);
        mLLSelectFile.setVisibility(View.GONE);

    }

    /**
     * Also clears the shared FileUtils.selectedFiles, so a cancelled move or copy leaves nothing
     * behind for MoveFolderActivity.
     */
    public void mUnselectAll() {

        if (mRecentAdepter != null)
            mRecentAdepter.clearSelection();
        mLLOption.setVisibility(View.GONE);
        mSetHideTopBar();
        FileUtils.selectedFiles.clear();
    }


    /**
     * A path that is a file gives a one-item list; a folder gives its non-hidden direct children,
     * unsorted. If listFiles returns null the loop throws, the error is printed, and whatever was
     * collected so far is returned.
     */
    public ArrayList<GalleryItem> readFolderItems(String createdPath) {

        ArrayList<GalleryItem> listItems = new ArrayList<>();

        try {
            File file = new File(createdPath);
            if (file.isFile()) {
                listItems.add(getFileItem(file));
            } else {
                File[] dirs = file.listFiles();
                for (int i = 0; i < dirs.length; i++) {
                    if (!dirs[i].isHidden()) {
                        listItems.add(getFileItem(dirs[i]));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listItems;
    }

    /**
     * Builds one grid item from the file system; the date is the last-modified day at local
     * midnight and the size covers only direct contents.
     */
    public GalleryItem getFileItem(File file) {
        String path, value, name;
        boolean isfolder, isfile, ishidden;
        Date date = null, date1;
        long filesize = 0;
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy");
        name = file.getName();
        path = file.getPath();
        long dateextract = file.lastModified();
        // Formatting to "dd MMMM yyyy" and parsing back drops the time of day, so a file modified
        // at 14:35 yields a Date at 00:00 of that day; value keeps the formatted text for display.
        value = dateFormat.format(dateextract);
        try {
            date1 = dateFormat.parse(value);
            date = date1;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        isfile = file.isFile();
        isfolder = file.isDirectory();
        ishidden = file.isHidden();

        try {
            // A folder's size is the sum of its direct child files only; subfolders add 0. A
            // folder holding files of 100 and 250 bytes and one subfolder reports 350.
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File singleFile : files) {
                    if (singleFile.isFile()) {
                        long length = singleFile.length();
                        filesize = filesize + length;
                    } else {
                        filesize += 0;
                    }
                }
            } else if (file.isFile()) {
                long length = file.length();
                filesize = filesize + length;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        GalleryItem item = new GalleryItem(name, name, path, value, isfile, isfolder, false, filesize, date);
        return item;

    }

    /**
     * Request 22 is the single image viewer and 11 the move/copy screen; an OK from either
     * finishes this screen with RESULT_OK. Any other request that does not return OK, such as the
     * unknown-sources settings screen (request 1), clears the selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 22) {
            if (resultCode == RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else {
            if (resultCode == RESULT_OK) {
                if (requestCode == 11) {

                    // Reset here because the flag is static and would otherwise carry into the
                    // next instance.
                    mLongClick = false;
                    setResult(Activity.RESULT_OK);
                    finish();
                    mLLOption.setVisibility(View.GONE);
                    mSetHideTopBar();
                }
            } else
                mUnselectAll();
        }
    }

    /**
     * Deletes every file in the adapter's selection with FileOps.deleteFile, showing a progress
     * dialog from start to finish. Each success callback rescans the path for the media store,
     * removes rows with that path and sets mDone; each failure shows the path in a message.
     */
    public class DeleteAsynctask extends AsyncTask<Void, Void, String> {
        public Boolean done = false;
        public ArrayList<String> s_UpdateFilesPath = new ArrayList<>();
        public ArrayList<File> mData = new ArrayList<>();

        @Override
        public void onPreExecute() {
            FileUtils.showProgress(SeeAllRecentActivity.this, "Delete Files...");
        }

        @Override
        public String doInBackground(Void... arg0) {
            // mData refers to the adapter's own selectedFiles list, not a copy.
            mData = mRecentAdepter.selectedFiles;
            for (int i = 0; i < mData.size(); i++) {
                File file = mData.get(i);
                FileOps.deleteFile(file.getAbsoluteFile(), SeeAllRecentActivity.this, new FileOps.FileOpResponse() {
                    @Override
                    public void response(boolean success, String path) {

                        if (success) {
                            done = true;

                            // Rescanning lets the media store drop its entry for the deleted file;
                            // the completion callback is left empty.
                            MediaScannerConnection.scanFile(SeeAllRecentActivity.this, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                @Override
                                public void onScanCompleted(final String path, Uri uri) {
                                }
                            });

                            RecentFilesAdpater adapter = mRecentAdepter;
                            // Matches rows by the path reported in the callback, not by the
                            // selection position.
                            for(int i=0; i< adapter.items.size(); i++) {
                                if(adapter.items.get(i).path.equals(path)) {
                                    adapter.items.remove(i);
                                    adapter.notifyItemRemoved(i);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            mRecentAdepter.clearSelection();

                            // Marks the grid as changed so leaving the screen reports RESULT_OK to
                            // the caller.
                            mDone = true;
                            Toast.makeText(SeeAllRecentActivity.this, "Deleted..!", Toast.LENGTH_SHORT).show();

                        } else {
                            AppUtils.showMessage(SeeAllRecentActivity.this, path + " Cant delete!");
                        }
                    }


                });
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismisses the progress dialog opened in onPreExecute.
            FileUtils.dismissDialogs();
        }
    }

    /**
     * With any selected position a tap toggles that item, keeping selectedPositions and
     * selectedFiles in step. With none, an item whose checked flag is false is opened as a folder
     * and any other readable item is opened by its extension.
     */
    @Override
    public void onClick(int index) {
        if (mRecentAdepter.selectedPositions.size() > 0) {
            // toggle the clicked item in the current selection
            File toggledFile = new File(mRecentAdepter.items.get(index).path);
            if (mRecentAdepter.selectedPositions.contains(index)) {
                mRecentAdepter.selectedPositions.remove(Integer.valueOf(index));
            } else {
                mRecentAdepter.selectedPositions.add(index);
            }
            if (mRecentAdepter.selectedFiles.contains(toggledFile)) {
                mRecentAdepter.selectedFiles.remove(toggledFile);
            } else {
                mRecentAdepter.selectedFiles.add(toggledFile);
            }
            mRecentAdepter.notifyItemChanged(index);
            if (mRecentAdepter.listener != null)
                mRecentAdepter.listener.onSelectionChanged(mRecentAdepter.selectedPositions.size());
        } else {
            String selectedPath = m_listItem.get(index).path;
            file = new File(selectedPath);

            // The checked flag alone decides between browsing into the path and opening it as a
            // file.
            if (!m_listItem.get(index).checked) {
                m_pathItem = m_listItem.get(index).path;
                readFile(m_pathItem);
            } else {
                if (file.canRead()) {

                    try {
                        String path = m_listItem.get(index).path;
                        // The extension runs from the last dot and is matched lowercased, so
                        // "clip.MP4" gives ".mp4". A name with no dot makes substring throw, and
                        // the outer catch shows "File can't open".
                        String extension = path.substring(path.lastIndexOf("."));
                        Intent intent;
                        switch (extension.toLowerCase()) {
                            case ".mp4":
                            case ".mkv":
                            case ".avi":
                            case ".flv":
                            case ".wmv":
                            case ".mov":
                            case ".3gp":
                            case ".divx":
                            case ".vcf":
                                try {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        // The MIME type is looked up without the dot, ".mp4"
                                        // becoming "mp4"; if the lookup returns null the intent is
                                        // sent without a type.
                                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                                        Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(m_listItem.get(index).path));
                                        intent = new Intent();
                                        intent.setDataAndType(photoURI, mimeType);
                                        intent.setAction(android.content.Intent.ACTION_VIEW);
                                        // The read grant lets the receiving app open the content
                                        // URI for this one intent.
                                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    } else {
                                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                                        intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.fromFile(new File(m_listItem.get(index).path)), mimeType);
                                    }
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(this, "Video can`t play..!", Toast.LENGTH_SHORT).show();
                                }
                                break;

                            case ".mp3":
                            case ".wav":
                                try {
                                    Uri uri = FileUtils.getUriForFile(this, file);
                                    String mime = FileUtils.getMimeType(file.getAbsolutePath());
                                    intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setDataAndType(uri, mime);
                                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                    startActivity(intent);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(this, "Music can`t play..!", Toast.LENGTH_SHORT).show();
                                }
                                break;

                            case ".pdf":
                            case ".ppt":
                            case ".xls":
                            case ".doc":
                            case ".txt":
                            case ".docx":
                            case ".pptx":
                            case ".xlsx":
                            case ".xml":
                            case ".html":
                            case ".css":
                            case ".psd":
                            case ".svg":
                            case ".zip":
                            case ".rar":

                                path = m_listItem.get(index).path;
                                String docextension = path.substring(path.lastIndexOf("."));

                                // PSD files are refused before any intent is built. This check
                                // compares the extension with its original case.
                                if (docextension.equals(".psd")) {
                                    Toast.makeText(this, "Does not support this file", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    try {
                                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                                        Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(m_listItem.get(index).path));
                                        intent = new Intent();
                                        intent.setDataAndType(photoURI, mimeType);
                                        intent.setAction(android.content.Intent.ACTION_VIEW);
                                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                        startActivity(intent);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Toast.makeText(this, "File can`t open..!", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    try {
                                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                                        intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.fromFile(new File(m_listItem.get(index).path)), mimeType);
                                        startActivity(intent);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Toast.makeText(this, "File can`t open..!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                break;

                            case ".apk":

                                try {
                                    // From API 26 the app needs the user's permission to install
                                    // packages. Without it the unknown-sources settings page opens
                                    // under request code 1 and the APK is not opened.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        boolean canInstall = getPackageManager().canRequestPackageInstalls();
                                        if (!canInstall) {
                                            Intent i = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                            i.setData(Uri.fromParts("package", getPackageName(), null));
                                            i.putExtra("index", index);
                                            startActivityForResult(i, 1);
                                        } else {
                                            intent = new Intent(Intent.ACTION_VIEW);
                                            Uri apkUri = FileProvider.getUriForFile(SeeAllRecentActivity.this, getApplicationContext().getPackageName() + ".provider", file);
                                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            Toast.makeText(this, "" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                                            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                                            startActivity(intent);
                                        }
                                    } else {
                                        intent = new Intent(Intent.ACTION_VIEW);
                                        Uri apkUri;
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            apkUri = FileProvider.getUriForFile(SeeAllRecentActivity.this, getApplicationContext().getPackageName() + ".provider", file);
                                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        } else
                                            apkUri = Uri.fromFile(new File(file.getAbsolutePath()));
                                        Toast.makeText(this, "" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                                        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                                        startActivity(intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(this, "Apk can`t open..!", Toast.LENGTH_SHORT).show();
                                }

                                break;

                            case ".jpg":
                            case ".bmp":
                            case ".tiff":
                            case ".img":
                            case ".gif":
                            case ".png":
                            case ".jpeg":
                                // Online, every image open increments AdsConfig.adCounter until it
                                // reaches 5; the next open shows an ad and resets it to 0, so one
                                // in six opens shows an ad. Offline the counter is untouched and
                                // the image opens at once.
                                if (AppUtils.isOnline(SeeAllRecentActivity.this)) {
                                    if (AdsConfig.adCounter == 5) {
                                        // fullAdsEnabled chooses the interstitial; otherwise a
                                        // custom full-screen dialog is shown, and in both cases
                                        // the viewer opens once the ad is closed.
                                        if (AdsConfig.fullAdsEnabled) {
                                            showAdmobMiddleInterstitialAdMainAct(SeeAllRecentActivity.this);
                                        } else {
                                            fullCustomAdsDailog = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                                                @Override
                                                public void onClose() {
                                                    fullCustomAdsDailog.dismiss();
                                                    getNextActivity();
                                                }
                                            });
                                            // The dialog can't be cancelled by back or an outside
                                            // tap, so its onClose() callback is the only way on to
                                            // the image.
                                            fullCustomAdsDailog.setCancelable(false);
                                            fullCustomAdsDailog.show(getSupportFragmentManager(), "");
                                        }
                                        AdsConfig.adCounter = 0;
                                    } else {
                                        AdsConfig.adCounter++;
                                        getNextActivity();
                                    }
                                } else {
                                    getNextActivity();
                                }
                                break;

                            default:
                                Toast.makeText(this, "File can`t open..!", Toast.LENGTH_SHORT).show();
                                break;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "File can`t open..!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Opens the single image viewer for the tapped file under request code 22. The path travels
     * through the shared FileUtils.pendingPath rather than an intent extra, so it must be set
     * before the activity starts.
     */
    private void getNextActivity() {
        try {
            FileUtils.pendingPath = file.getAbsolutePath();

            Intent intent = new Intent(SeeAllRecentActivity.this, ShowOneImageActivity.class);
            startActivityForResult(intent, 22);


        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Image can`t open..!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the preloaded interstitial if it is ready; if not, the viewer opens at once. Any
     * exception here, including one thrown after the viewer was started, is swallowed.
     */
    public void showAdmobMiddleInterstitialAdMainAct(Context context) {
        try {
            if (AppUtils.isOnline(context)) {
                if (AppUtils.interstitialAd != null && AppUtils.interstitialAd.isLoaded()) {
                    AppUtils.interstitialAd.show();
                } else {
                    getNextActivity();
                }
                // The listener is attached after show is called, so the close callback that
                // reloads and opens the viewer applies to this ad and later ones.
                AppUtils.interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // load the next interstitial, then continue to the image
                        AppUtils.interstitialAd.loadAd(new AdRequest.Builder().build());
                        getNextActivity();
                    }
                });
            } else {
                getNextActivity();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts drag selection from the pressed item and sets the static flag that makes back clear
     * the selection.
     */
    @Override
    public void onLongClick(int index) {
        mLongClick = true;
        mRecyclerView.setDragSelectActive(true, index);
    }

    /**
     * Opens the rename dialog for the single selected file; on success the matching row is updated
     * in place instead of reloading the folder.
     */
    private void mCallRenameMethod() {

        renameDialog = new RenameDialog1(this, new RenameDialog1.RenameCallback() {
            @Override
            public void Rename_Btn(boolean renamed, String oldPath, File renamedFile) {

                if (renamed) {

                    ArrayList<GalleryItem> items = mRecentAdepter.items;
                    // The renamed row is the one that still holds the old path.
                    int position = FileUtils.indexOfPath(items, oldPath);
                    String fileName;

                    try {
                        // The part after the last slash; if that fails the full absolute path is
                        // used as the name.
                        fileName = renamedFile.getAbsolutePath().substring(renamedFile.getAbsolutePath().lastIndexOf("/") + 1);
                    } catch (Exception e) {
                        fileName = renamedFile.getAbsolutePath();
                    }

                    if (renamedFile.isFile()) {
                        // For a file the label drops the extension, so "photo.jpg" gives "photo".
                        // Folders, and files without a dot, keep their full name.
                        String label = fileName.lastIndexOf(".") >= 0 ? fileName.substring(0, fileName.lastIndexOf(".")) : fileName;
                        // Updates the renamed row.
                        items.get(position).name = label;
                        items.get(position).path = renamedFile.getAbsolutePath();
                        mRecentAdepter.notifyItemChanged(position);
                    } else {

                        // Folders show their full new name.
                        items.get(position).name = renamedFile.getName();
                        items.get(position).path = renamedFile.getAbsolutePath();
                        mRecentAdepter.notifyItemChanged(position);
                    }

                    // Leaves selection mode after a rename and marks the grid as changed for the
                    // caller.
                    mRecentAdepter.clearSelection();
                    mDone = true;
                }
            }

            public void Cancel_Btn(View view, Dialog dialog) {
                renameDialog = null;
            }
        });

        // The dialog receives the selected file's absolute path under the "DirectoryName" key.
        Bundle b = new Bundle();
        b.putString("DirectoryName", mRecentAdepter.getSelectedFile().getAbsolutePath());
        renameDialog.setArguments(b);
        renameDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Confirmation dialog for deletion; its callback runs DeleteAsynctask, which deletes the whole
     * selection, not only the path it is given.
     */
    private void mDelete() {

        mDeleteDialog = new DeleteDialog(new DeleteDialog.DeleteCallback() {
            @Override
            public void delete(String path) {
                new DeleteAsynctask().execute();
            }

        });

        Bundle b = new Bundle();
        b.putString("DirectoryName", mRecentAdepter.getSelectedFile().getAbsolutePath());
        mDeleteDialog.setArguments(b);
        mDeleteDialog.show(getSupportFragmentManager(), "");

    }

    /**
     * Shows the info dialog for the single selected file, passing its absolute path under the
     * "path" key.
     */
    private void mOptionCallInfo() {

        InfoDialog dialog = DialogFactory.createInfoDialog(false);
        Bundle b = DialogFactory.createBundle("id", 4);
        b.putString("path", mRecentAdepter.getSelectedFile().getAbsolutePath());
        dialog.setArguments(b);
        dialog.show(getSupportFragmentManager(), "info Dialog");
    }

    /**
     * Builds the More popup each time it is opened, with Info and Rename shown only when info is
     * true. Each option runs its action and then dismisses the popup.
     */
    private void mShowPopUp(boolean info) {

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.popup_window, null);
        // Focusable (the last argument true), so the popup takes input and a back press closes it
        // before it reaches the activity.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Read before showing so the popup can be placed relative to the More button's screen
        // position.
        int[] location = new int[2];
        mTXTMore.getLocationOnScreen(location);
        final int x = location[0];
        final int y = location[1];

        // A touch on the popup's background closes it; the option rows handle their own clicks.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return true;
            }
        });

        TextView mInfo = view.findViewById(R.id.mInfo);
        TextView mCopy = view.findViewById(R.id.mCopy);
        TextView mRename = view.findViewById(R.id.mRename);

        if (info) {
            mInfo.setVisibility(View.VISIBLE);
            mRename.setVisibility(View.VISIBLE);
        } else {
            mInfo.setVisibility(View.GONE);
            mRename.setVisibility(View.GONE);
        }

        mInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOptionCallInfo();
                popupWindow.dismiss();
            }
        });

        mCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mCallMoveFileS(1);
                popupWindow.dismiss();
            }
        });

        mRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallRenameMethod();
                popupWindow.dismiss();
            }
        });

        // The popup has not been laid out yet, so it is measured with UNSPECIFIED specs to get its
        // height. If More sits at y = 1800 and the popup measures 300 pixels, its top is placed at
        // 1500, just above the button.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // NO_GRAVITY positions it by absolute screen coordinates from the top-left.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, x, y - view.getMeasuredHeight());

    }

}
