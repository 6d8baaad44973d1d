/*
 * Browses device storage from a fixed root folder. Each visible entry of the current folder
 * becomes a GalleryItem, sorted by path and shown as a list or a four-column grid, with a
 * horizontal breadcrumb of visited folders. pathStack and the breadcrumb adapter move in step:
 * loadFiles pushes a folder when going forward and pops when going back, and reloadFiles takes
 * back its extra push. Selections in FilesAdpater come back through updateSelection, which swaps
 * the top bar for an action bar with move, delete, share and a popup for copy, info and rename.
 * The first listing waits 500 ms after initView, so pathStack is null until then.
 */
package com.examples.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.examples.adapter.FilesAdpater;
import com.examples.adapter.PathAdpater;
import com.examples.base.MyStaggeredGridLayoutManager;
import com.examples.dialog.DeleteDialog;
import com.examples.dialog.InfoDialog;
import com.examples.dialog.RenameDialog1;
import com.examples.filemanager.MainActivity;
import com.examples.filemanager.MoveFolderActivity;
import com.examples.filemanager.R;
import com.examples.library.dragselectrecyclerview.DragSelectRecyclerView;

import app.ui.DialogFactory;
import app.gallery.actions.FilesDeleteListener;
import app.gallery.actions.FilesDeleteResponse;
import app.gallery.actions.FilesPathListener;
import app.gallery.actions.FilesRenameListener;
import app.base.BaseFragment;
import app.media.FileOps;
import app.gallery.model.GalleryItem;
import app.storage.FileUtils;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class FilesFragment extends BaseFragment implements FilesAdpater.SelectionListener {
    /**
     * Absolute paths of the listed folders, with the current one last; null until the delayed task
     * in initView runs.
     */
    public List<String> pathStack;
    /**
     * rootPath is set in initView; currentPath is read and written only by navigateUp in this
     * class.
     */
    public String currentPath, rootPath;
    /**
     * Each new FilesAdpater is given this same list object, so clearing it in loadFiles also
     * empties what the current adapter shows until it is refilled.
     */
    public ArrayList<GalleryItem> fileItems = new ArrayList<>();
    public FilesAdpater fileAdapter;
    public PathAdpater pathAdapter;
    /**
     * Static, so it is shared by every FilesFragment instance; loadFiles reads it on each listing
     * to pick the layout manager.
     */
    public static boolean gridMode;
    /**
     * Read by isAtRoot and navigateUp, and reset to false by navigateUp; nothing in this class
     * sets it to true.
     */
    public boolean selectionMode = false;

    @BindView(R.id.mLLNoFolder)
    public LinearLayout mLLNoFolder;
    @BindView(R.id.mRecyclerViewPath)
    public RecyclerView mRecyclerViewPath;
    @BindView(R.id.mRecyclerViewFiles)
    public DragSelectRecyclerView mRecyclerViewFiles;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mIVGrid)
    public ImageView mIVGrid;
    @BindView(R.id.mLLTopBar)
    public LinearLayout mLLTopBar;
    @BindView(R.id.mLLSelectFile)
    public LinearLayout mLLSelectFile;
    @BindView(R.id.mIVMore)
    public ImageView mIVMore;
    @BindView(R.id.mIVClose)
    public ImageView mIVClose;
    @BindView(R.id.mTXTSelectFile)
    public TextView mTXTSelectFile;
    @BindView(R.id.mIVSelectAll)
    public ImageView mIVSelectAll;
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
    @BindView(R.id.mRLShowFiles)
    public RelativeLayout mRLShowFiles;

    /**
     * Switches between the normal top bar and the selection bar. Any count above zero hides the
     * top bar and the activity's bottom navigation, and zero shows both again. The try covers only
     * the hiding.
     */
    public void updateSelection(int count) {
        try {
            if (count > 0) {
                mLLTopBar.setVisibility(View.GONE);
                MainActivity.getInstance().bottomNavigationView.setVisibility(View.GONE);
                mLLOption.setVisibility(View.VISIBLE);
                mLLSelectFile.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (count == 0) {
            mLLOption.setVisibility(View.GONE);
            mLLSelectFile.setVisibility(View.GONE);
            mLLTopBar.setVisibility(View.VISIBLE);
            MainActivity.getInstance().bottomNavigationView.setVisibility(View.VISIBLE);
            fileAdapter.notifyDataSetChanged();
        }
        // A full selection shows the select-all icon, for example 3 selected of 3 items. An empty
        // folder with count 0 also matches this branch.
        if (count == fileAdapter.getItemCount()) {
            mIVSelectAll.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_select_all));
        } else {
            mIVSelectAll.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_circle));
        }
        mTXTSelectFile.setText(count + " Items Selected");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_files;
    }

    @Override
    public View initView(View view) {
        // The listing starts here, and navigateUp stops climbing when currentPath equals this
        // path, ignoring case.
        rootPath = "/storage/emulated/0";
        mSwipeRefreshLayout.setOnRefreshListener(refreshListener);
        pathAdapter = new PathAdpater(getContext(), new ArrayList<>());
        mRecyclerViewPath.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewPath.setAdapter(pathAdapter);
        // The spinner stays on until loadFiles turns it off after the first listing.
        mSwipeRefreshLayout.setRefreshing(true);
        // The Runnable runs on this thread's looper after 500 ms. The fragment may have been
        // detached by then, so it checks for both an activity and a context before touching views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && getContext() != null) {
                    pathStack = new ArrayList<>();
                    mRecyclerViewFiles.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    loadFiles(rootPath, false);
                    // The breadcrumb listener is attached only after the first folder has been
                    // pushed.
                    pathAdapter.listener = new FilesPathListener(FilesFragment.this);
                }
            }
        }, 500);
        return view;
    }

    /**
     * True only outside selection mode, once pathStack exists and holds at most one folder. Before
     * the delayed first load, pathStack is null and this returns false.
     */
    public boolean isAtRoot() {
        if (selectionMode) return false;
        if (pathStack != null && pathStack.size() <= 1) {
            // selectionMode was already checked above, so this always returns true here.
            return !selectionMode;
        }
        return false;
    }

    /**
     * Rebuilds fileItems from path. A regular file yields one item, and a folder yields its
     * non-hidden children. If listFiles returns null, the loop throws, the exception is caught,
     * and the list stays empty, so the no-folder view shows. A new adapter is built on every call,
     * so any selection held by the old adapter is dropped.
     */
    public final void loadFiles(String path, boolean isBack) {
        fileItems.clear();
        ArrayList<GalleryItem> items = new ArrayList<>();
        try {
            File folder = new File(path);
            if (folder.isFile()) {
                items.add(getFileItem(folder));
            } else {
                File[] files = folder.listFiles();
                for (int i = 0; i < files.length; i++) {
                    if (!files[i].isHidden()) {
                        items.add(getFileItem(files[i]));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        fileItems.addAll(items);
        // All entries share one parent, so sorting by full path ignoring case orders them by name:
        // "/x/A.jpg" comes before "/x/b.txt".
        Collections.sort(fileItems, new Comparator<GalleryItem>() {
            @Override
            public int compare(GalleryItem first, GalleryItem second) {
                return first.path.compareToIgnoreCase(second.path);
            }
        });
        try {
            // An empty result shows the no-folder view instead of the file area.
            if (fileItems.size() == 0) {
                mLLNoFolder.setVisibility(View.VISIBLE);
                mRLShowFiles.setVisibility(View.GONE);
            } else {
                mLLNoFolder.setVisibility(View.GONE);
                mRLShowFiles.setVisibility(View.VISIBLE);
            }
            fileAdapter = new FilesAdpater(getContext(), fileItems, this);
            if (gridMode) {
                // Grid mode uses four columns.
                mRecyclerViewFiles.setLayoutManager(new MyStaggeredGridLayoutManager(getContext(), 4));
                fileAdapter.gridMode = true;
            } else {
                mRecyclerViewFiles.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                fileAdapter.gridMode = false;
            }
            if (mSwipeRefreshLayout.isRefreshing())
                mSwipeRefreshLayout.setRefreshing(false);
            mRecyclerViewFiles.setAdapter(fileAdapter);
            // Going back pops whatever is on top of the stack, not the path passed in. The caller
            // must therefore pass the parent of the top entry. Going forward pushes the absolute
            // form of path to both the stack and the breadcrumb.
            if (isBack) {
                pathAdapter.removePath(pathStack.get(pathStack.size() - 1));
                pathStack.remove(pathStack.size() - 1);
            } else {
                pathStack.add(new File(path).getAbsolutePath());
                pathAdapter.addPath(new File(path).getAbsolutePath());
            }
            // Scrolls the breadcrumb to its newest entry.
            mRecyclerViewPath.scrollToPosition(pathStack.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The date text uses the day number, full month name and four-digit year in the default
     * locale. Parsing that text back gives a Date at midnight of the same day, so time of day is
     * dropped. Size is the file length, or for a folder the sum of its direct child files. If
     * listFiles fails, the exception is caught and the sum gathered so far is kept.
     */
    public GalleryItem getFileItem(File file) {
        SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy");
        String name = file.getName();
        String path = file.getPath();
        String dateText = format.format(file.lastModified());
        Date date;
        try {
            date = format.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        boolean isFile = file.isFile();
        boolean isDirectory = file.isDirectory();
        long size = 0L;
        try {
            if (file.isDirectory()) {
                // a folder's size counts only the files directly inside it
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    size += files[i].isFile() ? files[i].length() : 0L;
                }
            } else if (file.isFile()) {
                size = file.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new GalleryItem(name, path, path, dateText, isFile, isDirectory, false, size, date);
    }

    /**
     * Empties the adapter's selection, hides both selection bars and clears the shared
     * FileUtils.selectedFiles. The top bar and bottom navigation are not touched here.
     */
    public void clearSelection() {
        if (fileAdapter != null) fileAdapter.clearSelection();
        mLLOption.setVisibility(View.GONE);
        mLLSelectFile.setVisibility(View.GONE);
        FileUtils.selectedFiles.clear();
    }

    /**
     * Returns true after leaving selection mode, and true at the root (one stacked folder or
     * fewer). It returns false in every other case, including after stepping up a level. With a
     * selection active in the adapter, it only clears that selection. A null currentPath loads
     * nothing.
     */
    public boolean navigateUp() {
        if (selectionMode) {
            clearSelection();
            selectionMode = false;
            return true;
        }
        if (pathStack != null && pathStack.size() > 1) {
            if (fileAdapter.selectedPositions.size() == 0) {
                String path = null;
                if (currentPath != null) {
                    try {
                        // The parent is everything before the last slash, so
                        // "/storage/emulated/0/DCIM" becomes "/storage/emulated/0". A path with no
                        // slash makes substring throw, which is silently caught.
                        int last = currentPath.lastIndexOf("/");
                        path = currentPath.substring(0, last);
                        if (currentPath.equalsIgnoreCase(rootPath)) {
                            return false;
                        } else {
                            fileItems.clear();
                            // isBack is true, so loadFiles pops the top breadcrumb instead of
                            // pushing the parent.
                            loadFiles(path, true);
                            currentPath = path;
                            return false;
                        }
                    } catch (Exception e) {
                    }
                }
                return false;
            } else {
                fileAdapter.clearSelection();
            }
        } else if (pathStack != null && pathStack.size() <= 1) return true;
        return false;
    }

    /**
     * Code 11 is the one moveFiles uses; on success it clears the selection and relists the
     * folder. Code 22 only relists on success. Any other unsuccessful result empties
     * FileUtils.selectedFiles.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 22) {
            if (resultCode == Activity.RESULT_OK) {
                reloadFiles();
            }
        } else {
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case 11: {
                        clearSelection();
                        reloadFiles();
                    }
                    break;
                }
            } else {
                FileUtils.selectedFiles.clear();
            }
        }
    }

    /**
     * Lists the folder on top of pathStack again. loadFiles pushes it once more, so that push is
     * taken back and the breadcrumb stays as it was.
     */
    public void reloadFiles() {
        // Needs a non-empty pathStack, so it works only after the first listing.
        String path = pathStack.get(pathStack.size() - 1);
        loadFiles(path, false);
        pathStack.remove(pathStack.size() - 1);
        pathAdapter.removePath(path);
    }

    // listeners
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Refreshing only redraws the current adapter and does not reread the folder from
            // disk.
            if (fileAdapter != null) fileAdapter.notifyDataSetChanged();
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };

    /**
     * One handler for all seven buttons, chosen by view id.
     */
    @OnClick({R.id.mIVGrid, R.id.mIVSelectAll, R.id.mIVClose, R.id.mTXTMove, R.id.mTXTDelete, R.id.mTXTShare, R.id.mTXTMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIVGrid: {
                // After the layout manager changes, the adapter is set again so every row rebinds
                // with the new gridMode flag. The static flag is updated too, so later listings
                // keep the layout.
                if (!gridMode) {
                    mRecyclerViewFiles.setLayoutManager(new MyStaggeredGridLayoutManager(getContext(), 4));
                    fileAdapter.gridMode = true;
                    mRecyclerViewFiles.setAdapter(fileAdapter);
                    gridMode = true;
                    mIVGrid.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_list));
                } else {
                    mRecyclerViewFiles.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    fileAdapter.gridMode = false;
                    mRecyclerViewFiles.setAdapter(fileAdapter);
                    gridMode = false;
                    mIVGrid.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_grid));
                }
            }
            break;
            case R.id.mIVSelectAll: {
                fileAdapter.selectedPositions.clear();
                fileAdapter.selectedFiles.clear();
                // Each position is added and then reported, so the counter climbs to the full
                // count. The last call matches getItemCount and shows the select-all icon. The
                // cast works because loadFiles passes this fragment as the listener.
                for (int i = 0; i < fileAdapter.items.size(); i++) {
                    File file = new File(fileAdapter.items.get(i).path);
                    fileAdapter.selectedPositions.add(i);
                    fileAdapter.selectedFiles.add(file);
                    fileAdapter.notifyItemChanged(i);
                    if (fileAdapter.listener != null) {
                        ((FilesFragment) fileAdapter.listener).updateSelection(fileAdapter.selectedPositions.size());
                    }
                }
            }
            break;
            case R.id.mIVClose: {
                clearSelection();
            }
            break;
            case R.id.mTXTMove: {
                moveFiles(0);
            }
            break;
            case R.id.mTXTDelete:
                // When the preference is true, deletion runs at once through DeleteTask with no
                // dialog. Otherwise a DeleteDialog is shown with the path from getSelectedFile.
                if (prefs.getBoolean(FileUtils.askDeleteKey)) new DeleteTask().execute();
                else {
                    FilesDeleteListener listener = new FilesDeleteListener(this);
                    deleteDialog = new DeleteDialog(listener);
                    Bundle bundle = new Bundle();
                    bundle.putString("DirectoryName", fileAdapter.getSelectedFile().getAbsolutePath());
                    deleteDialog.setArguments(bundle);
                    deleteDialog.show(getActivity().getSupportFragmentManager(), "");
                }
                break;
            case R.id.mTXTShare: {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                intent.setType("*/*");
                ArrayList<File> files = fileAdapter.selectedFiles;
                ArrayList<Uri> uris = new ArrayList<Uri>();
                for (int i = 0; i < files.size(); i++)
                    uris.add(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".provider", files.get(i)) : Uri.fromFile(files.get(i)));
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                startActivity(intent);
                // The selection is cleared right after the chooser starts, because the URIs are
                // already in the intent.
                fileAdapter.clearSelection();
            }
            break;
            case R.id.mTXTMore: {
                // Info and rename apply to a single file, so the popup shows them only when
                // exactly one item is selected.
                if (fileAdapter.selectedPositions.size() == 1)
                    showPopupMenu(true);
                else
                    showPopupMenu(false);
            }
            break;
            default:
                break;
        }
    }

    public DeleteDialog deleteDialog;
    public RenameDialog1 renameDialog;

    /**
     * Shows a progress dialog, then calls FileOps.deleteFile in the background for each selected
     * file, each call with a FilesDeleteResponse bound to this task and that file. The dialogs are
     * dismissed afterwards.
     */
    public class DeleteTask extends AsyncTask<Void, String, String> {
        public final FilesFragment fragment = FilesFragment.this;
        public ArrayList<File> files = new ArrayList<>();
        public Boolean result;

        @Override
        public void onPreExecute() {
            FileUtils.showProgress(getContext(), "Delete Files...");
        }

        @Override
        public String doInBackground(Void... voids) {
            // This is the adapter's own list, not a copy, so the loop sees any change made to it
            // while it runs.
            files = fileAdapter.selectedFiles;
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                FileOps.deleteFile(file.getAbsoluteFile(), getContext(), new FilesDeleteResponse(this, file));
            }
            return null;
        }

        @Override
        public void onPostExecute(String msg) {
            super.onPostExecute(msg);
            FileUtils.dismissDialogs();
        }
    }

    /**
     * Type 0 sets the default (move) action and any other value sets copy. The adapter's selection
     * is copied into the static FileUtils.selectedFiles, where MoveFolderActivity can pick it up.
     * Request code 11 is matched in onActivityResult.
     */
    public final void moveFiles(int type) {
        FileUtils.moveAction = type == 0 ? FileUtils.defaultAction : FileUtils.copyAction;
        FileUtils.selectedFiles.clear();
        FileUtils.selectedFiles.addAll(fileAdapter.selectedFiles);
        startActivityForResult(new Intent(getContext(), MoveFolderActivity.class), 11);
    }

    public final void showPopupMenu(boolean single) {
        LayoutInflater layoutInflater
                = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_window, null);
        // The last argument makes the popup focusable.
        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                true);

        int[] location = new int[2];
        mTXTMore.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        // A touch on the popup's own background closes it; each item click dismisses it
        // separately.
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

        if (single) {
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
                Bundle bundle = DialogFactory.createBundle("id", -1);
                bundle.putString("path", fileAdapter.getSelectedFile().getAbsolutePath());
                infoDialog.setArguments(bundle);
                infoDialog.show(getActivity().getSupportFragmentManager(), "info Dialog");
                popupWindow.dismiss();
            }
        });

        mCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveFiles(1);
                popupWindow.dismiss();
            }
        });

        mRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                renameDialog = new RenameDialog1(getContext(), new FilesRenameListener(FilesFragment.this));
                Bundle bundle = new Bundle();
                bundle.putString("DirectoryName", fileAdapter.getSelectedFile().getAbsolutePath());
                renameDialog.setArguments(bundle);
                renameDialog.show(getActivity().getSupportFragmentManager(), "");
                popupWindow.dismiss();
            }
        });

        // Measuring with UNSPECIFIED gives the popup's natural height before it is shown, which
        // the placement below needs.
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // The top-left corner is placed at the More button's screen x, raised by the popup's
        // height, so the popup sits directly above the button. For example, a button at y 1800 and
        // a popup 300 high draw from y 1500.
        popupWindow.showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.NO_GRAVITY, x, y - popupView.getMeasuredHeight());
    }
}
