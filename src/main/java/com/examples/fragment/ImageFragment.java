/*
 * Shows a grid of media folders built from the MediaStore (images when folderType is 0, videos
 * otherwise), or the entries of one directory, and lets the user select items to delete, move,
 * copy, share, rename or inspect. Background AsyncTasks gather GalleryItem records into a
 * task-local list, then on the main thread refill the shared items list and build a new adapter
 * through applyImageAdapter or applyFileAdapter. The selection lives in the adapter's
 * selectedPositions and selectedFiles, and updateSelectionCount turns its size into option-bar and
 * AllFoldersActivity top-bar state. Moving, copying and the image viewer receive their data
 * through static FileUtils lists and answer through onActivityResult with request codes 11 and 22,
 * which reload the folders on success. The static instance field points at the live fragment from
 * initView until onDestroy.
 */
package com.examples.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.examples.FullAdsCustom.FullCustomAdsDailog;
import com.examples.adapter.AdapterFolderPhotosAdapter;
import com.examples.base.MyStaggeredGridLayoutManager;
import com.examples.dialog.DeleteDialog;
import com.examples.dialog.InfoDialog;
import com.examples.dialog.RenameDialog1;
import com.examples.filemanager.AllFoldersActivity;
import com.examples.filemanager.MoveFilesActivity;
import com.examples.filemanager.R;
import com.examples.filemanager.ShowImagesActivity;
import com.examples.library.dragselectrecyclerview.DragSelectRecyclerView;

import app.ui.DialogFactory;
import app.gallery.actions.VideoEntryFilter;
import app.gallery.actions.ImageDeleteConfirmListener;
import app.gallery.actions.ImageDeleteScanListener;
import app.gallery.actions.ImageFileFilter;
import app.gallery.actions.ImageEntryFilter;
import app.gallery.actions.ImageRenameListener;
import app.gallery.actions.VideoFileFilter;
import app.base.BaseFragment;
import app.media.FileOps;
import app.gallery.model.GalleryItem;
import app.storage.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class ImageFragment extends BaseFragment implements AdapterFolderPhotosAdapter.SelectionListener {

    /**
     * Static handle to the live fragment for other classes; it is null before the first initView
     * and again after onDestroy.
     */
    public static ImageFragment instance;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public DragSelectRecyclerView mRecyclerView;
    @BindView(R.id.mLLOption)
    public LinearLayout mLLOption;
    @BindView(R.id.mTXTDelete)
    public TextView mTXTDelete;
    @BindView(R.id.mTXTMove)
    public TextView mTXTMove;
    @BindView(R.id.mTXTShare)
    public TextView mTXTShare;
    @BindView(R.id.mTXTMore)
    public TextView mTXTMore;
    @BindView(R.id.mLLayout)
    public LinearLayout mLLayout;
    @BindView(R.id.mLLNoFolder)
    public LinearLayout mLLNoFolder;

    /**
     * Null until a loader finishes with at least one item; clearSelection, selectAll and the
     * refresh listener check for null, while onViewClicked, the popup actions and moveSelected use
     * it directly.
     */
    public AdapterFolderPhotosAdapter adapter;
    public FullCustomAdsDailog adsDialog;
    /**
     * The adapter is built over a copy of this list, so later changes to it show only once a new
     * adapter is built.
     */
    public ArrayList<GalleryItem> items = new ArrayList<>();
    public DeleteDialog deleteDialog;
    public RenameDialog1 renameDialog;
    /**
     * 0 means image folders; set by the constructor and restored from the "type" argument in
     * initView.
     */
    public int folderType = 0;
    /**
     * refresh() reloads only while this is false and then sets it back to true; this class itself
     * only ever assigns true.
     */
    public boolean refreshEnabled = true;
    /**
     * While true, refresh() clears the selection and resets this flag instead of reloading.
     */
    public boolean selectionMode = false;
    /**
     * Directory listed by LoadDirectoryTask and LoadDirectoryEntriesTask; with the default empty
     * value File.exists() is false, so those tasks leave their lists empty.
     */
    public String directoryPath = "";
    /**
     * Start index sent to ShowImagesActivity as the "position" extra by openImageViewer.
     */
    public int selectedPosition;

    /**
     * Any non-zero type selects the video folder loader, and the adapter is told it is showing
     * video. The type is kept in the arguments too, so a fragment the system recreates through the
     * no-argument constructor gets it back in initView.
     */
    public ImageFragment(int type) {
        this.folderType = type;
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        setArguments(arguments);
    }

    public ImageFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_image;
    }

    @Override
    public View initView(View rootView) {
        // Without arguments, folderType keeps its current field value, which is 0 after the
        // no-argument constructor.
        if (getArguments() != null) folderType = getArguments().getInt("type");
        instance = this;
        // The null checks keep setup from failing when the layout was bound without a refresh
        // view.
        if (mSwipeRefreshLayout != null && refreshListener != null)
            mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        // Loading starts only while attached, because every loader reaches the content resolver or
        // views through getContext().
        if (getActivity() != null && getContext() != null) {
            if (folderType == 0) {
                // THREAD_POOL_EXECUTOR lets the loader run in parallel instead of waiting behind
                // other AsyncTasks on the default serial executor.
                new LoadImageFoldersTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                new LoadVideoFoldersTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        return rootView;
    }

    /**
     * Pull-to-refresh only redraws the existing adapter and stops the spinner; it does not query
     * the MediaStore again, so new or removed files appear only after refresh(), onActivityResult
     * or initView starts a loader.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (adapter != null)
                adapter.notifyDataSetChanged();
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };

    /**
     * Sets the layout manager and a new adapter over items with longClickEnabled false; the last
     * argument is true for video folders. Both folder loaders call it.
     */
    public static void applyImageAdapter(ImageFragment fragment) {
        fragment.mRecyclerView.setLayoutManager(new MyStaggeredGridLayoutManager(fragment.getContext(), 1));
        fragment.adapter = new AdapterFolderPhotosAdapter(fragment.getContext(), fragment.items, fragment, fragment.folderType != 0);
        fragment.adapter.longClickEnabled = false;
        fragment.mRecyclerView.setAdapter(fragment.adapter);
    }

    /**
     * Differs from applyImageAdapter only in setting longClickEnabled to true; the two directory
     * tasks call it.
     */
    public static void applyFileAdapter(ImageFragment fragment) {
        fragment.mRecyclerView.setLayoutManager(new MyStaggeredGridLayoutManager(fragment.getContext(), 1));
        fragment.adapter = new AdapterFolderPhotosAdapter(fragment.getContext(), fragment.items, fragment, fragment.folderType != 0);
        fragment.adapter.longClickEnabled = true;
        fragment.mRecyclerView.setAdapter(fragment.adapter);
    }

    /**
     * Each of the four option-bar actions works on the adapter's current selection.
     */
    @OnClick({R.id.mTXTDelete, R.id.mTXTMove, R.id.mTXTShare, R.id.mTXTMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTXTDelete:
                // When the askDeleteKey preference is true, deletion starts at once; otherwise
                // DeleteDialog asks first and reports through ImageDeleteConfirmListener.
                if (prefs.getBoolean(FileUtils.askDeleteKey)) {
                    new DeleteFilesTask().execute();
                } else {
                    deleteDialog = new DeleteDialog(new ImageDeleteConfirmListener(this));
                    Bundle b = new Bundle();
                    // The dialog gets only the path of adapter.getSelectedFile() under
                    // "DirectoryName", even when several files are selected.
                    b.putString("DirectoryName", adapter.getSelectedFile().getAbsolutePath());
                    deleteDialog.setArguments(b);
                    deleteDialog.show(getActivity().getSupportFragmentManager(), "");
                }
                break;
            case R.id.mTXTMove:
                // 0 chooses the move action in moveSelected; the Copy popup entry passes 1.
                moveSelected(0);
                break;
            case R.id.mTXTShare:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                // The wildcard MIME type lets one share intent carry images and videos together.
                shareIntent.setType("*/*");
                ArrayList<File> files = adapter.selectedFiles;
                ArrayList<Uri> uris = new ArrayList<Uri>();
                for (int i = 0; i < files.size(); i++) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uris.add(FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".provider", files.get(i)));
                    } else {
                        uris.add(Uri.fromFile(files.get(i)));
                    }
                }
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                startActivity(shareIntent);
                // The selection is cleared right after the chooser starts; the intent already
                // holds its own URI list.
                adapter.clearSelection();
                break;
            case R.id.mTXTMore:
                // Info and Rename act on one file, so they appear only when exactly one position
                // is selected; Copy shows in both cases.
                if (adapter.selectedPositions.size() == 1) {
                    showPopupMenu(true);
                } else {
                    showPopupMenu(false);
                }
                break;
            default:
        }
    }

    /**
     * Builds the More popup on each call, wires Info, Copy and Rename to dialogs or moveSelected,
     * and places it over the More button; each action dismisses the popup after starting its work.
     */
    public final void showPopupMenu(boolean is_info_rename) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_window, null);
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);


        // Screen coordinates of the More button anchor the popup.
        int[] location = new int[2];
        mTXTMore.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // Touches that no button consumes close the popup, since the button views get the touch
        // before this listener on their parent.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                return true;
            }
        });

        TextView mInfo = popupView.findViewById(R.id.mInfo);
        TextView mCopy = popupView.findViewById(R.id.mCopy);
        TextView mRename = popupView.findViewById(R.id.mRename);

        if (is_info_rename) {
            mInfo.setVisibility(View.VISIBLE);
            mRename.setVisibility(View.VISIBLE);
        } else {
            mInfo.setVisibility(View.GONE);
            mRename.setVisibility(View.GONE);
        }

        mInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The info dialog gets the selected file's absolute path under "path".
                InfoDialog infoDialog = DialogFactory.createInfoDialog(false);
                Bundle b = DialogFactory.createBundle("id", 0);
                b.putString("path", adapter.getSelectedFile().getAbsolutePath());
                infoDialog.setArguments(b);
                infoDialog.show(getActivity().getSupportFragmentManager(), "info Dialog");
                popupWindow.dismiss();
            }
        });

        mCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveSelected(1);
                popupWindow.dismiss();
            }
        });

        mRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ImageRenameListener reports the outcome of the rename back to this fragment.
                renameDialog = new RenameDialog1(getContext(), new ImageRenameListener(ImageFragment.this));
                Bundle b = new Bundle();
                b.putString("DirectoryName", adapter.getSelectedFile().getAbsolutePath());
                renameDialog.setArguments(b);
                renameDialog.show(getActivity().getSupportFragmentManager(), "");
                popupWindow.dismiss();
            }
        });

        // Measuring with UNSPECIFIED specs yields the popup's natural height before it is shown;
        // subtracting it from the button's y puts the popup's bottom edge at the button's top.
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Show the popup just above the "more" button
        popupWindow.showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.NO_GRAVITY, x, y - popupView.getMeasuredHeight());
    }

    /**
     * Empties the adapter selection, hides the option bar and clears the static
     * FileUtils.selectedFiles that moveSelected fills; it is safe to call before any adapter
     * exists.
     */
    public void clearSelection() {
        if (adapter != null)
            adapter.clearSelection();
        DialogFactory.setVisibility(mLLOption, View.GONE);
        FileUtils.selectedFiles.clear();
    }

    /**
     * Example: with selectionMode true, one call only clears the selection; with selectionMode
     * false and refreshEnabled false it starts the loader for folderType and sets refreshEnabled
     * true; with both flags otherwise it does nothing.
     */
    public void refresh() {
        if (selectionMode) {
            clearSelection();
            selectionMode = false;
        } else if (!refreshEnabled) {
            refreshEnabled = true;
            if (folderType == 0) {
                new LoadImageFoldersTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                new LoadVideoFoldersTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    /**
     * Maps a selection count to UI state: positive counts show the option bar and top bar and send
     * the count to AllFoldersActivity, and zero hides the bar and top bar and redraws the grid.
     */
    public void updateSelectionCount(int selectionCount) {
        if (selectionCount > 0) {
            // The try covers only showing the bars; later AllFoldersActivity.getInstance() calls
            // run unguarded.
            try {
                AllFoldersActivity.getInstance().mSetShowTopBar();
                mLLOption.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (selectionCount == 0) {
                DialogFactory.setVisibility(mLLOption, View.GONE);
                adapter.notifyDataSetChanged();
            }
            AllFoldersActivity.getInstance().mSetTextSelecte(selectionCount);
            // A full redraw happens when the count reaches 1, the step into selection; other
            // positive counts do not redraw here.
            if (selectionCount == 1) {
                adapter.notifyDataSetChanged();
            }
            // For 5 items, a count of 5 sends mSetAllCheck(0) and a count of 3 sends
            // mSetAllCheck(1).
            if (selectionCount == items.size()) {
                AllFoldersActivity.getInstance().mSetAllCheck(0);
            } else {
                AllFoldersActivity.getInstance().mSetAllCheck(1);
            }
        }
        if (selectionCount == 0) {
            DialogFactory.setVisibility(mLLOption, View.GONE);
            adapter.notifyDataSetChanged();
            AllFoldersActivity.getInstance().mSetHideTopBar();
        }
    }

    /**
     * 22 comes back from ShowImagesActivity and 11 from MoveFilesActivity; on RESULT_OK both
     * reload the current folder type. A non-OK result clears the selection for any request other
     * than 22, and does nothing for 22.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 22) {
            if (resultCode == Activity.RESULT_OK) {
                DialogFactory.setVisibility(mLLOption, View.GONE);
                if (folderType == 0) {
                    new LoadImageFoldersTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    new LoadVideoFoldersTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        } else {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 11) {
                    clearSelection();
                    DialogFactory.setVisibility(mLLOption, View.GONE);
                    if (folderType == 0) {
                        new LoadImageFoldersTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        new LoadVideoFoldersTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            } else {
                clearSelection();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static handle stops it from pointing at a destroyed fragment.
        instance = null;
    }

    /**
     * Builds one GalleryItem per folder that holds at least one file passing ImageFileFilter;
     * results stay in the task's own list until onPostExecute copies them on the main thread.
     */
    public class LoadImageFoldersTask extends AsyncTask<Void, Void, Void> {
        private final ArrayList<GalleryItem> folders = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread and uses mSwipeRefreshLayout without a null
            // check, so the task needs the views to be bound.
            mSwipeRefreshLayout.setRefreshing(true);
        }

        @Override
        public Void doInBackground(Void... voids) {
            if (getActivity() != null) {
                // Only the DATA column, the file path, is requested, sorted by that path.
                Cursor mCursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATA);
                if (mCursor != null) {
                    boolean hasRows = mCursor.moveToFirst();
                    int columnIndex = mCursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    ArrayList<String> folderlist = new ArrayList<>();
                    if (hasRows) {
                        do {
                            String data = mCursor.getString(columnIndex);
                            // Cutting at the last "/" keeps the parent folder:
                            // ".../DCIM/Camera/a.jpg" gives ".../DCIM/Camera"; a value without "/"
                            // would make substring throw.
                            String path = data.substring(0, data.lastIndexOf("/"));
                            folderlist.add(path);
                        } while (mCursor.moveToNext());
                    }

                    // The cursor is closed before the file-system scan below so it is not held
                    // during that work.
                    if (!mCursor.isClosed()) {
                        mCursor.close();
                    }

                    // Each path is checked against the folders kept so far, which removes
                    // duplicates while keeping first-seen order, the order of the path sort.
                    ArrayList<String> distinctList = new ArrayList<>();
                    for (int i = 0; i < folderlist.size(); i++) {
                        if (!distinctList.contains(folderlist.get(i))) {
                            distinctList.add(folderlist.get(i));
                        }
                    }

                    for (String folderPath : distinctList) {
                        File folder = new File(folderPath);
                        // Text after the last "/", such as "Camera" for ".../DCIM/Camera".
                        String folderName = folderPath.substring(folderPath.lastIndexOf("/") + 1);
                        // listFiles returns null for a folder that is missing or cannot be read,
                        // so such folders are skipped, and so are folders with no matching files.
                        File[] mediaFiles = folder.listFiles(new ImageFileFilter(this));
                        if (mediaFiles != null) {
                            if (mediaFiles.length > 0) {
                                String imgPath = "";
                                // The count covers matching files directly in the folder; the
                                // thumbnail is the first one listFiles returned, in an order the
                                // file system decides.
                                long noOfFiles = mediaFiles.length;
                                if (mediaFiles.length > 0) {
                                    imgPath = mediaFiles[0].getAbsolutePath();
                                }
                                boolean isFile = folder.isFile();
                                boolean isFolder = folder.isDirectory();
                                folders.add(new GalleryItem(folderPath, folderName, imgPath, null, isFile, isFolder, false, noOfFiles, null));
                            }
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Results are applied only while the fragment is still attached; otherwise they are
            // dropped.
            if (getActivity() != null && getContext() != null) {
                // The list is refilled in place, so the field keeps the same object that
                // applyImageAdapter hands to the adapter.
                items.clear();
                items.addAll(folders);
                if (mSwipeRefreshLayout != null && mRecyclerView != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    // With no folders the adapter is left as it was and the empty view replaces
                    // the grid.
                    if (items != null && items.size() > 0) {
                        mLLNoFolder.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mSwipeRefreshLayout.setRefreshing(false);
                        applyImageAdapter(ImageFragment.this);
                    } else {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mLLNoFolder.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * MediaStore.Images.Media.DATA below names the shared MediaColumns.DATA column, so the video
     * query reads file paths the same way as the image query.
     */
    public class LoadVideoFoldersTask extends AsyncTask<Void, Void, Void> {
        private final ArrayList<GalleryItem> folders = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            mSwipeRefreshLayout.setRefreshing(true);
        }

        @Override
        public Void doInBackground(Void... voids) {
            if (getActivity() != null) {
                Cursor mCursor = getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATA);
                if (mCursor != null) {
                    ArrayList<String> folderlist = new ArrayList<>();
                    boolean hasRows = mCursor.moveToFirst();
                    int columnIndex = mCursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (hasRows) {
                        do {
                            String data = mCursor.getString(columnIndex);
                            String path = data.substring(0, data.lastIndexOf("/"));
                            folderlist.add(path);
                        } while (mCursor.moveToNext());
                    }

                    if (!mCursor.isClosed()) {
                        mCursor.close();
                    }

                    ArrayList<String> distinctList = new ArrayList<>();
                    for (int i = 0; i < folderlist.size(); i++) {
                        if (!distinctList.contains(folderlist.get(i))) {
                            distinctList.add(folderlist.get(i));
                        }
                    }

                    for (String folderPath : distinctList) {
                        File folder = new File(folderPath);
                        String folderName = folderPath.substring(folderPath.lastIndexOf("/") + 1);
                        // Folders deleted since the MediaStore indexed them, and folders that
                        // cannot be listed, are skipped. Unlike the image loader, a folder with no
                        // matching videos is still listed, with a count of 0 and an empty
                        // thumbnail path.
                        if (!folder.exists()) {
                            continue;
                        }
                        boolean isFile = folder.isFile();
                        boolean isFolder = folder.isDirectory();
                        File[] mediaFiles = folder.listFiles(new VideoFileFilter(this));
                        if (mediaFiles == null) {
                            continue;
                        }
                        long noOfFiles = mediaFiles.length;
                        String imgPath = "";
                        if (mediaFiles.length > 0) {
                            imgPath = mediaFiles[0].getAbsolutePath();
                        }
                        folders.add(new GalleryItem(folderPath, folderName, imgPath, null, isFile, isFolder, false, noOfFiles, null));
                    }
                    // The isClosed guard makes this second close a no-op after the close above.
                    if (!mCursor.isClosed()) {
                        mCursor.close();
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (getActivity() != null && getContext() != null) {
                items.clear();
                items.addAll(folders);
                if (mSwipeRefreshLayout != null && mRecyclerView != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (items != null && items.size() > 0) {
                        mLLNoFolder.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mSwipeRefreshLayout.setRefreshing(false);
                        // Video folders use the same adapter setup; the non-zero folderType tells
                        // the adapter it shows video.
                        applyImageAdapter(ImageFragment.this);
                    } else {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mLLNoFolder.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Lists the entries of directoryPath that pass VideoEntryFilter. Each entry is its own
     * thumbnail, and its count field holds File.length().
     */
    public class LoadDirectoryTask extends AsyncTask<Void, Void, Void> {
        private final ArrayList<GalleryItem> folders = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            mSwipeRefreshLayout.setRefreshing(true);
        }

        @Override
        public Void doInBackground(Void... voids) {
            // A missing or unreadable directory leaves folders empty, so the empty view shows.
            File file = new File(directoryPath);
            // A missing directory leaves the list empty.
            if (file.exists()) {
                // VideoEntryFilter decides which entries appear; listFiles returns null when the
                // directory cannot be read.
                File[] files = file.listFiles(new VideoEntryFilter(this));
                if (files != null) {
                    for (File f : files) {
                        boolean isFile = f.isFile();
                        boolean isFolder = f.isDirectory();
                        // The entry's own path serves as its thumbnail; for a directory entry the
                        // value of File.length() is unspecified by java.io.File.
                        folders.add(new GalleryItem(f.getAbsolutePath(), f.getName(), f.getAbsolutePath(), null, isFile, isFolder, false, f.length(), null));
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // Unlike the folder loaders, this step does not check that the fragment is still
            // attached before it touches items and views.
            super.onPostExecute(aVoid);
            items.clear();
            items.addAll(folders);
            mSwipeRefreshLayout.setRefreshing(false);
            if (items == null || items.size() == 0) {
                mSwipeRefreshLayout.setRefreshing(false);
                mLLNoFolder.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mLLNoFolder.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setRefreshing(false);
                // applyFileAdapter turns longClickEnabled on for directory entries.
                applyFileAdapter(ImageFragment.this);
            }
        }
    }

    /**
     * Same as LoadDirectoryTask but filtered with ImageEntryFilter; a missing directory leaves the
     * list empty.
     */
    public class LoadDirectoryEntriesTask extends AsyncTask<Void, Void, Void> {
        private final ArrayList<GalleryItem> list = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            mSwipeRefreshLayout.setRefreshing(true);
        }

        @Override
        public Void doInBackground(Void... voids) {
            File file = new File(directoryPath);
            if (file.exists()) {
                // ImageEntryFilter decides which entries appear; null from an unreadable directory
                // leaves the list empty.
                File[] files = file.listFiles(new ImageEntryFilter(this));
                if (files != null) {
                    for (File f : files) {
                        boolean isFile = f.isFile();
                        boolean isFolder = f.isDirectory();
                        list.add(new GalleryItem(f.getAbsolutePath(), f.getName(), f.getAbsolutePath(),null, isFile, isFolder, false, f.length(), null));
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            items.clear();
            items.addAll(list);
            mSwipeRefreshLayout.setRefreshing(false);
            if (items == null || items.size() == 0) {
                mSwipeRefreshLayout.setRefreshing(false);
                mLLNoFolder.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mLLNoFolder.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mSwipeRefreshLayout.setRefreshing(false);
                applyFileAdapter(ImageFragment.this);
            }
        }
    }

    /**
     * Hands the whole current adapter list over through the static FileUtils.selectedItems and the
     * start index as "position"; request code 22 brings the result back to onActivityResult. Any
     * exception here only shows a toast.
     */
    public final void openImageViewer() {
        try {
            FileUtils.selectedItems.clear();
            FileUtils.selectedItems.addAll(adapter.items);
            Intent intent = new Intent(getContext(), ShowImagesActivity.class);
            intent.putExtra("position", selectedPosition);
            startActivityForResult(intent, 22);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Image can`t open..!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds the selection from scratch, one File per item's mediaKey, and calls
     * updateSelectionCount after each item: for 3 items it sees 1, 2, then 3, so the call at 1
     * redraws the grid and the last call reports the full count.
     */
    public void selectAll() {
        if (adapter != null) {
            adapter.selectedPositions.clear();
            adapter.selectedFiles.clear();
            adapter.selectionMode = true;
            for (int j = 0; j < adapter.items.size(); j++) {
                File file = new File(adapter.items.get(j).mediaKey);
                adapter.selectedPositions.add(j);
                adapter.selectedFiles.add(file);
                adapter.notifyItemChanged(j);
                AdapterFolderPhotosAdapter.SelectionListener listener = adapter.listener;
                if (listener != null) {
                    int selectionCount = adapter.selectedPositions.size();
                    // The cast holds because applyImageAdapter and applyFileAdapter register this
                    // fragment as the listener.
                    ImageFragment imageFragment = (ImageFragment) listener;
                    imageFragment.updateSelectionCount(selectionCount);
                }
            }
        }
    }

    // 0 moves the selected files, any other value copies them
    public final void moveSelected(int moveAction) {
        // moveAction and selectedFiles are static FileUtils state set for MoveFilesActivity to
        // read; request code 11 brings its result back.
        FileUtils.moveAction = (moveAction == 0 ? FileUtils.defaultAction : FileUtils.copyAction);
        FileUtils.selectedFiles.clear();
        FileUtils.selectedFiles.addAll(adapter.selectedFiles);
        startActivityForResult(new Intent(getContext(), MoveFilesActivity.class), 11);
    }

    /**
     * Shows a progress dialog, calls FileOps.deleteFile for each selected file with its own
     * ImageDeleteScanListener, and dismisses the dialogs once every call has returned.
     */
    public class DeleteFilesTask extends AsyncTask<Void, Void, Void> {
        /**
         * Public reference to the enclosing fragment, reachable by anything that holds the task,
         * such as each ImageDeleteScanListener it creates.
         */
        public final ImageFragment fragment = ImageFragment.this;
        public Boolean isDeleted;
        public ArrayList<File> selectedFiles = new ArrayList<>();

        @Override
        public void onPreExecute() {
            FileUtils.showProgress(getContext(), "Delete Files...");
        }

        @Override
        public Void doInBackground(Void... voids) {
            // This is the adapter's own list, not a copy, so changes to the adapter selection
            // during the loop are seen here.
            selectedFiles = adapter.selectedFiles;
            for (int i = 0; i < selectedFiles.size(); i++) {
                final File currentFile = selectedFiles.get(i);
                FileOps.deleteFile(currentFile.getAbsoluteFile(), getContext(), new ImageDeleteScanListener(this, currentFile));
            }
            return null;
        }

        @Override
        public void onPostExecute(Void n) {
            super.onPostExecute(n);
            FileUtils.dismissDialogs();
        }
    }
}
