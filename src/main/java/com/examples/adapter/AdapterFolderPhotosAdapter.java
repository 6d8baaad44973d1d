/*
 * Backs a RecyclerView of gallery items for an ImageFragment, drawing each row's icon, name,
 * detail text and checkbox. It keeps two selection lists side by side: adapter positions, and File
 * objects built from each item's mediaKey. setSelected, toggleSelection and clearSelection change
 * them, redraw rows and report the count to the fragment. A tap on a holder toggles selection,
 * opens a media file, or makes the fragment load a folder, and a long tap starts the fragment's
 * drag selection. The listener is cast to ImageFragment wherever it is used, so it must be one.
 */
package com.examples.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.examples.FullAdsCustom.FullCustomAdsDailog;
import com.examples.filemanager.AllFoldersActivity;
import com.examples.filemanager.R;
import com.examples.fragment.ImageFragment;
import com.google.android.material.checkbox.MaterialCheckBox;

import ads.AdsConfig;
import app.gallery.actions.ImageAdClosedAction;
import app.gallery.actions.ImageAdDialogListener;
import app.gallery.model.GalleryItem;
import app.gallery.selection.ImageSelectionCallbacks;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdapterFolderPhotosAdapter extends RecyclerView.Adapter<AdapterFolderPhotosAdapter.ViewHolder> implements ImageSelectionCallbacks {
    /**
     * Positions of selected rows, kept alongside selectedFiles; its size is the count reported to
     * the fragment.
     */
    public List<Integer> selectedPositions = new ArrayList<>();

    public Context context;
    /**
     * Adapter-owned copy of the items: the constructor fills it, and getItemCount and every
     * position index refer to it.
     */
    public ArrayList<GalleryItem> items = new ArrayList<>();
    public SelectionListener listener;
    /**
     * When false, onBindViewHolder first hides the checkbox; the selection check later in the same
     * bind decides the final visibility.
     */
    public boolean selectionMode = false;
    /**
     * Read when a ViewHolder is constructed, so holders built while it is false never get a
     * long-click listener even if it is set later; binding also reads it for the detail line.
     */
    public boolean longClickEnabled = false;
    /**
     * Picks the video or image placeholder for hidden items.
     */
    public boolean isVideoMode = false;
    /**
     * Files of selected rows. They are matched by File.equals, which compares path strings, so a
     * new File built from the same mediaKey finds the stored one.
     */
    public ArrayList<File> selectedFiles = new ArrayList<>();
    /**
     * Written by both click handlers with the holder's adapter position, which can be NO_POSITION
     * (-1).
     */
    public int clickedPosition = 0;
    /**
     * Adds or removes one position and its file. The contains check keeps a repeated select from
     * adding duplicates, so setSelected(4, true) twice leaves one 4, one file and a reported count
     * of 1. Deselecting an unselected row changes nothing but still redraws and reports.
     */
    @Override
    public void setSelected(int position, boolean selected) {
        File file = new File(items.get(position).mediaKey);
        if (selected) {
            if (!selectedPositions.contains(position)) {
                selectedPositions.add(position);
                selectedFiles.add(file);
            }
        } else {
            // Integer.valueOf makes this remove the value rather than the element at index
            // position.
            selectedPositions.remove(Integer.valueOf(position));
            selectedFiles.remove(file);
        }
        notifyItemChanged(position);
        if (listener != null) ((ImageFragment) listener).updateSelectionCount(selectedPositions.size());
    }

    /**
     * Flips the position and the file, each by its own membership test, then redraws the row and
     * reports the new count.
     */
    public void toggleSelection(int position) {
        File file = new File(items.get(position).mediaKey);
        if (selectedPositions.contains(position))
            selectedPositions.remove(Integer.valueOf(position));
        else
            selectedPositions.add(position);

        if (selectedFiles.contains(file))
            selectedFiles.remove(file);
        else
            selectedFiles.add(file);

        notifyItemChanged(position);
        if (listener != null) ((ImageFragment) listener).updateSelectionCount(selectedPositions.size());
    }

    // Every position may be selected
    @Override
    public boolean isSelected(int position) {
        return true;
    }

    /**
     * Clears positions, then files, then redraws all rows and reports zero. It returns without
     * redrawing when the position list is already empty, and also when the file list is empty
     * after the positions were cleared.
     */
    public void clearSelection() {
        if (selectedPositions.isEmpty()) return;
        selectedPositions.clear();
        if (selectedFiles.isEmpty()) return;
        selectedFiles.clear();
        notifyDataSetChanged();
        if (listener != null) ((ImageFragment) listener).updateSelectionCount(0);
    }

    /**
     * Has no methods; the adapter only null-checks the listener and casts it to ImageFragment.
     */
    public interface SelectionListener {
    }

    /**
     * The given elements are copied into this.items, so later changes to the caller's list are not
     * seen here. this.items is never null because of its initializer, so the clear always runs,
     * and a null argument makes addAll throw NullPointerException.
     */
    public AdapterFolderPhotosAdapter(Context context, ArrayList<GalleryItem> items, SelectionListener listener, boolean isVideoMode) {
        this.context = context;
        this.listener = listener;
        this.isVideoMode = isVideoMode;

        if (this.items != null) {
            this.items.clear();
        }
        this.items.addAll(items);
    }


    /**
     * Inflates item_recycler_file without attaching it to the parent; the four child views are
     * bound in the ViewHolder constructor.
     */
    @Override
    public AdapterFolderPhotosAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_file, parent, false));
    }

    /**
     * Returns the first file in insertion order; with nothing selected, ArrayList.get(0) throws
     * IndexOutOfBoundsException.
     */
    public File getSelectedFile() {
        return selectedFiles.get(0).getAbsoluteFile();
    }

    /**
     * Sets the icon from two independent flags: hidden loads the item's path through Glide with a
     * placeholder, and checked picks an icon by file extension. An item with both flags gets both
     * requests on the same ImageView. Then the bind fills the name, the detail line and the
     * checkbox.
     */
    @Override
    public void onBindViewHolder(AdapterFolderPhotosAdapter.ViewHolder holder, int position) {
        GalleryItem aItem = items.get(position);
        holder.mCheckBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        String extension = "";
        if (aItem.checked) {
            // The extension keeps its dot: "/a/b.JPG" gives ".JPG", lower-cased before the switch.
            // A dot only in a folder name, as in "/a.b/c", gives ".b/c" and the default thumb, as
            // does a path with no dot.
            int dot = aItem.path.lastIndexOf(".");
            extension = dot >= 0 ? aItem.path.substring(dot) : "";
        }
        if (aItem.hidden) {
            (isVideoMode ? Glide.with(context).load(aItem.path).placeholder(R.drawable.ic_video_thumb_all) :
                    Glide.with(context).load(aItem.path).placeholder(R.drawable.ic_image_thumb_all)).into(holder.mIVIcon);
        }
        if (aItem.checked) {
            switch (extension.toLowerCase()) {
                case ".apk":
                    // getPackageArchiveInfo parses the archive file itself, so it yields package
                    // info without the APK being installed.
                    PackageManager pm = holder.itemView.getContext().getPackageManager();
                    PackageInfo packageArchiveInfo = pm.getPackageArchiveInfo(aItem.path, PackageManager.GET_META_DATA);
                    // An archive that cannot be parsed has no package info and gets the APK thumb.
                    if (packageArchiveInfo == null) {
                        Glide.with(context).load(R.drawable.ic_apk_thumb).into(holder.mIVIcon);
                        break;
                    }
                    packageArchiveInfo.applicationInfo.loadIcon(pm);
                    // The icon is looked up by package name among installed packages. An archive
                    // whose package is not installed throws NameNotFoundException and shows the
                    // APK thumb.
                    try {
                        holder.mIVIcon.setImageDrawable(context.getPackageManager().getApplicationIcon(packageArchiveInfo.packageName));
                    } catch (PackageManager.NameNotFoundException e) {
                        Glide.with(context).load(R.drawable.ic_apk_thumb).into(holder.mIVIcon);
                        e.printStackTrace();
                    }
                    break;

                case ".pdf":
                    holder.mIVIcon.setImageResource(R.drawable.ic_pdf_thumb);
                    break;

                case ".doc":
                case ".docx":
                    holder.mIVIcon.setImageResource(R.drawable.ic_doc_thumb);
                    break;

                case ".txt":
                    holder.mIVIcon.setImageResource(R.drawable.ic_tct_thumb);
                    break;

                case ".ppt":
                case ".pptx":
                    holder.mIVIcon.setImageResource(R.drawable.ic_ppt_thumb);
                    break;

                case ".zip":
                    holder.mIVIcon.setImageResource(R.drawable.ic_zip_thumb);
                    break;

                case ".rar":
                    holder.mIVIcon.setImageResource(R.drawable.ic_archive_thumb);
                    break;

                case ".mp4":
                case ".mkv":
                case ".avi":
                case ".flv":
                case ".wmv":
                case ".mov":
                case ".divx":
                    try {
                        // Glide loads a frame from the video file path, and the placeholder shows
                        // until it arrives.
                        Glide.with(context).load(aItem.path).placeholder(R.drawable.ic_video_thumb).into(holder.mIVIcon);
                    } catch (Exception e) {
                        // the icon is left as it is
                    }
                    break;

                case ".wav":
                case ".mp3":
                case ".3gp":
                    try {
                        // Reads the embedded cover art. A file without art makes
                        // getEmbeddedPicture return null, so art.length throws and the catch shows
                        // the music thumb; a failing setDataSource ends the same way.
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        mediaMetadataRetriever.setDataSource(aItem.path);
                        byte[] art = mediaMetadataRetriever.getEmbeddedPicture();
                        mediaMetadataRetriever.release();
                        Bitmap bitmap = BitmapFactory.decodeByteArray(art, 0, art.length);
                        Glide.with(context).load(bitmap).placeholder(R.drawable.ic_music_thumb).into(holder.mIVIcon);
                    } catch (Exception e) {
                        Glide.with(context).load(R.drawable.ic_music_thumb).into(holder.mIVIcon);
                    }
                    break;

                case ".png":
                case ".gif":
                case ".img":
                case ".tiff":
                case ".bmp":
                case ".jpg":
                case ".jpeg":
                    Glide.with(context).load(aItem.path).placeholder(R.drawable.ic_image_thumb).into(holder.mIVIcon);
                    break;

                case ".vcf":
                    holder.mIVIcon.setImageResource(R.drawable.ic_vcf_thumb);
                    break;

                default:
                    // Also reached for a dot found only in a folder name and for a path without a
                    // dot.
                    holder.mIVIcon.setImageResource(R.drawable.none_thumb);
                    break;
            }
        }
        holder.mTxtFileName.setText(aItem.name);
        if (aItem.hidden) {
            holder.mTxtDetail.setVisibility(View.VISIBLE);
            // The count for a hidden item is read from modifiedTime and cast to int: 3 gives "3
            // Items", 1 gives "1 Items", and 0 or any negative value gives "0 Item".
            int numItems = (int) aItem.modifiedTime;
            holder.mTxtDetail.setText(numItems <= 0 ? "0 Item" : numItems + " Items");
        } else {
            // For other items the detail line is hidden only while long clicks are enabled, and
            // this branch sets no text.
            if (longClickEnabled)
                holder.mTxtDetail.setVisibility(View.GONE);
            else
                holder.mTxtDetail.setVisibility(View.VISIBLE);
        }
        // Runs last, so selection state overrides the selectionMode visibility set at the start: a
        // selected row always shows a checked box, and any other row hides it.
        if (selectedPositions.contains(position)) {
            holder.mCheckBox.setVisibility(View.VISIBLE);
            holder.mCheckBox.setChecked(true);
        } else {
            holder.mCheckBox.setVisibility(View.GONE);
            holder.mCheckBox.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the four views of one row and routes its taps to the listening ImageFragment. As an
     * inner class it reads the adapter's items, listener and flags directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.mIVIcon)
        public ImageView mIVIcon;
        @BindView(R.id.mTxtFileName)
        public TextView mTxtFileName;
        @BindView(R.id.mTxtDetail)
        public TextView mTxtDetail;
        @BindView(R.id.mCheckBox)
        public MaterialCheckBox mCheckBox;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields through the generated ViewBinding class
            // before the listeners are attached.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
            if (longClickEnabled) {
                itemView.setOnLongClickListener(this);
            }
        }

        /**
         * Tries these in order: toggle selection when the fragment's adapter has any selection,
         * else open a readable file by the fragment's folderType, else load the path as a folder.
         * Only the folder paths reach performNoBackStackTransaction at the end, because every file
         * path returns first.
         */
        @Override
        public void onClick(View view) {
            // NO_POSITION (-1) if the holder was removed before the click is handled; the click is
            // then dropped.
            clickedPosition = getAdapterPosition();
            if (listener != null) {
                int adapterPosition = getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                ImageFragment fragment = (ImageFragment) listener;
                // While items are selected a click only toggles the selection
                if (fragment.adapter != null && fragment.adapter.selectedPositions.size() > 0) {
                    fragment.adapter.toggleSelection(adapterPosition);
                    return;
                }
                // refreshEnabled is cleared before any file is opened or folder loaded.
                fragment.refreshEnabled = false;
                if (fragment.adapter != null && fragment.adapter.selectedPositions.size() > 0) {
                    fragment.adapter.toggleSelection(adapterPosition);
                    return;
                }
                // The chained assignment stores the path on the fragment before any check, so
                // directoryPath changes even when the click opens nothing.
                String path = fragment.directoryPath = items.get(adapterPosition).mediaKey;
                File file = new File(path);
                // folderType 0 is the image branch; any other value takes the video branch. A path
                // that is not a regular file starts a folder load task instead.
                if (fragment.folderType == 0) {
                    if (file.isFile()) {
                        if (file.canRead()) {
                            try {
                                // A name with no dot makes substring(-1) throw, and the catch
                                // prints the trace and returns. Extensions outside the image list
                                // return without opening anything.
                                String filePath = items.get(adapterPosition).mediaKey;
                                switch (filePath.substring(filePath.lastIndexOf(".")).toLowerCase()) {
                                    case ".jpeg":
                                    case ".png":
                                    case ".gif":
                                    case ".img":
                                    case ".tiff":
                                    case ".bmp":
                                    case ".jpg":
                                        // Stored on the fragment before any ad or viewer is shown.
                                        fragment.selectedPosition = adapterPosition;
                                        // Offline clicks neither count nor show ads and go
                                        // straight to the viewer.
                                        if (AppUtils.isOnline(fragment.getActivity())) {
                                            // An ad is shown instead once the click counter reaches 5
                                            if (AdsConfig.adCounter == 5) {
                                                // With full ads enabled, a loaded interstitial is
                                                // shown and ImageAdClosedAction is set as its
                                                // listener; if none is loaded, the viewer opens
                                                // directly. Any exception in this block is
                                                // swallowed.
                                                if (AdsConfig.fullAdsEnabled) {
                                                    FragmentActivity activity = fragment.getActivity();
                                                    try {
                                                        if (AppUtils.isOnline(activity)) {
                                                            if (AppUtils.interstitialAd != null && AppUtils.interstitialAd.isLoaded()) {
                                                                AppUtils.interstitialAd.show();
                                                            } else {
                                                                fragment.openImageViewer();
                                                            }
                                                            AppUtils.interstitialAd.setAdListener(new ImageAdClosedAction(fragment));
                                                        } else {
                                                            fragment.openImageViewer();
                                                        }
                                                    } catch (Exception ignored) {
                                                    }
                                                } else {
                                                    // Otherwise a non-cancelable custom ad dialog is
                                                    // shown, with ImageAdDialogListener built around the
                                                    // fragment.
                                                    fragment.adsDialog = new FullCustomAdsDailog(new ImageAdDialogListener(fragment));
                                                    fragment.adsDialog.setCancelable(false);
                                                    fragment.adsDialog.show(fragment.getActivity().getSupportFragmentManager(), "");
                                                }
                                                // The counter resets on both ad paths, and the click
                                                // returns before the direct viewer call below.
                                                AdsConfig.adCounter = 0;
                                                return;
                                            }
                                            // Counting happens after the check above. Starting
                                            // from 0, the first five online clicks open the viewer
                                            // and raise the counter to 5, and the sixth shows an
                                            // ad instead and resets it.
                                            AdsConfig.adCounter++;
                                        }
                                        fragment.openImageViewer();
                                        return;
                                    default:
                                        return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                        // A regular file that cannot be read is ignored without any message.
                        return;
                    }
                    // A path that is not a regular file, including one that does not exist, is
                    // treated as a folder, and its load task runs on the shared thread pool.
                    fragment.new LoadDirectoryEntriesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    if (file.isFile()) {
                        if (file.canRead()) {
                            try {
                                String filePath = items.get(adapterPosition).mediaKey;
                                // Same dot rule as the image branch: with no dot, substring throws
                                // and the outer catch shows the toast.
                                String extension = filePath.substring(filePath.lastIndexOf("."));
                                // Every case falls through to default, so each extension takes the
                                // same path and the list filters nothing.
                                switch (extension.toLowerCase()) {
                                    case ".3gp":
                                    case ".avi":
                                    case ".flv":
                                    case ".mkv":
                                    case ".mp4":
                                    case ".mov":
                                    case ".vcf":
                                    case ".wmv":
                                    case ".divx":
                                    default:
                                        try {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                // The extension without its dot is passed; an
                                                // unknown extension gives a null MIME type.
                                                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                                                Uri uri = FileProvider.getUriForFile(fragment.getContext(),
                                                        fragment.getContext().getPackageName() + ".provider",
                                                        new File(items.get(adapterPosition).path));
                                                Intent intent = new Intent();
                                                intent.setDataAndType(uri, mimeType);
                                                intent.setAction(Intent.ACTION_VIEW);
                                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                fragment.getContext().startActivity(intent);
                                                return;
                                            }
                                            // Before N a plain file URI is passed to the viewer.
                                            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setDataAndType(Uri.fromFile(new File(items.get(adapterPosition).path)), mimeType);
                                            fragment.startActivity(intent);
                                            return;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Toast.makeText(fragment.getContext(), "Video can`t play..!", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(fragment.getContext(), "Video can`t play..!", Toast.LENGTH_SHORT).show();
                            }
                        }
                        return;
                    }
                    // Folder load task for the video branch, followed by the transaction call
                    // below.
                    fragment.new LoadDirectoryTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                AllFoldersActivity.performNoBackStackTransaction();
            }
        }

        /**
         * Turns on the fragment's selection mode and starts drag selection at this row. Returning
         * true consumes the long tap, so no click follows it.
         */
        @Override
        public boolean onLongClick(View view) {
            clickedPosition = getAdapterPosition();
            if (listener != null) {
                int adapterPosition = getAdapterPosition();
                ImageFragment fragment = (ImageFragment) listener;
                fragment.selectionMode = true;
                fragment.mRecyclerView.setDragSelectActive(true, adapterPosition);
            }
            return true;
        }
    }
}
