/*
 * Searches files by name, lists the results, and acts on the user's selection. loadFiles starts an
 * asynchronous name search whose results come back through SearchResultsListener. The adapter
 * holds the items, selectedFiles, selectedPositions and a current file, and every option-bar
 * action reads them. Move and copy pass the selection to MoveFilesActivity through static
 * FileUtils fields, delete runs DeleteFilesTask or asks through DeleteDialog first, and share
 * sends all selected files in one intent. openFile sends a tapped file by its extension to a
 * viewer intent, to the in-app image viewer (sometimes behind an ad) or to the package installer.
 * initView must run before any of these, since they all use adapter.
 */
package com.examples.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.examples.FullAdsCustom.FullCustomAdsDailog;
import com.examples.adapter.AdapterFile;
import com.examples.dialog.DeleteDialog;
import com.examples.dialog.InfoDialog;
import com.examples.dialog.RenameDialog1;
import com.examples.filemanager.MoveFilesActivity;
import com.examples.filemanager.R;
import com.examples.filemanager.ShowOneImageActivity;

import ads.AdsConfig;
import app.base.BaseFragment;
import app.gallery.actions.SearchAdListener;
import app.gallery.actions.SearchDeleteListener;
import app.gallery.actions.SearchDeleteResponse;
import app.gallery.actions.SearchRenameListener;
import app.gallery.actions.SearchResultsListener;
import app.gallery.actions.SearchScrollListener;
import app.gallery.model.FileEntry;
import app.media.FileOps;
import app.storage.FileUtils;
import app.ui.DialogFactory;

import java.io.File;
import java.util.ArrayList;

public class SearchFragment extends BaseFragment {

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.mRecyclerViewFiles)
    public RecyclerView mRecyclerViewFiles;
    @BindView(R.id.mTXTMore)
    public TextView mTXTMore;
    @BindView(R.id.mLLOption)
    public LinearLayout mLLOption;
    @BindView(R.id.mLLNoFolder)
    public LinearLayout mLLNoFolder;
    @BindView(R.id.mFramelayout)
    public FrameLayout mFramelayout;
    @BindView(R.id.mTXTDelete)
    public TextView mTXTDelete;
    @BindView(R.id.mTXTShare)
    public TextView mTXTShare;
    @BindView(R.id.mTXTMove)
    public TextView mTXTMove;
    @BindView(R.id.mRLShowFiles)
    public LinearLayout mRLShowFiles;


    /**
     * Set to this instance in initView. Because it is static, it keeps the most recently
     * initialized fragment.
     */
    public static SearchFragment current;
    /**
     * Created in initView and null before it, which loadFiles checks. The click handlers, the
     * popup and DeleteFilesTask all read the selection from it.
     */
    public AdapterFile adapter;
    public RenameDialog1 renameDialog;
    public DeleteDialog deleteDialog;
    /**
     * Kept in a field so that the anonymous onClose callback can dismiss the same dialog it
     * belongs to.
     */
    public FullCustomAdsDailog adDialog;

    /**
     * Written by openFile before it dispatches. openImageViewer and the apk branch read it later,
     * so they act on whichever file was opened last.
     */
    public File currentFile;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }


    @Override
    public View initView(View view) {
        current = this;

        // The scroll listener and the result, delete and rename listeners below all receive this
        // fragment rather than individual views.
        mRecyclerViewFiles.addOnScrollListener(new SearchScrollListener(this));
        mRecyclerViewFiles.setLayoutManager(new LinearLayoutManager(getContext()));

        // The list starts empty. Items arrive later through the search started in loadFiles.
        adapter = new AdapterFile(getContext(), new ArrayList<FileEntry>(), getFragmentManager(), mRecyclerViewFiles);
        mRecyclerViewFiles.setAdapter(adapter);
        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 11 is the request code startMoveFiles uses, so only a completed move or copy clears the
        // selection. Results for 22 (image viewer) and 1 (unknown-sources settings) pass through
        // untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            adapter.clearSelection();
        }

    }

    @OnClick({R.id.mTXTMove, R.id.mTXTDelete, R.id.mTXTShare, R.id.mTXTMore, R.id.mLLOption})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.mTXTMove:
                // Mode 0 selects FileUtils.defaultAction. The popup's Copy item passes 1 instead.
                startMoveFiles(0);
                break;

            case R.id.mTXTDelete:
                // When the askDeleteKey preference is true, the files are deleted at once.
                // Otherwise DeleteDialog asks first and SearchDeleteListener handles its answer.
                if (prefs.getBoolean(FileUtils.askDeleteKey)) {
                    new DeleteFilesTask().execute();
                } else {
                    deleteDialog = new DeleteDialog(new SearchDeleteListener(this));
                    Bundle bundle = new Bundle();
                    // The dialog's DirectoryName argument is the adapter's current file path, not
                    // the whole selection.
                    bundle.putString("DirectoryName", adapter.getCurrentFile().getAbsolutePath());
                    deleteDialog.setArguments(bundle);
                    deleteDialog.show(getActivity().getSupportFragmentManager(), "");
                }
                break;
            case R.id.mTXTShare:
                Intent sendIntent = new Intent();
                // One ACTION_SEND_MULTIPLE intent with the wildcard type lets a single receiving
                // app take every selected file.
                sendIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");
                sendIntent.setType("*/*");
                ArrayList<File> files = adapter.selectedFiles;
                ArrayList<Uri> uris = new ArrayList<>();
                for (int i = 0; i < files.size(); i++) {
                    // From Android N, file URIs cannot leave the app, so each file gets a content
                    // URI from this package's FileProvider. Older versions use plain file URIs.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uris.add(FileProvider.getUriForFile(getContext(), getActivity().getPackageName() + ".provider", files.get(i)));
                    } else {
                        uris.add(Uri.fromFile(files.get(i)));
                    }
                }
                sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                startActivity(sendIntent);
                // The selection is cleared as soon as the intent is started, without waiting for
                // any result from the receiving app.
                adapter.clearSelection();
                break;
            case R.id.mTXTMore:

                // Exactly one selected position shows Info and Rename in the popup. Zero or
                // several hide them.
                if (adapter.selectedPositions.size() == 1) {
                    showPopupMenu(true);
                } else {
                    showPopupMenu(false);
                }
                break;
        }
    }


    /**
     * With clear true the list is cleared without searching. With clear false, a null or empty query
     * also clears it. Any other query shows the spinner, hides the list and the empty view, and
     * starts an asynchronous name search ordered newest first by date_added. Before initView has
     * created the adapter this does nothing.
     */
    public void loadFiles(String query, boolean clear) {
        if (adapter != null) {
            if (clear) {
                adapter.clearItems();
            } else {
                if (query != null && !query.equals("")) {
                    mLLNoFolder.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    mRecyclerViewFiles.setVisibility(View.GONE);
                    // The query runs with getContext() as the task's parameter, and
                    // SearchResultsListener receives the results on completion.
                    new FileOps.NameSearchTask(query, "date_added DESC", new SearchResultsListener(this)).execute(getContext());
                } else {
                    adapter.clearItems();
                }
            }
        }
    }


    /**
     * Opens a file by its extension. An unreadable file is ignored without any message.
     * position is used only by the apk branch, which passes it on as the "index" extra.
     */
    public void openFile(String path, int position){
        // Stored first so that openImageViewer, which may run later from the ad dialog's onClose,
        // reads this path.
        currentFile = new File(path);

        if (currentFile.canRead()) {

            String extension;
            try {
                // Takes the text from the last dot onward. For example "/sdcard/a.b/clip.MP4"
                // gives ".MP4", which is lowercased to ".mp4" for the switch. A path with no dot
                // makes lastIndexOf return -1, substring throws, and the outer catch shows the
                // generic toast.
                extension = path.substring(path.lastIndexOf("."));
                Toast toast = null;
                switch (extension.toLowerCase()) {
                    case ".3gp":
                    case ".avi":
                    case ".divx":
                    case ".flv":
                    case ".mkv":
                    case ".mov":
                    case ".mp4":
                    case ".wmv":
                    // .vcf shares the video branch and opens the same way, by the MIME type of its
                    // extension.
                    case ".vcf":

                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // substring(1) drops the leading dot, because MimeTypeMap expects
                                // a bare extension. An unknown extension yields a null type.
                                String myMime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                                Uri newUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", new File(path));
                                Intent newIntent = new Intent();
                                newIntent.setDataAndType(newUri, myMime);
                                newIntent.setAction(Intent.ACTION_VIEW);
                                // The read grant lets the receiving app open the content URI from
                                // this package's FileProvider.
                                newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                getContext().startActivity(newIntent);
                            } else {
                                String myMime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                                Intent newIntent = new Intent(Intent.ACTION_VIEW);
                                newIntent.setDataAndType(Uri.fromFile(new File(path)), myMime);
                                startActivity(newIntent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Only assigned here. The single show() after the switch displays it.
                            toast = Toast.makeText(getActivity(), "Video can`t play..!", Toast.LENGTH_SHORT);
                        }
                        break;

                    case ".bmp":
                    case ".gif":
                    case ".img":
                    case ".jpeg":
                    case ".jpg":
                    case ".png":
                    case ".tiff":
                        if (AppUtils.isOnline(getActivity())) {
                            // AdsConfig.adCounter is static and shared. Opens increment it from 0
                            // to 5. The sixth image open while AppUtils.isOnline passes shows an ad
                            // instead and resets the counter to 0.
                            if (AdsConfig.adCounter == 5) {
                                // fullAdsEnabled selects AppUtils' interstitial. Otherwise the
                                // app's own FullCustomAdsDailog is shown.
                                if (AdsConfig.fullAdsEnabled) {
                                    Context mContext = getContext();
                                    try {
                                        // Connectivity is checked again with the fragment's
                                        // context. Offline at this point, the viewer opens with no
                                        // ad.
                                        if (AppUtils.isOnline(mContext)) {
                                            if (AppUtils.interstitialAd != null && AppUtils.interstitialAd.isLoaded()) {
                                                // When show() runs, the image is not opened here.
                                                // Otherwise the viewer opens directly.
                                                AppUtils.interstitialAd.show();
                                            } else {
                                                openImageViewer();
                                            }
                                            AppUtils.interstitialAd.setAdListener(new SearchAdListener(this));

                                        } else {
                                            openImageViewer();
                                        }
                                    } catch (Exception e) {

                                    }
                                } else {
                                    // On this path the viewer opens only from the dialog's
                                    // onClose() callback. The dialog is not cancelable, so back
                                    // cannot dismiss it without that callback.
                                    adDialog = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                                        @Override
                                        public void onClose() {
                                            adDialog.dismiss();
                                            openImageViewer();
                                        }
                                    });
                                    adDialog.setCancelable(false);
                                    adDialog.show(getActivity().getSupportFragmentManager(), "");

                                }
                                // The counter is reset on both ad paths. The return skips the
                                // openImageViewer call after this block, so only the ad paths
                                // decide when the viewer opens.
                                AdsConfig.adCounter = 0;
                                return;
                            } else {
                                AdsConfig.adCounter++;
                            }
                        }
                        // Reached when AppUtils.isOnline fails or the counter has not yet reached 5.
                        openImageViewer();
                        break;


                    case ".mp3":
                    case ".wav":

                        try {
                            // Audio takes both its URI and its MIME type from FileUtils helpers
                            // instead of the per-version branches used for video and documents.
                            Uri audioUri = FileUtils.getUriForFile(getActivity(), currentFile);
                            String myMime = FileUtils.getMimeType(audioUri.toString());
                            Intent newIntent = new Intent(Intent.ACTION_VIEW);
                            newIntent.setDataAndType(audioUri, myMime);
                            // Both read and write access to the URI are granted to the receiving
                            // player.
                            newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            startActivity(newIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            toast = Toast.makeText(getActivity(), "Music can`t play..!", Toast.LENGTH_SHORT);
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

                        // A path ending in lowercase ".psd" gets the unsupported message instead
                        // of an intent.
                        if (path.substring(path.lastIndexOf(".")).equals(".psd")) {
                            toast = Toast.makeText(getContext(), "Does not support this file", Toast.LENGTH_SHORT);
                        } else {
                            try {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    String myMime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                                    Uri newUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", new File(path));
                                    Intent newIntent = new Intent();
                                    newIntent.setDataAndType(newUri, myMime);
                                    newIntent.setAction(Intent.ACTION_VIEW);
                                    newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    startActivity(newIntent);
                                } else {
                                    String myMime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                                    Intent newIntent = new Intent(Intent.ACTION_VIEW);
                                    newIntent.setDataAndType(Uri.fromFile(new File(path)), myMime);
                                    startActivity(newIntent);
                                }
                            } catch (Exception e) {
                                // Failures here are only logged. Unlike the video, audio and apk
                                // branches, no toast is set.
                                e.printStackTrace();
                            }

                        }
                        break;


                    case ".apk":

                        try {

                            Uri apkUri = null;
                            Intent installIntent = null;


                            // From Android O the app needs the user's permission to request
                            // installs. Without it, this package's unknown-sources settings screen
                            // opens with request code 1, and nothing is installed on this call.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if (!getContext().getPackageManager().canRequestPackageInstalls()) {
                                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                    intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                                    // position travels only as the "index" extra on this settings
                                    // intent.
                                    intent.putExtra("index", position);
                                    startActivityForResult(intent, 1);
                                } else {
                                    // ACTION_VIEW with the package-archive MIME type hands the
                                    // file to the system installer, and the read grant lets it
                                    // open the FileProvider URI.
                                    installIntent = new Intent(Intent.ACTION_VIEW);
                                    apkUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", currentFile);
                                    installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    Toast.makeText(getContext(), "" + this.currentFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                                    installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                                    startActivity(installIntent);
                                }
                            } else {
                                // Below Android O there is no permission check. N through N_MR1
                                // use a FileProvider URI with a read grant, and older versions use
                                // a file URI.
                                installIntent = new Intent(Intent.ACTION_VIEW);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    apkUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", currentFile);
                                    installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                } else {
                                    apkUri = Uri.fromFile(new File(currentFile.getAbsolutePath()));
                                }
                                Toast.makeText(getContext(), "" + this.currentFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                                installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                                startActivity(installIntent);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            toast = Toast.makeText(getContext(), "Apk can`t open..!", Toast.LENGTH_SHORT);
                        }
                        break;

                    default:
                        toast = Toast.makeText(getContext(), "File can`t open..!", Toast.LENGTH_SHORT);
                        break;
                }
                // Only unsupported files and failed launches leave a message to show
                if (toast != null) {
                    toast.show();
                }
            } catch (Exception e) {
                // Catches what the inner try blocks do not cover, such as the substring failure
                // above, and shows its message directly rather than through toast.
                e.printStackTrace();
                Toast.makeText(getContext(), "File can`t open..!", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Deletes adapter.selectedFiles off the main thread while FileUtils shows a progress dialog.
     * Each file's outcome goes to its own SearchDeleteResponse, which holds this task and that
     * file.
     */
    public class DeleteFilesTask extends AsyncTask<Void, String, String> {
        public final SearchFragment fragment = SearchFragment.this;
        public ArrayList<File> files = new ArrayList<>();

        public Boolean result;

        @Override
        public void onPreExecute() {
            FileUtils.showProgress(getContext(), "Delete Files...");
        }

        @Override
        public String doInBackground(Void... params) {
            // files now refers to the adapter's selection list itself, replacing the empty list
            // from the field initializer.
            files = adapter.selectedFiles;
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                // deleteFile gets the absolute file, the fragment's context and a fresh response
                // object for each entry.
                FileOps.deleteFile(file.getAbsoluteFile(), getContext(), new SearchDeleteResponse(this, file));
            }
            return null;
        }

        @Override
        public void onPostExecute(String value) {
            super.onPostExecute(value);
            // Runs on the main thread after doInBackground returns, so the progress dialog closes
            // once every deleteFile call has returned.
            FileUtils.dismissDialogs();
        }


    }
    /**
     * Passes the selection to MoveFilesActivity through static FileUtils state rather than intent
     * extras. Any nonzero moveMode means copy, e.g. 1 from the popup, and request code 11 lets
     * onActivityResult clear the selection on RESULT_OK.
     */
    public final void startMoveFiles(int moveMode) {

        FileUtils.moveAction = moveMode == 0 ? FileUtils.defaultAction : FileUtils.copyAction;
        // Cleared before filling, so files from an earlier move or copy do not carry over.
        FileUtils.selectedFiles.clear();
        FileUtils.selectedFiles.addAll(adapter.selectedFiles);
        Intent intent = new Intent(getContext(), MoveFilesActivity.class);
        startActivityForResult(intent, 11);
    }

    public final void openImageViewer() {

        try {
            // The viewer gets the path through static FileUtils.pendingPath instead of an extra,
            // so it must be set before the activity starts. currentFile must already have been set
            // by openFile.
            FileUtils.pendingPath = currentFile.getAbsolutePath();
            Intent intent = new Intent(getContext(), ShowOneImageActivity.class);
            startActivityForResult(intent, 22);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Image can`t open..!", Toast.LENGTH_SHORT).show();
        }

    }

    public void hideOptions() {
        // Only hides the option bar; the adapter's selection is left as it is.
        mLLOption.setVisibility(View.GONE);
    }


    /**
     * singleSelection is true only when exactly one item is selected. It shows Info and Rename. Copy is
     * always shown.
     */
    public final void showPopupMenu(boolean singleSelection) {

        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = layoutInflater.inflate(R.layout.popup_window, null);
        // The final true makes the window focusable. The popup wraps its content in both
        // directions.
        final PopupWindow popupWindow = new PopupWindow(
                popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        int[] location = new int[2];
        mTXTMore.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        // A touch on the popup's root that no item consumes closes the window.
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


        if (singleSelection) {
            mInfo.setVisibility(View.VISIBLE);
            mRename.setVisibility(View.VISIBLE);
        } else {
            mInfo.setVisibility(View.GONE);
            mRename.setVisibility(View.GONE);
        }

        mInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                InfoDialog infoDialog = DialogFactory.createInfoDialog(false);
                // Info uses an id of -1 and the adapter's current file path as its arguments.
                Bundle bundle = DialogFactory.createBundle("id", -1);
                bundle.putString("path", adapter.getCurrentFile().getAbsolutePath());
                infoDialog.setArguments(bundle);
                infoDialog.show(getActivity().getSupportFragmentManager(), "info Dialog");
                popupWindow.dismiss();
            }
        });

        mCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startMoveFiles(1);
                popupWindow.dismiss();
            }
        });
        mRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Rename passes the adapter's current file as DirectoryName, and
                // SearchRenameListener receives the result.
                renameDialog = new RenameDialog1(getContext(), new SearchRenameListener(SearchFragment.this));
                Bundle bundle = new Bundle();
                bundle.putString("DirectoryName", adapter.getCurrentFile().getAbsolutePath());
                renameDialog.setArguments(bundle);
                renameDialog.show(getActivity().getSupportFragmentManager(), "");

                popupWindow.dismiss();
            }
        });


        // Measured with unspecified specs so that getMeasuredHeight is known before the window is
        // shown.
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // Places the popup's bottom edge at mTXTMore's top: x is the button's left edge and y is
        // its top minus the popup's height. For example, top 1800 and height 300 put the popup at
        // y 1500. The cast needs the context to be an Activity.
        popupWindow.showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.NO_GRAVITY,
                x, y - popupView.getMeasuredHeight());
    }
}
