/*
 * Shows the device's videos from MediaStore in a drag-select grid, or switches to a child
 * ImageFragment for the album view, with a bottom bar of move, delete, share and more actions over
 * the current selection. LoadVideosTask queries on the thread pool and, back on the main thread,
 * refills videoList and builds a fresh VideoAdetper. The showingAll flag decides whether selection
 * clearing, reloads and result handling act on this fragment's grid or on the child fragment. Move
 * and copy hand the selection to MoveFilesActivity through the static FileUtils.selectedFiles and
 * come back through onActivityResult under request code 11. The static instance field exposes the
 * live fragment from initView until onDestroy.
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
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.examples.adapter.VideoAdetper;
import com.examples.base.MyStaggeredGridLayoutManager;
import com.examples.dialog.DeleteDialog;
import com.examples.dialog.InfoDialog;
import com.examples.dialog.RenameDialog1;
import com.examples.filemanager.AllFoldersActivity;
import com.examples.filemanager.MoveFilesActivity;
import com.examples.filemanager.R;
import com.examples.library.dragselectrecyclerview.DragSelectRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.ChipGroup;

import app.ui.DialogFactory;
import app.gallery.actions.VideoDeleteListener;
import app.gallery.actions.VideoDeleteResponse;
import app.gallery.actions.VideoRenameListener;
import app.base.BaseFragment;
import app.media.FileOps;
import app.gallery.model.GalleryItem;
import app.storage.FileUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Passes itself to each new VideoAdetper as that adapter's SelectionListener, so selection changes
 * in the grid come back to this fragment.
 */
public class VideoFragment extends BaseFragment implements VideoAdetper.SelectionListener {
    /**
     * Null until the first LoadVideosTask finishes with at least one video while the grid is
     * showing; each such load replaces it with a new adapter over videoList.
     */
    public VideoAdetper adapter;
    @BindView(R.id.mMBAll)
    public MaterialButton mMBAll;
    @BindView(R.id.mFragPlacemant)
    public FrameLayout mFragPlacemant;
    @BindView(R.id.mMBAlbum)
    public MaterialButton mMBAlbum;
    @BindView(R.id.mMBToggleGroup)
    public MaterialButtonToggleGroup mMBToggleGroup;
    @BindView(R.id.mRecyclerView)
    public DragSelectRecyclerView mRecyclerView;
    @BindView(R.id.mLLNoFolder)
    public LinearLayout mLLNoFolder;
    @BindView(R.id.mChipGroup)
    public ChipGroup mChipGroup;
    @BindView(R.id.mSView)
    public HorizontalScrollView mSView;
    @BindView(R.id.mTXTMove)
    public TextView mTXTMove;
    @BindView(R.id.mTXTDelete)
    public TextView mTXTDelete;
    @BindView(R.id.mTXTShare)
    public TextView mTXTShare;
    @BindView(R.id.mTXTMore)
    public TextView mTXTMore;
    @BindView(R.id.mLLOption)
    public LinearLayout mLLOption;
    /**
     * Cleared and refilled in place only on the main thread, in LoadVideosTask.onPostExecute.
     */
    public ArrayList<GalleryItem> videoList = new ArrayList<>();
    /**
     * True while the video grid is shown and false while the child ImageFragment fills
     * mFragPlacemant; clearSelection, onActivityResult and LoadVideosTask.onPostExecute all branch
     * on it.
     */
    public boolean showingAll = true;
    public DeleteDialog deleteDialog;
    public RenameDialog1 renameDialog;
    public Cursor cursor;
    /**
     * When true, the next onResume skips its reload; onResume resets it to false either way, so it
     * suppresses one reload at most.
     */
    public boolean skipReload = false;
    /**
     * Set in initView and cleared in onDestroy, giving other code a static handle to the live
     * fragment.
     */
    public static VideoFragment instance;
    public static boolean sActive;
    /**
     * Created lazily by showImageFragment and kept for reuse; dropped in onDestroy.
     */
    public ImageFragment imageFragment;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Pull to refresh only redraws the current adapter's rows and stops the spinner; it does not
     * query MediaStore again.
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

    /**
     * Starts the spinner before any data exists so the screen reads as loading; the LoadVideosTask
     * started from onResume turns it off. Shows the all/album toggle and hides the chip row.
     */
    @Override
    public View initView(View view) {
        instance = this;

        mSwipeRefreshLayout.setRefreshing(true);
        mMBToggleGroup.setVisibility(View.VISIBLE);
        mSView.setVisibility(View.GONE);
        if (mSwipeRefreshLayout != null && refreshListener != null) {
            mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        }

        mMBAll.setText(getContext().getResources().getString(R.string.allvideos));
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_folder;
    }


    /**
     * Dispatches the two toggle buttons and the four bottom actions; the action cases read the
     * adapter's current selection.
     */
    @OnClick({R.id.mMBAlbum, R.id.mMBAll, R.id.mTXTMove, R.id.mTXTDelete, R.id.mTXTShare, R.id.mTXTMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mMBAlbum:
                mMBToggleGroup.check(R.id.mMBAlbum);


                // Switches only when leaving the grid, so a second tap on album while already
                // there does nothing. Both views' selections are cleared first so the action bar
                // cannot act on items that are about to be hidden.
                if (showingAll) {
                    mRecyclerView.setVisibility(View.GONE);
                    mFragPlacemant.setVisibility(View.VISIBLE);
                    mLLOption.setVisibility(View.GONE);
                    clearSelection();
                    if (imageFragment != null) {
                        imageFragment.clearSelection();
                    }
                    showingAll = false;

                    showImageFragment();


                }

                break;
            case R.id.mMBAll:
                mMBToggleGroup.check(R.id.mMBAll);
                // Returning to the grid reloads from MediaStore, since files may have been moved
                // or deleted while the album view was shown.
                if (!showingAll) {
                    showingAll = true;
                    mMBAll.setText(getContext().getResources().getString(R.string.allvideos));

                    clearSelection();
                    new LoadVideosTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mFragPlacemant.setVisibility(View.GONE);
                }
                break;
            case R.id.mTXTMove:
                startMoveActivity(0);
                break;
            case R.id.mTXTDelete:
                // When the flag stored under FileUtils.askDeleteKey is true, deletion starts at
                // once with no dialog; otherwise DeleteDialog is shown and reports back through
                // VideoDeleteListener.
                if (prefs.getBoolean(FileUtils.askDeleteKey)) {
                    new DeleteFilesTask().execute();
                } else {
                    deleteDialog = new DeleteDialog(new VideoDeleteListener(this));
                    Bundle args = new Bundle();
                    // Only one path goes into the dialog arguments, even when several files are
                    // selected.
                    String dirName = adapter.getSelectedFile().getAbsolutePath();
                    args.putString("DirectoryName", dirName);
                    deleteDialog.setArguments(args);
                    deleteDialog.show(getActivity().getSupportFragmentManager(), "");
                }
                break;
            case R.id.mTXTShare:
                String subject = "Here are some files.";
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);

                // A wildcard MIME type lets any app that accepts multiple streams receive the
                // share.
                intent.setType("*/*");
                ArrayList<File> files = adapter.selectedFiles;
                ArrayList<Uri> uris = new ArrayList<>();
                for (int i = 0; i < files.size(); i++) {
                    uris.add(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".provider", files.get(i)) : Uri.fromFile(files.get(i)));
                }
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                startActivity(intent);
                // The selection is cleared as soon as the share activity starts, without waiting
                // for it to finish.
                adapter.clearSelection();
                break;
            case R.id.mTXTMore:
                // Info and rename apply to a single file, so the popup offers them only when
                // exactly one item is selected; copy is always offered.
                if (adapter.selectedPositions.size() == 1) {
                    showPopupMenu(true);
                } else {
                    showPopupMenu(false);

                }
                break;
        }
    }


    /**
     * Stops any fling first so the grid being hidden does not keep scrolling. The child fragment
     * is added once, into mFragPlacemant and onto the back stack; if it already exists, this call
     * only stops the scroll.
     */
    public final void showImageFragment() {

        if (mRecyclerView != null)
            mRecyclerView.stopScroll();
        if (imageFragment == null) {
            getChildFragmentManager().beginTransaction().add(R.id.mFragPlacemant, imageFragment = new ImageFragment(1)).addToBackStack(null).commit();
        }
    }

    /**
     * Loads videos on the thread pool into a list of its own, then puts them in videoList and
     * builds a new adapter on the main thread.
     */
    public class LoadVideosTask extends AsyncTask<Void, Void, Void> {
        /**
         * Filled off the main thread and copied into videoList only in onPostExecute, so the list
         * the adapter holds is changed on the main thread alone.
         */
        private final ArrayList<GalleryItem> loaded = new ArrayList<>();

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The fragment may have been detached or its views unbound while the query ran; in
            // that case the results are dropped.
            if (getActivity() == null || getContext() == null || mSwipeRefreshLayout == null || mRecyclerView == null) {
                return;
            }
            videoList.clear();
            videoList.addAll(loaded);
            mSwipeRefreshLayout.setRefreshing(false);
            // An empty result shows the no-items view in place of the grid.
            if (videoList.size() == 0) {
                mSwipeRefreshLayout.setRefreshing(false);
                mLLNoFolder.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                // If the user switched to the album view during the load, videoList is still
                // updated but the grid and adapter are left alone.
                if (showingAll) {
                    mFragPlacemant.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    mLLNoFolder.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    if (videoList != null && videoList.size() > 0 && showingAll) {
                        // Each load installs a new layout manager and a new adapter, which also
                        // discards any selection the old adapter held.
                        mRecyclerView.setLayoutManager(new MyStaggeredGridLayoutManager(getContext(), 1));
                        adapter = new VideoAdetper(getActivity(), VideoFragment.this, videoList);
                        mRecyclerView.setAdapter(adapter);
                    }
                }
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the query, so the spinner shows for the whole load.
            mSwipeRefreshLayout.setRefreshing(true);
        }

        @Override
        public Void doInBackground(Void... voids) {
            if (getActivity() == null) {
                return null;
            }
            final String orderBy = MediaStore.Video.Media.DATE_ADDED;
            Uri videosUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            // A null projection returns every column. Sorting by DATE_ADDED DESC puts the newest
            // video first.
            // A local cursor, so two loads that overlap don't close each other's.
            Cursor cursor = getContext().getContentResolver().query(videosUri, null, null, null, orderBy + " DESC");
            if (cursor != null) {
                try {
                    // The do-while reads the current row before each moveToNext and stops when
                    // moveToNext returns false.
                    cursor.moveToFirst();
                    do {
                        // Each row is guarded on its own, so a row whose columns can't be read is
                        // logged and skipped while the remaining rows still load.
                        try {
                            loaded.add(new GalleryItem(cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID)),
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)),
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA)),
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED)),
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.SIZE)),
                                    cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION)),
                                    false));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    while (cursor.moveToNext());
                    // Closes the local cursor once every row has been read.
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            return null;
        }
    }

    /**
     * The show flag controls whether the single-item actions, info and rename, appear. The popup
     * is focusable, and any touch on its root view dismisses it.
     */
    public final void showPopupMenu(boolean show) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_window, null);
        final PopupWindow popup = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        int[] location = new int[2];
        // The "more" button's screen coordinates anchor the popup.
        mTXTMore.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popup.dismiss();
                return true;
            }
        });
        TextView txtInfo = popupView.findViewById(R.id.mInfo);
        TextView txtCopy = popupView.findViewById(R.id.mCopy);
        TextView txtRename = popupView.findViewById(R.id.mRename);
        if (show) {
            txtInfo.setVisibility(View.VISIBLE);
            txtRename.setVisibility(View.VISIBLE);
        } else {
            txtInfo.setVisibility(View.GONE);
            txtRename.setVisibility(View.GONE);
        }
        txtInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the selected file's absolute path to the info dialog under "path".
                InfoDialog infoDialog = DialogFactory.createInfoDialog(false);
                Bundle bundle = DialogFactory.createBundle("id", 2);
                bundle.putString("path", adapter.getSelectedFile().getAbsolutePath());
                infoDialog.setArguments(bundle);
                infoDialog.show(getActivity().getSupportFragmentManager(), "info Dialog");
                popup.dismiss();


            }
        });
        txtCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copy reuses the move screen: startMoveActivity maps any non-zero action to
                // FileUtils.copyAction.
                startMoveActivity(1);
                popup.dismiss();

            }
        });
        txtRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rename dialog gets the selected file's path and reports back through
                // VideoRenameListener.
                renameDialog = new RenameDialog1(getContext(), new VideoRenameListener(VideoFragment.this));
                Bundle args = new Bundle();
                String dirName = adapter.getSelectedFile().getAbsolutePath();
                args.putString("DirectoryName", dirName);
                renameDialog.setArguments(args);
                renameDialog.show(getActivity().getSupportFragmentManager(), "");
                popup.dismiss();

            }
        });

        // Measuring with UNSPECIFIED specs gives the popup's natural height before it is shown,
        // which the placement below needs.
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Show the popup just above the "more" button
        int popupHeight = popupView.getMeasuredHeight();
        // Subtracting the measured height puts the popup's bottom edge at the button's top, e.g. a
        // button at y=1800 with a 300 px popup gives y=1500.
        popup.showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.NO_GRAVITY, x, y - popupHeight);
    }

    /**
     * Deletes every selected file through FileOps behind a progress dialog; each file's outcome
     * comes back through a VideoDeleteResponse that holds this task and that file.
     */
    public class DeleteFilesTask extends AsyncTask<Void, Void, String> {
        public final VideoFragment fragment = VideoFragment.this;
        public Boolean deleteResult;
        public ArrayList<File> files = new ArrayList<>();

        @Override
        public void onPreExecute() {
            FileUtils.showProgress(getContext(), "Delete Files...");
        }


        @Override
        public String doInBackground(Void... voids) {


            // files now refers to the adapter's own selection list, not a copy of it.
            files = adapter.selectedFiles;
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);

                FileOps.deleteFile(file.getAbsoluteFile(), getContext(), new VideoDeleteResponse(this, file));
            }
            return null;
        }


        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Dismisses the progress dialog once the loop has issued a delete call for every file.
            FileUtils.dismissDialogs();
        }

    }

    /**
     * In grid mode it clears the adapter's selection, hides the action bar and empties the shared
     * FileUtils.selectedFiles; in album mode it leaves those alone and clears the child fragment's
     * selection.
     */
    public void clearSelection() {
        if (showingAll) {
            if (adapter != null) {
                adapter.clearSelection();
            }
            DialogFactory.setVisibility(mLLOption, View.GONE);
            FileUtils.selectedFiles.clear();
        } else {
            if (imageFragment != null) {
                imageFragment.clearSelection();
            }
        }
    }

    /**
     * Takes the current selection count: a positive count shows the top bar and the action bar and
     * updates the activity's counter and select-all state; zero hides both bars and redraws the
     * grid.
     */
    public void updateSelection(int count) {
        if (count > 0) {
            try {
                AllFoldersActivity.getInstance().mSetShowTopBar();
                mLLOption.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (count == 0) {
                DialogFactory.setVisibility(mLLOption, View.GONE);
                adapter.notifyDataSetChanged();
            }
            AllFoldersActivity.getInstance().mSetTextSelecte(count);
            if (count == 1) {
                adapter.notifyDataSetChanged();
            }
            // mSetAllCheck gets 0 when every loaded video is selected and 1 otherwise, e.g. 5 of 5
            // selected passes 0 and 4 of 5 passes 1.
            if (count == videoList.size()) {
                AllFoldersActivity.getInstance().mSetAllCheck(0);

            } else {
                AllFoldersActivity.getInstance().mSetAllCheck(1);
            }


        }
        if (count == 0) {
            DialogFactory.setVisibility(mLLOption, View.GONE);
            adapter.notifyDataSetChanged();
            AllFoldersActivity.getInstance().mSetHideTopBar();
        }

    }

    /**
     * action 0 means move; any other value means copy. The selection is copied into the
     * static FileUtils.selectedFiles before starting, and the result comes back under 11.
     */
    public final void startMoveActivity(int action) {
        FileUtils.moveAction = action == 0 ? FileUtils.defaultAction : FileUtils.copyAction;
        // Clearing before addAll keeps files left over from an earlier move or copy out of this
        // one.
        FileUtils.selectedFiles.clear();
        FileUtils.selectedFiles.addAll(adapter.selectedFiles);
        Intent moveFileIntent = new Intent(getContext(), MoveFilesActivity.class);
        startActivityForResult(moveFileIntent, 11);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled move, only clears the selection.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 11) {
                // After a move or copy the grid is reloaded from MediaStore; in album mode the
                // child fragment is shown again instead.
                if (showingAll) {
                    if (getActivity() != null && getContext() != null) {
                        showingAll = true;
                        new LoadVideosTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mFragPlacemant.setVisibility(View.GONE);

                    }
                } else {
                    showingAll = false;
                    showImageFragment();
                }


                // Both modes hide the action bar and top bar, since the selection has already been
                // handed to MoveFilesActivity.
                DialogFactory.setVisibility(mLLOption, View.GONE);
                AllFoldersActivity.getInstance().mSetHideTopBar();
            }
        } else {
            clearSelection();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the toggle to "all" on every resume; showingAll is set to match only when a
        // reload actually runs.
        mMBToggleGroup.clearChecked();
        mMBToggleGroup.check(R.id.mMBAll);
        if (getActivity() != null && getContext() != null && !skipReload) {
            showingAll = true;
            skipReload = false;
            new LoadVideosTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        // Reset after the check, so skipReload holds back only one resume.
        skipReload = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static handle stops other code from reaching a destroyed fragment through
        // it.
        VideoFragment.instance = null;
        imageFragment = null;
    }

}
