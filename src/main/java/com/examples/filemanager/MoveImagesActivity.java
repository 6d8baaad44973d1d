/*
 * Lets the user browse folders under the storage root, pick a destination and copy or move a
 * source file into it, then closes with a result. The source file comes from FileUtils.currentFile
 * at start-up. A breadcrumb is kept in two parallel places, paths and mPathAdpater; the readFile
 * methods push or pop one entry per level, and onBackPressed walks back up through them.
 * m_pathItem holds the folder on screen and is the destination when Move is tapped. MoveAsynctask
 * does the file work off the main thread. Tapping a list item either enters it as a folder or
 * opens it in a viewer chosen by its extension.
 */
package com.examples.filemanager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.examples.FullAdsCustom.FullCustomAdsDailog;
import com.examples.adapter.PathAdpater;
import com.examples.adapter.SelectFolderAdpater;
import com.examples.dialog.NewFolderDialog;

import ads.AdsConfig;
import app.base.BaseActivity;
import app.gallery.model.AlbumItem;
import app.storage.FileUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Receives taps on folder-list rows through onClick(int), as the FolderClickListener handed to
 * each SelectFolderAdpater.
 */
public class MoveImagesActivity extends BaseActivity implements SelectFolderAdpater.FolderClickListener {

    /**
     * The item most recently tapped in mOnFileClickAction; getNextActivity later reads its path
     * for the image viewer.
     */
    public File file;
    @BindView(R.id.mLLOption)
    public LinearLayout mLLOption;

    @BindView(R.id.mIVBack)
    public ImageView mIVBack;

    @BindView(R.id.mLLNoFolder)
    public LinearLayout mLLNoFolder;

    @BindView(R.id.mRLShowFiles)
    public RelativeLayout mRLShowFiles;

    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.mRecyclerViewFiles)
    public RecyclerView mRecyclerViewFiles;

    @BindView(R.id.mRecyclerViewPath)
    public RecyclerView mRecyclerViewPath;

    /**
     * Breadcrumb entries in step with mPathAdpater. Its size decides back behaviour: one entry or
     * fewer means the top level, so back finishes the screen.
     */
    public List<String> paths = new ArrayList<>();
    public PathAdpater mPathAdpater;
    public SelectFolderAdpater mSelectFolderAdpater;
    /**
     * m_StoragePath is the fixed root that back navigation stops at. m_pathItem is the folder now
     * shown; it is the copy or move target and the parent for new folders.
     */
    public String m_StoragePath, m_pathItem;
    /**
     * Backs the folder adapter, so positions passed to onClick index into this list. It is cleared
     * and refilled in place on each read.
     */
    public ArrayList<AlbumItem> m_listItem = new ArrayList<>();

    /**
     * Set by a successful folder creation and by MoveAsynctask. It makes onBackPressed report
     * RESULT_OK and makes readFile(String) drop the root entry it just pushed.
     */
    public boolean mDone = false;
    /**
     * The single file to copy or move, taken once from FileUtils.currentFile in initView.
     */
    public File srcFile = null;
    public FullCustomAdsDailog fullCustomAdsDailog;


    /**
     * Only redraws the current adapter and stops the spinner; the folder is not read from disk
     * again.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (mSelectFolderAdpater != null) {
                mSelectFolderAdpater.notifyDataSetChanged();
            }
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_folder;
    }

    @OnClick({R.id.mIVBack, R.id.mTXTClose, R.id.mTXTCreateFolder, R.id.mTXTMove})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.mIVBack:
                onBackPressed();
                break;
            case R.id.mTXTClose:
                finish();
                break;
            case R.id.mTXTCreateFolder:
                createNewFolder(m_pathItem);
                break;
            case R.id.mTXTMove:
                mPerformTask();
                break;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mDone = false;

        // Both start at the same root, but only m_pathItem changes as folders are entered and
        // left.
        m_StoragePath = "/storage/emulated/0/";
        m_pathItem = "/storage/emulated/0/";
        srcFile = FileUtils.currentFile;

        // The static is cleared right after it is read, so from here on the source is held only in
        // srcFile.
        FileUtils.currentFile = null;

        mSetPath();
        mSwipeRefreshLayout.setRefreshing(true);

        // Loading waits 500 ms after the refresh indicator is turned on, so the spinner shows
        // before the folder is read. Until then paths is empty, and a back press closes the screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSetAllFiles();
            }
        }, 500);
    }

    /**
     * Installs an empty breadcrumb and the refresh listener. The breadcrumb's click listener is
     * attached later, in mSetAllFiles.
     */
    private void mSetPath() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        mPathAdpater = new PathAdpater(MoveImagesActivity.this, new ArrayList<String>());
        mRecyclerViewPath.setLayoutManager(new LinearLayoutManager(MoveImagesActivity.this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewPath.setAdapter(mPathAdpater);
    }

    /**
     * First load of the root folder. It resets paths, and lets readFile(String) push the root
     * entry. Breadcrumb taps are then mapped to back presses. Example: with four entries and index
     * 1 tapped, j runs 3 then 2, so onBackPressed runs twice and two levels are left.
     */
    private void mSetAllFiles() {
        paths = new ArrayList<>();

        mRecyclerViewFiles.setLayoutManager(new LinearLayoutManager(MoveImagesActivity.this, LinearLayoutManager.VERTICAL, false));

        readFile(m_StoragePath);

        mPathAdpater.listener = new PathAdpater.PathListener() {
            @Override
            public void onPathClick(int i) {
                // Go back one level for every path segment after the tapped one
                for (int j = paths.size() - 1; j > i; j--) {
                    onBackPressed();
                }
            }
        };

    }

    /**
     * Variant used for the first load and for reloads. It reads and sorts the folder, swaps in a
     * new adapter, and always appends the storage root to the breadcrumb. That entry is removed
     * again when mDone is set. Titles sort without regard to case, so "apple" comes before
     * "Banana".
     */
    private void readFile(String path) {
        m_listItem.clear();
        m_listItem.addAll(readFolderItems(path));

        Collections.sort(m_listItem, new Comparator<AlbumItem>() {
            @Override
            public int compare(AlbumItem albumItem1, AlbumItem albumItem2) {
                return albumItem1.title.compareToIgnoreCase(albumItem2.title);
            }
        });

        try {
            if (m_listItem.size() == 0) {
                mLLNoFolder.setVisibility(View.VISIBLE);
                mRLShowFiles.setVisibility(View.GONE);
            } else {
                mLLNoFolder.setVisibility(View.GONE);
                mRLShowFiles.setVisibility(View.VISIBLE);
            }

            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // A new adapter is built on the same list each time, so any row selection held by the
            // old adapter is dropped.
            mSelectFolderAdpater = new SelectFolderAdpater(MoveImagesActivity.this, m_listItem, MoveImagesActivity.this);
            mRecyclerViewFiles.setAdapter(mSelectFolderAdpater);

            paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
            mPathAdpater.addPath(Environment.getExternalStorageDirectory().getAbsolutePath());

            // mDone is true after a folder was created, and held true for the reload after the
            // image viewer. In that case the storage-root entry just appended is popped again, so
            // such a reload leaves the breadcrumb as it was.
            if (mDone) {
                mPathAdpater.removePath(paths.get(paths.size() - 1));
                paths.remove(paths.size() - 1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * At the top level it finishes, reporting RESULT_OK only when mDone is set. Deeper down it
     * does nothing while rows are selected. Otherwise it cuts m_pathItem at its last slash and
     * lists that parent. Example: "/storage/emulated/0/DCIM/Camera" becomes
     * "/storage/emulated/0/DCIM". When m_pathItem equals m_StoragePath, ignoring case, the screen
     * finishes instead.
     */
    @Override
    public void onBackPressed() {

        if (paths.size() <= 1) {
            if (mDone) {
                setResult(RESULT_OK);
            }
            finish();
        } else {

            // Back is ignored while the adapter holds any selected position.
            if (mSelectFolderAdpater.selectedPositions.size() != 0) {
                return;
            }


            if (m_pathItem != null) {
                try {
                    int i = m_pathItem.lastIndexOf("/");
                    // With no slash, lastIndexOf gives -1 and substring throws. The catch below
                    // turns that into finish().
                    String parentPath = m_pathItem.substring(0, i);

                    if (m_pathItem.equalsIgnoreCase(m_StoragePath)) {
                        finish();
                    } else {
                        m_listItem.clear();

                        // Pops the last breadcrumb entry before m_pathItem is moved to the parent,
                        // so the two stay one level apart in step.
                        readFile(parentPath, true);

                        m_pathItem = parentPath;
                    }
                } catch (Exception e) {
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Lists path and moves the breadcrumb by exactly one level. goingUp pops the last entry, and
     * entering a folder pushes the absolute path. Unlike readFile(String), it resets the layout
     * manager and turns off grid mode on every call.
     */
    private void readFile(String path, boolean goingUp) {
        m_listItem.clear();
        m_listItem.addAll(readFolderItems(path));

        Collections.sort(m_listItem, new Comparator<AlbumItem>() {
            @Override
            public int compare(AlbumItem albumItem1, AlbumItem albumItem2) {
                return albumItem1.title.compareToIgnoreCase(albumItem2.title);
            }
        });

        try {
            if (m_listItem.size() == 0) {
                mLLNoFolder.setVisibility(View.VISIBLE);
                mRLShowFiles.setVisibility(View.GONE);
            } else {
                mLLNoFolder.setVisibility(View.GONE);
                mRLShowFiles.setVisibility(View.VISIBLE);
            }

            mSelectFolderAdpater = new SelectFolderAdpater(MoveImagesActivity.this, m_listItem, MoveImagesActivity.this);
            mRecyclerViewFiles.setLayoutManager(new LinearLayoutManager(MoveImagesActivity.this, LinearLayoutManager.VERTICAL, false));
            mSelectFolderAdpater.gridMode = false;

            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            mRecyclerViewFiles.setAdapter(mSelectFolderAdpater);


            // true when going back up a level, false when entering a folder
            if (goingUp) {
                // With an empty paths list, paths.get(-1) throws, and the catch below only logs
                // it.
                mPathAdpater.removePath(paths.get(paths.size() - 1));
                paths.remove(paths.size() - 1);
            } else {
                paths.add(new File(path).getAbsolutePath());
                mPathAdpater.addPath(new File(path).getAbsolutePath());
            }

            // Keeps the newest crumb in view in the horizontal breadcrumb.
            mRecyclerViewPath.scrollToPosition(paths.size() - 1);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(int position) {
        mOnFileClickAction(position);
    }

    // isCopy is true to copy, false to move
    public void copyOrMove(boolean isCopy, File folder) {
        if ((selectedItemList != null) && !selectedItemList.isEmpty()) {

            for (int i = 0; i < selectedItemList.size(); i++) {
                String path = selectedItemList.get(i);

                if ((path != null) && !path.trim().isEmpty() && !path.equalsIgnoreCase("null")) {
                    File file = new File(path);

                    if (file.exists()) {
                        copyOrMoveFile(file, folder, isCopy);

                        if (i == selectedItemList.size() - 1) {
                            // Called from doInBackground, so the toast goes to the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(MoveImagesActivity.this, isCopy ? "Copied!" : "Moved!", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies file into folder under the same name. Nothing happens when folder is already the
     * file's parent (compared ignoring case) or when a file of that name already exists there, so
     * nothing is overwritten. Example: "/storage/emulated/0/DCIM/a.jpg" into
     * "/storage/emulated/0/Pictures" writes "/storage/emulated/0/Pictures/a.jpg". Any failure is
     * logged and swallowed, so the caller cannot tell it failed.
     */
    public void copyOrMoveFile(File file, File folder, boolean isCopy) {
        try {
            File outFile = new File(folder, file.getName());

            String filePath = file.getPath();
            // The parent is taken from the text before the last slash; a path with no slash throws
            // here and is caught below.
            String parentPath = filePath.substring(0, filePath.lastIndexOf("/"));

            if (folder.getPath().equalsIgnoreCase(parentPath)) {
            } else {

                String fileName = null;

                try {
                    // The name after the last slash. For a path with no slash, lastIndexOf gives
                    // -1, so the whole path is kept.
                    fileName = file.getAbsolutePath().substring(file.getAbsolutePath().lastIndexOf("/") + 1);
                } catch (Exception e) {
                    fileName = file.getAbsolutePath();
                }

                String outPath = folder + "/" + fileName;

                if (!new File(outPath).exists()) {
                    FileChannel outChannel = null;
                    FileChannel inChannel = null;
                    try {
                        outChannel = new FileOutputStream(outFile).getChannel();
                        inChannel = new FileInputStream(file).getChannel();
                        // One transferTo may copy less than asked (about 2 GB at most), so it is
                        // repeated until the whole file is copied.
                        long copied = 0;
                        while (copied < inChannel.size()) {
                            copied += inChannel.transferTo(copied, inChannel.size() - copied, outChannel);
                        }
                        // The input channel is closed before a move deletes the source. The
                        // finally block closes it again, which has no effect on a channel that is
                        // already closed.
                        inChannel.close();

                        if (!isCopy) {
                            // For a move, the MediaStore row for the old path is removed and then
                            // the file is deleted. The target path, built by
                            // AppUtils.getPathInFolder, is scanned so the gallery sees the new
                            // copy.
                            getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getPath()});
                            file.delete();

                            scanFile(MoveImagesActivity.this, new String[]{AppUtils.getPathInFolder(file.getPath(), folder.getPath())});
                        } else {
                            scanFile(MoveImagesActivity.this, new String[]{AppUtils.getPathInFolder(file.getPath(), folder.getPath())});
                        }

                        // The destination folder itself is also scanned; the completion callback
                        // does nothing.
                        MediaScannerConnection.scanFile(MoveImagesActivity.this, new String[]{folder.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
                    } finally {
                        if (inChannel != null)
                            inChannel.close();
                        if (outChannel != null)
                            outChannel.close();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a name dialog and creates curr_path/title with mkdir, which fails if the folder exists
     * or its parent is missing. Both failures show "already exist". On success mDone is set before
     * readFile(curr_path), so that reload does not add a breadcrumb entry.
     */
    public void createNewFolder(String curr_path) {
        mDone = false;

        NewFolderDialog newFolderDialog = new NewFolderDialog(new NewFolderDialog.FolderCreateCallback() {
            public void Cancel_Btn(View view, Dialog dialog) {
            }

            @Override
            public void Done_Btn(View view, Dialog dialog, String title) {

                File newFolder = new File(curr_path + "/" + title);
                String message;

                if (newFolder.mkdir()) {
                    MediaScannerConnection.scanFile(MoveImagesActivity.this, new String[]{newFolder.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });

                    mDone = true;

                    readFile(curr_path);

                    message = "" + curr_path + "" + title;
                } else {
                    message = "already exist";
                }

                Toast.makeText(MoveImagesActivity.this, message, Toast.LENGTH_SHORT).show();
            }

        });

        try {
            // Errors from showing the dialog are ignored, so the tap may do nothing.
            newFolderDialog.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
        }
    }



    private void mPerformTask() {
        new MoveAsynctask().execute();
    }

    /**
     * Runs the copy or move in the background under a progress dialog, then reports the outcome
     * and closes the screen.
     */
    public class MoveAsynctask extends AsyncTask<Void, Void, String> {

        @Override
        public String doInBackground(Void... voids) {
            try {
                // If srcFile is null this throws; the catch logs it, nothing is copied, and
                // onPostExecute still runs. Each run appends again to the shared list, so earlier
                // entries stay in it.
                selectedItemList.add(srcFile.getAbsolutePath());

                // It copies only when FileUtils.moveAction matches copyAction (ignoring case); any
                // other value moves.
                boolean isCopy = FileUtils.moveAction.equalsIgnoreCase(FileUtils.copyAction);
                copyOrMove(isCopy, new File(m_pathItem));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPreExecute() {
            FileUtils.showProgress(MoveImagesActivity.this, "Move Files...");
        }

        @Override
        public void onPostExecute(String aVoid) {
            // RESULT_OK is set and the screen finishes in every case. In the defaultAction case,
            // onBackPressed may already have finished the screen or moved up a level just before
            // that.
            super.onPostExecute(aVoid);

            // Set before onBackPressed, which finishes at the top level with RESULT_OK only when
            // mDone is set.
            mDone = true;
            if (FileUtils.moveAction.equalsIgnoreCase(FileUtils.defaultAction)) {
                Toast.makeText(MoveImagesActivity.this, "Moved..!", Toast.LENGTH_SHORT).show();

                onBackPressed();
            } else {
                Toast.makeText(MoveImagesActivity.this, "Copied..!", Toast.LENGTH_SHORT).show();
            }

            mLLOption.setVisibility(View.GONE);

            FileUtils.dismissDialogs();

            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Absolute paths that copyOrMove works through; MoveAsynctask adds to it and nothing here
     * clears it.
     */
    public ArrayList<String> selectedItemList = new ArrayList<>();

    /**
     * A plain file gives a one-item list. A folder gives its non-hidden children in listFiles
     * order. If listFiles returns null, the loop throws, the error is logged, and an empty list
     * comes back.
     */
    public ArrayList<AlbumItem> readFolderItems(String path) {
        ArrayList<AlbumItem> list = new ArrayList<>();

        try {
            File file = new File(path);

            if (file.isFile()) {
                list.add(getFileItem(file));
            } else {
                File[] files = file.listFiles();

                for (int i = 0; i < files.length; i++) {
                    if (!files[i].isHidden()) {
                        list.add(getFileItem(files[i]));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Builds a list item from a file. The date is formatted as "dd MMMM yyyy" and parsed back, so
     * date2 is midnight of that day in the default time zone. For a folder, size adds only its
     * direct child files. Example: two files of 100 and 250 bytes plus a subfolder give 350.
     */
    public AlbumItem getFileItem(File f) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy");

        String title = f.getName();
        String path = f.getPath();
        String date = sdf.format(f.lastModified());
        Date date2 = null;
        try {
            date2 = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        boolean isFile = f.isFile();
        boolean isDirectory = f.isDirectory();
        long size = 0;

        try {
            if (f.isDirectory()) {
                // A null listFiles result makes the loop throw. The catch keeps the size summed so
                // far, which is 0 here.
                File[] listFile = f.listFiles();

                // Only the files directly inside the folder are counted
                for (File file : listFile) {
                    if (file.isFile()) {
                        size += file.length();
                    } else {
                        size += 0;
                    }
                }
            } else {
                if (f.isFile()) {
                    size += f.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return new AlbumItem(title, path, date, isFile, isDirectory, false, size, date2);
    }

    /**
     * Adds f and everything under it to FileUtils.selectedPaths. Paths repeat: each child is added
     * by its parent's loop and again by its own call, and a folder adds itself twice more.
     * Example: folder D holding file x adds x, x, D, D.
     */
    public void getUpdateDirectoryFiles(File f) {
        if (f.isDirectory()) {
            // A null listFiles result on an unreadable folder makes this loop throw, and it is not
            // caught here.
            for (File file : f.listFiles()) {
                FileUtils.selectedPaths.add(file.getAbsolutePath());
                getUpdateDirectoryFiles(file);
            }

            FileUtils.selectedPaths.add(f.getAbsolutePath());
        }


        FileUtils.selectedPaths.add(f.getAbsolutePath());
    }

    /**
     * Hands every path to the media scanner in one call, using the application context; the
     * completion callback does nothing.
     */
    public void updatedFileMediaScaner(List<String> paths) {
        String[] allPath = paths.toArray(new String[paths.size()]);

        MediaScannerConnection.scanFile(getApplicationContext(), allPath, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
    }

    /**
     * The tapped item is either entered with readFile(path, false), which also updates m_pathItem,
     * or opened by extension if readable. The extension runs from the last dot and is lowercased,
     * so "IMG.JPG" matches ".jpg". A name with no dot gives substring(-1), which throws; the outer
     * catch then shows "File can`t open..!".
     */
    private void mOnFileClickAction(int position) {
        String path = m_listItem.get(position).path;

        file = new File(path);
        Uri uri = null;

        // Items whose selected flag (isFile) is false are opened as folders and pushed onto the
        // breadcrumb. Other items are opened as files, and only if readable.
        if (!m_listItem.get(position).selected) {
            m_pathItem = m_listItem.get(position).path;
            readFile(m_pathItem, false);
        } else {
            if (file.canRead()) {

                try {
                    switch (path.substring(path.lastIndexOf(".")).toLowerCase()) {
                        case ".png":
                        case ".jpeg":
                        case ".jpg":
                        case ".gif":
                        case ".bmp":
                        case ".img":
                        case ".tiff":


                            // When online, the counter rises on each image open. At 5 an ad is
                            // shown instead, the counter resets to 0, and the viewer opens from
                            // the ad's close path. So starting from 0, opens one to five go
                            // straight through and the sixth shows the ad. Offline, the counter
                            // does not change.
                            if (AppUtils.isOnline(this)) {

                                if (AdsConfig.adCounter == 5) {
                                    if (AdsConfig.fullAdsEnabled) {
                                        showAdmobMiddleInterstitialAdMainAct(this);
                                    } else {
                                        fullCustomAdsDailog = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                                            @Override
                                            public void onClose() {
                                                fullCustomAdsDailog.dismiss();
                                                getNextActivity();
                                            }
                                        });
                                        fullCustomAdsDailog.setCancelable(false);
                                        fullCustomAdsDailog.show(getSupportFragmentManager(), "");
                                    }

                                    AdsConfig.adCounter = 0;
                                    return;
                                } else {
                                    AdsConfig.adCounter++;
                                }
                            }

                            getNextActivity();

                            break;

                        case ".apk":
                            try {

                                // From Android O, installing needs the unknown-sources permission.
                                // Without it, the settings screen is opened with request code 1;
                                // onActivityResult handles only 22, so the user must tap the file
                                // again after granting it.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    boolean canInstallFromUnknownSources = getPackageManager().canRequestPackageInstalls();

                                    if (!canInstallFromUnknownSources) {
                                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                                        intent.putExtra("index", position);
                                        startActivityForResult(intent, 1);
                                    } else {
                                        Intent install = new Intent(Intent.ACTION_VIEW);

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            uri = FileProvider.getUriForFile(MoveImagesActivity.this, getPackageName() + ".provider", file);
                                            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        } else {
                                            uri = Uri.fromFile(new File(file.getAbsolutePath()));
                                        }

                                        Toast.makeText(this, "" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                                        install.setDataAndType(uri, "application/vnd.android.package-archive");
                                        startActivity(install);
                                    }
                                } else {
                                    Intent install = new Intent(Intent.ACTION_VIEW);

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        uri = FileProvider.getUriForFile(MoveImagesActivity.this, getPackageName() + ".provider", file);
                                        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    } else {
                                        uri = Uri.fromFile(new File(file.getAbsolutePath()));
                                    }

                                    Toast.makeText(this, "" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                                    install.setDataAndType(uri, "application/vnd.android.package-archive");
                                    startActivity(install);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(this, "Apk can`t open..!", Toast.LENGTH_SHORT).show();
                            }


                            break;

                        case ".mov":
                        case ".vcf":
                        case ".mkv":
                        case ".mp4":
                        case ".wmv":
                        case ".avi":
                        case ".divx":
                        case ".flv":
                        case ".3gp":
                            try {

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    // The MIME type comes from the extension without its dot; an
                                    // unknown extension gives null, so the intent carries no type.
                                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(path.lastIndexOf(".") + 1));

                                    Intent videoCreateIntent = new Intent();
                                    videoCreateIntent.setDataAndType(FileProvider.getUriForFile(MoveImagesActivity.this, getPackageName() + ".provider", new File(m_listItem.get(position).path)), mimeType);
                                    videoCreateIntent.setAction(Intent.ACTION_VIEW);
                                    videoCreateIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    startActivity(videoCreateIntent);
                                } else {
                                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(path.lastIndexOf(".") + 1));

                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setDataAndType(Uri.fromFile(new File(m_listItem.get(position).path)), mimeType);
                                    startActivity(intent);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(this, "Video can`t play..!", Toast.LENGTH_SHORT).show();
                            }


                            break;

                        case ".mp3":
                        case ".wav":
                            try {
                                // Audio uses the FileUtils helpers for its URI and MIME type, and
                                // grants both read and write access to the receiver.
                                uri = FileUtils.getUriForFile(this, file);
                                String mimeType = FileUtils.getMimeType(file.getAbsolutePath());

                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(uri, mimeType);
                                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(this, "Music can`t play..!", Toast.LENGTH_SHORT).show();
                            }


                            break;

                        case ".txt":
                        case ".pdf":
                        case ".docx":
                        case ".doc":
                        case ".xls":
                        case ".xlsx":
                        case ".ppt":
                        case ".pptx":
                        case ".html":
                        case ".xml":
                        case ".css":
                        case ".svg":
                        case ".zip":
                        case ".rar":
                        case ".psd":
                            // The extension keeps its leading dot, and case matters here. The
                            // lowercase ".psd" case is turned away with a toast, and the break
                            // leaves the switch.
                            String docExtension = path.substring(path.lastIndexOf("."));
                            if (docExtension.equals(".psd")) {
                                Toast.makeText(this, "Does not support this file", Toast.LENGTH_SHORT).show();
                                break;
                            }

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                try {
                                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(docExtension.substring(1));

                                    Uri uri2 = FileProvider.getUriForFile(MoveImagesActivity.this, getPackageName() + ".provider", new File(m_listItem.get(position).path));
                                    Intent intent = new Intent();
                                    intent.setDataAndType(uri2, mimeType);
                                    intent.setAction(android.content.Intent.ACTION_VIEW);
                                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    startActivity(intent);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(this, "File can`t open..!", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                try {
                                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(docExtension.substring(1));

                                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                                    intent.setDataAndType(Uri.fromFile(new File(m_listItem.get(position).path)), mimeType);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(this, "File can`t open..!", Toast.LENGTH_SHORT).show();
                                }

                            }

                            break;

                        // Extensions not listed above get an error toast and are not opened.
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

    /**
     * Passes the image path through the static FileUtils.pendingPath, not an intent extra, and
     * waits for a result under request code 22.
     */
    private void getNextActivity() {
        try {
            FileUtils.pendingPath = file.getAbsolutePath();
            startActivityForResult(new Intent(MoveImagesActivity.this, ShowOneImageActivity.class), 22);
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, "Image can`t open..!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only request 22 (the image viewer) is handled, and only with RESULT_OK. The unknown-sources
     * request 1 is not handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == 22) {
            if (resultCode == RESULT_OK) {
                // After the viewer reports a change, the folder shown is listed again. mDone is
                // held true for the call, so readFile(String) leaves the breadcrumb as it is.
                boolean done = mDone;
                mDone = true;
                readFile(m_pathItem);
                mDone = done;
            }
        }
    }

    /**
     * The application context is used, so the scan does not hold on to this activity; no
     * completion callback is given.
     */
    public void scanFile(final Context context, final String[] paths) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), paths, null, null);
    }

    /**
     * Shows the shared interstitial if it is loaded, otherwise opens the viewer at once. The close
     * listener is set after show(); on close it loads the next ad and then opens the viewer.
     * Exceptions are swallowed. A null ad object fails at setAdListener, after the viewer has
     * already been opened.
     */
    public void showAdmobMiddleInterstitialAdMainAct(final Context context) {
        try {
            if (AppUtils.isOnline(context)) {
                if ((AppUtils.interstitialAd != null) && AppUtils.interstitialAd.isLoaded()) {
                    AppUtils.interstitialAd.show();
                } else {
                    getNextActivity();
                }

                AppUtils.interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        AppUtils.interstitialAd.loadAd(new AdRequest.Builder().build());

                        getNextActivity();
                    }
                });
            } else {
                getNextActivity();
            }
        } catch (Exception ex) {
        }
    }
}
