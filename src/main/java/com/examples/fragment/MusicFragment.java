/*
 * Lists the device's audio files from the MediaStore in a drag-select grid and acts on the user's
 * selection: move, copy, delete, share, info and rename. A background LoadMusicTask queries the
 * media store and keeps rows whose file still exists; then, on the main thread, it refills
 * audioList and builds a fresh AudioAdepter over it. The adapter's selection changes reach
 * updateSelectionCount, which shows the option bar here and updates the top bar of
 * AllFoldersActivity. Move and copy hand the selection to MoveFilesActivity through static
 * FileUtils fields, and the list reloads when that activity returns RESULT_OK for request 11.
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
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.examples.adapter.AudioAdepter;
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
import app.gallery.actions.MusicDeleteListener;
import app.gallery.actions.MusicDeleteResponse;
import app.gallery.actions.MusicRenameListener;
import app.base.BaseFragment;
import app.media.FileOps;
import app.gallery.model.GalleryItem;
import app.storage.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class MusicFragment extends BaseFragment implements AudioAdepter.SelectionListener {

    public static boolean isSelectionMode = false;
    /**
     * The same list object is handed to each new adapter; onPostExecute clears and refills it on
     * the main thread rather than replacing it.
     */
    public ArrayList<GalleryItem> audioList = new ArrayList<>();
    @BindView(R.id.mRecyclerView)
    public DragSelectRecyclerView mRecyclerView;
    /**
     * Static handle to the live fragment, set in initView and cleared in onDestroy.
     */
    public static MusicFragment sInstance;
    @BindView(R.id.mLLNoFolder)
    public LinearLayout mLLNoFolder;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mChipGroup)
    public ChipGroup mChipGroup;
    @BindView(R.id.mSView)
    public HorizontalScrollView mSView;

    @BindView(R.id.mFragPlacemant)
    public FrameLayout mFragPlacemant;
    @BindView(R.id.mMBAll)
    public MaterialButton mMBAll;
    @BindView(R.id.mMBAlbum)
    public MaterialButton mMBAlbum;
    @BindView(R.id.mMBToggleGroup)
    public MaterialButtonToggleGroup mMBToggleGroup;

    public RenameDialog1 renameDialog;
    public DeleteDialog deleteDialog;
    @BindView(R.id.mLLOption)
    public LinearLayout mLLOption;
    /**
     * Null until a load finds at least one audio file; clearSelection and the refresh listener
     * check for that.
     */
    public AudioAdepter adapter;
    @BindView(R.id.mTXTMove)
    public TextView mTXTMove;
    @BindView(R.id.mTXTDelete)
    public TextView mTXTDelete;
    @BindView(R.id.mTXTShare)
    public TextView mTXTShare;
    @BindView(R.id.mTXTMore)
    public TextView mTXTMore;

    public MusicFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_folder;
    }

    @Override
    public View initView(View view) {
        sInstance = this;
        // The shared layout also holds album toggle buttons and a chip strip that this screen
        // hides.
        mMBToggleGroup.setVisibility(View.GONE);
        mSView.setVisibility(View.GONE);
        // refreshListener is a field initializer, so it is already set by the time initView runs.
        if (mSwipeRefreshLayout != null && refreshListener != null) {
            mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        }
        if (getActivity() != null && getContext() != null) {
            // Runs on the thread pool so it does not queue behind other AsyncTasks on the default
            // serial executor.
            new LoadMusicTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        return view;
    }

    @OnClick({R.id.mTXTMove, R.id.mTXTDelete, R.id.mTXTShare, R.id.mTXTMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTXTMove:
                startMoveActivity(0);
                break;
            case R.id.mTXTDelete:
                // When the stored flag is true the files are deleted at once; otherwise a
                // confirmation dialog is shown with the first selected file's path.
                boolean deleteWithoutAsking = prefs.getBoolean(FileUtils.askDeleteKey);
                if (deleteWithoutAsking) {
                    new DeleteFilesTask().execute();
                } else {
                    deleteDialog = new DeleteDialog(new MusicDeleteListener(this));
                    Bundle bundle = new Bundle();
                    String path = adapter.getFirstSelectedFile().getAbsolutePath();
                    bundle.putString("DirectoryName", path);
                    deleteDialog.setArguments(bundle);
                    deleteDialog.show(getActivity().getSupportFragmentManager(), "");
                }

                break;

            case R.id.mTXTShare:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                shareIntent.setType("*/*");
                ArrayList<File> selectedFiles = adapter.selectedFiles;
                ArrayList<Uri> uris = new ArrayList<>();
                for (int i = 0; selectedFiles.size() > i; i++) {

                    Uri uri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".provider",
                                selectedFiles.get(i));
                    } else {
                        uri = Uri.fromFile(selectedFiles.get(i));
                    }
                    uris.add(uri);
                }
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                startActivity(shareIntent);
                // The selection is cleared as soon as the share activity is launched, whatever the
                // user does there.
                adapter.clearSelection();
                break;
            case R.id.mTXTMore:
               // The popup offers info and rename only for exactly one selection, since both act
               // on the first selected file.
               if (adapter.selectedIndices.size() == 1) {
                    showPopupMenu(true);
                } else {
                    showPopupMenu(false);
               }
                break;
        }
    }

    // 0 moves the selected files, any other value copies them
    public final void startMoveActivity(int action) {
        // The choice travels in static FileUtils state rather than in the intent; for example,
        // action 1 from the popup's copy item picks copyAction.
        FileUtils.moveAction = (action == 0) ? FileUtils.defaultAction : FileUtils.copyAction;
        // Cleared before copying so that files from an earlier move or copy do not carry over.
        FileUtils.selectedFiles.clear();
        FileUtils.selectedFiles.addAll(adapter.selectedFiles);
        Intent intent = new Intent(getContext(), MoveFilesActivity.class);
        // Request code 11 is the one that onActivityResult reloads on.
        startActivityForResult(intent, 11);
    }

    // Info and rename are only offered when exactly one file is selected
    public final void showPopupMenu(boolean isInfo) {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_window, null);

        final PopupWindow popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);

        int[] location = new int[2];
        mTXTMore.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        // Touches on the popup that no menu item consumes, such as on its padding, close it.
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

        if (isInfo) {
            mInfo.setVisibility(View.VISIBLE);
            mRename.setVisibility(View.VISIBLE);
        } else {
            mInfo.setVisibility(View.GONE);
            mRename.setVisibility(View.GONE);
        }
        mInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInfoDialog();
                popupWindow.dismiss();
            }
        });
        mCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMoveActivity(1);
                popupWindow.dismiss();
            }
        });
        mRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRenameDialog(getContext());
                popupWindow.dismiss();
            }
        });
        // The popup has not been laid out yet, so it is measured with unspecified bounds to learn
        // its natural height.
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The height lifts the popup above the button: with the button's top at y 1500 and a popup
        // 400 pixels tall, it is shown at 1100, so its bottom meets the button.
        int popupHeight = popupView.getMeasuredHeight();
        // Place the popup directly above the "more" button
        popupWindow.showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.NO_GRAVITY, x, y - popupHeight);
    }

    private void showInfoDialog() {
        InfoDialog dialog = DialogFactory.createInfoDialog(false);
        Bundle bundle = DialogFactory.createBundle("id", 5);
        // Like rename and delete, this dialog sees only the first selected file.
        bundle.putString("path", adapter.getFirstSelectedFile().getAbsolutePath());
        dialog.setArguments(bundle);
        dialog.show(getActivity().getSupportFragmentManager(), "info Dialog");
    }

    private void showRenameDialog(Context mContext) {
        renameDialog = new RenameDialog1(mContext, new MusicRenameListener(this));
        Bundle bundle = new Bundle();
        String path = adapter.getFirstSelectedFile().getAbsolutePath();
        bundle.putString("DirectoryName", path);
        renameDialog.setArguments(bundle);
        renameDialog.show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * Resets the selection in three places: the adapter, the option bar, and the shared FileUtils
     * list used by move and copy.
     */
    public void clearSelection() {
        if (adapter != null) {
            adapter.clearSelection();
        }
        DialogFactory.setVisibility(mLLOption, View.GONE);
        FileUtils.selectedFiles.clear();
    }


    public void updateSelectionCount(int count) {

        // Any positive count shows the host's top bar and this option bar; a failure in those two
        // calls is logged and ignored.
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
            // Reaching exactly one selection redraws every row.
            if (count == 1) {
                adapter.notifyDataSetChanged();
            }
            // With 10 items and all 10 selected, mSetAllCheck gets 0; with 3 selected, it gets 1.
            if (count == audioList.size()) {
                AllFoldersActivity.getInstance().mSetAllCheck(0);
            } else {
                AllFoldersActivity.getInstance().mSetAllCheck(1);
            }
        }
        // A count of zero hides both bars and redraws the list.
        if (count == 0) {
            DialogFactory.setVisibility(mLLOption, View.GONE);
            adapter.notifyDataSetChanged();
            AllFoldersActivity.getInstance().mSetHideTopBar();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 11 reloads the list; any other result code clears the
        // selection, and RESULT_OK with another request code does nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 11) {
                if (getActivity() != null && getContext() != null) {
                    new LoadMusicTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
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
        // Drops the static handle so it does not outlive the fragment.
        sInstance = null;
    }

    public class LoadMusicTask extends AsyncTask<Void, Void, Void> {
        // Filled off the main thread; audioList, which the adapter reads, takes it in onPostExecute.
        private final ArrayList<GalleryItem> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the spinner before the query starts.
            mSwipeRefreshLayout.setRefreshing(true);
        }

        @Override
        protected Void doInBackground(Void... param) {
            // The fragment may have detached by the time the background work starts.
            if (getActivity() != null && getContext() != null) {
                Uri allMusic = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                // A null projection, selection and sort order ask for every column of every audio
                // row.
                Cursor cursor = getActivity().getContentResolver().query(allMusic, null, null, null, null);
                if (cursor != null) {
                    // Checked first because the do-while body reads the current row before testing
                    // moveToNext, so an empty cursor would fail on its first read.
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        do {
                            try {
                                // Rows whose path no longer exists on disk are skipped, and any
                                // row that throws, such as on a missing column, is dropped without
                                // stopping the loop.
                                File file = new File(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));

                                if (file.exists()) {
                                    loaded.add(new GalleryItem(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID)),
                                            cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)),
                                            cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)),
                                            cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED)),
                                            cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE)),
                                            cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)),
                                            false));
                                }
                            } catch (Exception e) {
                            }
                        } while (cursor.moveToNext());
                    }

                    if (!cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // If the fragment detached while loading, the results are discarded and audioList is
            // left as it was.
            if (getActivity() != null && getContext() != null) {
                audioList.clear();
                audioList.addAll(loaded);
                if (mSwipeRefreshLayout != null && mRecyclerView != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    // No results swaps the list for the empty-state view; the adapter is not
                    // replaced in that case.
                    if (audioList.size() == 0) {
                        mLLNoFolder.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mLLNoFolder.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        if (audioList != null && audioList.size() > 0) {
                            // A new layout manager and adapter are built on each load that finds
                            // files.
                            mRecyclerView.setLayoutManager(new MyStaggeredGridLayoutManager(getContext(), 1));
                            adapter = new AudioAdepter(getActivity(), MusicFragment.this, audioList);
                            mRecyclerView.setAdapter(adapter);
                        }
                    }
                }
            }

        }
    }

    /**
     * Deletes the adapter's selected files behind a progress dialog that is shown before the loop
     * and dismissed after it.
     */
    public class DeleteFilesTask extends AsyncTask<Void, String, String> {
        public final MusicFragment fragment = MusicFragment.this;

        public ArrayList<File> files = new ArrayList<>();
        public Boolean result;

        @Override
        protected void onPreExecute() {
            FileUtils.showProgress(getContext(), "Delete Files...");
        }

        @Override
        protected String doInBackground(Void... voids) {

            // Assigns the adapter's own list, not a copy, so the loop walks whatever the adapter
            // currently holds as selected.
            files = adapter.selectedFiles;
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                // Each file gets its own MusicDeleteResponse carrying this task and that file.
                FileOps.deleteFile(file.getAbsoluteFile(), getContext(), new MusicDeleteResponse(this, file));

            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            FileUtils.dismissDialogs();
        }
    }

    /**
     * Pull-to-refresh does not query the media store again; it only redraws the current adapter
     * and stops the spinner.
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

}
