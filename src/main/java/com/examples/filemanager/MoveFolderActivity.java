/*
 * Lets the user browse folders under external storage, pick one, and copy or move the files held
 * in FileUtils.selectedFiles into it; tapping a file opens it in another app or the image viewer.
 * initView takes the pending files into srcFile and builds the breadcrumb adapter, then 500 ms
 * later lists the storage root. The navigation state is shared by every method: m_pathItem is the
 * current folder, m_listItem holds its sorted entries, and paths is the breadcrumb stack that
 * mPathAdpater mirrors. The two readFile overloads refill the list and adjust the breadcrumb, and
 * mDone decides whether a push is undone and whether leaving reports RESULT_OK. The move button
 * runs MoveAsynctask, which passes each source file to copyOrMove.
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
import android.os.Environment;
import android.os.Handler;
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

import ads.AdsConfig;
import app.base.BaseActivity;
import app.media.FileOps;
import app.gallery.model.AlbumItem;
import app.storage.FileUtils;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.examples.FullAdsCustom.FullCustomAdsDailog;
import com.examples.adapter.PathAdpater;
import com.examples.adapter.SelectFolderAdpater;
import com.examples.dialog.NewFolderDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Implements the folder adapter's click listener, so every row tap arrives at onClick with the row
 * index into m_listItem.
 */
public class MoveFolderActivity extends BaseActivity implements SelectFolderAdpater.FolderClickListener {


    /**
     * Kept in a field so that its own onClose callback can dismiss it before opening the viewer.
     */
    public FullCustomAdsDailog fullCustomAdsDailog;

    @BindView(R.id.mIVBack)
    public ImageView mIVBack;
    @BindView(R.id.mRLShowFiles)
    public RelativeLayout mRLShowFiles;
    @BindView(R.id.mRecyclerViewFiles)
    public RecyclerView mRecyclerViewFiles;
    @BindView(R.id.mLLNoFolder)
    public LinearLayout mLLNoFolder;
    @BindView(R.id.mRecyclerViewPath)
    public RecyclerView mRecyclerViewPath;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mLLOption)
    public LinearLayout mLLOption;
    /**
     * The folder now listed. It is set on a folder tap and on back navigation, and it is the
     * destination for copy or move and the parent for a new folder.
     */
    public String m_pathItem;
    public SelectFolderAdpater mSelectFolderAdpater;
    public PathAdpater mPathAdpater;
    /**
     * Breadcrumb stack kept in step with mPathAdpater. onBackPressed goes up a level only while it
     * holds more than one entry.
     */
    public List<String> paths = new ArrayList<>();
    /**
     * The entry tapped last. getNextActivity and the apk branch read it after the tap, so it must
     * be set before either runs.
     */
    public File file;
    /**
     * Root of the browser. onBackPressed closes the screen when m_pathItem equals this value,
     * ignoring case.
     */
    public String m_StoragePath;
    /**
     * Filled in place by both readFile overloads and handed to each new SelectFolderAdpater, so
     * the adapter and the click handler index the same list.
     */
    public ArrayList<AlbumItem> m_listItem = new ArrayList<>();
    /**
     * When true, the one-argument readFile pops the breadcrumb entry it just pushed, and a back
     * press at the top level finishes with RESULT_OK.
     */
    public boolean mDone = false;
    /**
     * The files to copy or move, copied once from FileUtils.selectedFiles in initView.
     */
    public ArrayList<File> srcFile = new ArrayList<>();
    /**
     * A pull to refresh only redraws the current rows and does not read the folder again, so
     * changes on disk appear only after the next readFile.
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
    public void onClick(int position) {
        mOnFileClickAction(position);
    }

    /**
     * The row's selected flag chooses the action. When it is false, the entry is listed as a
     * folder with a breadcrumb push; readFolderItems given a plain file returns that file as the
     * only item. When it is true, the file is opened by its extension.
     */
    private void mOnFileClickAction(final int position) {
        String item = m_listItem.get(position).path;
        file = new File(item);
        if (!m_listItem.get(position).selected) {
            m_pathItem = m_listItem.get(position).path;
            readFile(m_pathItem, false);
        } else {
            // An unreadable entry does nothing and shows no message.
            if (file.canRead()) {
                try {
                    String filePath = m_listItem.get(position).path;
                    // The extension is taken from the last dot, including the dot, and matched in
                    // lower case, so "/a/Song.MP3" gives ".mp3". A path with no dot makes
                    // substring(-1) throw, and the outer catch shows "File can`t open".
                    String extension = filePath.substring(filePath.lastIndexOf("."));
                    switch (extension.toLowerCase()) {
                        case ".mp3":
                        case ".wav":
                            try {
                                // FileUtils supplies both the uri and the mime type here. The
                                // break inside the try leaves the switch once the player starts.
                                Uri uri = FileUtils.getUriForFile(MoveFolderActivity.this, file);
                                String mimeType = FileUtils.getMimeType(file.getAbsolutePath());
                                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                                intent1.setDataAndType(uri, mimeType);
                                // Grants the receiving app both read and write access to the uri.
                                intent1.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                startActivity(intent1);
                                break;

                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(MoveFolderActivity.this, "Music can`t play..!", Toast.LENGTH_SHORT).show();
                            }
                            break;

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
                                Uri uri = null;
                                Intent intent;
                                // Creating new Intent
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    // The mime type is looked up by the extension without its dot,
                                    // so ".mp4" is looked up as "mp4".
                                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                                    uri = FileProvider.getUriForFile(MoveFolderActivity.this, getPackageName() + ".provider", new File(m_listItem.get(position).path));
                                    intent = new Intent();
                                    intent.setDataAndType(uri, mimeType);
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                } else {
                                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                                    intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setDataAndType(Uri.fromFile(new File(m_listItem.get(position).path)), mimeType);
                                }

                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(MoveFolderActivity.this, "Video can`t play..!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case ".jpeg":
                        case ".png":
                        case ".gif":
                        case ".img":
                        case ".tiff":
                        case ".bmp":
                        case ".jpg":
                            // Ads count only when online. With adCounter at 0, five image taps
                            // open the viewer directly and raise it to 5; the sixth shows an ad
                            // and resets it to 0. Offline taps open the viewer and leave the
                            // counter unchanged.
                            if (AppUtils.isOnline(MoveFolderActivity.this)) {
                                if (AdsConfig.adCounter == 5) {
                                    if (AdsConfig.fullAdsEnabled) {
                                        // On this path the viewer is opened by
                                        // showAdmobMiddleInterstitialAdMainAct, either at once
                                        // when no ad is loaded or after the ad closes.
                                        showAdmobMiddleInterstitialAdMainAct(MoveFolderActivity.this);
                                    } else {
                                        fullCustomAdsDailog = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                                            @Override
                                            public void onClose() {
                                                fullCustomAdsDailog.dismiss();
                                                getNextActivity();
                                            }

                                        });
                                        // Not cancelable, so the viewer is reached only through
                                        // onClose.
                                        fullCustomAdsDailog.setCancelable(false);
                                        fullCustomAdsDailog.show(getSupportFragmentManager(),"");

                                    }
                                    AdsConfig.adCounter = 0;
                                } else {
                                    AdsConfig.adCounter = AdsConfig.adCounter + 1;
                                    getNextActivity();
                                }
                                break;
                            } else {
                                getNextActivity();
                                break;
                            }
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
                        case ".psd":
                        case ".svg":
                        case ".zip":
                        case ".rar":
                            String docExtension = "";
                            String path = m_listItem.get(position).path;
                            docExtension = path.substring(path.lastIndexOf("."));

                            // A .psd file gets only a toast, and no intent is started.
                            if (docExtension.equals(".psd")) {
                                Toast.makeText(MoveFolderActivity.this, "Does not support this file", Toast.LENGTH_SHORT).show();
                                break;
                            } else {
                                // Same content uri versus file uri split as the video branch.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    try {
                                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                                        Uri uri = FileProvider.getUriForFile(MoveFolderActivity.this, getPackageName() + ".provider", new File(m_listItem.get(position).path));
                                        Intent intent2 = new Intent();
                                        intent2.setDataAndType(uri, mimeType);
                                        intent2.setAction(Intent.ACTION_VIEW);
                                        intent2.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        startActivity(intent2);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Toast.makeText(MoveFolderActivity.this, "Image can`t open..!", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    try {
                                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(Uri.fromFile(new File(m_listItem.get(position).path)), mimeType);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Toast.makeText(MoveFolderActivity.this, "Image can`t open..!", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                break;
                            }

                        case ".apk":
                            try {
                                Intent intent = null;
                                Uri path1;
                                // From Android O, installing needs the per-app unknown sources
                                // permission. Without it the settings page for this package opens
                                // with request code 1. onActivityResult handles only code 22, so
                                // the user must tap the apk again after granting.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    boolean canRequestPackageInstalls = getPackageManager().canRequestPackageInstalls();
                                    if (!canRequestPackageInstalls) {
                                        // ask the user to allow installs from this package
                                        Intent intent3 = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                        intent3.setData(Uri.fromParts("package", getPackageName(), null));
                                        intent3.putExtra("index", position);
                                        startActivityForResult(intent3, 1);
                                    } else {
                                        intent = new Intent(Intent.ACTION_VIEW);
                                        path1 = FileProvider.getUriForFile(MoveFolderActivity.this, getPackageName() + ".provider", file);
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        // Shows the apk's absolute path before the installer
                                        // starts.
                                        Toast.makeText(MoveFolderActivity.this, "" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                                        intent.setDataAndType(path1, "application/vnd.android.package-archive");
                                        startActivity(intent);
                                    }
                                } else {
                                    intent = new Intent(Intent.ACTION_VIEW);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        path1 = FileProvider.getUriForFile(MoveFolderActivity.this, getPackageName() + ".provider", file);
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    } else path1 = Uri.fromFile(new File(file.getAbsolutePath()));
                                    Toast.makeText(MoveFolderActivity.this, "" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                                    intent.setDataAndType(path1, "application/vnd.android.package-archive");
                                    startActivity(intent);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(MoveFolderActivity.this, "Apk can`t open..!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        default:
                            Toast.makeText(MoveFolderActivity.this, "File can`t open..!", Toast.LENGTH_SHORT).show();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(MoveFolderActivity.this, "File can`t open..!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Runs 500 ms after initView, so the first listing exists only from then on. Until then paths
     * is empty, and a back press closes the screen.
     */
    private void mSetAllFiles() {
        // Starts the breadcrumb stack fresh; the readFile call below pushes its first entry.
        paths = new ArrayList<>();
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        mRecyclerViewFiles.setLayoutManager(new LinearLayoutManager(this, 1, false));
        // mDone is false from initView, so this call leaves the external storage root as the one
        // breadcrumb entry.
        readFile(m_StoragePath);

        // Set here, after the first listing, so breadcrumb taps do nothing before it. Each
        // onBackPressed call still stops while rows are selected.
        mPathAdpater.listener = new PathAdpater.PathListener() {
            @Override
            public void onPathClick(int position) {
                // Tapping breadcrumb index position goes back once for each level above it.
                // Example: with 4 entries, tapping index 1 calls onBackPressed for i = 3 and i =
                // 2.
                for (int i = paths.size() - 1; i > position; i--) {
                    onBackPressed();
                }
            }
        };
    }

    /**
     * Lists path and rebuilds the adapter. It then always pushes the external storage root, not
     * path, onto the breadcrumb, and when mDone is true it pops that entry again at once. The
     * first listing runs with mDone false and so seeds the breadcrumb; later reloads set mDone
     * first so the breadcrumb stays the same.
     */
    private void readFile(String path) {
        m_listItem.clear();
        m_listItem.addAll(readFolderItems(path));

        // Folders and files are mixed and ordered by title ignoring case, for example "apple",
        // "Banana", "cherry".
        Collections.sort(m_listItem, new Comparator<AlbumItem>() {
            @Override
            public int compare(AlbumItem s1, AlbumItem s2) {
                return s1.title.
                        compareToIgnoreCase(s2.title);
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

            // Stops the spinner that initView started.
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // A new adapter is made on each call, so any selection held by the old one is dropped.
            mSelectFolderAdpater = new SelectFolderAdpater(this, m_listItem,this);
            mRecyclerViewFiles.setAdapter(mSelectFolderAdpater);

            paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
            mPathAdpater.addPath(Environment.getExternalStorageDirectory().getAbsolutePath());

            if (mDone) {
                mPathAdpater.removePath(paths.get(paths.size() - 1));
                paths.remove(paths.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_select_folder;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mDone = false;
        // The root is a fixed path; m_pathItem starts there as well.
        m_StoragePath = "/storage/emulated/0/";
        m_pathItem = "/storage/emulated/0/";
        // srcFile keeps its own list of the pending files, and the shared list is emptied so the
        // same files are not taken again.
        srcFile.addAll(FileUtils.selectedFiles);
        FileUtils.selectedFiles.clear();
        mSetPath();
        // The spinner stays on until the first readFile stops it.
        mSwipeRefreshLayout.setRefreshing(true);
        // A Handler made with no arguments posts to the current thread's looper, which here is the
        // main thread, so mSetAllFiles may touch views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSetAllFiles();
            }
        }, 500);


    }

    @Override
    public void onBackPressed() {
        // With more than one breadcrumb entry, a back press goes up one folder. It is ignored
        // completely while any row is selected.
        if (paths.size() > 1) {
            if (mSelectFolderAdpater.selectedPositions.size() != 0) {
                return;
            }

            if (m_pathItem != null) {
                try {
                    // compute the parent path
                    final int i = m_pathItem.lastIndexOf("/");
                    String parent = m_pathItem.substring(0, i);

                    // Reaching the root closes the screen on this path without setting RESULT_OK,
                    // even after a move.
                    if (m_pathItem.equalsIgnoreCase(m_StoragePath)) {
                        finish();
                        return;
                    }
                    m_listItem.clear();
                    // Passing true pops the breadcrumb entry of the folder being left.
                    readFile(parent, true);
                    m_pathItem = parent;
                    return;

                } catch (Exception e) {//error occured
                }
            }
        } else {
            // At one breadcrumb entry or fewer, the screen closes, and it reports RESULT_OK only
            // after a move, copy or new folder has set mDone.
            if (mDone) {
                setResult(RESULT_OK);
            }
        }
        finish();
    }

    /**
     * With goingUp true it pops the last breadcrumb, which is going up a level. With goingUp false
     * it pushes the absolute form of the listed path, which is going into a folder.
     */
    private void readFile(String path, boolean goingUp) {
        m_listItem.clear();
        m_listItem.addAll(readFolderItems(path));

        Collections.sort(m_listItem, new Comparator<AlbumItem>() {
            @Override
            public int compare(AlbumItem s1, AlbumItem s2) {
                return s1.title.
                        compareToIgnoreCase(s2.title);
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
            mSelectFolderAdpater = new SelectFolderAdpater(this, m_listItem,this);
            // The layout manager is replaced on each call, and gridMode is forced to list rows.
            mRecyclerViewFiles.setLayoutManager(new LinearLayoutManager(this, 1, false));
            mSelectFolderAdpater.gridMode = false;

            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }

            mRecyclerViewFiles.setAdapter(mSelectFolderAdpater);

            if (goingUp) {
                mPathAdpater.removePath(paths.get(paths.size() - 1));
                paths.remove(paths.size() - 1);
            } else {
                // Pushes the absolute form of path, so the breadcrumb shows full paths whatever
                // form the caller passed.
                paths.add(new File(path).getAbsolutePath());
                mPathAdpater.addPath(new File(path).getAbsolutePath());
            }


            // Scrolls the horizontal breadcrumb to its newest entry so the current folder stays
            // visible.
            mRecyclerViewPath.scrollToPosition(paths.size() - 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        switch (requestCode) {
            // 22 is the request code getNextActivity uses for the image viewer. On RESULT_OK the
            // folder shown is listed again; mDone is held set for the call so the breadcrumb stays
            // as it is.
            case 22:
                switch (resultCode) {
                    case RESULT_OK:
                        // The old value is saved and restored, so a reload after the viewer does
                        // not change whether leaving reports RESULT_OK.
                        boolean done = mDone;
                        mDone = true;
                        readFile(m_pathItem);
                        mDone = done;
                        break;
                }
                break;

        }
    }

    /**
     * Passes the tapped file to the viewer through the static FileUtils.pendingPath, not an intent
     * extra, so file must be set before this runs.
     */
    private void getNextActivity() {
        try {
            FileUtils.pendingPath = file.getAbsolutePath();
            Intent i1 = new Intent(MoveFolderActivity.this, ShowOneImageActivity.class);
            // Request code 22 is the one onActivityResult reloads the folder for.
            startActivityForResult(i1, 22);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(MoveFolderActivity.this, "Image can`t open..!", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.mTXTMove, R.id.mTXTClose, R.id.mTXTCreateFolder, R.id.mIVBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTXTMove:
                mPerformTask();
                break;
            case R.id.mTXTClose:
                finish();
                break;
            case R.id.mTXTCreateFolder:
                // A new folder is created inside the folder now shown.
                createNewFolder(m_pathItem);
                break;
            case R.id.mIVBack:
                onBackPressed();
                break;
        }
    }

    private void mPerformTask() {
        // Each tap starts a new task over the whole srcFile list.
        new MoveAsynctask().execute();
    }

    public class MoveAsynctask extends AsyncTask<Void, Void, String> {

        @Override
        public void onPreExecute() {
            // Runs on the main thread before doInBackground, and the progress shown is closed in
            // onPostExecute.
            FileUtils.showProgress(MoveFolderActivity.this, "Move Files...");
        }

        @Override
        public String doInBackground(Void... voids) {

            // A failure on one file is caught, so the remaining files are still handed on.
            for (int i = 0; i < srcFile.size(); i++) {
                try {
                    // selectedItemList is emptied on each pass, so copyOrMove gets this pass's
                    // source only and no earlier file is copied or moved again.
                    selectedItemList.clear();
                    selectedItemList.add(srcFile.get(i).getAbsolutePath());
                    // Copy is chosen only when FileUtils.moveAction equals copyAction ignoring
                    // case; any other value moves.
                    boolean isCopy = FileUtils.moveAction.equalsIgnoreCase(FileUtils.copyAction);
                    // The destination is the folder shown when the task runs.
                    copyOrMove(isCopy, new File(m_pathItem));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The result is unused; onPostExecute ignores its argument apart from passing it to
            // super.
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // Set before onBackPressed, which finishes at the top level with RESULT_OK only when
            // mDone is set.
            mDone = true;
            // The "Moved" branch is chosen when moveAction equals defaultAction, and every other
            // value takes the "Copied" message.
            if (FileUtils.moveAction.equalsIgnoreCase(FileUtils.defaultAction)) {

                Toast.makeText(MoveFolderActivity.this, "Moved..!", Toast.LENGTH_SHORT).show();
                // finish() only schedules closing, so the steps below still run after this call
                // returns.
                onBackPressed();
            } else {
                Toast.makeText(MoveFolderActivity.this, "Copied..!", Toast.LENGTH_SHORT).show();
            }

            mLLOption.setVisibility(View.GONE);
            AppUtils.showMessage(MoveFolderActivity.this, "Successfully");
            // With mDone set, a back press at the top level returns RESULT_OK, and the one-argument
            // readFile undoes its own breadcrumb push.
            readFile(m_pathItem);
            // Closes the progress opened in onPreExecute.
            FileUtils.dismissDialogs();
        }
    }

    /**
     * Skips null and blank entries, the literal string "null", and files that no longer exist. The
     * toast is posted only when the last index names an existing file.
     */
    public void copyOrMove(boolean copy, File dest) {
        if (selectedItemList != null && !selectedItemList.isEmpty()) {
            for (int i = 0; i < selectedItemList.size(); i++) {
                String path = selectedItemList.get(i);
                if (path != null && !path.trim().isEmpty() && !path.equalsIgnoreCase("null")) {
                    File file = new File(path);
                    if (file.exists()) {
                        copyOrMoveFile(file, dest, copy);
                        if (i == selectedItemList.size() - 1) {
                            // Called from doInBackground, so the toast goes to the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(MoveFolderActivity.this, copy ? "Copied!" : "Moved!", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }
            }

        }
    }

    /**
     * Filled by doInBackground with one path per pass and read by copyOrMove.
     */
    public ArrayList<String> selectedItemList = new ArrayList<>();

    /**
     * File Operations
     **/
    public void copyOrMoveFile(File src, File dest, boolean isCopy) {
        try {
            // The target keeps the source's name inside dest, for example "/x/a.jpg" to "/y" gives
            // "/y/a.jpg". It is used only for the media scan.
            File to = new File(dest, src.getName());
            String parentPath = src.getPath().substring(0, src.getPath().lastIndexOf("/"));

            if (isCopy) {
                // Whenever either response callback runs, it sets the activity result and calls
                // finish().
                FileOps.FileOpResponse fileOpResponse = new FileOps.FileOpResponse() {
                    @Override
                    public void response(boolean isSuccess, String text) {
                        // text is the source path; the copy is scanned at its new path.
                        if (isSuccess) {
                            scanFile(MoveFolderActivity.this, new String[]{to.getAbsolutePath()});
                            Intent mIntent = new Intent();
                            // The result carries text under the key "TEXT" when the operation
                            // succeeds.
                            mIntent.putExtra("TEXT", text);
                            setResult(Activity.RESULT_OK, mIntent);

                        } else {
                            setResult(Activity.RESULT_CANCELED);
                        }

                        finish();
                    }
                };

                // CopyTask takes the activity in its constructor, while MoveAndScanTask below
                // receives it as the execute argument.
                new FileOps.CopyTask(this, src, dest, fileOpResponse).execute();
            } else {
                FileOps.FileOpResponse fileOpResponse = new FileOps.FileOpResponse() {
                    @Override
                    public void response(boolean isSuccess, String text) {
                        // text is the source path, scanned so its entry goes; the file is
                        // scanned at its new path too.
                        if (isSuccess) {
                            scanFile(MoveFolderActivity.this, new String[]{text, to.getAbsolutePath()});

                            Intent mIntent = new Intent();
                            mIntent.putExtra("TEXT", text);
                            setResult(Activity.RESULT_OK, mIntent);

                        } else {
                            setResult(Activity.RESULT_CANCELED);
                        }

                        finish();
                    }
                };

                new FileOps.MoveAndScanTask(src, dest, fileOpResponse).execute(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scanFile(Context context, String[] path) {
        // The application context keeps the scan independent of this activity closing. Null mime
        // types let the scanner infer them from each file's extension.
        MediaScannerConnection.scanFile(context.getApplicationContext(), path, null, null);
    }

    public void createNewFolder(final String path) {
        NewFolderDialog newFolderDialog = new NewFolderDialog(new NewFolderDialog.FolderCreateCallback() {
            public void Cancel_Btn(View v, Dialog dialog) {

            }

            @Override
            public void Done_Btn(View v, Dialog dialog, String dirName) {
                // With path "/storage/emulated/0/" and name "Trips", the string has a double
                // slash, which java.io.File collapses to "/storage/emulated/0/Trips".
                File file = new File(path + "/" + dirName);

                // mkdir creates one level only. It returns false when the folder exists, the
                // parent is missing or the name is invalid, and every such case shows "already
                // exist".
                if (file.mkdir()) {
                    MediaScannerConnection.scanFile(MoveFolderActivity.this, new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
                    // mDone must be set before readFile so that the reload through the
                    // one-argument readFile leaves the breadcrumb unchanged.
                    mDone = true;
                    readFile(path);
                    Toast.makeText(MoveFolderActivity.this, path + "" + dirName, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MoveFolderActivity.this, "already exist", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Any exception from show is ignored, and then no dialog appears.
        try {
            newFolderDialog.show(getSupportFragmentManager(), "");

        } catch (Exception e) {
        }
    }

    /**
     * Copies raw bytes in 16 KiB chunks until read returns -1. FileOutputStream creates dest or
     * truncates an existing file. A missing source is printed and thrown, but the catch below
     * swallows it, so the caller never learns of failure.
     */
    public void fileWriter(File src, File dest) {
        try {
            if (!src.exists()) {
                System.out.println(src + " doesnot exist");
                throw new IOException(src + " doesnot exist");
            }
            InputStream in = new FileInputStream(src);
            OutputStream out = new FileOutputStream(dest);
            byte[] buf = new byte[16 * 1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AlbumItem getFileItem(File f) {

        long sizeInBytes = 0;
        // Formatting lastModified as day, month name and year and then parsing it back makes date
        // keep only the calendar day, with the time of day dropped.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy");
        String title = f.getName();
        String path = f.getPath();
        String info = sdf.format(f.lastModified());
        Date date = null;
        try {
            date = sdf.parse(info);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Every item is built with copyMode false.
        boolean copyMode = false;


        boolean isFile = f.isFile();
        boolean isDirectory = f.isDirectory();
        boolean isHidden = f.isHidden();
        try {
            // A folder's size sums its direct child files only, and subfolders add 0. A folder
            // with files of 100 and 250 bytes plus one subfolder gives 350. If listFiles returns
            // null, the exception is caught and the size stays 0.
            if (f.isDirectory()) {
                for (File file : f.listFiles()) {
                    if (file.isFile()) {
                        sizeInBytes = sizeInBytes + file.length();
                    } else {
                        sizeInBytes = sizeInBytes + 0;
                    }

                }
            } else if (f.isFile()) {
                sizeInBytes = sizeInBytes + f.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new AlbumItem(title, path, info, isFile, isDirectory, copyMode, sizeInBytes, date);
    }

    /**
     * Given a file, it returns that one file as an item. Given a folder, it returns the folder's
     * non-hidden children, unsorted. A null listFiles result throws, is caught, and yields an
     * empty list, which readFile shows as the empty-folder view.
     */
    public ArrayList<AlbumItem> readFolderItems(String path) {

        ArrayList<AlbumItem> items = new ArrayList<AlbumItem>();
        try {
            File f = new File(path);
            if (f.isFile()) {
                items.add(getFileItem(f));
            } else {
                File[] children = f.listFiles();

                for (int i = 0; i < children.length; i++) {
                    if (!children[i].isHidden()) {
                        items.add(getFileItem(children[i]));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return items;
    }

    /**
     * Must run before any readFile, since readFile adds to mPathAdpater; initView calls it first.
     * Orientation 0 is HORIZONTAL.
     */
    private void mSetPath() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        mPathAdpater = new PathAdpater(this, new ArrayList<String>());
        mRecyclerViewPath.setLayoutManager(new LinearLayoutManager(this, 0, false));
        mRecyclerViewPath.setAdapter(mPathAdpater);
    }

    /**
     * Sends every given path to the media scanner in one call; the completion callback does
     * nothing.
     */
    public void updatedFileMediaScaner(List<String> deletedFiles) {

        String[] pathArray = deletedFiles.toArray(new String[deletedFiles.size()]);

        MediaScannerConnection.scanFile(this.getApplicationContext(), pathArray,
                null, new MediaScannerConnection.OnScanCompletedListener() {

                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }

    /**
     * Walks the tree depth first. A file reached through the loop is passed to add once there and
     * once by its own recursive call, and a folder is passed twice as well. For folder D holding
     * a.txt, the calls add a.txt, a.txt, D, D. A null listFiles result is not caught here.
     */
    public void getUpdateDirectoryFiles(File file) {
        if (file.isDirectory()) {
            for (File subFile : file.listFiles()) {
                FileUtils.selectedPaths.add(subFile.getAbsolutePath());
                getUpdateDirectoryFiles(subFile);
            }
            FileUtils.selectedPaths.add(file.getAbsolutePath());
        }
        FileUtils.selectedPaths.add(file.getAbsolutePath());
    }

    public void showAdmobMiddleInterstitialAdMainAct(Context context) {
        try {
            // Online, a loaded ad is shown, and otherwise the viewer opens at once.
            if (AppUtils.isOnline(context)) {

                if (AppUtils.interstitialAd != null) {
                    if (AppUtils.interstitialAd.isLoaded()) {
                        AppUtils.interstitialAd.show();
                    } else {
                        getNextActivity();
                    }

                } else {
                    getNextActivity();
                }


                // The listener is attached after show(). On close it loads the next ad and opens
                // the viewer. If interstitialAd is null, this line throws after the viewer has
                // already opened, and the empty catch absorbs it.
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


        } catch (Exception e) {

        }
    }
}
