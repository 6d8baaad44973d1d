/*
 * Browses the device's Download folder as a one-column list, opens a tapped entry with a viewer
 * chosen by its extension, and runs delete, move, copy, share, rename and info actions on a
 * multi-item selection. readFile fills m_listItem through readFolderItems and getFileItem, sorts
 * it, and builds a new DownloadAdepter over it, so each folder change replaces the adapter.
 * Selection state lives in the adapter's public selectedPositions and selectedFiles lists. This
 * activity changes those lists directly and reacts to them through the SelectionListener
 * callbacks, which swap the normal top bar for the selection bar and back. Move, copy and image
 * viewing pass data through static FileUtils fields and return through onActivityResult, which
 * reloads the folder in m_pathItem.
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
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.examples.FullAdsCustom.FullCustomAdsDailog;
import com.examples.adapter.DownloadAdepter;
import com.examples.dialog.DeleteDialog;
import com.examples.dialog.InfoDialog;
import com.examples.dialog.RenameDialog1;
import com.examples.library.dragselectrecyclerview.DragSelectRecyclerView;

import ads.AdsConfig;
import app.base.BaseActivity;
import app.gallery.model.GalleryItem;
import app.media.FileOps;
import app.storage.FileUtils;

import app.ui.DialogFactory;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class DownloadActivity extends BaseActivity implements DownloadAdepter.SelectionListener {
    /**
     * Static, so one value is shared by every instance of this screen. onLongClick sets it to
     * true, and onBackPressed checks it first, so a back press after a long press clears the
     * selection instead of moving up a folder.
     */
    public static boolean mLongClick;
    /**
     * Created by readFile, which initView calls, and replaced on every folder change. Methods here
     * read and change its public items, selectedPositions and selectedFiles lists directly instead
     * of going through adapter methods.
     */
    public DownloadAdepter downloadAdepter;
    /**
     * Set in onClick to the entry last tapped. getNextActivity and the audio and apk branches read
     * this field, not the list.
     */
    public File file;
    public FullCustomAdsDailog fullCustomAdsDailog;
    public DeleteDialog mDeleteDialog;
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
    @BindView(R.id.mTXTDelete)
    public TextView mTXTDelete;
    @BindView(R.id.mTXTMore)
    public TextView mTXTMore;
    @BindView(R.id.mTXTMove)
    public TextView mTXTMove;
    @BindView(R.id.mTXTSelectFile)
    public TextView mTXTSelectFile;
    @BindView(R.id.mTXTShare)
    public TextView mTXTShare;
    /**
     * m_StoragePath is the browsing root: a back press while m_pathItem equals it closes the
     * screen. m_pathItem is the folder now shown; back presses move it up and result handling
     * reloads it.
     */
    public String m_StoragePath;
    public String m_pathItem;
    public RenameDialog1 renameDialog;
    /**
     * Filled only by readFile, which clears it and adds the freshly read entries each time.
     */
    public ArrayList<GalleryItem> m_listItem = new ArrayList<>();
    /**
     * A pull to refresh only redraws the existing rows; it does not read the folder again.
     * onResume calls this same listener.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (downloadAdepter != null) {
                downloadAdepter.notifyDataSetChanged();
            }
            // No background load runs, so the spinner is stopped at once.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };

    /**
     * Mode 0, from the Move button, selects FileUtils.defaultAction. Any other value, such as 1
     * from the popup's Copy row, selects copyAction. The picked files go to MoveFolderActivity
     * through static FileUtils.selectedFiles, and request code 11 makes a RESULT_OK return reload
     * the list and leave selection mode.
     */
    private void mCallMoveFileS(int mode) {
        FileUtils.moveAction = mode == 0 ? FileUtils.defaultAction : FileUtils.copyAction;
        // Cleared first so files from an earlier move or copy are not carried into this one.
        FileUtils.selectedFiles.clear();
        FileUtils.selectedFiles.addAll(downloadAdepter.selectedFiles);
        startActivityForResult(new Intent(this, MoveFolderActivity.class), 11);
    }

    private void mShareImage() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
        shareIntent.setType("*/*");
        ArrayList<File> selectedFiles = downloadAdepter.selectedFiles;
        ArrayList<Uri> files = new ArrayList<>();
        for (int i = 0; i < selectedFiles.size(); i++) {
            files.add(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(
                    this, this.getPackageName() + ".provider", selectedFiles.get(i)) : Uri.fromFile(selectedFiles.get(i)));
        }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        startActivity(shareIntent);
        // The selection is cleared as soon as the share intent starts, not when the user comes
        // back.
        downloadAdepter.clearSelection();
    }

    /**
     * Counts selectedPositions. Exactly one selected item shows the popup with Info and Rename.
     * Any other count shows only Copy.
     */
    private void mShowMoreOption() {
        if (downloadAdepter.selectedPositions.size() == 1) {
            mShowPopUp(true);
        } else {
            mShowPopUp(false);
        }
    }

    /**
     * Rebuilds the selection from scratch: both lists are emptied, then each index and a File made
     * from that item's path are added. The listener is called once per item, so the count climbs
     * one by one. With 3 items it gets 1, 2 and 3, and only the last call, where the count equals
     * getItemCount, sets the select-all icon.
     */
    public void mAllSelect() {
        if (downloadAdepter != null) {
            downloadAdepter.selectedPositions.clear();
            downloadAdepter.selectionMode = true;
            downloadAdepter.selectedFiles.clear();
            for (int i = 0; i < downloadAdepter.items.size(); i++) {
                String path = downloadAdepter.items.get(i).name;
                File selectedFile = new File(path);
                downloadAdepter.selectedPositions.add(i);
                downloadAdepter.selectedFiles.add(selectedFile);
                downloadAdepter.notifyItemChanged(i);
                if (downloadAdepter.listener != null) {
                    downloadAdepter.listener.onSelectionChanged(downloadAdepter.selectedPositions.size());
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Long-press mode is checked first. Next, if nothing is selected, the screen moves up a
        // folder or closes. Otherwise the back press only clears the selection.
        if (mLongClick) {
            mUnselectAll();
            mLongClick = false;
        } else if (downloadAdepter.selectedPositions.size() == 0) {
            if (m_pathItem != null) {
                try {
                    // Parent of the shown folder. For example, "/storage/emulated/0/Download/Docs"
                    // gives "/storage/emulated/0/Download". A path with no "/" makes substring
                    // throw, and the catch then falls through to finish().
                    String parentPath = m_pathItem.substring(0, m_pathItem.lastIndexOf("/"));
                    // At the storage root or at m_StoragePath, the screen closes instead of going
                    // higher. Because m_StoragePath is the Download folder, the user cannot go
                    // above it.
                    if (m_pathItem.equalsIgnoreCase("/storage/emulated/0/") || m_pathItem.equalsIgnoreCase("/storage/emulated/0") || m_pathItem.equalsIgnoreCase(m_StoragePath)) {
                        finish();
                        return;
                    }
                    m_listItem.clear();
                    readFile(parentPath);
                    m_pathItem = parentPath;
                    // Returns so that the finish() below runs only after the super call or after
                    // an exception.
                    return;
                } catch (Exception e) {
                }
            } else {
                super.onBackPressed();
            }
            finish();
        } else {
            downloadAdepter.clearSelection();
        }
    }

    @Override
    public void onClick(int position) {
        // If anything is selected, a tap toggles that row's selection. Otherwise the tap opens the
        // entry.
        if (downloadAdepter.selectedPositions.size() > 0) {
            // File.equals compares paths, so a new File built from the same path string is found
            // and removed by contains and remove.
            File selectedFile = new File(downloadAdepter.items.get(position).name);
            if (downloadAdepter.selectedPositions.contains(position)) {
                // Integer.valueOf makes this the remove(Object) overload, which drops the value.
                // remove(int) would instead drop whatever sits at that index.
                downloadAdepter.selectedPositions.remove(Integer.valueOf(position));
            } else {
                downloadAdepter.selectedPositions.add(position);
            }
            if (downloadAdepter.selectedFiles.contains(selectedFile)) {
                downloadAdepter.selectedFiles.remove(selectedFile);
            } else {
                downloadAdepter.selectedFiles.add(selectedFile);
            }
            downloadAdepter.notifyItemChanged(position);
            if (downloadAdepter.listener != null) {
                downloadAdepter.listener.onSelectionChanged(downloadAdepter.selectedPositions.size());
            }
        } else {
            if (mRecyclerView != null) {
                mRecyclerView.stopScroll();
            }
            String selectedPath = m_listItem.get(position).name;
            file = new File(selectedPath);
            // An entry whose checked flag is false is entered as a folder and loaded with
            // readFile. Other entries are opened as files, but only if they can be read.
            if (!m_listItem.get(position).checked) {
                m_pathItem = m_listItem.get(position).name;
                readFile(m_pathItem);
            } else if (file.canRead()) {
                try {
                    String itemPath = m_listItem.get(position).name;
                    // The extension keeps its dot and is then lowercased, so "Report.PDF" gives
                    // ".PDF" and then ".pdf". A name with no dot makes substring throw, and the
                    // outer catch shows the "can't open" toast.
                    String extension = itemPath.substring(itemPath.lastIndexOf("."));
                    String lowerCase = extension.toLowerCase();
                    Intent myIntent;
                    String mimeType;
                    switch (lowerCase) {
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
                        // Documents, web files and archives open with ACTION_VIEW. substring(1)
                        // drops the dot, so MimeTypeMap receives "pdf" rather than ".pdf".
                        case ".rar": {
                            String name = m_listItem.get(position).name;
                            if (name.substring(name.lastIndexOf(".")).equals(".psd")) {
                                Toast.makeText(this, "Does not support this file", Toast.LENGTH_SHORT).show();
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                try {
                                    String mimeType1 = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                                    Uri path = FileProvider.getUriForFile(DownloadActivity.this, DownloadActivity.this.getPackageName() + ".provider", new File(m_listItem.get(position).name));
                                    Intent newIntent = new Intent();
                                    newIntent.setDataAndType(path, mimeType1);
                                    newIntent.setAction(Intent.ACTION_VIEW);
                                    newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    startActivity(newIntent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(this, "File can`t open..!", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                try {
                                    String mimeType1 = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                                    Intent newIntent = new Intent(Intent.ACTION_VIEW);
                                    newIntent.setDataAndType(Uri.fromFile(new File(m_listItem.get(position).name)), mimeType1);
                                    startActivity(newIntent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(this, "File can`t open..!", Toast.LENGTH_SHORT).show();
                                }
                            }
                            break;
                        }

                        case ".jpg":
                        case ".jpeg":
                        case ".png":
                        case ".gif":
                        case ".img":
                        case ".tiff":
                        case ".bmp":
                            // While online, every sixth opened image is preceded by an ad
                            if (AppUtils.isOnline(DownloadActivity.this)) {
                                // adCounter lives in AdsConfig, so the count carries across
                                // screens. Opens at counts 0 to 4 add one and go straight to the
                                // image. At 5 an ad is shown and the counter goes back to 0.
                                if (AdsConfig.adCounter == 5) {
                                    if (AdsConfig.fullAdsEnabled) {
                                        // With full ads enabled, the image opens either at once,
                                        // when no interstitial is ready, or in the ad's onAdClosed
                                        // callback.
                                        showAdmobMiddleInterstitialAdMainAct(DownloadActivity.this);
                                    } else {
                                        // The custom ad dialog cannot be cancelled, so the image
                                        // opens only through its onClose() callback, which
                                        // dismisses the dialog first.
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
                                    // Reset right when the ad starts, before it closes, so the
                                    // next five online opens skip the ad.
                                    AdsConfig.adCounter = 0;
                                } else {
                                    AdsConfig.adCounter++;
                                    getNextActivity();

                                }
                            } else {
                                // Offline opens go straight to the image and leave the counter
                                // unchanged.
                                getNextActivity();
                            }
                            break;
                        // Every extension in this group gets the same ACTION_VIEW intent with a
                        // MIME type looked up from its extension. Failures on either Android
                        // version path show the same toast.
                        case ".mkv":
                        case ".avi":
                        case ".flv":
                        case ".wmv":
                        case ".mp4":
                        case ".mov":
                        case ".3gp":
                        case ".divx":
                        case ".vcf":
                            try {
                                String mimeType1 = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Uri path = FileProvider.getUriForFile(DownloadActivity.this, DownloadActivity.this.getPackageName() + ".provider", new File(m_listItem.get(position).name));
                                    Intent newIntent = new Intent();
                                    newIntent.setDataAndType(path, mimeType1);
                                    newIntent.setAction(Intent.ACTION_VIEW);
                                    newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    startActivity(newIntent);
                                } else {
                                    try {
                                        Intent newIntent = new Intent(Intent.ACTION_VIEW);
                                        newIntent.setDataAndType(Uri.fromFile(new File(m_listItem.get(position).name)), mimeType1);
                                        startActivity(newIntent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Toast.makeText(this, "Video can`t play..!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(this, "Video can`t play..!", Toast.LENGTH_SHORT).show();
                            }
                            break;

                        case ".mp3":
                        case ".wav":
                            try {
                                // Audio takes its URI and MIME type from FileUtils helpers and
                                // uses the file field set at the start of the tap. It grants both
                                // read and write permission on the URI.
                                Uri uri1 = FileUtils.getUriForFile(this, this.file);
                                mimeType = FileUtils.getMimeType(file.getAbsolutePath());
                                myIntent = new Intent(Intent.ACTION_VIEW);
                                myIntent.setDataAndType(uri1, mimeType);
                                myIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                startActivity(myIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(this, "Music can`t play..!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case ".apk":
                            try {
                                // From Android O on, installing needs the user to allow unknown
                                // sources for this package. Without that, the matching settings
                                // screen opens with request code 1 and the tap ends.
                                // onActivityResult has no case for code 1, so a RESULT_OK return
                                // does nothing and any other result clears the selection.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
                                    if (!haveInstallPermission) {
                                        Intent selfPermissionIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                        selfPermissionIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                        selfPermissionIntent.putExtra("index", position);
                                        startActivityForResult(selfPermissionIntent, 1);
                                        return;
                                    }

                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    Uri path1 = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
                                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    // Shows the full apk path as a toast before the installer
                                    // starts.
                                    Toast.makeText(this, "" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                                    i.setDataAndType(path1, "application/vnd.android.package-archive");

                                    startActivity(i);
                                } else {
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    Uri path1 = null;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        path1 = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
                                        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    } else {
                                        path1 = Uri.fromFile(new File(file.getAbsolutePath()));
                                    }
                                    Toast.makeText(this, "" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                                    i.setDataAndType(path1, "application/vnd.android.package-archive");
                                    startActivity(i);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(this, "Apk can`t open..!", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        // Extensions not listed above are not opened; only the toast is shown.
                        default:
                            Toast.makeText(this, "File can`t open..!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "File can`t open..!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The image path is passed through static FileUtils.pendingPath, not through an intent extra.
     * Request code 22 makes a RESULT_OK return reload the folder being shown.
     */
    private void getNextActivity() {
        try {
            FileUtils.pendingPath = file.getAbsolutePath();
            startActivityForResult(new Intent(this, ShowOneImageActivity.class), 22);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Image can`t open..!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * When the stored askDeleteKey flag is true, deletion starts at once with no dialog. When it
     * is false, DeleteDialog asks first.
     */
    private void mCallDelete() {
        boolean isConfirmDelete = prefmanager.getBoolean(FileUtils.askDeleteKey);
        if (isConfirmDelete) {
            new DeleteAsynctask().execute();
        } else {
            mDelete();
        }
    }

    /**
     * The rename callback updates only the renamed row, and only when renamed is true. Files get
     * mediaKey without the extension, while folders get their full name.
     */
    private void mCallRenameMethod() {
        renameDialog = new RenameDialog1(this, new RenameDialog1.RenameCallback() {
            @Override
            public void Rename_Btn(boolean renamed, String oldPath, File rename) {
                if (renamed) {
                    ArrayList<GalleryItem> allList = downloadAdepter.items;
                    // The renamed row is the one whose name still holds the old path.
                    int position = -1;
                    // The loop does not stop at the first match, so if two rows hold the old path,
                    // the last one is updated.
                    for (int i = 0; i < allList.size(); i++) {
                        if (oldPath.equals(allList.get(i).name)) {
                            position = i;
                        }
                    }
                    String fileName;
                    try {
                        fileName = rename.getAbsolutePath().substring(rename.getAbsolutePath().lastIndexOf("/") + 1);
                    } catch (Exception e) {
                        fileName = rename.getAbsolutePath();
                    }
                    if (rename.isFile()) {
                        int dotIndex = fileName.lastIndexOf(".");
                        String onlyName = dotIndex >= 0 ? fileName.substring(0, dotIndex) : fileName;
                        allList.get(position).mediaKey = onlyName;
                        allList.get(position).name = rename.getAbsolutePath();
                        downloadAdepter.notifyItemChanged(position);
                        downloadAdepter.clearSelection();
                    } else {
                        allList.get(position).mediaKey = rename.getName();
                        allList.get(position).name = rename.getAbsolutePath();
                        downloadAdepter.notifyItemChanged(position);
                        downloadAdepter.clearSelection();
                    }
                }
            }

            // Closing the dialog this way only drops the reference; the list stays as it was.
            public void Cancel_Btn(View view, Dialog mDialog) {
                renameDialog = null;
            }
        });
        Bundle bundle = new Bundle();
        // Renaming works on the first selected file, and the dialog reads its path under
        // "DirectoryName".
        bundle.putString("DirectoryName", downloadAdepter.getFirstSelectedFile().getAbsolutePath());
        renameDialog.setArguments(bundle);
        renameDialog.show(getSupportFragmentManager(), "");
    }

    private void mDelete() {
        // The confirm callback ignores its text argument and starts the same background delete
        // used when no confirmation is asked.
        mDeleteDialog = new DeleteDialog(new DeleteDialog.DeleteCallback() {

            @Override
            public void delete(String text) {
                new DeleteAsynctask().execute();
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("DirectoryName", downloadAdepter.getFirstSelectedFile().getAbsolutePath());
        mDeleteDialog.setArguments(bundle);
        mDeleteDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Opens InfoDialog with the factory bundle ("id" set to 4) plus the first selected file's path
     * under "path".
     */
    private void mOptionCallInfo() {
        InfoDialog dialog = DialogFactory.createInfoDialog(false);
        Bundle args = DialogFactory.createBundle("id", 4);
        String path = downloadAdepter.getFirstSelectedFile().getAbsolutePath();
        args.putString("path", path);
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "info Dialog");
    }

    /**
     * The popup is measured with UNSPECIFIED specs so its height is known before it is shown. It
     * is then placed at the More button's screen x and at y minus that height, so its bottom edge
     * meets the top of the button. For example, a button at y=1800 and a 300px popup put the popup
     * at y=1500.
     */
    private void mShowPopUp(boolean single) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View viewPopWindow = layoutInflater.inflate(R.layout.popup_window, null);
        final PopupWindow popupWindow = new PopupWindow(viewPopWindow, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        int[] location = new int[2];
        mTXTMore.getLocationOnScreen(location);
        int startX = location[0];
        int startY = location[1];
        // Touches that land on the popup's background and not on an option row dismiss the popup.
        viewPopWindow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return true;
            }
        });
        TextView mInfo = viewPopWindow.findViewById(R.id.mInfo);
        TextView mCopy = viewPopWindow.findViewById(R.id.mCopy);
        TextView mRename = viewPopWindow.findViewById(R.id.mRename);

        if (single) {
            mInfo.setVisibility(View.VISIBLE);
            mRename.setVisibility(View.VISIBLE);
        } else {
            mInfo.setVisibility(View.GONE);
            mRename.setVisibility(View.GONE);
        }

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
        viewPopWindow.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // NO_GRAVITY makes the x and y offsets absolute screen coordinates measured against the
        // decor view.
        popupWindow.showAtLocation((getWindow().getDecorView()), Gravity.NO_GRAVITY, startX, startY - viewPopWindow.getMeasuredHeight());
    }

    private void readFile(String pathItem) {
        m_listItem.clear();
        m_listItem.addAll(readFolderItems(pathItem));
        // Sorts by each item's name field, ignoring case. Folders and files are mixed together,
        // not grouped.
        Collections.sort(m_listItem, new Comparator<GalleryItem>() {
            @Override
            public int compare(GalleryItem lhs, GalleryItem rhs) {
                return lhs.name.compareToIgnoreCase(rhs.name);
            }
        });
        try {
            // An empty result, which also covers an unreadable folder, shows the empty-folder
            // view.
            if (m_listItem.size() == 0) {
                mLLNoFolder.setVisibility(View.VISIBLE);
            } else mLLNoFolder.setVisibility(View.GONE);
            // Each load builds a new adapter, so any selection held by the old adapter is dropped.
            downloadAdepter = new DownloadAdepter(this, this, m_listItem);
            mRecyclerView.setAdapter(downloadAdepter);
        } catch (Exception e) {
        }
    }

    public GalleryItem getFileItem(final File file) {
        // The modification time is formatted as "dd MMMM yyyy" and then parsed back. As a result,
        // dateItem holds midnight of that day in the default time zone, and the time of day is
        // dropped.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM yyyy");
        String name = file.getName();
        String path = file.getPath();
        String date = simpleDateFormat.format(file.lastModified());
        Date dateItem = null;
        try {
            dateItem = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        boolean isFile = file.isFile();
        boolean isDirectory = file.isDirectory();
        boolean isHidden = file.isHidden();
        long fileSize = 0;

        // A folder's size is the sum of its direct child files only; subfolders add 0 and are not
        // walked. For example, files of 10 and 20 bytes plus one subfolder give 30. If listFiles
        // returns null, the loop throws, the exception is caught, and the size stays 0.
        try {
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                for (File child : children)
                    if (child.isFile()) {
                        fileSize += child.length();
                    } else {
                        fileSize += 0;
                    }
            } else if (file.isFile()) {
                fileSize += file.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every entry is built with false as the seventh constructor argument.
        return new GalleryItem(name, path, null, date, isFile, isDirectory, false, fileSize, dateItem);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The root and the current folder both start at the Download folder.
        m_StoragePath = "/storage/emulated/0/Download";
        m_pathItem = "/storage/emulated/0/Download";
        if (mSwipeRefreshLayout != null && refreshListener != null)
            mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        int numColumns = 1;
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, numColumns));
        readFile(m_StoragePath);
    }

    /**
     * State 0 shows ic_select_all, and any other value shows ic_circle. onSelectionChanged passes
     * 0 only when every row is selected.
     */
    public void mSetAllCheck(int checkState) {
        if (checkState == 0) {
            mIVSelectAll.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_select_all));
        } else {
            mIVSelectAll.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_circle));
        }
    }

    public void mSetHideTopBar() {
        // Shows the normal top bar and hides the selection header. mSetShowTopBar below does the
        // reverse.
        mLLTopBar.setVisibility(View.VISIBLE);
        mLLSelectFile.setVisibility(View.GONE);
    }

    public void mSetShowTopBar() {
        mLLTopBar.setVisibility(View.GONE);
        mLLSelectFile.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the screen to browse mode: clears the adapter's selection, hides the action bar,
     * restores the top bar, and empties the static FileUtils.selectedFiles used by move and copy.
     */
    public void mUnselectAll() {
        if (downloadAdepter != null) {
            downloadAdepter.clearSelection();
        }
        mLLOption.setVisibility(View.GONE);
        mSetHideTopBar();
        FileUtils.selectedFiles.clear();
    }

    /**
     * Code 22 with RESULT_OK reloads the list. Code 11 with RESULT_OK reloads and leaves selection
     * mode. Any non-OK result other than for code 22 clears the selection. Reloads list the folder
     * being shown, m_pathItem.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 22) {
            if (resultCode == RESULT_OK) {
                readFile(m_pathItem);
            }
        } else {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case 11:
                        // The flag is cleared so the next back press moves up a folder instead of
                        // only clearing the selection.
                        mLongClick = false;
                        readFile(m_pathItem);
                        mLLOption.setVisibility(View.GONE);
                        mSetHideTopBar();
                        break;
                }
            } else {
                mUnselectAll();
            }
        }
    }

    @Override
    public void onLongClick(int index) {
        // Starts drag selection at the pressed row. The flag set here makes the next back press
        // unselect all.
        mLongClick = true;
        mRecyclerView.setDragSelectActive(true, index);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows each time the screen returns to the foreground. The folder is reloaded
        // only through onActivityResult.
        refreshListener.onRefresh();
    }

    @Override
    public void onSelectionChanged(int count) {
        // Any count above 0 shows the selection header and action bar. A count of 0 restores
        // browse mode and redraws every row.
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
            downloadAdepter.notifyDataSetChanged();
        }
        // For example, with 5 rows, a count of 3 sets ic_circle and the text "3 Items Selected",
        // and a count of 5 sets ic_select_all.
        mSetAllCheck(count != downloadAdepter.getItemCount() ? 1 : 0);

        mTXTSelectFile.setText(count + " Items Selected");
    }

    /**
     * ButterKnife sends taps on all seven bound views to this one handler, which picks the action
     * by view id.
     */
    @OnClick({R.id.mIVBack, R.id.mIVSelectAll, R.id.mIVClose, R.id.mTXTDelete, R.id.mTXTMove, R.id.mTXTShare, R.id.mTXTMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIVBack:
                onBackPressed();
                break;
            case R.id.mIVSelectAll:
                mAllSelect();
                break;
            case R.id.mIVClose:
                mUnselectAll();
                break;
            case R.id.mTXTDelete:
                mCallDelete();
                break;
            case R.id.mTXTMove:
                mCallMoveFileS(0);
                break;
            case R.id.mTXTShare:
                mShareImage();
                break;
            case R.id.mTXTMore:
                mShowMoreOption();
                break;
        }
    }

    /**
     * A path that is a file gives a one-entry list, and a folder gives its non-hidden children. If
     * listFiles returns null for a folder, the loop throws, the exception is caught, and an empty
     * list is returned, which readFile shows as the empty-folder view.
     */
    public ArrayList<GalleryItem> readFolderItems(String path) {
        ArrayList<GalleryItem> fileList = new ArrayList<>();
        try {
            File dir = new File(path);
            if (dir.isFile()) {
                fileList.add(getFileItem(dir));
            } else {
                File[] children = dir.listFiles();
                for (int i = 0; i < children.length; i++) {
                    if (!children[i].isHidden()) {
                        fileList.add(getFileItem(children[i]));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fileList;
    }

    /**
     * The progress dialog opens in onPreExecute and closes in onPostExecute. doInBackground hands
     * each selected file to FileOps.deleteFile in turn, and the callback updates the list for
     * every success.
     */
    public class DeleteAsynctask extends AsyncTask<Void, Void, String> {
        public Boolean done = false;
        public ArrayList<String> s_UpdateFilesPath = new ArrayList<>();
        public ArrayList<File> mData = new ArrayList<>();

        @Override
        public String doInBackground(Void... voids) {
            // Assigns the adapter's own selectedFiles list, not a copy.
            mData = downloadAdepter.selectedFiles;
            for (int i = 0; i < mData.size(); i++) {
                final File filePath = mData.get(i);
                FileOps.deleteFile(filePath.getAbsoluteFile(), DownloadActivity.this, new FileOps.FileOpResponse() {
                    @Override
                    public void response(boolean success, String data) {
                        if (success) {
                            done = true;
                            // Asks the media scanner to recheck the deleted path so media listings
                            // drop it. Nothing is done when the scan finishes.
                            MediaScannerConnection.scanFile(DownloadActivity.this, new String[]{filePath.toString()}, null,
                                    new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {
                                        }
                                    });
                            // Drop the deleted entry from the list
                            for (int j = 0; j < downloadAdepter.items.size(); j++) {
                                // Matches rows by the path string that FileOps passes back as
                                // data.
                                if (downloadAdepter.items.get(j).name.equals(data)) {
                                    downloadAdepter.items.remove(j);
                                    downloadAdepter.notifyItemRemoved(j);
                                }
                            }
                            downloadAdepter.notifyDataSetChanged();
                            downloadAdepter.clearSelection();
                            Toast.makeText(DownloadActivity.this, "Deleted..!", Toast.LENGTH_SHORT).show();
                        } else {
                            // A failed delete shows the path with a message, and the remaining
                            // files are still tried.
                            AppUtils.showMessage(DownloadActivity.this, data + " Cant delete!");
                        }
                    }
                });
            }
            return null;
        }

        @Override
        public void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            FileUtils.dismissDialogs();
        }

        @Override
        public void onPreExecute() {
            FileUtils.showProgress(DownloadActivity.this, "Delete Files...");
        }
    }

    /**
     * When an interstitial is loaded, it is shown and the image opens from onAdClosed, which also
     * starts loading the next ad. When none is ready, the image opens at once. Offline, the image
     * opens directly. Any exception here is caught and nothing more happens.
     */
    public void showAdmobMiddleInterstitialAdMainAct(Context context) {
        try {
            if (AppUtils.isOnline(context)) {
                if (AppUtils.interstitialAd != null && AppUtils.interstitialAd.isLoaded()) {
                    AppUtils.interstitialAd.show();
                } else {
                    getNextActivity();
                }

                AppUtils.interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Load the next interstitial.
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
