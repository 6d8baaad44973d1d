/*
 * Feeds a RecyclerView with archive entries and tracks selected rows as paired lists of positions
 * and files. Binding picks an icon from the item's label, shows the name and the file's current
 * size read from disk, and shows the checkbox only on selected rows. Row clicks and long clicks
 * are passed by position to the ArchiveSelectionListener, which decides what to do with them.
 * setSelected and clearSelection report the new count back through the same listener.
 */
package com.examples.adapter;

import app.storage.FileUtils;
import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import butterknife.BindView;
import butterknife.ButterKnife;

import com.examples.filemanager.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.gallery.model.GalleryItem;
import app.gallery.selection.ImageSelectionCallbacks;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ArchiveAdepter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ImageSelectionCallbacks {
    public final ArchiveSelectionListener listener;
    public ArrayList<GalleryItem> items;
    /**
     * Files of the selected rows, kept alongside selectedPositions; getSelectedFile returns the
     * first one.
     */
    public ArrayList<File> selectedFiles = new ArrayList<>();
    public int clickedPosition = 0;
    /**
     * Selected adapter positions, held as boxed values so that removal works by value.
     */
    public final List<Integer> selectedPositions = new ArrayList<>();

    public ArchiveAdepter(ArchiveSelectionListener archiveSelectionListener, ArrayList<GalleryItem> arrayList) {
        listener = archiveSelectionListener;
        items = arrayList;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public boolean isSelected(int position) {
        return true;
    }

    @Override
    public void setSelected(int position, boolean select) {
        // Selecting adds only a position not already held, so repeated calls for one row add
        // nothing; deselecting removes the position and the file if present.
        File file = new File(items.get(position).path);
        if (!select) {
            // Integer.valueOf makes remove drop the value 3 rather than the element at index 3.
            selectedPositions.remove(Integer.valueOf(position));
            selectedFiles.remove(file);
        } else if (!selectedPositions.contains(position)) {
            selectedPositions.add(Integer.valueOf(position));
            selectedFiles.add(file);
        }
        notifyItemChanged(position);
        ArchiveSelectionListener archiveSelectionListener = listener;
        if (archiveSelectionListener != null) {
            archiveSelectionListener.onSelectionChanged(selectedPositions.size());
        }
    }

    public void clearSelection() {
        // Both lists are emptied; the redraw and the zero count follow only when both held
        // entries.
        if (selectedPositions.isEmpty()) {
            return;
        }
        selectedPositions.clear();
        if (selectedFiles.isEmpty()) {
            return;
        }
        selectedFiles.clear();
        notifyDataSetChanged();
        ArchiveSelectionListener archiveSelectionListener = listener;
        if (archiveSelectionListener != null) {
            archiveSelectionListener.onSelectionChanged(0);
        }
    }

    public File getSelectedFile() {
        // Throws when nothing is selected.
        return selectedFiles.get(0).getAbsoluteFile();
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        MainViewHolder holder = (MainViewHolder) viewHolder;
        GalleryItem item = items.get(position);
        // The label is compared exactly, dot included: ".zip" gives index 0 and the zip icon,
        // while ".ZIP" or ".7z" stay at -1.
        String extension = item.label;
        // 0 for ".zip", 1 for ".rar", -1 otherwise
        int extensionIndex = -1;
        // A null label throws here.
        switch (extension) {
            case ".zip":
                extensionIndex = 0;
                break;
            case ".rar":
                extensionIndex = 1;
                break;
        }
        // An unmatched extension sets no image, so a reused row keeps the icon it showed before.
        if (extensionIndex == 0) {
            holder.mIVIcon.setImageResource(R.drawable.ic_zip_thumb);
        } else if (extensionIndex == 1) {
            holder.mIVIcon.setImageResource(R.drawable.ic_archive_thumb);
        }
        holder.mTxtFileName.setText(item.name);
        // The size is read from disk at bind time, and File.length() gives 0 for a missing file.
        holder.mTxtFileSize.setText("" + FileUtils.formatByteCount(Long.valueOf(new File(item.path).length())));
        // Both branches set the checkbox because holders are reused across positions.
        if (selectedPositions.contains(position)) {
            holder.mCheckBox.setChecked(true);
            holder.mCheckBox.setVisibility(View.VISIBLE);
            return;
        }
        holder.mCheckBox.setChecked(false);
        holder.mCheckBox.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int viewType) {
        // Reuses the APK row layout, which supplies the same four view ids.
        return  new MainViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_apk, viewGroup, false), listener);
    }

    public class MainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.mIVIcon)
        public ImageView mIVIcon;
        @BindView(R.id.mTxtFileName)
        public TextView mTxtFileName;
        @BindView(R.id.mTxtFileSize)
        public TextView mTxtFileSize;
        @BindView(R.id.mCheckBox)
        public MaterialCheckBox mCheckBox;
        public final ArchiveSelectionListener listener;

        public MainViewHolder(View view, ArchiveSelectionListener archiveSelectionListener) {
            super(view);
            ButterKnife.bind(this, view);
            listener = archiveSelectionListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Records the position and hands it to the listener; if the row is no longer in the
            // adapter, -1 is passed on.
            clickedPosition = getAdapterPosition();
            ArchiveSelectionListener archiveSelectionListener = listener;
            if (archiveSelectionListener != null) {
                archiveSelectionListener.onClick(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            clickedPosition = getAdapterPosition();
            ArchiveSelectionListener archiveSelectionListener = listener;
            if (archiveSelectionListener != null) {
                archiveSelectionListener.onLongClick(getAdapterPosition());
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }

    /**
     * Implemented by the screen that hosts the list; it receives plain positions and the selection
     * count.
     */
    public interface ArchiveSelectionListener {
        void onClick(int position);

        void onLongClick(int position);

        void onSelectionChanged(int count);

    }



}
