/*
 * Shows GalleryItem rows in a RecyclerView, each with an icon, name, size label and checkbox, and
 * tracks which rows are selected. MainViewHolder forwards clicks and long clicks to the
 * SelectionListener. setSelected and clearSelection change the selection, refresh the affected
 * rows and report the new count to that same listener. Selection is kept twice, as adapter
 * positions in selectedPositions and as File objects in selectedFiles, and the two lists are
 * changed together. onBindViewHolder reads selectedPositions to tick each row's checkbox.
 */
package com.examples.adapter;

import app.storage.FileUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.DialogFactory;
import app.gallery.model.GalleryItem;
import app.gallery.selection.ImageSelectionCallbacks;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.examples.filemanager.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadAdepter extends RecyclerView.Adapter implements ImageSelectionCallbacks {
    /**
     * Adapter positions of selected rows; setSelected keeps them free of duplicates, and the
     * list's size is the count passed to onSelectionChanged.
     */
    public List<Integer> selectedPositions = new ArrayList<>();
    /**
     * Read on every bind to show or hide the checkbox, though the selection check at the end of
     * onBindViewHolder sets visibility again.
     */
    public Boolean selectionMode = false;
    /**
     * Files matching selectedPositions, built from each item's name as a path; removing one relies
     * on File equality by path.
     */
    public ArrayList<File> selectedFiles = new ArrayList<>();

    public Context context;
    public ArrayList<GalleryItem> items;
    public SelectionListener listener;
    /**
     * Written by the holder on every click or long click, before the listener is called, so the
     * listener can read it.
     */
    public int lastClickedPosition = 0;
    public interface SelectionListener {
        public void onClick(int position);

        public void onLongClick(int position);

        void onSelectionChanged(int count);
    }
    /**
     * Non-static inner class so its click handlers can write lastClickedPosition on the owning
     * adapter.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final SelectionListener listener;
        @BindView(R.id.mIVIcon)
        public ImageView mIVIcon;
        @BindView(R.id.mTxtFileName)
        public TextView mTxtFileName;
        @BindView(R.id.mTxtFileSize)
        public TextView mTxtFileSize;
        @BindView(R.id.mCheckBox)
        public MaterialCheckBox mCheckBox;
        public MainViewHolder(View view, SelectionListener listener) {
            super(view);
            // Fills the @BindView fields through the ViewBinding class; this must run before any
            // of those fields is used.
            ButterKnife.bind(this, view);
            this.listener = listener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }
        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a layout is pending,
            // and that value is passed on unchanged.
            lastClickedPosition = getAdapterPosition();
            if (listener != null)
                listener.onClick(getAdapterPosition());
        }
        @Override
        public boolean onLongClick(View view) {
            lastClickedPosition = getAdapterPosition();
            if (listener != null)
                listener.onLongClick(getAdapterPosition());
            // Returning true consumes the long press, so no click is delivered for the same
            // gesture.
            return true;
        }
    }
    public DownloadAdepter(Context context, SelectionListener listener, ArrayList<GalleryItem> items) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    @Override
    public void setSelected(int position, boolean selected) {
        File file = new File(this.items.get(position).name);
        if (selected) {
            if (!this.selectedPositions.contains(Integer.valueOf(position))) {
                this.selectedPositions.add(Integer.valueOf(position));
                this.selectedFiles.add(file);
            }
        } else {
            // Integer.valueOf makes remove(Object) match by value rather than remove by index.
            this.selectedPositions.remove(Integer.valueOf(position));
            this.selectedFiles.remove(file);
        }
        // Rebinding the row updates its checkbox to the new state.
        notifyItemChanged(position);
        if (this.listener != null) {
            this.listener.onSelectionChanged(this.selectedPositions.size());
        }
    }

    @Override
    public boolean isSelected(int position) {
        return true;
    }

    /**
     * Returns without notifying when no position is selected. If positions exist but selectedFiles
     * is already empty, it clears the positions and returns before refreshing rows or calling the
     * listener.
     */
    public void clearSelection() {
        if (this.selectedPositions.isEmpty()) {
            return;
        }
        this.selectedPositions.clear();
        if (this.selectedFiles.isEmpty()) {
            return;
        }
        this.selectedFiles.clear();
        // A full refresh is used because any row may have been ticked.
        notifyDataSetChanged();
        if (this.listener != null) {
            this.listener.onSelectionChanged(0);
        }
    }

    /**
     * Needs at least one selected file; with none, get(0) throws IndexOutOfBoundsException.
     */
    public File getFirstSelectedFile() {
        return this.selectedFiles.get(0).getAbsoluteFile();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        String extension;
        MainViewHolder mainViewHolder = (MainViewHolder) viewHolder;
        GalleryItem item = this.items.get(position);
        if (this.selectionMode) {
            mainViewHolder.mCheckBox.setVisibility(View.VISIBLE);
        } else {
            mainViewHolder.mCheckBox.setVisibility(View.GONE);
        }
        String name = item.name;
        // The extension starts at the last dot, so "a.b.MP3" gives ".MP3", which is lowercased to
        // ".mp3" below. With no dot, lastIndexOf returns -1, substring throws, and the whole name
        // is used, which matches only the default case.
        try {
            extension = name.substring(name.lastIndexOf("."));
        } catch (Exception ignored) {
            extension = name;
        }
        // Hidden items get the folder icon; if the item is also checked, the thumbnail below
        // replaces it.
        if (item.hidden) {
            try {
                Glide.with(this.context).load(R.drawable.ic_folder).into(mainViewHolder.mIVIcon);
            } catch (Exception ignored) {
            }
        }
        // Thumbnails are chosen only for checked items; for other items this bind leaves the icon
        // view unchanged.
        if (item.checked) {
            try {
                // Pick a thumbnail based on the file extension
                switch (extension.toLowerCase()) {
                    case ".3gp":
                    case ".mp3":
                    case ".wav":
                        try {
                            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                            mediaMetadataRetriever.setDataSource(item.name);
                            // A file with no embedded art returns null here; the .length access
                            // then throws, and the catch shows the music placeholder.
                            byte[] embeddedPicture = mediaMetadataRetriever.getEmbeddedPicture();
                            Glide.with(this.context).load(BitmapFactory.decodeByteArray(embeddedPicture, 0, embeddedPicture.length)).into(mainViewHolder.mIVIcon);
                            break;
                        } catch (Exception ignored) {
                            Glide.with(this.context).load(R.drawable.ic_music_thumb).into(mainViewHolder.mIVIcon);
                            break;
                        }
                    case ".avi":
                    case ".divx":
                    case ".flv":
                    case ".mkv":
                    case ".mp4":
                    case ".wmv":
                    case ".mov":
                        // Video and image files are both handed to Glide by their path.
                        Glide.with(this.context).load(item.name).into(mainViewHolder.mIVIcon);
                        break;
                    case ".bmp":
                    case ".gif":
                    case ".img":
                    case ".jpeg":
                    case ".jpg":
                    case ".png":
                    case ".tiff":
                        Glide.with(this.context).load(item.name).into(mainViewHolder.mIVIcon);
                        break;
                    case ".apk":
                        // Try to show the icon of the package the archive belongs to
                        try {
                            PackageManager packageManager = mainViewHolder.itemView.getContext().getPackageManager();
                            // getPackageArchiveInfo returns null for an archive it cannot parse;
                            // the dereference below then throws into the outer catch, which shows
                            // the APK placeholder.
                            PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(item.name, PackageManager.GET_META_DATA);
                            packageArchiveInfo.applicationInfo.loadIcon(packageManager);
                            try {
                                // The icon is looked up by package name among installed packages,
                                // so an archive whose package is not installed raises
                                // NameNotFoundException and gets the APK placeholder.
                                mainViewHolder.mIVIcon.setImageDrawable(this.context.getPackageManager().getApplicationIcon(packageArchiveInfo.packageName));
                                break;
                            } catch (PackageManager.NameNotFoundException e) {
                                Glide.with(this.context).load(R.drawable.ic_apk_thumb).into(mainViewHolder.mIVIcon);
                                e.printStackTrace();
                                break;
                            }
                        } catch (Exception ignored) {
                            mainViewHolder.mIVIcon.setImageResource(R.drawable.ic_apk_thumb);
                            break;
                        }
                    case ".pdf":
                        mainViewHolder.mIVIcon.setImageResource(R.drawable.ic_pdf_thumb);
                        break;
                    case ".zip":
                        mainViewHolder.mIVIcon.setImageResource(R.drawable.ic_zip_thumb);
                        break;
                    case ".rar":
                        mainViewHolder.mIVIcon.setImageResource(R.drawable.ic_archive_thumb);
                        break;
                    case ".ppt":
                    case ".pptx":
                        mainViewHolder.mIVIcon.setImageResource(R.drawable.ic_ppt_thumb);
                        break;
                    case ".doc":
                    case ".docx":
                        mainViewHolder.mIVIcon.setImageResource(R.drawable.ic_doc_thumb);
                        break;
                    case ".vcf":
                        mainViewHolder.mIVIcon.setImageResource(R.drawable.ic_vcf_thumb);
                        break;
                    default:
                        mainViewHolder.mIVIcon.setImageResource(R.drawable.none_thumb);
                        break;
                }
            } catch (Exception ignored) {
            }
        }
        // The name label shows mediaKey, and the size label shows modifiedTime formatted by
        // FileUtils.formatByteCount.
        mainViewHolder.mTxtFileName.setText(item.mediaKey);
        StringBuilder sizeBuilder = DialogFactory.newBuilder("");
        sizeBuilder.append(FileUtils.formatByteCount(Long.valueOf(item.modifiedTime)));
        mainViewHolder.mTxtFileSize.setText(sizeBuilder.toString());
        // This check sets checkbox visibility and state on every bind, so a recycled row does not
        // keep another row's tick. Selected rows show a ticked box even outside selection mode.
        if (this.selectedPositions.contains(Integer.valueOf(position))) {
            mainViewHolder.mCheckBox.setVisibility(View.VISIBLE);
            mainViewHolder.mCheckBox.setChecked(true);
            return;
        }
        mainViewHolder.mCheckBox.setVisibility(View.GONE);
        mainViewHolder.mCheckBox.setChecked(false);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        // Every row uses the item_apk layout and receives the adapter's listener.
        return new MainViewHolder(DialogFactory.inflate(viewGroup, R.layout.item_apk, viewGroup, false), listener);
    }

    @Override
    public int getItemCount() {
        // Reads items directly, so the adapter must be notified whenever the caller changes that
        // list.
        return this.items.size();
    }
}
