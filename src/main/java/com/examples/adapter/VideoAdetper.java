/*
 * Lists GalleryItem videos in a RecyclerView with a thumbnail, name and formatted size per row,
 * and keeps a multi-selection of them. The selection is held twice, as positions in
 * selectedPositions and as File objects in selectedFiles; setSelected and a tap in selection mode
 * update both lists and report the selected count to the fragment. The listener is used as a
 * VideoFragment, and the holder reaches through it into that fragment's adapter, recycler view and
 * videoList. A tap with no selection opens the video in another app, and a long press starts drag
 * selection.
 */
package com.examples.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.examples.filemanager.R;
import com.examples.fragment.VideoFragment;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.gallery.model.GalleryItem;
import app.gallery.selection.ImageSelectionCallbacks;
import app.storage.FileUtils;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoAdetper extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ImageSelectionCallbacks {

    /**
     * Read by onBindViewHolder to show the checkbox; it holds Integer values, so removals must
     * pass an Integer object and not an int index.
     */
    public final List<Integer> selectedPositions;
    public ArrayList<File> selectedFiles = new ArrayList<>();
    public final VideoAdetper.SelectionListener listener;
    public ArrayList<GalleryItem> videos;
    public Activity activity;
    /**
     * Set by every click and long click on a row, to -1 if the holder had already lost its
     * position.
     */
    public int lastClickedPosition = 0;


    /**
     * listener must be a VideoFragment or null: it is cast to that type whenever the selection
     * changes or a row is tapped.
     */
    public VideoAdetper(Activity activity, SelectionListener listener, ArrayList<GalleryItem> videos) {
        this.activity = activity;
        this.selectedPositions = new ArrayList<>();
        this.listener = listener;
        this.videos = videos;
    }

    @SuppressLint({"NewApi"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoAdetper.MainViewHolder holder = (VideoAdetper.MainViewHolder) viewHolder;

        try {
            if (this.videos != null && videos.size() > 0) {
                Context context = holder.itemView.getContext();
                final GalleryItem item = videos.get(position);

                String title = item.name;
                holder.mTxtFileName.setText(title);


                // label must hold a decimal byte count; otherwise Long.valueOf throws, and the
                // outer catch skips the thumbnail and checkbox for this row.
                String fileSize = FileUtils.formatByteCount(Long.valueOf(item.label));
                holder.mTxtFileSize.setText(fileSize);

                String path = item.path;
                try {
                    // Glide loads a frame of the video at path, showing the same drawable while
                    // loading and if decoding fails.
                    Glide.with(context)
                            .load(path)
                            .placeholder(R.drawable.ic_video_thumb_all)
                            .error(R.drawable.ic_video_thumb_all)
                            .into(holder.mIVIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // INVISIBLE instead of GONE keeps the checkbox's space, so the row does not shift
                // when the selection changes.
                if (selectedPositions.contains(position)) {
                    holder.mCheckBox.setVisibility(View.VISIBLE);
                    holder.mCheckBox.setChecked(true);
                } else {
                    holder.mCheckBox.setVisibility(View.INVISIBLE);
                    holder.mCheckBox.setChecked(false);

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_videos, parent, false);
        return new VideoAdetper.MainViewHolder(v, this.listener);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }


    @Override
    public boolean isSelected(int position) {
        return true;
    }

    @Override
    public void setSelected(int position, boolean selected) {
        // File.equals compares paths, so a File built from the same path matches the one added
        // earlier, and remove below finds it.
        File file = new File(videos.get(position).path);
        if (selected) {
            // The contains check keeps a position and its file from being added twice when the
            // same item is selected again.
            if (!selectedPositions.contains(position)) {
                this.selectedPositions.add(position);
                selectedFiles.add(file);
            }
        } else {
            // The cast selects remove(Object), which removes by value. With positions [5, 2],
            // removing 2 this way leaves [5], while remove(int) would treat 2 as an index and
            // throw IndexOutOfBoundsException.
            this.selectedPositions.remove((Integer) position);
            selectedFiles.remove(file);
        }

        // Rebinds only this row so its checkbox matches, then reports the new count to the
        // fragment.
        this.notifyItemChanged(position);
        if (this.listener != null) {
            ((VideoFragment) this.listener).updateSelection(selectedPositions.size());
        }
    }

    public void clearSelection() {
        // With no positions selected nothing is cleared or reported; only when both lists held
        // entries does it redraw every row and report a count of 0.
        if (this.selectedPositions.isEmpty()) {
            return;
        }

        this.selectedPositions.clear();

        if (this.selectedFiles.isEmpty()) {
            return;
        }
        this.selectedFiles.clear();

        this.notifyDataSetChanged();
        if (this.listener != null) {
            ((VideoFragment) this.listener).updateSelection(0);
        }
    }

    /**
     * Returns the earliest-added file still in the selection; with nothing selected, get(0) throws
     * IndexOutOfBoundsException.
     */
    public File getSelectedFile() {

        return selectedFiles.get(0).getAbsoluteFile();
    }

    /**
     * Declares no methods; holders and the adapter use it only as the VideoFragment it is cast to.
     */
    public interface SelectionListener {
    }

    /**
     * An inner class, so it can write the adapter's lastClickedPosition; it reads selection state
     * through the fragment's adapter field.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public final SelectionListener listener;
        @BindView(R.id.mIVIcon)
        public ImageView mIVIcon;
        @BindView(R.id.mCheckBox)
        public MaterialCheckBox mCheckBox;
        @BindView(R.id.mTxtFileName)
        public TextView mTxtFileName;
        @BindView(R.id.mTxtFileSize)
        public TextView mTxtFileSize;
        @BindView(R.id.mLLMainLayout)
        public LinearLayout mLLMainLayout;

        public MainViewHolder(View itemView, SelectionListener listener) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            this.listener = listener;
            this.itemView.setOnClickListener(this);
            this.itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is -1 when the holder is no longer tied to an item; such a tap is
            // dropped.
            lastClickedPosition = this.getAdapterPosition();
            if (this.listener != null) {
                int position = this.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                VideoFragment fragment = (VideoFragment) this.listener;
                VideoAdetper adapter = fragment.adapter;
                // Any non-empty selection turns taps into toggles: the position and the file are
                // toggled separately, each by its own contains check, then the row is redrawn and
                // the new count reported.
                if (adapter != null && adapter.selectedPositions.size() > 0) {
                    // While a selection is active a click toggles the item
                    File file = new File(adapter.videos.get(position).path);
                    if (adapter.selectedPositions.contains(position)) {
                        adapter.selectedPositions.remove(Integer.valueOf(position));
                    } else {
                        adapter.selectedPositions.add(position);
                    }
                    if (adapter.selectedFiles.contains(file)) {
                        adapter.selectedFiles.remove(file);
                    } else {
                        adapter.selectedFiles.add(file);
                    }
                    adapter.notifyItemChanged(position);
                    if (adapter.listener != null) {
                        ((VideoFragment) adapter.listener).updateSelection(adapter.selectedPositions.size());
                    }
                } else {
                    // Stops a running fling before handing off to the player.
                    RecyclerView recyclerView = fragment.mRecyclerView;
                    if (recyclerView != null) {
                        recyclerView.stopScroll();
                    }
                    try {
                        Intent intent;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent = new Intent();
                            // position indexes fragment.videoList, not this adapter's videos, so
                            // both lists must be in the same order.
                            intent.setDataAndType(FileProvider.getUriForFile(fragment.getContext(),
                                    fragment.getActivity().getPackageName() + ".provider",
                                    new File(fragment.videoList.get(position).path)), "video/*");
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(new File(fragment.videoList.get(position).path)), "video/*");
                        }
                        // If no app handles the intent or the URI cannot be built, the catch
                        // prints the error and shows a toast.
                        fragment.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(fragment.getContext(), "Video can`t play..!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            lastClickedPosition = this.getAdapterPosition();
            if (this.listener != null) {
                int adapterPosition = this.getAdapterPosition();
                // Nothing here checks for NO_POSITION, so -1 can reach setDragSelectActive.
                VideoFragment fragment = (VideoFragment) this.listener;
                // sActive is static, so it is shared by every VideoFragment instance.
                VideoFragment.sActive = true;
                fragment.mRecyclerView.setDragSelectActive(true, adapterPosition);
            }

            // Returning true consumes the long press, so onClick does not also run for it.
            return true;
        }
    }
}
