/*
 * Runs the home screen. initView checks the storage and camera permissions, then shows used and
 * total internal storage as a text and a progress bar. Each resume starts a MediaScanTask, which
 * reads the external MediaStore off the main thread and groups the newest files. On the UI thread
 * it fills recentFiles for the RecentAdepter list and fills the shared FileUtils.searchResults
 * with the whole groups. Taps on category, archive, download and recent-image entries all pass one
 * ad gate on the static AdsConfig.adCounter before starting another activity. openImage and
 * openCategory first store their argument in a field, so the no-argument opener can run later from
 * an ad-close callback.
 */
package com.examples.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import app.gallery.actions.HomeAllFoldersAdClosedAction;
import app.gallery.actions.HomeArchivesAdClosedAction;
import app.gallery.actions.HomeDownloadsAdClosedAction;
import app.gallery.actions.HomeImageViewerAdClosedAction;
import app.gallery.actions.NewestFirstComparator;
import ads.AdsConfig;
import app.base.BaseFragment;
import app.gallery.model.GalleryItem;
import app.gallery.model.ItemList;
import app.permission.PermissionFragment;
import app.storage.ByteUnit;
import app.storage.FileUtils;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.examples.FullAdsCustom.FullCustomAdsDailog;
import com.examples.adapter.RecentAdepter;
import com.examples.base.MyStaggeredGridLayoutManager;
import com.examples.filemanager.AllFoldersActivity;
import com.examples.filemanager.ArchiveActivity;
import com.examples.filemanager.DownloadActivity;
import com.examples.filemanager.MainActivity;
import com.examples.filemanager.R;
import com.examples.filemanager.ShowOneImageActivity;
import com.examples.library.dragselectrecyclerview.DragSelectRecyclerView;
import com.google.android.material.card.MaterialCardView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * Serves as the RecentAdepter listener, since onPostExecute passes this fragment to each new
 * adapter, and as its own PermissionCallback when permissions are missing at setup.
 */
public class HomeFragment extends BaseFragment implements RecentAdepter.RecentListener, PermissionFragment.PermissionCallback {


    /**
     * Static handle to the live fragment. initView sets it and onDestroy clears it, so it is null
     * before the first view is built and after destruction.
     */
    public static HomeFragment instance;
    @BindView(R.id.mIVSearch)
    public ImageView mIVSearch;
    @BindView(R.id.mTXTStorage)
    public TextView mTXTStorage;
    @BindView(R.id.mProgress)
    public RoundCornerProgressBar mProgress;
    @BindView(R.id.mCVImage)
    public MaterialCardView mCVImage;
    @BindView(R.id.mCVVideo)
    public MaterialCardView mCVVideo;
    @BindView(R.id.mCVDocs)
    public MaterialCardView mCVDocs;
    @BindView(R.id.mCVMusic)
    public MaterialCardView mCVMusic;
    @BindView(R.id.mCVApks)
    public MaterialCardView mCVApks;
    @BindView(R.id.mCVArchives)
    public MaterialCardView mCVArchives;
    @BindView(R.id.mCVDownload)
    public MaterialCardView mCVDownload;
    @BindView(R.id.mCVault)
    public MaterialCardView mCVault;
    @BindView(R.id.mIVSetting)
    public ImageView mIVSetting;
    @BindView(R.id.mCVStorage)
    public MaterialCardView mCVStorage;
    @BindView(R.id.mRecyclerView)
    public DragSelectRecyclerView mRecyclerView;
    @BindView(R.id.progressbar)
    public ProgressBar progressbar;
    /**
     * Set by openImage and read by openImageViewer, which can also run later from an ad-close path
     * that passes no arguments.
     */
    public String selectedPath;
    /**
     * Holds one entry per group from the last completed scan. Each entry is the same object as the
     * first item of the matching row in FileUtils.searchResults.
     */
    public ArrayList<GalleryItem> recentFiles = new ArrayList<>();
    public RecentAdepter adapter;
    /**
     * Both values are in ByteUnit.GB, since loadStorageInfo converts byte counts by dividing by
     * that unit's size.
     */
    public float usedStorage, totalStorage;
    /**
     * Only the scan started in onResume is kept here, so onPause and the image card can cancel
     * only that one.
     */
    public MediaScanTask scanTask;
    /**
     * Latest custom ad dialog. Each onClose dismisses through this field, so a newer dialog
     * replaces the reference the older one would use.
     */
    public FullCustomAdsDailog adsDialog;

    public HomeFragment() {
        // Required empty public constructor
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Below API 23 permissions come with the install, so storage info loads at once. From API 23
     * on, if any of the three permissions is missing, the code takes the request branch, where
     * storage info loads only if the rebuilt missing list turns out empty.
     */
    @Override
    public View initView(View view) {
        instance = this;
        FragmentActivity mContext = getActivity();
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        boolean isPermissionGranted = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            isPermissionGranted = true;
        } else {
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(mContext, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    isPermissionGranted = false;
                }
            }
        }

        if (isPermissionGranted) {
            loadStorageInfo();
        } else {
            // Stores the requested set, and this fragment as the callback, in inherited fields,
            // then collects only the permissions that are still denied.
            String[] requested = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
            this.permissions = requested;
            this.callback = this;
            ArrayList<String> missingPermissions = new ArrayList<>();
            for (int i = 0; i < requested.length; i++) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(getActivity(), requested[i]) != PackageManager.PERMISSION_GRANTED) {
                    missingPermissions.add(requested[i]);
                }
            }
            if (missingPermissions.isEmpty()) {
                PermissionFragment.PermissionCallback callback = this.callback;
                if (callback != null) {
                    ((HomeFragment) callback).loadStorageInfo();
                }
            } else {
                // Asks only for the denied permissions, under request code 200.
                requestPermissions(missingPermissions.toArray(new String[missingPermissions.size()]), 200);
            }
        }

        return view;
    }

    /**
     * Sizes the internal data partition. The native ad load sits in its own try, so an ad failure
     * still lets the storage card fill.
     */
    public void loadStorageInfo() {
        ByteUnit totalUnit = ByteUnit.GB;
        try {
            AppUtils.loadNativeAd(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        File dataDirectory = Environment.getDataDirectory();

        float usedSpace = ByteUnit.getUsedSpace(dataDirectory.getPath(), totalUnit);
        StatFs statFs = new StatFs(dataDirectory.getPath());
        // The total is the used figure plus the available blocks times the block size, converted
        // by totalUnit.size. For example, 20 used and 44 available give 64.
        totalStorage = usedSpace + (float) ((double) statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong() / totalUnit.size);
        usedStorage = ByteUnit.getUsedSpace(dataDirectory.getPath(), totalUnit);

        // Both figures are rounded to whole units for the label, for example "20 Gb of 64 Gb".
        mTXTStorage.setText(Math.round(usedStorage) + " Gb of " + Math.round(totalStorage) + " Gb");

        // The percentage is truncated to an int. With 20 of 64, 2000 / 64 = 31.25, so the bar
        // shows 31.
        int percentage = (int) ((usedStorage * 100) / totalStorage);
        mProgress.setProgress(percentage);
    }

    /**
     * Clicks on all nine cards wired in the view binding arrive here, and the switch picks the
     * action by the tapped view's id.
     */
    @OnClick({R.id.mCVStorage, R.id.mCVImage, R.id.mCVVideo, R.id.mCVDocs, R.id.mCVMusic, R.id.mCVApks, R.id.mCVArchives, R.id.mCVDownload, R.id.mCVault})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mCVStorage:
                // Goes through MainActivity's static instance and switches its bottom navigation
                // to the files tab.
                MainActivity.getInstance().bottomNavigationView.setSelectedItemId(R.id.mFiles);

                break;
            case R.id.mCVImage:
                // Only the image card cancels the running scan before it leaves the screen.
                if (scanTask != null) {
                    scanTask.cancel(true);
                }
                // Codes 0 to 4 in the following cases become the TYPE extra sent by
                // openAllFolders.
                openCategory(0);
                break;

            case R.id.mCVVideo:
                openCategory(1);
                break;

            case R.id.mCVDocs:
                openCategory(2);
                break;

            case R.id.mCVMusic:
                openCategory(3);
                break;

            case R.id.mCVApks:
                openCategory(4);
                break;

            case R.id.mCVArchives:
                // This ad gate is shared with Downloads, openImage and openCategory. Offline taps
                // navigate without touching the counter. Online taps raise AdsConfig.adCounter
                // until it equals 5, and the tap that finds 5 takes an ad branch and resets it.
                // Starting from 0, taps one to five navigate directly and the sixth goes to an ad.
                if (AppUtils.isOnline(getActivity())) {
                    if (AdsConfig.adCounter == 5) {
                        // fullAdsEnabled selects the interstitial; otherwise the custom dialog is
                        // shown.
                        if (AdsConfig.fullAdsEnabled) {
                            FragmentActivity activity = getActivity();
                            try {

                                if (AppUtils.isOnline(activity)) {
                                    // If the interstitial is loaded it is shown and nothing
                                    // navigates here; if not, the archive screen opens at once. In
                                    // both cases the close listener, built with this fragment, is
                                    // set afterwards.
                                    if (AppUtils.interstitialAd != null && AppUtils.interstitialAd.isLoaded()) {
                                        AppUtils.interstitialAd.show();
                                    } else {
                                        openArchives();
                                    }

                                    AppUtils.interstitialAd.setAdListener(new HomeArchivesAdClosedAction(this));

                                } else {
                                    openArchives();
                                }
                            } catch (Exception ignored) {
                            }
                        } else {
                            // The dialog is not cancelable, so onClose() is its only exit. It
                            // dismisses the dialog through the adsDialog field and then navigates,
                            // which means that field must still hold this dialog when onClose() is
                            // called.
                            adsDialog = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                                @Override
                                public void onClose() {
                                    adsDialog.dismiss();
                                    openArchives();
                                }
                            });
                            adsDialog.setCancelable(false);
                            adsDialog.show(getActivity().getSupportFragmentManager(), "");
                        }
                        // The counter resets whichever ad branch ran, including when the
                        // interstitial was not ready.
                        AdsConfig.adCounter = 0;
                    } else {
                        AdsConfig.adCounter++;
                        openArchives();
                    }
                } else {
                    openArchives();
                }

                break;


            case R.id.mCVDownload:
                // Same counter gate as the archives case, ending in openDownloads.
                if (AppUtils.isOnline(getActivity())) {
                    if (AdsConfig.adCounter == 5) {
                        if (AdsConfig.fullAdsEnabled) {
                            FragmentActivity activity = getActivity();
                            try {

                                if (AppUtils.isOnline(activity)) {
                                    if (AppUtils.interstitialAd != null && AppUtils.interstitialAd.isLoaded()) {
                                        AppUtils.interstitialAd.show();
                                    } else {
                                        openDownloads();
                                    }

                                    AppUtils.interstitialAd.setAdListener(new HomeDownloadsAdClosedAction(this));
                                } else {
                                    openDownloads();
                                }
                            } catch (Exception ignored) {
                            }
                        } else {
                            // Same non-cancelable dialog pattern as the archives case; onClose
                            // dismisses it through adsDialog and then opens downloads.
                            adsDialog = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                                @Override
                                public void onClose() {
                                    adsDialog.dismiss();
                                    openDownloads();
                                }
                            });
                            adsDialog.setCancelable(false);
                            adsDialog.show(getActivity().getSupportFragmentManager(), "");
                        }
                        AdsConfig.adCounter = 0;

                    } else {
                        AdsConfig.adCounter++;
                        openDownloads();
                    }
                } else {
                    openDownloads();
                }
                break;
        }
    }

    public final void openArchives() {
        startActivity(new Intent(getContext(), ArchiveActivity.class));
    }

    public final void openDownloads() {
        startActivity(new Intent(getContext(), DownloadActivity.class));
    }


    /**
     * Stores the path first, because openImageViewer reads selectedPath rather than taking a
     * parameter. Then it applies the shared counter gate.
     */
    public void openImage(String path) {
        selectedPath = path;
        if (AppUtils.isOnline(getActivity())) {
            if (AdsConfig.adCounter == 5) {
                if (AdsConfig.fullAdsEnabled) {

                    FragmentActivity activity = getActivity();
                    try {

                        if (AppUtils.isOnline(activity)) {
                            if (AppUtils.interstitialAd != null && AppUtils.interstitialAd.isLoaded()) {
                                AppUtils.interstitialAd.show();
                            } else {
                                openImageViewer();
                            }

                            AppUtils.interstitialAd.setAdListener(new HomeImageViewerAdClosedAction(this));
                        } else {
                            openImageViewer();
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    adsDialog = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                        @Override
                        public void onClose() {
                            adsDialog.dismiss();
                            openImageViewer();
                        }
                    });
                    adsDialog.setCancelable(false);
                    adsDialog.show(getActivity().getSupportFragmentManager(), "");
                }
                AdsConfig.adCounter = 0;
            } else {
                AdsConfig.adCounter++;
                openImageViewer();
            }
        } else {
            openImageViewer();
        }
    }

    /**
     * Passes the path through the static FileUtils.pendingPath rather than an Intent extra, so it
     * is set before ShowOneImageActivity is started.
     */
    public final void openImageViewer() {
        try {
            FileUtils.pendingPath = selectedPath;
            Intent intent = new Intent(getActivity(), ShowOneImageActivity.class);
            // The result, with request code 22, comes back to this fragment's onActivityResult.
            startActivityForResult(intent, 22);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to start the viewer ends in a short toast instead of an exception.
            Toast.makeText(getContext(), "Image can`t opne..!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Category code from 0 to 4, stored so that openAllFolders can run later without arguments.
     */
    public int fileType;

    public void openCategory(int type) {
        this.fileType = type;

        if (AppUtils.isOnline(getActivity())) {
            if (AdsConfig.adCounter == 5) {
                if (AdsConfig.fullAdsEnabled) {
                    FragmentActivity activity = getActivity();
                    try {

                        if (AppUtils.isOnline(activity)) {
                            if (AppUtils.interstitialAd != null && AppUtils.interstitialAd.isLoaded()) {
                                AppUtils.interstitialAd.show();
                            } else {
                                openAllFolders();
                            }

                            AppUtils.interstitialAd.setAdListener(new HomeAllFoldersAdClosedAction(this));

                        } else {
                            openAllFolders();
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    adsDialog = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                        @Override
                        public void onClose() {
                            adsDialog.dismiss();

                            openAllFolders();
                        }
                    });
                    adsDialog.setCancelable(false);
                    adsDialog.show(getActivity().getSupportFragmentManager(), "");

                }
                AdsConfig.adCounter = 0;
            } else {
                AdsConfig.adCounter++;
                openAllFolders();
            }
        } else {
            openAllFolders();
        }
    }

    public final void openAllFolders() {
        Intent intent = new Intent(getContext(), AllFoldersActivity.class);
        // The TYPE extra carries the code chosen in onViewClicked, for example 1 for the video
        // card.
        intent.putExtra("TYPE", fileType);
        startActivity(intent);
    }


    @Override
    public void onResume() {
        // Starts a new scan on every resume, on the shared thread pool, and replaces scanTask. The
        // guard skips this while the fragment is detached.
        super.onResume();
        if (getActivity() == null || getContext() == null) {
            return;
        }

        scanTask = new MediaScanTask();
        scanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request codes 11 and 22 that end with RESULT_OK start a rescan, and 22 comes from
            // openImageViewer. This task is held only in a local variable, so onPause does not
            // cancel it.
            if (requestCode == 11 || requestCode == 22) {
                MediaScanTask task = new MediaScanTask();
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Hands the APK at filename to the package installer. position travels only as the "index"
     * extra on the settings Intent.
     */
    public void installApk(String filename, int position) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 the app needs permission to install unknown apps. Without it, this
                // package's settings page opens through the activity with request code 1, so the
                // result goes to the activity and nothing is installed in this call.
                boolean canInstall = getContext().getPackageManager().canRequestPackageInstalls();
                if (!canInstall) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                    intent.setData(uri);
                    intent.putExtra("index", position);
                    getActivity().startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Builds a content URI from the FileProvider whose authority is the package
                    // name plus ".provider". The read grant lets the installer open it.
                    Uri apkUri = FileProvider.getUriForFile(
                            getContext(), getContext().getPackageName() + ".provider", new File(filename));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Toast.makeText(getContext(), "" + filename, Toast.LENGTH_SHORT).show();
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    getActivity().startActivity(intent);
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri;
                // API 24 and 25 also need a content URI, because file URIs in Intents are refused
                // from API 24; below that a plain file URI is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", new File(filename));
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(new File(filename));
                }
                Toast.makeText(getContext(), "" + filename, Toast.LENGTH_SHORT).show();
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                getActivity().startActivity(intent);
                return;
            }
        } catch (Exception e) {
            // Any exception, for example from a FileProvider path not covered by its
            // configuration, ends in a toast.
            e.printStackTrace();
            Toast.makeText(getContext(), "Apk can`t open..!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Reads the MediaStore off the main thread into lists of its own; onPostExecute then puts them
     * into recentFiles and FileUtils.searchResults on the UI thread. The pre- and post-execute
     * steps swap the progress bar and the list.
     */
    public class MediaScanTask extends AsyncTask<Void, Void, Void> {
        /**
         * The first item of each group; onPostExecute copies it into recentFiles.
         */
        private final ArrayList<GalleryItem> loadedFiles = new ArrayList<>();
        /**
         * One ItemList per group, in the same order as loadedFiles; onPostExecute copies it into
         * FileUtils.searchResults.
         */
        private final ArrayList<ItemList> loadedRows = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The list stays hidden and the spinner shows until onPostExecute swaps them back.
            progressbar.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }

        @Override
        public Void doInBackground(Void... voids) {

            // A detached fragment skips the whole scan and both lists stay empty.
            if (getActivity() != null) {
                ArrayList<GalleryItem> temp = new ArrayList<GalleryItem>();
                String[] projection = {MediaStore.Files.FileColumns.DATA,
                        MediaStore.Files.FileColumns.DATE_MODIFIED
                };
                Uri filesUri = MediaStore.Files.getContentUri("external");
                ContentResolver resolver = getContext().getContentResolver();

                // Queries every external file with the newest additions first; only the DATA
                // column is read below.
                Cursor cursor = resolver.query(filesUri, projection, null, null, MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
                if (cursor != null) {
                    int dataColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                    cursor.moveToFirst();

                    // An empty cursor skips the loop, since moveToFirst has no row to land on.
                    if (cursor.getCount() > 0) {

                        do {
                            File file = new File(cursor.getString(dataColumn));

                            // Directories and hidden files are dropped. The date string comes from
                            // the file's own lastModified, formatted as day/month/year, not from
                            // the DATE_MODIFIED column.
                            if (file.isDirectory()) {
                                continue;
                            }
                            if (file.isHidden()) {
                                continue;
                            }

                            Date df = new Date(file.lastModified());
                            String modifiedDate = new SimpleDateFormat("dd/MM/yyyy").format(df);
                            String name = file.getName();

                            // The last two arguments are isFile and isDirectory; past the check
                            // above, isDirectory is always false here.
                            temp.add(new GalleryItem(cursor.getString(dataColumn), name, modifiedDate, file.isFile(), file.isDirectory()));

                        } while (cursor.moveToNext());

                    }
                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                }

                ArrayList<GalleryItem> files = new ArrayList<>();
                files.addAll(temp);

                // The MediaStore order is replaced by NewestFirstComparator, which is given this
                // task.
                Collections.sort(files, new NewestFirstComparator(this));
                ArrayList<GalleryItem> groupItems = new ArrayList<>();
                ArrayList<ItemList> mediaRows = new ArrayList<>();
                ArrayList<GalleryItem> firstOfEachGroup = new ArrayList<>();
                int groupsLeft = 14;
                // Each task reads its own state, so the scan started from onActivityResult still
                // builds the groups after the one cancelled in onPause.
                if (!isCancelled()) {
                    String header = "";

                    // Group the sorted files by their modification date
                    for (int i = 0; i < files.size(); i++) {
                        // Consecutive items with the same directory value form one group. Each
                        // closed group lowers groupsLeft from 14; once 15 groups are closed it
                        // reaches -1 and the remaining files are skipped.
                        if (groupsLeft >= 0) {

                            // An item whose directory value matches the current header joins the
                            // open group as a copy.
                            if (header.equals(files.get(i).directory)) {
                                groupItems.add(new GalleryItem(files.get(i).path, files.get(i).name, files.get(i).directory, files.get(i).checked, files.get(i).hidden));
                            } else {
                                // A different value closes the open group, if it has items, into a
                                // row and spends one group.
                                if (groupItems.size() > 0) {
                                    ItemList itemList = new ItemList();
                                    itemList.items = groupItems;
                                    mediaRows.add(itemList);
                                    groupItems = new ArrayList<>();
                                    groupsLeft--;
                                }
                                if (groupsLeft >= 0) {
                                    header = files.get(i).directory;
                                    // The same object goes into firstOfEachGroup and into the new
                                    // group, so recentFiles entry k is the first item of row k.
                                    GalleryItem dateHeader = new GalleryItem(files.get(i).path, files.get(i).name, files.get(i).directory, files.get(i).checked, files.get(i).hidden);
                                    firstOfEachGroup.add(dateHeader);
                                    groupItems.add(dateHeader);
                                }

                            }
                        }
                    }
                    // Closes the last open group. With three distinct values, for example, this
                    // gives three rows and three first items.
                    if (groupItems.size() > 0) {
                        ItemList itemList = new ItemList();
                        itemList.items = groupItems;
                        mediaRows.add(itemList);
                    }
                    loadedFiles.addAll(firstOfEachGroup);
                    loadedRows.addAll(mediaRows);
                }

            }

            // A cancelled task ends in onCancelled rather than onPostExecute, so its lists never
            // reach the fragment.
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (getActivity() == null || getContext() == null) {
                return;
            }
            // The shared lists are refreshed before the view check, so FileUtils.searchResults
            // updates even after the views are unbound.
            recentFiles.clear();
            recentFiles.addAll(loadedFiles);
            FileUtils.searchResults.clear();
            FileUtils.searchResults.addAll(loadedRows);
            // unbind sets these two fields to null, and this guard stops the UI update once that
            // has happened.
            if (progressbar == null || mRecyclerView == null) {
                return;
            }
            progressbar.setVisibility(View.GONE);

            if (recentFiles.size() == 0) {
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
                mRecyclerView.setNestedScrollingEnabled(true);
                if (recentFiles != null && recentFiles.size() > 0) {
                    // Each completed scan installs a new single-span layout manager and a new
                    // adapter over recentFiles.
                    mRecyclerView.setLayoutManager(new MyStaggeredGridLayoutManager(getContext(), 1));
                    adapter = new RecentAdepter(getContext(), HomeFragment.this, recentFiles);
                    mRecyclerView.setAdapter(adapter);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static handle so that other code does not reach a destroyed fragment.
        instance = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // cancel(true) also interrupts the background thread. doInBackground checks isCancelled
        // before grouping.
        if (scanTask != null) {
            scanTask.cancel(true);
        }

    }
}
