/*
 * Shows either a grid of every image on external storage or a child folder fragment, and acts on
 * the files selected in the grid. allMode records which view is showing; the All and Album buttons
 * switch it, and refreshSelectionUi uses it to decide which selection to clear. LoadImagesTask
 * queries MediaStore off the main thread, leaves out rows whose files are gone, replaces
 * imageItems and, in all-photos mode, builds a new ImageAdepter. Move, copy and the image viewer
 * receive their data through static FileUtils lists and report back through onActivityResult with
 * request codes 11 and 22. Delete, share, info and rename read the adapter's selected files
 * directly.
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
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.examples.FullAdsCustom.FullCustomAdsDailog;
import com.examples.adapter.ImageAdepter;
import com.examples.base.MyStaggeredGridLayoutManager;
import com.examples.dialog.DeleteDialog;
import com.examples.dialog.InfoDialog;
import com.examples.dialog.RenameDialog1;
import com.examples.filemanager.AllFoldersActivity;
import com.examples.filemanager.MoveFilesActivity;
import com.examples.filemanager.R;
import com.examples.filemanager.ShowImagesActivity;
import com.examples.library.dragselectrecyclerview.DragSelectRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.ChipGroup;

import app.base.BaseFragment;
import app.gallery.actions.AllFolderDeleteListener;
import app.gallery.actions.AllFolderDeleteResponse;
import app.gallery.actions.AllFolderRenameListener;
import app.gallery.model.GalleryItem;
import app.media.FileOps;
import app.storage.FileUtils;
import app.ui.DialogFactory;

import java.io.File;
import java.util.ArrayList;

public class AllFolderFragment extends BaseFragment implements ImageAdepter.ImageSelectionListener {

    /**
     * Dialogs are kept in fields because each is built inside a click handler and shown on the
     * activity's support fragment manager.
     */
    public DeleteDialog deleteDialog;
    public RenameDialog1 renameDialog;
    public FullCustomAdsDailog adsDialog;
    public ImageAdepter imageAdapter;
    public ImageFragment imageFragment;
    /**
     * Backing list for the all-photos grid. LoadImagesTask.onPostExecute clears and refills it in
     * place, passes it to each new ImageAdepter, and openImageViewer copies it into
     * FileUtils.selectedItems.
     */
    public ArrayList<GalleryItem> imageItems = new ArrayList<>();
    /**
     * Index into imageItems that openImageViewer sends to the viewer as the "position" extra.
     */
    public int clickedPosition;
    public boolean isSelectionMode = false;

    /**
     * Static reference to the current fragment, set in initView and cleared in onDestroy, so it is
     * null before the view is built and after destruction.
     */
    public static AllFolderFragment instance;

    @BindView(R.id.mFragPlacemant)
    public FrameLayout mFragPlacemant;
    @BindView(R.id.mMBAll)
    public MaterialButton mMBAll;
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
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * True while the all-photos grid is showing and false while the folder fragment fills
     * mFragPlacemant. It decides which selection refreshSelectionUi clears and whether
     * onPostExecute rebuilds the grid.
     */
    public boolean allMode = false;
    /**
     * openImageViewer sets this so the next onResume skips its reload; onResume resets it in every
     * case.
     */
    public boolean returningFromViewer = false; // Track if returning from viewer

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_folder;
    }

    @Override
    public View initView(View v) {
        // Published here rather than in the constructor, so other code only sees the instance once
        // its views are bound.
        instance = this;

        // The spinner starts before the first load, which onResume starts;
        // LoadImagesTask.onPostExecute turns it off, or it stays on if that method returns early.
        mSwipeRefreshLayout.setRefreshing(true);
        mMBToggleGroup.setVisibility(View.VISIBLE);
        mSView.setVisibility(View.GONE);

        if (mSwipeRefreshLayout != null) {
            // refreshListener is a field initializer, so it is already set by the time the view is
            // built.
            if (refreshListener != null) {
                mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
            }
        }

        mMBAll.setText(getContext().getResources().getString(R.string.allphotos));

        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 22 comes from openImageViewer and 11 from moveSelectedFiles.
        super.onActivityResult(requestCode, resultCode, data);
        
        // For the viewer, only RESULT_OK hides the action bar, clears the selection and reloads in
        // all-photos mode; any other result for 22 does nothing.
        if (requestCode == 22) {
            // Handle result from ShowImagesActivity
            if (resultCode == Activity.RESULT_OK) {
                DialogFactory.setVisibility(mLLOption, View.GONE);
                imageAdapter.clearSelection();
                allMode = true;
                new LoadImagesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                mRecyclerView.setVisibility(View.VISIBLE);
                mFragPlacemant.setVisibility(View.GONE);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 11) {
                // Handle result from MoveFilesActivity
                if (allMode) {
                    imageAdapter.clearSelection();
                    Activity activity = getActivity();
                    Context context = getContext();
                    if (activity != null && context != null) {
                        allMode = true;
                        new LoadImagesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mFragPlacemant.setVisibility(View.GONE);
                    }
                } else {
                    allMode = false;
                    showFolderFragment();
                }
                DialogFactory.setVisibility( mLLOption, View.GONE);
            }
        } else {
            refreshSelectionUi();
        }
    }


    @OnClick({R.id.mMBAll, R.id.mMBAlbum, R.id.mTXTMove, R.id.mTXTDelete, R.id.mTXTShare, R.id.mTXTMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mMBAll:
                // Guarded so that tapping All while it is already active does not start a second
                // load.
                if (!allMode) {
                    allMode = true;
                    mMBAll.setText(getContext().getResources().getString(R.string.allphotos));

                    new LoadImagesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    // At this point allMode is already true, so this clears the grid's selection
                    // and FileUtils.selectedFiles rather than the folder fragment's selection.
                    refreshSelectionUi();
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mFragPlacemant.setVisibility(View.GONE);
                }
                        
                break;
            case R.id.mMBAlbum:
                // Re-checking keeps Album selected in the toggle group even when the mode does not
                // change.
                mMBToggleGroup.check(R.id.mMBAlbum);
                        if (allMode) {
                            mRecyclerView.setVisibility(View.GONE);
                            mFragPlacemant.setVisibility(View.VISIBLE);
                            mLLOption.setVisibility(View.GONE);
                            // refreshSelectionUi runs while allMode is still true, so it clears
                            // the grid's selection; after that the folder fragment's selection is
                            // cleared and the mode flips.
                            refreshSelectionUi();
                            if (imageFragment != null) {
                                imageFragment.clearSelection();
                            }
                            allMode = false;
                            showFolderFragment();
                        }
                        
                break;
            case R.id.mTXTMove:
                moveSelectedFiles(0);
                break;
            case R.id.mTXTDelete:
                // When the preference stored under askDeleteKey is true, deletion starts at once
                // with no dialog. Otherwise DeleteDialog receives the first selected file's path
                // and reports back through AllFolderDeleteListener.
                if (prefs.getBoolean(FileUtils.askDeleteKey)) {
                    new DeleteFilesTask().execute();
                } else {
                    deleteDialog = new DeleteDialog(new AllFolderDeleteListener(AllFolderFragment.this));
                    Bundle bundle = new Bundle();
                    bundle.putString("DirectoryName", imageAdapter.getFirstSelectedFile().getAbsolutePath());
                    deleteDialog.setArguments(bundle);
                    deleteDialog.show(getActivity().getSupportFragmentManager(), "");
                }
                break;

            case R.id.mTXTShare:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                intent.setType("*/*");

                // This is the adapter's own selectedFiles list, so the loop sees the current
                // selection.
                ArrayList<File> filestoShare = imageAdapter.selectedFiles;
                ArrayList<Uri> uris = new ArrayList<>();

                for (int i = 0; i < filestoShare.size(); i++) {
                    Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".provider", filestoShare.get(i))
                            : Uri.fromFile(filestoShare.get(i));
                    uris.add(uri);
                }
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                startActivity(intent);
                // The selection is cleared as soon as startActivity returns; the share itself runs
                // in the other app.
                imageAdapter.clearSelection();
                break;
            case R.id.mTXTMore:
                // Info and Rename act on a single file, so the popup shows them only when exactly
                // one position is selected.
                if (imageAdapter.selectedPositions.size() == 1) {
                    showPopupMenu(true);
                } else {
                    showPopupMenu(false);
                }
                break;
        }
    }

    /**
     * Syncs the action bar and the host activity's top bar with the selection size. For a positive
     * count it shows both, updates the counter, and sends mSetAllCheck 0 when every loaded item is
     * selected and 1 otherwise. For example, with 5 items a count of 5 sends 0 and a count of 3
     * sends 1. A count of 0 hides both bars and rebinds the grid.
     */
    public void updateSelectionCount(int count) {
        if (count > 0) {
            // Only this first activity call and the mLLOption change are inside the try; if the
            // call throws, the stack trace is printed and mLLOption keeps its visibility.
            try {
                AllFoldersActivity.getInstance().mSetShowTopBar();
                mLLOption.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (count == 0) {
                DialogFactory.setVisibility(mLLOption, View.GONE);
                imageAdapter.notifyDataSetChanged();
            }
            AllFoldersActivity.getInstance().mSetTextSelecte(count);

            // A single selection triggers a full rebind of the grid.
            if (count == 1) {
                imageAdapter.notifyDataSetChanged();
            }

            if (count == imageItems.size()) {
                AllFoldersActivity.getInstance().mSetAllCheck(0);
            } else {
                AllFoldersActivity.getInstance().mSetAllCheck(1);
            }
        }

        if (count == 0) {
            DialogFactory.setVisibility(mLLOption, View.GONE);
            imageAdapter.notifyDataSetChanged();
            AllFoldersActivity.getInstance().mSetHideTopBar();
        }
    }

    public final void showPopupMenu(boolean isOne) {

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = inflater.inflate(R.layout.popup_window, null);
        // Created as focusable, so the popup takes key events such as Back while it is shown.
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        int[] location = new int[2];
        mTXTMore.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        // A touch that reaches the popup's root view rather than one of its items dismisses it.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                popupWindow.dismiss();
                return true;
            }
        });

        TextView mInfo = popupView.findViewById(R.id.mInfo);
        TextView mCopy = popupView.findViewById(R.id.mCopy);
        TextView mRename = popupView.findViewById(R.id.mRename);

        if (isOne) {
            mInfo.setVisibility(View.VISIBLE);
            mRename.setVisibility(View.VISIBLE);
        } else {
            mInfo.setVisibility(View.GONE);
            mRename.setVisibility(View.GONE);
        }

        mInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The info dialog gets id 0 and the absolute path of the first selected file.
                InfoDialog infoDialog = DialogFactory.createInfoDialog(false);
                Bundle bundle = DialogFactory.createBundle("id", 0);
                bundle.putString("path", imageAdapter.getFirstSelectedFile().getAbsolutePath());
                infoDialog.setArguments(bundle);
                infoDialog.show(getActivity().getSupportFragmentManager(), "info Dialog");
                popupWindow.dismiss();
            }
        });

        mCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copy reuses the move flow with type 1, which selects FileUtils.copyAction.
                moveSelectedFiles(1);
                popupWindow.dismiss();
            }
        });

        mRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rename works on the first selected file; AllFolderRenameListener reports back to
                // this fragment.
                renameDialog = new RenameDialog1(getContext(), new AllFolderRenameListener(AllFolderFragment.this));
                Bundle bundle = new Bundle();
                bundle.putString("DirectoryName", imageAdapter.getFirstSelectedFile().getAbsolutePath());
                renameDialog.setArguments(bundle);
                renameDialog.show(getActivity().getSupportFragmentManager(), "");
                popupWindow.dismiss();
            }
        });

        // The view is measured with unspecified specs so its height is known before it is shown.
        // Subtracting that height from y puts the popup's bottom edge at mTXTMore's top: a button
        // at y=1800 and a popup 300 px tall give y=1500.
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The cast requires the fragment's context to be an Activity.
        Activity activity = (Activity) getContext();
        View rootView = activity.getWindow().getDecorView();
        popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, x, y - popupView.getMeasuredHeight());
    }

    /*for move and copy*/
    public final void moveSelectedFiles(int type) {
        // Type 0 selects FileUtils.defaultAction and any other value selects copyAction. The
        // selection goes into the static FileUtils.selectedFiles, which is cleared first so
        // earlier entries do not remain. MoveFilesActivity then starts with request code 11, which
        // onActivityResult handles.
        FileUtils.moveAction = (type == 0 ? FileUtils.defaultAction : FileUtils.copyAction);
        FileUtils.selectedFiles.clear();
        FileUtils.selectedFiles.addAll(imageAdapter.selectedFiles);

        Intent moveIntent = new Intent(getContext(), MoveFilesActivity.class);
        startActivityForResult(moveIntent, 11);
    }

    /**
     * Clears whichever selection is active. In all-photos mode that is the adapter selection, the
     * action bar and FileUtils.selectedFiles; in folder mode it is only imageFragment's selection.
     */
    public void refreshSelectionUi() {
        if (allMode) {
            // The null check covers calls made before the first load has created an adapter.
            if (imageAdapter != null) imageAdapter.clearSelection();
            DialogFactory.setVisibility(mLLOption, View.GONE);
            FileUtils.selectedFiles.clear();
        } else {
            if (imageFragment != null) imageFragment.clearSelection();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static reference stops it from pointing at a destroyed fragment. Dropping
        // imageFragment lets a later showFolderFragment add a fresh one.
        instance = null;
        imageFragment = null;
    }

    /**
     * Deletes every selected file off the main thread while a progress dialog is shown.
     * onPreExecute opens the dialog and onPostExecute dismisses it. Each file's result goes to an
     * AllFolderDeleteResponse built with this task and that file.
     */
    public class DeleteFilesTask extends AsyncTask<Void, Void, String> {
        public final AllFolderFragment fragment = AllFolderFragment.this;
        public ArrayList<File> filesToDelete = new ArrayList<>();
        public Boolean isDeleted;

        @Override
        protected void onPreExecute() {

            FileUtils.showProgress(getContext(), "Delete Files...");
        }

        @Override
        protected String doInBackground(Void... v) {

            // Takes the adapter's selectedFiles list itself, so the loop walks the selection as it
            // stands when the task runs.
            filesToDelete = imageAdapter.selectedFiles;
            for (int i = 0; i < filesToDelete.size(); i++) {
                File currentFile = filesToDelete.get(i);
                FileOps.deleteFile(currentFile.getAbsoluteFile(),
                        getContext(),
                        new AllFolderDeleteResponse(this, currentFile));
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {

            super.onPostExecute(s);

            // The progress dialog closes once the loop in doInBackground has returned.
            FileUtils.dismissDialogs();
        }
    }

    /**
     * The viewer reads the whole loaded list from the static FileUtils.selectedItems.
     * clickedPosition is an index into that list, so both must come from the same imageItems.
     */
    public final void openImageViewer() {
        // A failure to start the viewer is caught, printed and shown as a short toast.
        try {
            FileUtils.selectedItems.clear();
            FileUtils.selectedItems.addAll(imageItems);
            // Set before starting so the onResume that runs on return skips its reload; on
            // RESULT_OK, onActivityResult reloads instead.
            returningFromViewer = true;
            Intent intent = new Intent(getContext(), ShowImagesActivity.class);
            intent.putExtra("position", clickedPosition);
            startActivityForResult(intent, 22);  // handle result in onActivityResult
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Image can`t open..!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pull to refresh only rebinds the current adapter and stops the spinner; it does not query
     * MediaStore again.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (imageAdapter != null) {
                imageAdapter.notifyDataSetChanged();
            }
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };

    /**
     * Loads every external image, newest first by DATE_ADDED, into a list of its own, which
     * onPostExecute puts into imageItems. In all-photos mode it then rebuilds the grid.
     */
    public class LoadImagesTask extends AsyncTask<Void, Void, Void> {
        /**
         * Filled on the background thread and copied into imageItems only in onPostExecute, so
         * this task never changes imageItems off the main thread.
         */
        private final ArrayList<GalleryItem> tempList = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread, so the spinner shows before the query starts.
            mSwipeRefreshLayout.setRefreshing(true);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // If the fragment is detached, no query runs and tempList stays empty.
            Activity activity = getActivity();
            if (activity != null) {
                String[] projection = new String[]{
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.TITLE,
                        MediaStore.Images.Media.DISPLAY_NAME,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.ORIENTATION,
                        MediaStore.Images.Media.DATE_TAKEN,
                        MediaStore.Images.Media.DATE_ADDED,
                        MediaStore.Images.Media.HEIGHT,
                        MediaStore.Images.Media.WIDTH,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                };

                // Of the projected columns, only _ID, TITLE, DATA, DATE_ADDED and
                // BUCKET_DISPLAY_NAME are read below, and DATE_ADDED is read as a string.
                Cursor imagecursor = getContext().getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        null,
                        null,
                        MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
                if (imagecursor != null) {
                    // an empty cursor has no first row to read
                    if (imagecursor.moveToFirst()) {
                        do {
                            GalleryItem tempItem = new GalleryItem(
                                    imagecursor.getLong(imagecursor.getColumnIndex(MediaStore.Images.ImageColumns._ID)),
                                    imagecursor.getString(imagecursor.getColumnIndex(MediaStore.Images.ImageColumns.TITLE)),
                                    imagecursor.getString(imagecursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)),
                                    imagecursor.getString(imagecursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED)),
                                    imagecursor.getString(imagecursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)),
                                    null, false
                            );

                            File file = new File(tempItem.path);
                            // Rows whose DATA path no longer exists on disk are left out of the
                            // list and passed to AppUtils.removeFromMediaStore.
                            if (file.exists()) {
                                tempList.add(tempItem);
                            } else {
                                AppUtils.removeFromMediaStore(getContext(), tempItem.path);
                            }
                        } while (imagecursor.moveToNext());
                    }

                    // The cursor is closed after the loop, whether or not it had any rows.
                    if (!imagecursor.isClosed()) {
                        imagecursor.close();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            Activity activity = getActivity();
            Context context = getContext();
            // The fragment may have been detached or its views unbound while the query ran. In
            // that case the results are dropped and imageItems keeps its old contents.
            if (activity == null || context == null || mSwipeRefreshLayout == null || mRecyclerView == null) {
                return;
            }
            imageItems.clear();
            imageItems.addAll(tempList);

            mSwipeRefreshLayout.setRefreshing(false);
            // An empty result shows the no-folder view in either mode.
            if (imageItems.size() == 0) {
                mSwipeRefreshLayout.setRefreshing(false);
                mLLNoFolder.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                // In folder mode the new list is stored, but no view changes.
                if (allMode) {
                    mFragPlacemant.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setRefreshing(false);
                    mLLNoFolder.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    if (imageItems != null && imageItems.size() > 0) {
                        if (allMode) {
                            // A new four-column layout manager and adapter are created on every
                            // load, so the previous adapter's scroll position and selection are
                            // not carried over.
                            int columns = 4;
                            mRecyclerView.setLayoutManager(new MyStaggeredGridLayoutManager(getContext(), columns));
                            imageAdapter = new ImageAdepter(AllFolderFragment.this, imageItems);
                            mRecyclerView.setAdapter(imageAdapter);
                        }
                    }
                }
            }
        }
    }

    public final void showFolderFragment() {
        if (mRecyclerView != null) {
            // Stops any fling in progress before the grid is hidden.
            mRecyclerView.stopScroll();
        }

        FragmentManager supportFragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();

        // Only the first call after creation or onDestroy adds ImageFragment; later calls leave
        // the existing one in place.
        if (imageFragment == null) {
            imageFragment = new ImageFragment(0);
            fragmentTransaction.add(R.id.mFragPlacemant, imageFragment);
            // add to the back stack without a name
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing and then checking selects All on every resume, even if the folder view was
        // showing before.
        mMBToggleGroup.clearChecked();
        mMBToggleGroup.check(R.id.mMBAll);

        Activity activity = getActivity();
        Context context = getContext();
        // A normal resume reloads in all-photos mode. A resume right after the viewer skips the
        // load, because onActivityResult handles the reload for RESULT_OK.
        if (activity != null && context != null && !returningFromViewer) {
            allMode = true;
            returningFromViewer = false;
            new LoadImagesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        // Reset flag after handling
        returningFromViewer = false;
    }

}
