/*
 * Lets the user pick a destination folder on external storage, copies or moves the chosen files
 * into it, and opens files tapped in the listing. initView takes the sources from
 * FileUtils.selectedFiles, and after a short delay the storage root is listed. Tapping an entry
 * either goes into it or hands it to a viewer, and the two readFile overloads rebuild m_listItem,
 * the list adapter and the paths stack that mirrors the breadcrumb adapter. The move button runs
 * MoveAsynctask, whose background loop calls copyOrMove and copyOrMoveFile and then finishes with
 * RESULT_OK. mDone is shared state: it decides whether a back press at the top level reports
 * RESULT_OK and whether readFile(String) keeps the breadcrumb entry it pushes.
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
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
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
import java.nio.channels.FileChannel;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class MoveFilesActivity extends BaseActivity implements SelectFolderAdpater.FolderClickListener {

    @BindView(R.id.mLLOption)
    public LinearLayout mLLOption;
    @BindView(R.id.mRecyclerViewFiles)
    public RecyclerView mRecyclerViewFiles;
    @BindView(R.id.mRecyclerViewPath)
    public RecyclerView mRecyclerViewPath;
    @BindView(R.id.mIVBack)
    public ImageView mIVBack;
    @BindView(R.id.mLLNoFolder)
    public LinearLayout mLLNoFolder;
    @BindView(R.id.mRLShowFiles)
    public RelativeLayout mRLShowFiles;

    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Entries of the folder on screen, sorted by title ignoring case. Each adapter is built on
     * this same list, so it is cleared and refilled in place rather than replaced.
     */
    public ArrayList<AlbumItem> m_listItem = new ArrayList<>();

    /**
     * m_StoragePath is the fixed root and keeps its trailing slash. m_pathItem is the folder being
     * shown, and it is the destination both for new folders and for the copy or move.
     */
    public String m_StoragePath, m_pathItem;
    public SelectFolderAdpater mSelectFolderAdpater;
    public PathAdpater mPathAdpater;
    /**
     * Stack of breadcrumb entries kept in step with mPathAdpater: each add or remove here is
     * paired with addPath or removePath. Its size tells onBackPressed and the breadcrumb listener
     * how deep the listing is.
     */
    public List<String> paths = new ArrayList<>();
    /**
     * Last entry tapped in mOnFileClickAction. getNextActivity reads its path, so it has to be set
     * before the image viewer is started.
     */
    public File file;
    /**
     * Set after a folder is created or the task ends. It makes a back press at the top level
     * report RESULT_OK, and it makes readFile(String) undo the breadcrumb entry it pushes.
     */
    public boolean mDone = false;
    /**
     * Files to copy or move, taken once in initView from the shared FileUtils.selectedFiles, which
     * is then cleared.
     */
    public ArrayList<File> srcFile = new ArrayList<>();
    //----------ads settings --------------------

    public FrameLayout adBar;
    public FullCustomAdsDailog fullCustomAdsDailog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_folder;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        adBar = findViewById(R.id.adBar);
        AppUtils.loadBanner(adBar, this);
        mDone = false;
        m_StoragePath = "/storage/emulated/0/";
        m_pathItem = m_StoragePath;
        srcFile.addAll(FileUtils.selectedFiles);
        FileUtils.selectedFiles.clear();
        mSetPath();
        // The spinner stays on until the first listing; readFile turns it off when it finds it
        // refreshing.
        mSwipeRefreshLayout.setRefreshing(true);
        // mSetAllFiles lists the root and sets the breadcrumb listener. Until this delayed call
        // has run, paths is empty, so a back press closes the screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSetAllFiles();
            }
        }, 500);
    }

    @OnClick({R.id.mTXTClose, R.id.mTXTMove, R.id.mTXTCreateFolder, R.id.mIVBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTXTClose:
                finish();
                break;
            case R.id.mTXTMove:
                mPerformTask();
                break;
            case R.id.mIVBack:
                onBackPressed();
                break;
            case R.id.mTXTCreateFolder:
                createNewFolder(m_pathItem);
                break;
        }
    }

    /**
     * Prepares the empty horizontal breadcrumb and attaches the pull-to-refresh listener. It runs
     * before mSetAllFiles, which fills the breadcrumb and sets the click listener on mPathAdpater.
     */
    private void mSetPath() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        mPathAdpater = new PathAdpater(this, new ArrayList<String>());
        mRecyclerViewPath.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewPath.setAdapter(mPathAdpater);
    }

    /**
     * Resets the stack, lists the root and installs the breadcrumb click handler.
     */
    private void mSetAllFiles() {
        paths = new ArrayList<>();
        mRecyclerViewFiles.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        readFile(m_StoragePath);
        mPathAdpater.listener = new PathAdpater.PathListener() {
            @Override
            public void onPathClick(int position) {
                // Tapping a breadcrumb entry pops back one level for each entry above it. With
                // four entries, tapping index 1 calls onBackPressed twice, for i = 3 and i = 2.
                // The start value is read once, so the pops inside the loop do not change the
                // count.
                for (int i = paths.size() - 1; i > position; i--) {
                    onBackPressed();
                }
            }
        };
    }

    /**
     * Row tap from SelectFolderAdpater through FolderClickListener.
     */
    @Override
    public void onClick(int position) {
        mOnFileClickAction(position);
    }

    /**
     * position is an index in m_listItem, which is the sorted list the adapter was built from.
     */
    private void mOnFileClickAction(int position) {
        String str_path = m_listItem.get(position).path;
        file = new File(str_path);
        // An entry whose selected flag is false is opened as a folder: m_pathItem moves to it and
        // a breadcrumb entry is pushed. getFileItem builds every entry with selected false, so any
        // other value comes from the adapter. If the path is a plain file, readFolderItems returns
        // that file as the only row.
        if (!m_listItem.get(position).selected) {
            m_pathItem = m_listItem.get(position).path;
            readFile(m_pathItem, false);
        } else {
            // A file that cannot be read is ignored, with no message.
            if (file.canRead()) {
                try {

                    String FilePath = m_listItem.get(position).path;
                    // Takes everything from the last dot on, so "/x/Photo.JPG" gives ".JPG", which
                    // matches ".jpg" after lowercasing. For a name with no dot, lastIndexOf
                    // returns -1, substring throws, and the outer catch shows the can't-open
                    // toast.
                    String extension = FilePath.substring(FilePath.lastIndexOf("."));
                    switch (extension.toLowerCase()) {
                        case ".jpg":
                        case ".bmp":
                        case ".tiff":
                        case ".img":
                        case ".gif":
                        case ".png":
                        case ".jpeg":
                            // Images go to ShowOneImageActivity, at times behind an ad.
                            // AdsConfig.adCounter counts online image opens: a value below 5 is
                            // incremented and the viewer opens at once. At 5 an ad is shown first
                            // and the counter goes back to 0, so counting from 0, the sixth online
                            // open shows the ad. Offline opens neither count nor show ads.
                            if (AppUtils.isOnline(MoveFilesActivity.this)) {
                                if (AdsConfig.adCounter == 5) {
                                    if (AdsConfig.fullAdsEnabled) {
                                        showAdmobMiddleInterstitialAdMainAct(MoveFilesActivity.this);
                                    } else {
                                        fullCustomAdsDailog = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                                            @Override
                                            public void onClose() {
                                                fullCustomAdsDailog.dismiss();
                                                getNextActivity();
                                            }
                                        });
                                        // Not cancelable, so the viewer opens only from onClose.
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
                                Intent intent;
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    // The dot is dropped for MimeTypeMap; an unknown extension
                                    // gives a null type.
                                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                                    File file = new File(m_listItem.get(position).path);
                                    Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                                    intent = new Intent();
                                    intent.setDataAndType(photoURI, mimeType);
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                } else {
                                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                                    File file = new File(m_listItem.get(position).path);
                                    intent = new Intent(android.content.Intent.ACTION_VIEW);
                                    intent.setDataAndType(Uri.fromFile(file), mimeType);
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
                                Uri fileUri = FileUtils.getUriForFile(MoveFilesActivity.this, file);
                                String mimeType = FileUtils.getMimeType(file.getAbsolutePath());
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setDataAndType(fileUri, mimeType);
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(MoveFilesActivity.this, "Music can`t play..!", Toast.LENGTH_SHORT).show();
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
                        case ".psd":
                        case ".svg":
                        case ".zip":
                        case ".rar":
                            try {
                                // ".psd" sits in the document list only to get its own message; no
                                // viewer is started for it.
                                if (extension.equals(".psd")) {
                                    Toast.makeText(MoveFilesActivity.this, "Does not support this file", Toast.LENGTH_SHORT).show();
                                } else {
                                    Intent intent;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        try {
                                            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                                            File file = new File(m_listItem.get(position).path);
                                            Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                                            intent = new Intent();
                                            intent.setDataAndType(photoURI, mimeType);
                                            intent.setAction(Intent.ACTION_VIEW);
                                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Toast.makeText(MoveFilesActivity.this, "File can`t open..!", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        try {
                                            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                                            File file = new File(m_listItem.get(position).path);
                                            intent = new Intent(android.content.Intent.ACTION_VIEW);
                                            intent.setDataAndType(Uri.fromFile(file), mimeType);
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Toast.makeText(MoveFilesActivity.this, "File can`t open..!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(MoveFilesActivity.this, "File can`t open..!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case ".apk":
                            try {
                                Intent intentApk;
                                // From Android O the app needs the user's permission to install
                                // packages. Without it, this app's settings page opens with
                                // request code 1. onActivityResult does not handle that code, so
                                // once permission is given the user taps the file again.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    boolean canInstall = getPackageManager().canRequestPackageInstalls();
                                    if (!canInstall) {
                                        final Intent unknownSource = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                        unknownSource.setData(Uri.fromParts("package", this.getPackageName(), null));
                                        unknownSource.putExtra("index", position);
                                        startActivityForResult(unknownSource, 1);
                                    } else {
                                        intentApk = new Intent(Intent.ACTION_VIEW);
                                        Uri apkURI = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                                        intentApk.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        Toast.makeText(this, file.getAbsolutePath() + "", Toast.LENGTH_SHORT).show();
                                        intentApk.setDataAndType(apkURI, "application/vnd.android.package-archive");
                                        startActivity(intentApk);
                                    }
                                } else {
                                    intentApk = new Intent(Intent.ACTION_VIEW);
                                    Uri apkURI = null;
                                    // Before O, the same Android N split as for videos chooses
                                    // between a FileProvider Uri and a file Uri.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        apkURI = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                                        intentApk.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    } else {
                                        apkURI = Uri.fromFile(new File(file.getAbsolutePath()));
                                    }
                                    Toast.makeText(this, file.getAbsolutePath() + "", Toast.LENGTH_SHORT).show();
                                    intentApk.setDataAndType(apkURI, "application/vnd.android.package-archive");
                                    startActivity(intentApk);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(MoveFilesActivity.this, "Apk can`t open..!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        // Unknown extensions only show the toast.
                        default:
                            Toast.makeText(this, "File can`t open..!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(MoveFilesActivity.this, "File can`t open..!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Pull-to-refresh redraws the current adapter and stops the spinner; it does not read the
     * folder from disk again.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (mSelectFolderAdpater != null)
                mSelectFolderAdpater.notifyDataSetChanged();
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };

    /**
     * Lists str_path on the first load, after a new folder is made and after the viewer returns.
     * Unlike the two-argument overload, it always pushes the external storage directory as the
     * breadcrumb entry, whatever str_path is, which gives the root entry on the first load.
     */
    private void readFile(String str_path) {
        m_listItem.clear();
        m_listItem.addAll(readFolderItems(str_path));
        // Case-insensitive title order puts "apple" before "Banana". Collections.sort is stable,
        // so ties keep their listing order.
        Collections.sort(m_listItem, new Comparator<AlbumItem>() {
            @Override
            public int compare(AlbumItem lhs, AlbumItem rhs) {
                return lhs.title.compareToIgnoreCase(rhs.title);
            }
        });
        try {
            // An empty or unreadable folder shows the no-folder view instead of the list.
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
            // A new adapter is built on each call instead of notifying the old one.
            mSelectFolderAdpater = new SelectFolderAdpater(MoveFilesActivity.this, m_listItem, this);
            mRecyclerViewFiles.setAdapter(mSelectFolderAdpater);
            paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
            mPathAdpater.addPath(Environment.getExternalStorageDirectory().getAbsolutePath());
            // With mDone set after a folder is created, or held set for a reload after the image
            // viewer, the push is undone at once, so paths and the breadcrumb keep their length.
            if (mDone) {
                mPathAdpater.removePath(paths.get(paths.size() - 1));
                paths.remove(paths.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps up one folder while the stack holds more than the root. At the root, or when
        // a step throws, the activity finishes.
        if (paths.size() <= 1) {
            if (mDone)
                setResult(RESULT_OK);
        } else {
            // While the adapter's selectedPositions is not empty, back does nothing at all.
            if ((mSelectFolderAdpater.selectedPositions.size() != 0))
                return;
            if (m_pathItem != null) {
                try {
                    // The parent is the text before the last slash: "/storage/emulated/0/DCIM"
                    // gives "/storage/emulated/0".
                    int pos1 = m_pathItem.lastIndexOf("/");
                    String parentPath = m_pathItem.substring(0, pos1);
                    // m_StoragePath keeps its trailing slash, while paths from File or cut at a
                    // slash do not, so this matches only the initial value of m_pathItem.
                    if (m_pathItem.equalsIgnoreCase(m_StoragePath)) {
                        finish();
                        return;
                    }
                    m_listItem.clear();
                    // readFile pops the stack before m_pathItem is updated. If anything throws,
                    // the empty catch lets control fall through to finish below.
                    readFile(parentPath, true);
                    m_pathItem = parentPath;
                    return;
                } catch (Exception e) {

                }
            }
        }
        finish();
    }

    /**
     * mBack true pops the top breadcrumb entry, for stepping back; false pushes the absolute path
     * of str_path, for entering a folder. This method does not touch m_pathItem, so callers keep
     * it in step.
     */
    private void readFile(String str_path, boolean mBack) {
        m_listItem.clear();
        m_listItem.addAll(readFolderItems(str_path));
        Collections.sort(m_listItem, new Comparator<AlbumItem>() {
            @Override
            public int compare(AlbumItem lhs, AlbumItem rhs) {
                return lhs.title.compareToIgnoreCase(rhs.title);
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
            mSelectFolderAdpater = new SelectFolderAdpater(this, m_listItem, this);
            mRecyclerViewFiles.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mSelectFolderAdpater.gridMode = false;
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            mRecyclerViewFiles.setAdapter(mSelectFolderAdpater);
            if (mBack) {
                mPathAdpater.removePath(paths.get(paths.size() - 1));
                paths.remove(paths.size() - 1);
            } else {
                paths.add(new File(str_path).getAbsolutePath());
                mPathAdpater.addPath(new File(str_path).getAbsolutePath());
            }
            // Keeps the newest breadcrumb entry in view.
            mRecyclerViewPath.scrollToPosition(paths.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A file path gives a one-item list; a folder gives its children that are not hidden,
     * unsorted. When listFiles returns null, as for a missing or unreadable folder, the
     * NullPointerException is caught and the list comes back empty.
     */
    public ArrayList<AlbumItem> readFolderItems(String folderPath) {
        File file;
        ArrayList<AlbumItem> readItemList = new ArrayList<>();
        try {
            file = new File(folderPath);
            if (file.isFile()) {
                readItemList.add(getFileItem(file));
            } else {
                File[] filesAll = file.listFiles();
                int len = filesAll.length;
                for (int j = 0; j < len; j++) {
                    if (!filesAll[j].isHidden()) {
                        readItemList.add(getFileItem(filesAll[j]));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return readItemList;
    }

    public AlbumItem getFileItem(File file) {
        // Month names follow the default locale.
        String datePattern = "dd MMMM yyyy";
        SimpleDateFormat sdfSource = new SimpleDateFormat(datePattern);
        AlbumItem fileItem;
        String title = file.getName();
        String path = file.getPath();
        // Formatting to the day and parsing back drops the time of day: a file changed at 14:30
        // gets a lastModified of midnight that day in the default time zone, while dateStr keeps
        // the text.
        String dateStr = sdfSource.format(file.lastModified());
        Date lastModified = null;
        try {
            lastModified = sdfSource.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        boolean isFileType = false;
        boolean isFolderType = false;
        boolean isSelected = false;
        boolean is_hidden;
        isFileType = file.isFile();
        isFolderType = file.isDirectory();
        is_hidden = file.isHidden();

        long fileSizeInBytes = 0;

        // A folder's size is the sum of its direct files only, and subfolders add nothing: a
        // folder with files of 100 and 200 bytes and one subfolder reports 300. If listFiles
        // returns null, the loop throws and the size stays 0.
        try {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File fileObject : files) {
                    if (fileObject.isFile()) {
                        fileSizeInBytes += fileObject.length();
                    }
                }
            } else if (file.isFile()) {
                fileSizeInBytes += file.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        fileItem = new AlbumItem(title, path, dateStr, isFileType, isFolderType, isSelected, fileSizeInBytes, lastModified);
        return fileItem;
    }

    /**
     * Asks for a name and creates that folder inside path. mDone is cleared first and set only on
     * success, so a failed attempt leaves it false.
     */
    public void createNewFolder(final String path) {
        mDone = false;
        NewFolderDialog newFolderDialog = new NewFolderDialog(new NewFolderDialog.FolderCreateCallback() {
            @Override
            public void Done_Btn(View view, Dialog dialog, String fileName) {
                // mkdir returns false both when the name exists and when the folder cannot be
                // made; every such case shows the "already exist" message.
                File newFile = new File(path + "/" + fileName);
                String msg = "already exist";
                if (newFile.mkdir()) {
                    msg = path + "" + fileName;
                    MediaScannerConnection.scanFile(MoveFilesActivity.this, new String[]{newFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
                    mDone = true;
                    // Lists path again so the new folder appears in the list.
                    readFile(path);
                }
                Toast.makeText(MoveFilesActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            public void Cancel_Btn(View view, Dialog dialog) {

            }
        });
        // A failure to show the dialog is ignored.
        try {
            newFolderDialog.show(getSupportFragmentManager(), "");
        } catch (Exception e) {

        }
    }

    /**
     * Runs the copy or move off the main thread, between FileUtils.showProgress and
     * FileUtils.dismissDialogs.
     */
    public class MoveAsynctask extends AsyncTask<Void, Void, String> {
        @Override
        public void onPreExecute() {
            FileUtils.showProgress(MoveFilesActivity.this, "Move Files...");
        }

        @Override
        public String doInBackground(Void... voids) {
            // selectedItemList grows by one source on each pass, and copyOrMove walks the whole
            // list. With sources A, B and C the passes handle A; then A and B; then A, B and C. On
            // later passes, already handled items are skipped: a copied file finds its target
            // existing, and a moved one no longer exists at the source.
            for (int i = 0; i < srcFile.size(); i++) {
                try {
                    selectedItemList.add(srcFile.get(i).getAbsolutePath());
                    // isCopy true means copy, keeping the source. False means move, deleting the
                    // source after it has been copied.
                    boolean isCopy = FileUtils.moveAction.equalsIgnoreCase(FileUtils.copyAction);
                    copyOrMove(isCopy, new File(m_pathItem));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            super.onPostExecute(s);
            // Set before onBackPressed, which finishes at the top level with RESULT_OK only when
            // mDone is set.
            mDone = true;
            if (FileUtils.moveAction.equalsIgnoreCase(FileUtils.defaultAction)) {
                Toast.makeText(MoveFilesActivity.this, "Moved..!", Toast.LENGTH_SHORT).show();
                onBackPressed();
            } else
                Toast.makeText(MoveFilesActivity.this, "Copied..!", Toast.LENGTH_SHORT).show();
            // Whatever onBackPressed did, these steps still run and end the activity with
            // RESULT_OK, for copy and move alike.
            mLLOption.setVisibility(View.GONE);
            FileUtils.dismissDialogs();
            setResult(RESULT_OK);
            finish();
        }
    }

    private void mPerformTask() {
        // A new task on each tap, since an AsyncTask instance can be executed only once.
        new MoveAsynctask().execute();
    }

    /**
     * Works on selectedItemList, not srcFile. Entries that are null, blank or the text "null" are
     * skipped silently, and so are sources that no longer exist.
     */
    public void copyOrMove(boolean isCopy, File destinationFolder) {
        if (selectedItemList != null && !selectedItemList.isEmpty()) {
            for (int i = 0; i < selectedItemList.size(); i++) {
                String selectedItem = selectedItemList.get(i);
                if (selectedItem != null && !selectedItem.trim().isEmpty() && !selectedItem.equalsIgnoreCase("null")) {
                    File oldFile = new File(selectedItem);
                    if (oldFile.exists()) {
                        copyOrMoveFile(oldFile, destinationFolder, isCopy);
                        if (i == selectedItemList.size() - 1) {
                            // Called from doInBackground, so the toast goes to the main thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(MoveFilesActivity.this, isCopy ? "Copied!" : "Moved!", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    public void copyOrMoveFile(File oldFile, File destinationFile, boolean isCopy) {
        try {
            // Copies oldFile into destinationFile under the same name; for a move it then removes
            // the source and its MediaStore image row. Nothing happens when the destination is the
            // source's own folder, compared ignoring case, or when a file of that name already
            // exists there; an existing file is left untouched.
            File newFile = new File(destinationFile, oldFile.getName());
            String filepath = oldFile.getPath();
            // The parent folder as text: "/storage/emulated/0/DCIM/a.jpg" gives
            // "/storage/emulated/0/DCIM", so moving that file into DCIM does nothing.
            filepath = filepath.substring(0, filepath.lastIndexOf("/"));
            if (!destinationFile.getPath().equalsIgnoreCase(filepath)) {
                String fileName = null;
                try {
                    fileName = oldFile.getAbsolutePath().substring(oldFile.getAbsolutePath().lastIndexOf("/") + 1);
                } catch (Exception e) {
                    fileName = oldFile.getAbsolutePath();
                }
                fileName = destinationFile + "/" + fileName;
                File targetFile = new File(fileName);
                if (!targetFile.exists()) {
                    FileChannel outputChannel = null;
                    FileChannel inputChannel = null;
                    try {
                        outputChannel = new FileOutputStream(newFile).getChannel();
                        inputChannel = new FileInputStream(oldFile).getChannel();
                        // The copy completes before any delete. One transferTo may copy less than
                        // asked (about 2 GB at most), so it is repeated until the whole file is
                        // copied. If it throws, the outer catch runs and the source is left in place.
                        long copied = 0;
                        while (copied < inputChannel.size()) {
                            copied += inputChannel.transferTo(copied, inputChannel.size() - copied, outputChannel);
                        }
                        inputChannel.close();
                        if (!isCopy) {
                            // The row keyed by the old path is removed from the MediaStore images
                            // table before the file is deleted. The new path is then scanned so
                            // the index picks up the moved file.
                            getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    MediaStore.Images.Media.DATA + "=?", new String[]{oldFile.getPath()});
                            oldFile.delete();
                            String newPath = AppUtils.getPathInFolder(oldFile.getPath(), destinationFile.getPath());
                            scanFile(MoveFilesActivity.this, new String[]{newPath});
                        } else {
                            String newPath = AppUtils.getPathInFolder(oldFile.getPath(), destinationFile.getPath());
                            scanFile(MoveFilesActivity.this, new String[]{newPath});
                        }
                        // The destination folder is also scanned, with an empty callback.
                        MediaScannerConnection.scanFile(MoveFilesActivity.this, new String[]{destinationFile.toString()}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                    }
                                });
                    } finally {
                        // inputChannel may already be closed above; closing a FileChannel again
                        // has no effect.
                        if (inputChannel != null)
                            inputChannel.close();
                        if (outputChannel != null)
                            outputChannel.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scanFile(Context context, String[] paths) {
        // Asks the media scanner to index the paths, with no MIME types and no callback, through
        // the application context rather than the activity.
        MediaScannerConnection.scanFile(context.getApplicationContext(), paths, null, null);
    }

    /**
     * Source paths queued for copyOrMove. MoveAsynctask adds one on each pass and nothing here
     * clears the list, so it ends up holding every source of the run.
     */
    public ArrayList<String> selectedItemList = new ArrayList<>();

    public void getUpdateDirectoryFiles(File directory) {
        // Adds directory and everything inside it to FileUtils.selectedPaths, depth first. Paths
        // repeat: for a folder D holding one file f, the list gets D/f, D/f, D, D. Each child is
        // added by the loop and again by its own call, and a directory is added twice at the end.
        // Nothing catches here, so a null from listFiles throws to the caller.
        if (directory.isDirectory()) {
            for (File childFile : directory.listFiles()) {
                FileUtils.selectedPaths.add(childFile.getAbsolutePath());
                getUpdateDirectoryFiles(childFile);
            }
            FileUtils.selectedPaths.add(directory.getAbsolutePath());
        }
        FileUtils.selectedPaths.add(directory.getAbsolutePath());
    }

    public void updatedFileMediaScaner(List<String> paths) {
        // Scans every path in the list in one request, with an empty completion callback.
        String[] pathArray = paths.toArray(new String[paths.size()]);
        MediaScannerConnection.scanFile(getApplicationContext(), pathArray, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 22 is the request code used by getNextActivity. On RESULT_OK the folder shown is
        // listed again; mDone is held set for the call so the breadcrumb stays as it is.
        if (requestCode == 22) {
            if (resultCode == RESULT_OK) {
                boolean done = mDone;
                mDone = true;
                readFile(m_pathItem);
                mDone = done;
            }
        }
    }

    private void getNextActivity(){
        // Passes the tapped file to ShowOneImageActivity through the shared FileUtils.pendingPath
        // and waits on request code 22. If no entry has been tapped, file is null, and the
        // exception ends in the image toast.
        try {
            FileUtils.pendingPath = file.getAbsolutePath();
            startActivityForResult(new Intent(MoveFilesActivity.this, ShowOneImageActivity.class), 22);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(MoveFilesActivity.this, "Image can`t open..!", Toast.LENGTH_SHORT).show();
        }
    }

    //----------ads code--------------------------------------------------------------
    public void showAdmobMiddleInterstitialAdMainAct(Context context) {
        try {
            // Shows the shared interstitial if one is loaded; otherwise, or when offline, it opens
            // the viewer at once.
            if (AppUtils.isOnline(context)) {
                if (AppUtils.interstitialAd == null || !AppUtils.interstitialAd.isLoaded()) {
                    getNextActivity();
                } else {
                    AppUtils.interstitialAd.show();
                }
                // The listener is set after show() because the close comes later. On close a new
                // ad is loaded and then the viewer opens. If interstitialAd is null, the viewer
                // has already opened and the exception from this call is swallowed.
                AppUtils.interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // reload the interstitial for the next time
                        AppUtils.interstitialAd.loadAd(new AdRequest.Builder().build());
                        getNextActivity();
                    }
                });
            } else {
                getNextActivity();
            }
        } catch (Exception ignored) {
        }
    }
}
