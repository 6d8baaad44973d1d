/*
 * Lists document files from the device's external MediaStore in a four-column grid, lets the user
 * filter them by type with chips, and acts on a selection by sharing, moving, copying, renaming,
 * deleting or showing info. On first view LoadFilesTask scans every external file off the main
 * thread. Picking a chip sets fileType and runs one load method, which clears files and refills it
 * through FileOps.queryDocuments callbacks or, for All, a direct cursor scan. Each result handler
 * checks fileType before it changes the list, so a late result for a chip the user has left is
 * dropped. Actions read the selection from the adapter, and the move/copy screen comes back
 * through onActivityResult with request code 11, which reloads the current list.
 */
package com.examples.fragment;

import android.annotation.SuppressLint;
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

import com.examples.adapter.DocumentAdepter;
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
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import app.ui.DialogFactory;
import app.gallery.actions.DocumentsDeleteListener;
import app.gallery.actions.DocumentsDeleteResponse;
import app.gallery.actions.DocumentsRenameListener;
import app.base.BaseFragment;
import app.media.FileOps;
import app.gallery.model.GalleryItem;
import app.storage.FileUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Implements DocumentAdepter.SelectionListener so that each DocumentAdepter built here with this
 * fragment can report selection changes back, which updateSelection turns into showing or hiding
 * the action row and top bar.
 */
public class DocumentsFragment extends BaseFragment implements DocumentAdepter.SelectionListener {
    @BindView(R.id.mRecyclerView)
    public DragSelectRecyclerView mRecyclerView;
    /**
     * Action row with Move, Share, Delete and More; updateSelection shows it when the selection
     * count is above zero, and it is hidden again on every chip change, at zero selection and
     * after a successful move or copy.
     */
    @BindView(R.id.mLLOption)
    public LinearLayout mLLOption;
    /**
     * Empty-state view, shown in place of the recycler whenever a load ends with no items.
     */
    @BindView(R.id.mLLNoFolder)
    public LinearLayout mLLNoFolder;
    @BindView(R.id.mTXTMore)
    public TextView mTXTMore;
    @BindView(R.id.mTXTMove)
    public TextView mTXTMove;
    @BindView(R.id.mTXTShare)
    public TextView mTXTShare;
    @BindView(R.id.mTXTDelete)
    public TextView mTXTDelete;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mMBToggleGroup)
    public MaterialButtonToggleGroup mMBToggleGroup;
    @BindView(R.id.mMBAll)
    public MaterialButton mMBAll;
    @BindView(R.id.mMBAlbum)
    public MaterialButton mMBAlbum;
    /**
     * Scroll container for the type chips; initView shows it and hides the toggle group instead.
     */
    @BindView(R.id.mSView)
    public HorizontalScrollView mSView;
    @BindView(R.id.mChipGroup)
    public ChipGroup mChipGroup;
    @BindView(R.id.mFragPlacemant)
    public FrameLayout mFragPlacemant;

    /**
     * Set to the live fragment in initView and cleared in onDestroy, so it is null before the view
     * is built and after destruction.
     */
    public static DocumentsFragment instance;
    /**
     * Items currently shown; each load method clears and refills this list, and every new
     * DocumentAdepter is built with it.
     */
    public ArrayList<GalleryItem> files = new ArrayList<>();
    public DocumentAdepter adapter;
    /**
     * Written only by loadAllFiles; LoadFilesTask uses its own local cursor so the two scans do
     * not share one.
     */
    public Cursor cursor;
    /**
     * Reset to false each time a chip switches the list.
     */
    public static boolean selectionEnabled;
    public RenameDialog1 renameDialog;
    public DeleteDialog deleteDialog;
    /**
     * Which list is showing: 0 is the initial full scan, 1 Pdf, 2 Word, 3 XLs, 4 Ppt, 5 All. For
     * example, tapping Word sets 2, so a pending .pdf callback that checks for 1 is ignored.
     */
    public int fileType = 0;
    /**
     * Static so load callbacks can pass the fragment explicitly; it does nothing unless the
     * context, activity and both views exist, as when a result arrives after the view is gone.
     */
    public static void refreshList(DocumentsFragment instance) {
        if (instance.getContext() != null && instance.getActivity() != null && instance.mSwipeRefreshLayout != null && instance.mRecyclerView != null) {
            // Empty list: stop the spinner and swap the recycler for the empty-state view.
            if (instance.files.size() == 0) {
                instance.mSwipeRefreshLayout.setRefreshing(false);
                instance.mLLNoFolder.setVisibility(View.VISIBLE);
                instance.mRecyclerView.setVisibility(View.GONE);
            } else {
                if (instance.files != null && instance.files.size() > 0) {
                    instance.mSwipeRefreshLayout.setRefreshing(false);
                    instance.mLLNoFolder.setVisibility(View.GONE);
                    instance.mRecyclerView.setVisibility(View.VISIBLE);
                    // A fresh four-column layout manager and adapter are installed on each
                    // refresh, so the adapter's old selection does not carry over to the new list.
                    instance.mRecyclerView.setLayoutManager(new MyStaggeredGridLayoutManager(instance.getContext(), 4));
                    instance.adapter = new DocumentAdepter(instance, instance.files);
                    instance.mRecyclerView.setHasFixedSize(true);
                    instance.mRecyclerView.setAdapter(instance.adapter);
                }
            }
        }
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View initView(View view) {
        // Published before loading starts so static callers can reach this fragment.
        instance = this;
        mMBToggleGroup.setVisibility(View.GONE);
        mSView.setVisibility(View.VISIBLE);
        // refreshListener is a field initializer, so it already exists when initView runs.
        if (mSwipeRefreshLayout != null && refreshListener != null)
            mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        if (getActivity() != null && getContext() != null) {
            // Runs on the thread pool rather than the serial AsyncTask executor, so it does not
            // wait behind other AsyncTasks.
            new LoadFilesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        // Chips are told apart by their label text; a label that matches no case falls to default
        // and changes nothing.
        mChipGroup.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onCheckedChanged(ChipGroup group, int checkedId) {
                // When the checked chip is cleared, checkedId matches no view, chip is null and
                // nothing is reloaded.
                Chip chip = group.findViewById(checkedId);
               if (chip != null) {
                    String item = chip.getText().toString();
                    switch (item) {
                        case "Pdf":
                            fileType = 1;
                            // Each case sets fileType before calling its loader, because the
                            // loader's callbacks compare against it to decide whether their
                            // results still apply.
                            selectionEnabled = false;
                            loadPdfFiles();
                            mLLOption.setVisibility(View.GONE);
                            DialogFactory.setVisibility(mLLOption, View.GONE);
                            if (adapter != null)
                                adapter.notifyDataSetChanged();
                            break;
                        case "Word":
                            fileType = 2;
                            selectionEnabled = false;
                            loadDocxFiles();
                            mLLOption.setVisibility(View.GONE);
                            DialogFactory.setVisibility(mLLOption, View.GONE);
                            if (adapter != null)
                                adapter.notifyDataSetChanged();
                            break;
                        case "XLs":
                            fileType = 3;
                            selectionEnabled = false;
                            loadXlsxFiles();
                            mLLOption.setVisibility(View.GONE);
                            DialogFactory.setVisibility(mLLOption, View.GONE);
                            if (adapter != null)
                                adapter.notifyDataSetChanged();
                            break;
                        case "Ppt":
                            fileType = 4;
                            selectionEnabled = false;
                            loadPptFiles();
                            mLLOption.setVisibility(View.GONE);
                            DialogFactory.setVisibility(mLLOption, View.GONE);
                            if (adapter != null)
                                adapter.notifyDataSetChanged();
                            break;
                        // All runs the synchronous main-thread scan in loadAllFiles, unlike the
                        // other chips, which go through FileOps.queryDocuments.
                        case "All":
                            fileType = 5;
                            selectionEnabled = false;
                            loadAllFiles();
                            mLLOption.setVisibility(View.GONE);
                            DialogFactory.setVisibility(mLLOption, View.GONE);
                            if (adapter != null)
                                adapter.notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        return view;
    }

    @SuppressLint("NotifyDataSetChanged")
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (adapter != null)
                adapter.notifyDataSetChanged();
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_folder;
    }
    // action 0 moves the selected files, any other value copies them
    @SuppressLint("NotifyDataSetChanged")
    public final void startMoveOrCopy(int action) {
        // For example, startMoveOrCopy(1) sets FileUtils.copyAction, and MoveFilesActivity reads
        // the mode and file list from these static FileUtils fields.
        FileUtils.moveAction = action == 0 ? FileUtils.defaultAction:FileUtils.copyAction;
        // Cleared first so files left from an earlier selection are not moved or copied again;
        // adapter must be non-null here.
        FileUtils.selectedFiles.clear();
        FileUtils.selectedFiles.addAll(adapter.selectedFiles);
        // Request code 11 is the one onActivityResult checks before reloading the list.
        startActivityForResult(new Intent(getContext(), MoveFilesActivity.class), 11);
    }
    @OnClick({R.id.mTXTDelete, R.id.mTXTShare,R.id.mTXTMore, R.id.mTXTMove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTXTDelete:
                // When this preference reads true the files are deleted at once with a progress
                // dialog; otherwise a DeleteDialog asks first.
                if (prefs.getBoolean(FileUtils.askDeleteKey)) {
                    new DeleteFilesTask().execute();
                } else {
                    deleteDialog = new DeleteDialog(new DocumentsDeleteListener(this));
                    Bundle bundle = new Bundle();
                    // Only the first selected file's path is passed to the dialog under the
                    // DirectoryName key.
                    bundle.putString("DirectoryName", adapter.getFirstSelectedFile().getAbsolutePath());
                    deleteDialog.setArguments(bundle);
                    deleteDialog.show(getActivity().getSupportFragmentManager(), "");
                }
                break;
            case R.id.mTXTMore:
                // Rename and Info are offered only when exactly one item is selected; Copy is
                // offered for any selection.
                final boolean renameEnabled = adapter.selectedIndices.size() == 1;
                showPopupMenu(renameEnabled);
                break;
            case R.id.mTXTMove:
                startMoveOrCopy(0);
                break;
            case R.id.mTXTShare:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                intent.setType("*/*");
                ArrayList<File> selectedFiles = adapter.selectedFiles;
                ArrayList<Uri> uris = new ArrayList<>();
                for (int i = 0; i < selectedFiles.size(); i++) {
                    Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".provider", selectedFiles.get(i))
                            : Uri.fromFile(selectedFiles.get(i));
                    uris.add(uri);
                }
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                startActivity(intent);
                // The selection is cleared right after handing the files off, so the action row
                // does not stay open.
                adapter.clearSelection();
                break;
        }
    }
    @SuppressLint("StaticFieldLeak")
    public class DeleteFilesTask extends AsyncTask<Void, Cursor, String> {
        public final DocumentsFragment fragment = DocumentsFragment.this;
        /**
         * Replaced in doInBackground by the adapter's own selectedFiles list, not a copy of it.
         */
        public ArrayList<File> filesToDelete = new ArrayList<>();
        public Boolean succeeded;
        @Override
        protected void onPreExecute() {
            FileUtils.showProgress(getContext(), "Delete Files...");
        }
        @Override
        protected String doInBackground(Void... voids) {
            filesToDelete = adapter.selectedFiles;
            for (int i = 0; i < filesToDelete.size(); i++) {
                File file = filesToDelete.get(i);
                // Each file is deleted with its own DocumentsDeleteResponse, built with this task
                // and that file.
                FileOps.deleteFile(file.getAbsoluteFile(), getContext(),new DocumentsDeleteResponse(this,file));
            }
            return null;
        }
        @Override
        protected void onPostExecute(String unused) {
            super.onPostExecute(unused);
            // Closes the progress dialog opened in onPreExecute once the loop has run.
            FileUtils.dismissDialogs();
        }
    }
    @SuppressLint("StaticFieldLeak")
    public class LoadFilesTask extends AsyncTask<Void, Cursor, Void> {
        // Filled off the main thread; files, which the adapter reads, takes it in onPostExecute.
        private final ArrayList<GalleryItem> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the spinner; onPostExecute stops it on either the empty or the non-empty path.
            mSwipeRefreshLayout.setRefreshing(true);
        }
        @Override
        protected Void doInBackground(Void... voids) {
            if (getActivity() != null) {
                // The "external" volume's Files URI covers every indexed file, not only media, and
                // with a null projection all columns come back.
                Uri localUri = MediaStore.Files.getContentUri("external");
                // A local cursor, so loadAllFiles on the main thread keeps its own.
                Cursor cursor = getActivity().getContentResolver().query(localUri, null, null, null, null);
                try {
                    //HERE GETS ALL THE DOCUMENT FILES FROM THE MEDIA STORE
                    // The return value is ignored. On an empty cursor the getString below throws,
                    // the inner catch logs it, and moveToNext() returns false, so loaded ends up
                    // empty. A null cursor throws here and is caught by the outer catch.
                    cursor.moveToFirst();
                    do {
                        try {
                            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                            File file = new File(path);
                            // In a do-while, continue jumps to cursor.moveToNext(), so the row is
                            // skipped and the scan goes on. This skips missing paths, folders and
                            // files whose parent folder name starts with a dot; a path with no
                            // parent or an empty parent name throws, and the inner catch skips
                            // that row.
                            if (!file.exists() || !file.isFile() || file.getParentFile().getName().charAt(0) == '.')
                                continue;
                            //HERE THE FORMAT FOR FILES
                            if (path.endsWith(".txt")||path.endsWith(".pdf")||path.endsWith(".doc")
                                    ||path.endsWith(".docx")|| path.endsWith(".xls")||path.endsWith(".xlsx")
                                    ||path.endsWith(".ppt")||path.endsWith(".pptx")||path.endsWith(".ppts")||path.endsWith(".html")
                                    ||path.endsWith(".xml")||path.endsWith(".css")||path.endsWith(".psd")
                                    ||path.endsWith(".svg")) {
                                // The format keeps the dot and only the last extension, so
                                // "/sdcard/Docs/report.v2.pdf" gives ".pdf".
                                String format = path.substring(path.lastIndexOf("."));
                                // Thumbnails._ID is the shared "_id" column, so this is the row id
                                // of the file itself.
                                Long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails._ID));
                                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));
                                String dateAdded = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED));
                                loaded.add(new GalleryItem(id, title, path, dateAdded, format, null,false));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } while (cursor.moveToNext());
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Applied only while fileType is still 0; if a chip was picked before the scan ended,
            // the scanned items are thrown away so they don't replace that chip's list.
            if (getContext() != null && getActivity() != null && mSwipeRefreshLayout != null && mRecyclerView != null && fileType == 0) {
                files.clear();
                files.addAll(loaded);
                if (files.size() == 0) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mLLNoFolder.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mLLNoFolder.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    if (files != null && files.size() > 0) {
                        mRecyclerView.setLayoutManager(new MyStaggeredGridLayoutManager(getContext(), 4));
                        adapter = new DocumentAdepter(DocumentsFragment.this, files);
                        mRecyclerView.setHasFixedSize(true);
                        mRecyclerView.setAdapter(adapter);
                    }
                }
            }
        }
    }
    /**
     * Clears the list and redraws at once so the previous type's items vanish while the query
     * runs.
     */
    public final void loadPdfFiles() {
        files.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        FileOps.queryDocuments(getContext(),".pdf", new FileOps.RecentFilesCallback() {
            @Override
            public void onResults(ArrayList<GalleryItem> recentFiles) {
                // On an empty result files stays as cleared above, and only the views switch to
                // the empty state.
                if (getContext() != null && getActivity() != null && mSwipeRefreshLayout != null && mRecyclerView != null && fileType == 1)
                    if (recentFiles.size() == 0) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mLLNoFolder.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        // Cleared again before filling, so a list changed in the meantime is not
                        // mixed into this result.
                        files.clear();
                        files.addAll(recentFiles);
                        refreshList(DocumentsFragment.this);
                    }
            }
        });
    }
    /**
     * Word shows .docx and .doc together: .docx is queried first and .doc results are appended
     * after it.
     */
    public final void loadDocxFiles() {
        files.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        FileOps.queryDocuments(getContext(),".docx", new FileOps.RecentFilesCallback() {
            @Override
            public void onResults(ArrayList<GalleryItem> recentFiles) {
                // No .docx found: the .doc query alone decides between the empty state and the
                // list.
                if (recentFiles.size() == 0) {
                    FileOps.queryDocuments(getContext(), ".doc", new FileOps.RecentFilesCallback() {
                        @Override
                        public void onResults(ArrayList<GalleryItem> recentFiles) {
                            if (getContext() != null && getActivity() != null && mSwipeRefreshLayout != null && mRecyclerView != null && fileType == 2)
                                if (recentFiles.size() == 0) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    mLLNoFolder.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    files.clear();
                                    files.addAll(recentFiles);
                                    refreshList(DocumentsFragment.this);
                                }
                        }
                    });
                } else if (fileType == 2) {
                    files.clear();
                    files.addAll(recentFiles);
                    FileOps.queryDocuments(getContext(), ".doc", new FileOps.RecentFilesCallback() {
                        @Override
                        public void onResults(ArrayList<GalleryItem> recentFiles) {
                            if (getContext() != null && getActivity() != null && mSwipeRefreshLayout != null && mRecyclerView != null && fileType == 2)
                                if (recentFiles.size() == 0) {
                                    // No .doc files but some .docx: show those rather than the
                                    // empty state. For example 3 .docx and 0 .doc gives 3 items,
                                    // and 3 and 2 gives 5 with the .docx first.
                                    if (files.size() > 0) {
                                        refreshList(DocumentsFragment.this);
                                        return;
                                    }
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    mLLNoFolder.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    // Appended without clearing, so the .docx items stored above
                                    // stay first.
                                    files.addAll(recentFiles);
                                    refreshList(DocumentsFragment.this);
                                }
                        }
                    });
                }
            }
        });
    }
    /**
     * Only .xlsx is queried here; .xls files appear under the All chip.
     */
    public final void loadXlsxFiles() {
        files.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        FileOps.queryDocuments(getContext(),".xlsx", new FileOps.RecentFilesCallback() {
            @Override
            public void onResults(ArrayList<GalleryItem> recentFiles) {
                if (getContext() != null && getActivity() != null && mSwipeRefreshLayout != null && mRecyclerView != null && fileType == 3)
                    if (recentFiles.size() == 0) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mLLNoFolder.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        files.clear();
                        files.addAll(recentFiles);
                        refreshList(DocumentsFragment.this);
                    }
            }
        });
    }
    /**
     * Ppt shows .pptx and .ppts together, in the same two-step way as Word: .pptx items first,
     * .ppts items appended. .ppt files appear under the All chip.
     */
    public final void loadPptFiles() {
        files.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        FileOps.queryDocuments(getContext(),".pptx", new FileOps.RecentFilesCallback() {
            @Override
            public void onResults(ArrayList<GalleryItem> recentFiles) {
               if (recentFiles.size() == 0) {
                   FileOps.queryDocuments(getContext(), ".ppts", new FileOps.RecentFilesCallback() {
                       @Override
                       public void onResults(ArrayList<GalleryItem> recentFiles) {
                           if (getContext() != null && getActivity() != null && mSwipeRefreshLayout != null && mRecyclerView != null && fileType == 4)
                               if (recentFiles.size() == 0) {
                                   mSwipeRefreshLayout.setRefreshing(false);
                                   mLLNoFolder.setVisibility(View.VISIBLE);
                                   mRecyclerView.setVisibility(View.GONE);
                               } else {
                                   files.clear();
                                   files.addAll(recentFiles);
                                   refreshList(DocumentsFragment.this);
                               }
                       }
                   });
               } else if (fileType == 4) {
                    files.clear();
                    files.addAll(recentFiles);
                    FileOps.queryDocuments(getContext(), ".ppts", new FileOps.RecentFilesCallback() {
                        @Override
                        public void onResults(ArrayList<GalleryItem> recentFiles) {
                            if (getContext() != null && getActivity() != null && mSwipeRefreshLayout != null && mRecyclerView != null && fileType == 4)
                                if (recentFiles.size() == 0) {
                                    if (files.size() > 0) {
                                        // Some .pptx but no .ppts: those are shown instead of the
                                        // empty state.
                                        refreshList(DocumentsFragment.this);
                                        return;
                                    }
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    mLLNoFolder.setVisibility(View.VISIBLE);
                                    mRecyclerView.setVisibility(View.GONE);
                                } else {
                                    files.addAll(recentFiles);
                                    refreshList(DocumentsFragment.this);
                                }
                        }
                    });
                }
            }
        });
    }
    /**
     * Runs the MediaStore scan on the calling thread, so the chip listener waits until every row
     * is read.
     */
    public final void loadAllFiles() {
        files.clear();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        if (getContext() != null && getActivity() != null) {
            // The layout manager is set before the scan, since the adapter set at the end does not
            // set one.
            mRecyclerView.setLayoutManager(new MyStaggeredGridLayoutManager(getContext(), 4));
            Uri localUri = MediaStore.Files.getContentUri("external");
            // Kept in the cursor field; a null cursor throws on moveToFirst and the outer catch
            // leaves files empty.
            cursor = getActivity().getContentResolver().query(localUri, null, null, null, null);
            try {
                //HERE GETS THE OTHER DOCUMENT FILES: .txt, .xls, .ppt, .html, .xml, .css, .psd, .svg
                files.clear();
                cursor.moveToFirst();
                do {
                    try {
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                        File file = new File(path);
                        // As in LoadFilesTask, continue moves on to the next row through the loop
                        // condition.
                        if (!file.exists() || !file.isFile() || file.getParentFile().getName().charAt(0) == '.')
                            continue;
                        //HERE THE FORMAT FOR FILES
                        if (path.endsWith(".txt")||path.endsWith(".xls")||path.endsWith(".ppt")||path.endsWith(".html")
                                ||path.endsWith(".xml")||path.endsWith(".css")||path.endsWith(".psd")
                                ||path.endsWith(".svg")) {
                            String format = path.substring(path.lastIndexOf("."));
                            Long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails._ID));
                            String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));
                            String dateAdded = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED));
                            files.add(new GalleryItem(id, title, path, dateAdded, format,null,false));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } while (cursor.moveToNext());
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // files is filled whatever fileType is, but the views change only when All is still
            // selected.
            if (mSwipeRefreshLayout != null && mRecyclerView != null && fileType == 5)
                if (files.size() == 0) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mLLNoFolder.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                } else {
                    if (files != null && files.size() > 0) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mLLNoFolder.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        adapter = new DocumentAdepter(DocumentsFragment.this, files);
                        mRecyclerView.setHasFixedSize(true);
                        mRecyclerView.setAdapter(adapter);
                    }
                }
        }
    }
    /**
     * renameEnabled decides whether the Info and Rename rows are shown; Copy is shown in both
     * cases.
     */
    public final void showPopupMenu(boolean renameEnabled) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The last argument makes the popup focusable, so it takes input and a tap outside it
        // closes it.
        final PopupWindow popupWindow = new PopupWindow(inflater.inflate(R.layout.popup_window, null), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        //get the location of mTXTMore view
        int[] loc = new int[2];
        // Screen coordinates of the More button, used to put the popup right above it.
        mTXTMore.getLocationOnScreen(loc);
        final int x = loc[0];
        final int y = loc[1];
        //set popup contents and click listeners
        popupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                popupWindow.dismiss();
                return true;
            }
        });
        TextView mInfo = popupWindow.getContentView().findViewById(R.id.mInfo);
        TextView mCopy = popupWindow.getContentView().findViewById(R.id.mCopy);
        TextView mRename = popupWindow.getContentView().findViewById(R.id.mRename);
        if (renameEnabled) {
            mInfo.setVisibility(View.VISIBLE);
            mRename.setVisibility(View.VISIBLE);
        } else {
            mInfo.setVisibility(View.GONE);
            mRename.setVisibility(View.GONE);
        }
        mInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoDialog infoDialog = DialogFactory.createInfoDialog(false);
                // The bundle carries the int 3 under "id" and, below, the first selected file's
                // path.
                Bundle bundle = DialogFactory.createBundle("id", 3);
                bundle.putString("path", adapter.getFirstSelectedFile().getAbsolutePath());
                infoDialog.setArguments(bundle);
                infoDialog.show(getActivity().getSupportFragmentManager(), "info Dialog");
                popupWindow.dismiss();
            }
        });
        mCopy.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                // 1 selects copy mode in startMoveOrCopy; the popup closes after the move screen
                // is started.
                startMoveOrCopy(1);
                popupWindow.dismiss();
            }
        });
        mRename.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                // Passes the first selected file's path, as the delete dialog does, under the
                // DirectoryName key.
                renameDialog = new RenameDialog1(getContext(),new DocumentsRenameListener(DocumentsFragment.this));
                Bundle bundle = new Bundle();
                bundle.putString("DirectoryName", adapter.getFirstSelectedFile().getAbsolutePath());
                renameDialog.setArguments(bundle);
                renameDialog.show(getActivity().getSupportFragmentManager(), "");
                popupWindow.dismiss();
            }
        });

        //show popup
        popupWindow.getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // getContext() is cast to Activity, so the fragment must be hosted directly by an
        // Activity. With the button at y = 1800 and a measured popup height of 300, the popup's
        // top edge sits at 1500.
        popupWindow.showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.NO_GRAVITY, x, y - popupWindow.getContentView().getMeasuredHeight());
    }
    @SuppressLint("NotifyDataSetChanged")
    public void clearSelection() {
        if (adapter != null)
            adapter.clearSelection();
        DialogFactory.setVisibility(mLLOption, View.GONE);
        // Cleared too, so a later move or copy does not pick up stale files from
        // FileUtils.selectedFiles.
        FileUtils.selectedFiles.clear();
    }
    /**
     * Called with the number of selected items; above zero it opens the selection UI, and at zero
     * it closes it.
     */
    public void updateSelection(int selectionCount) {
        if(selectionCount>0) {
            // Only these first two calls are guarded; the later AllFoldersActivity.getInstance()
            // calls in this method run without a try.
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
            // The first selection redraws every item, so all rows can switch to their selection
            // look at once.
            if (selectionCount == 1) {
                adapter.notifyDataSetChanged();
            }
            // Passes 0 when every shown item is selected and 1 otherwise; with 5 files and 5
            // selected it passes 0, with 4 selected it passes 1.
            if (selectionCount == files.size()) {
                AllFoldersActivity.getInstance().mSetAllCheck(0);
            } else {
                AllFoldersActivity.getInstance().mSetAllCheck(1);
            }
        }
        // adapter is used without a null check, so this path needs an adapter to exist when the
        // count drops to zero.
        if (selectionCount == 0) {
            DialogFactory.setVisibility(mLLOption, View.GONE);
            adapter.notifyDataSetChanged();
            AllFoldersActivity.getInstance().mSetHideTopBar();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Any result other than RESULT_OK, for any request code, only clears the selection;
        // RESULT_OK with another request code does nothing.
        if (resultCode == Activity.RESULT_OK) {
            // After a move or copy the list for the active chip is reloaded, since files may have
            // left or joined the shown folders.
            if (requestCode == 11) {
               if (fileType == 1) {
                   loadPdfFiles();
               } else if (fileType == 2) {
                    loadDocxFiles();
                } else if (fileType == 3) {
                    loadXlsxFiles();
                }else if (fileType == 4) {
                    loadPptFiles();
                }else if (fileType == 5) {
                    loadAllFiles();
                }else if (getActivity() != null && getContext() != null) {
                    new LoadFilesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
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
    public void onDestroy() {
        super.onDestroy();
        // Drops the static reference set in initView so it no longer points to a destroyed
        // fragment.
        instance = null;
    }
}
