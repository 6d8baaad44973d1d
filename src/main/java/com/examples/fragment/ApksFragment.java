/*
 * Lists the APK files that the media store knows about in a selectable grid, and lets the user
 * move, copy, delete, share, rename or inspect the chosen ones. initView starts LoadApksTask,
 * which scans the media store off the main thread; its onPostExecute swaps the result into apkList
 * and builds a new ApkAdepter over it. The adapter reports selection changes through
 * onSelectionChanged, which shows or hides the option bar and drives the host AllFoldersActivity's
 * top bar. Move and copy pass files through the shared FileUtils.selectedFiles list to
 * MoveFilesActivity, and an OK result with request code 11 triggers a fresh scan. Delete and
 * rename hand off to dialogs whose listener objects are built with this fragment.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.examples.adapter.ApkAdepter;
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
import app.gallery.actions.ApksDeleteListener;
import app.gallery.actions.ApksDeleteResponse;
import app.gallery.actions.ApksRenameListener;
import app.base.BaseFragment;
import app.media.FileOps;
import app.gallery.model.GalleryItem;
import app.storage.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class ApksFragment extends BaseFragment implements ApkAdepter.ApkSelectionListener {

    public static boolean isSelecting;
    /**
     * Set in initView and cleared in onDestroy, so it is non-null only between those two calls;
     * outside callers must check for null.
     */
    public static ApksFragment instance;

    @BindView(R.id.mFragPlacemant)
    public FrameLayout mFragPlacemant;
    /**
     * Rows the adapter shows. It is refilled only in LoadApksTask.onPostExecute on the main
     * thread, and this same list object is handed to each new adapter.
     */
    public ArrayList<GalleryItem> apkList = new ArrayList<>();
    /**
     * Null until the first scan that finds at least one APK. Every such scan replaces it with a
     * new instance, so a reference kept from earlier points at the old adapter.
     */
    public ApkAdepter apkAdapter;

    @BindView(R.id.mChipGroup)
    public ChipGroup mChipGroup;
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
    public DeleteDialog deleteDialog;
    public RenameDialog1 renameDialog;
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
     * Runs with the views already bound. It hides the toggle group and chip scroller, wires
     * pull-to-refresh, and starts the scan only when the fragment has both an activity and a
     * context.
     */
    @Override
    public View initView(View view) {
        instance = this;
        mMBToggleGroup.setVisibility(View.GONE);
        mSView.setVisibility(View.GONE);
        if (mSwipeRefreshLayout != null && refreshListener != null) {
            mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        }

        if (getActivity() != null && getContext() != null) {
            // executeOnExecutor with the thread pool lets this scan run alongside other AsyncTasks
            // instead of queuing behind them on the default serial executor.
            new LoadApksTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return view;
    }


    /**
     * Assigned as a field initializer, so it already exists when initView checks it.
     * Pull-to-refresh only redraws the current rows and stops the spinner at once. It does not
     * query the media store again, so new or removed APKs appear only after a LoadApksTask run.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (apkAdapter != null) {
                apkAdapter.notifyDataSetChanged();
            }
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };


    /**
     * action 0 selects defaultAction (move) and any other value selects copyAction. The shared
     * selection list is cleared before filling so files from an earlier screen are not carried
     * over. Request code 11 is what onActivityResult watches for.
     */
    public final void openMoveScreen(int action) {
        FileUtils.moveAction = action == 0 ? FileUtils.defaultAction : FileUtils.copyAction;
        FileUtils.selectedFiles.clear();
        FileUtils.selectedFiles.addAll(apkAdapter.selectedFiles);
        startActivityForResult(new Intent(getContext(), MoveFilesActivity.class), 11);
    }

    /**
     * Dispatches the four option-bar buttons by view id; the view binding routes their debounced
     * clicks here.
     */
    @OnClick({R.id.mTXTMove, R.id.mTXTDelete, R.id.mTXTShare, R.id.mTXTMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTXTMove:
                openMoveScreen(0);
                break;
            case R.id.mTXTDelete:
                // When the askDeleteKey preference is true the delete starts at once. Otherwise a
                // DeleteDialog with ApksDeleteListener asks first.
                if (prefs.getBoolean(FileUtils.askDeleteKey)) {
                    new DeleteFilesTask().execute();
                } else {
                    deleteDialog = new DeleteDialog(new ApksDeleteListener(this));
                    Bundle bundle = new Bundle();
                    // The dialog receives the path from apkAdapter.getSelectedFile() under the key
                    // "DirectoryName", and ApksDeleteListener is built with this fragment.
                    bundle.putString("DirectoryName", apkAdapter.getSelectedFile().getAbsolutePath());
                    deleteDialog.setArguments(bundle);
                    deleteDialog.show(getActivity().getSupportFragmentManager(), "");
                }
                break;
            case R.id.mTXTShare:
                Intent sharingintent = new Intent();
                sharingintent.setAction(Intent.ACTION_SEND_MULTIPLE);
                sharingintent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                sharingintent.setType("*/*");
                ArrayList<File> selectedFiles = apkAdapter.selectedFiles;
                ArrayList<Uri> uris = new ArrayList<Uri>();
                for (int i = 0; i < selectedFiles.size(); i++) {
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".provider", selectedFiles.get(i));
                    } else {
                        uri = Uri.fromFile(selectedFiles.get(i));
                    }
                    uris.add(uri);
                }
                sharingintent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                startActivity(sharingintent);
                // The selection is cleared as soon as startActivity returns, without waiting for
                // the share to finish.
                apkAdapter.clearSelection();
                break;



            case R.id.mTXTMore:

                // Info and Rename act on one file, so the popup shows them only when exactly one
                // position is selected; with two or more selected, only Copy is visible.
                if (apkAdapter.selectedPositions.size() == 1) {
                    showPopupMenu(true);
                } else {
                    showPopupMenu(false);

                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_folder;
    }

    /**
     * Deletes each selected file on a background thread. A progress dialog is shown in
     * onPreExecute and dismissed in onPostExecute. Each file gets its own ApksDeleteResponse,
     * built with this task and that file, as the callback for FileOps.deleteFile.
     */
    public class DeleteFilesTask extends AsyncTask<Void, Integer, String> {
        public final ApksFragment fragment = ApksFragment.this;
        public ArrayList<File> files = new ArrayList<>();
        public Boolean result;

        public void onPreExecute() {
            FileUtils.showProgress(getContext(), "Delete Files...");
        }

        public String doInBackground(Void... params) {
            // files points at the adapter's own selection list, not a copy, so the loop walks
            // whatever that list holds while it runs.
            files = apkAdapter.selectedFiles;
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);

                FileOps.deleteFile(file.getAbsoluteFile(), getContext(), new ApksDeleteResponse(this, file));
            }
            return null;
        }

        public void onPostExecute(String result) {
            super.onPostExecute(result);
            FileUtils.dismissDialogs();
        }

    }

    /**
     * Opens the More menu as a focusable popup anchored just above the More button.
     */
    public final void showPopupMenu(boolean singleSelection) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_window, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);

        int[] location = new int[2];
        mTXTMore.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // A touch that reaches the popup's root view, rather than one of its items, dismisses the
        // popup. Each item's click listener below also dismisses it after acting.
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
        if (singleSelection) {
            mInfo.setVisibility(View.VISIBLE);
            mRename.setVisibility(View.VISIBLE);
        } else {
            mInfo.setVisibility(View.GONE);
            mRename.setVisibility(View.GONE);
        }
        mInfo.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                InfoDialog infoDialog = DialogFactory.createInfoDialog(false);
                Bundle bundle = DialogFactory.createBundle("id", 5);
                bundle.putString("path", apkAdapter.getSelectedFile().getAbsolutePath());
                infoDialog.setArguments(bundle);
                infoDialog.show(getActivity().getSupportFragmentManager(), "info Dialog");
                popupWindow.dismiss();
            }
        });
        mCopy.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Copy reuses the move screen with action 1, which openMoveScreen maps to
                // FileUtils.copyAction.
                openMoveScreen(1);
                popupWindow.dismiss();
            }

        });
        mRename.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                renameDialog = new RenameDialog1(getContext(), new ApksRenameListener(ApksFragment.this));
                Bundle bundle = new Bundle();
                bundle.putString("DirectoryName", apkAdapter.getSelectedFile().getAbsolutePath());
                renameDialog.setArguments(bundle);
                renameDialog.show(getActivity().getSupportFragmentManager(), "");
                popupWindow.dismiss();
            }

        });

        // Measuring with UNSPECIFIED specs gives the popup's natural height before it is shown, so
        // its bottom edge can sit at the top of the More button. For example, a button at y = 1800
        // and a 300 px popup open the popup at y = 1500.
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // getContext() must be the hosting Activity for this cast to work. x is the button's left
        // edge on screen, and the decor view supplies the window the popup attaches to.
        popupWindow.showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.NO_GRAVITY, x, y - popupView.getMeasuredHeight());
    }

    /**
     * Scans the external media store for APK files in doInBackground and collects them into its
     * own list. onPostExecute publishes that list and chooses between the empty view and the list
     * view.
     */
    public class LoadApksTask extends AsyncTask<Void, Void, Void> {
        // Filled off the main thread; apkList, which the adapter reads, takes it in onPostExecute.
        private final ArrayList<GalleryItem> loaded = new ArrayList<>();

        public void onPreExecute() {
            super.onPreExecute();
            mSwipeRefreshLayout.setRefreshing(true);
        }

        public Void doInBackground(Void... params) {
            if (getActivity() != null) {
                // The "external" Files URI covers every file type the media store indexes, so the
                // filtering by extension is done below, row by row.
                Uri filesUri = MediaStore.Files.getContentUri("external");
                String selection = null;
                String[] selectionArgs = null;
                // Query every file known to the media store.
                Cursor mediaCursor = getActivity().getContentResolver().query(filesUri, null, selection, selectionArgs, null);
                // Check cursor is not empty
                if (mediaCursor != null && mediaCursor.getCount() > 0) {
                    // Move cursor to first position of cursor
                    mediaCursor.moveToFirst();

                    do {
                        String data = mediaCursor.getString(mediaCursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                        File file = new File(data);
                        // A row is kept only if its path still exists as a regular file, its
                        // parent directory's name does not start with '.', and the path ends with
                        // ".apk". The suffix match is case-sensitive: "/sdcard/Download/game.apk"
                        // passes, while "game.APK" and anything under "/sdcard/.cache/" do not.
                        if (file.exists() && file.isFile() && file.getParentFile().getName().charAt(0) != '.') {
                            if (data.endsWith(".apk")){
                                try {
                                    // GalleryItem gets the row's id as a long, then its title,
                                    // path, date added, display name and size as strings, with
                                    // false as the last argument. If a column is missing,
                                    // getColumnIndexOrThrow throws, and the catch below handles
                                    // it.
                                    GalleryItem galleryItem=new GalleryItem(mediaCursor.getLong(mediaCursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)),
                                            mediaCursor.getString(mediaCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE)),
                                            mediaCursor.getString(mediaCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)),
                                            mediaCursor.getString(mediaCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_ADDED)),
                                            mediaCursor.getString(mediaCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)),
                                            mediaCursor.getString(mediaCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE))
                                            ,false);
                loaded.add(galleryItem);
                                }catch (Exception e){
                                    // The toast is shown by onProgressUpdate, on the main thread.
                                    publishProgress();
                                }
                            }
                        }

                    }
                    while (mediaCursor.moveToNext());

                    // The cursor is closed here, after the last row has been read.
                    if (!mediaCursor.isClosed()) {
                        mediaCursor.close();
                    }
                }
            }
            return null;
        }

        /**
         * Runs on the main thread once for each row that failed to become a GalleryItem, so
         * several bad rows show several toasts.
         */
        public void onProgressUpdate(Void... values) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(),"apk not loaded",Toast.LENGTH_SHORT).show();
            }
        }

        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (getActivity() != null && getContext() != null) {
                // The list is replaced only here, on the main thread, so the adapter never sees a
                // half-filled list. This happens before the view check, so apkList is updated even
                // when the views are gone.
                apkList.clear();
                apkList.addAll(loaded);
                if (mSwipeRefreshLayout == null || mRecyclerView == null) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                // With zero APKs, mLLNoFolder is shown and the list is hidden. Otherwise every
                // completed scan installs a one-column MyStaggeredGridLayoutManager and a new
                // ApkAdepter over apkList.
                if (apkList.size() == 0) {
                    // No apk files found
                    mLLNoFolder.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mLLNoFolder.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    if (apkList != null && apkList.size() > 0) {
                        mRecyclerView.setLayoutManager(new MyStaggeredGridLayoutManager(getContext(), 1)); // Staggered Grid Layout
                        apkAdapter = new ApkAdepter(ApksFragment.this, apkList);
                        mRecyclerView.setAdapter(apkAdapter);
                    }
                }
            }
        }
    }

    /**
     * Resets the selection in three places: the adapter, the option bar, and the shared
     * FileUtils.selectedFiles list that openMoveScreen fills. The adapter step is skipped when no
     * scan has built an adapter yet.
     */
    public void clearSelection() {
        if (apkAdapter != null) {
            apkAdapter.clearSelection();
        }
        DialogFactory.setVisibility(mLLOption, View.GONE);
        FileUtils.selectedFiles.clear();
    }

    /**
     * The adapter calls this with the number of selected items. For a positive count it shows the
     * host's top bar and the option bar, shows the count, and refreshes the rows when exactly one
     * item is chosen. It sets the host's select-all state to 0 when every row is selected and 1
     * otherwise: with five APKs, a count of 5 passes 0 and a count of 3 passes 1. A count of zero
     * hides both bars and refreshes the rows.
     */
    public void onSelectionChanged(int count) {
        if (count > 0) {
            // Exceptions from the host activity here are printed and swallowed, so the count
            // update below still runs.
            try {
                AllFoldersActivity.getInstance().mSetShowTopBar();
                mLLOption.setVisibility(View.VISIBLE);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            if (count == 0) {
                DialogFactory.setVisibility(mLLOption, View.GONE);
                apkAdapter.notifyDataSetChanged();
            }
            AllFoldersActivity.getInstance().mSetTextSelecte(count);
            if (count == 1) {
                apkAdapter.notifyDataSetChanged();
            }
            if (count == apkList.size()) {
                AllFoldersActivity.getInstance().mSetAllCheck(0);
            } else {
                AllFoldersActivity.getInstance().mSetAllCheck(1);
            }
        }
        if (count == 0) {
            DialogFactory.setVisibility(mLLOption, View.GONE);
            apkAdapter.notifyDataSetChanged();
            AllFoldersActivity.getInstance().mSetHideTopBar();
        }
    }

    /**
     * Only an OK result for request code 11, the code openMoveScreen uses, rescans and hides the
     * bars. OK results for other codes change nothing, and any other result code clears the
     * selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 11) {
                if (getActivity() != null && getContext() != null) {
                    // A fresh scan is needed because the move or copy changed files on disk, and
                    // apkList still holds the old paths.
                    new LoadApksTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                DialogFactory.setVisibility(mLLOption, View.GONE);
                AllFoldersActivity.getInstance().mSetHideTopBar();
            }
        } else {
            clearSelection();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static reference lets the destroyed fragment be collected and shows outside
        // callers that it is gone.
        instance = null;
    }
}
