/*
 * Feeds a RecyclerView with audio GalleryItems: each row shows the name, a duration read from the
 * file's metadata, album art loaded by Glide from a MediaStore URI, and a checkbox that appears
 * only for selected positions. Selection is held in two parallel lists, selectedIndices for
 * positions and selectedFiles for the matching File objects, changed by setSelected,
 * clearSelection and the row click handler. After most changes the new count is pushed to the
 * listener, which the code casts to MusicFragment, so the listener passed in must be that
 * fragment. A long click turns on selection mode and drag selection; while anything is selected a
 * click toggles the row, otherwise it opens the file with an ACTION_VIEW intent.
 */
package com.examples.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.examples.filemanager.R;
import com.examples.fragment.MusicFragment;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.gallery.model.GalleryItem;
import app.gallery.selection.ImageSelectionCallbacks;
import app.storage.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so holders arrive typed as RecyclerView.ViewHolder and are
 * cast to MainViewHolder when bound.
 */
public class AudioAdepter extends RecyclerView.Adapter implements ImageSelectionCallbacks {

    public Activity activity;

    /**
     * The constructor stores the caller's list reference, so later changes to that list show after
     * a notify call and must keep getItemCount in step.
     */
    public ArrayList<GalleryItem> items;
    /**
     * Holds adapter positions as Integer objects in the order they were selected; it is final, so
     * it is emptied with clear and never replaced.
     */
    public final List<Integer> selectedIndices;
    public final SelectionListener listener;
    /**
     * Set from getAdapterPosition by both click handlers of the inner holder; that can be
     * RecyclerView.NO_POSITION (-1) when the row is no longer bound to an item.
     */
    public int clickedPosition = 0;
    /**
     * Base of the album-art URI built for each row in onBindViewHolder.
     */
    public Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    /**
     * Kept parallel to selectedIndices; getFirstSelectedFile reads its first entry.
     */
    public ArrayList<File> selectedFiles = new ArrayList<>();

    public AudioAdepter(Activity activity, SelectionListener listener, ArrayList<GalleryItem> items) {
        this.activity = activity;
        this.selectedIndices = new ArrayList<>();
        this.listener = listener;
        this.items = items;
    }

    @Override
    public boolean isSelected(int index) {
        return true;
    }

    /**
     * Clears selection if anything is selected.
     *
     * Updates adapter and notifies listener of selection update.
     */
    public void clearSelection() {

        // With nothing selected there is nothing to clear, so no redraw and no count update
        // happen.
        if (selectedIndices.isEmpty()) {
            return;
        }

        selectedIndices.clear();

        if (selectedFiles.isEmpty()) {
            return;
        }
        selectedFiles.clear();

        notifyDataSetChanged();

        // The listener is cast to MusicFragment; any other SelectionListener passed here would
        // throw ClassCastException.
        if (listener != null) {
            MusicFragment fragment = (MusicFragment) listener;
            fragment.updateSelectionCount(0);
        }

    }

    @Override
    public void setSelected(int index, boolean selected) {

        // The File is built before the branch so that both removal and addition use the same path;
        // File.equals compares paths, so remove finds the entry added earlier.
        File item = new File(items.get(index).path);

        if (!selected) {
            // The cast makes List.remove(Object) drop the value rather than the element at that
            // index, e.g. with [5, 2] removing (Integer) 2 leaves [5], while remove(2) would
            // throw.
            selectedIndices.remove((Integer) index);
            selectedFiles.remove(item);
        } else if (!selectedIndices.contains(index)) {
            selectedIndices.add(index);
            selectedFiles.add(item);
        }

        // Rebinds only this row, so onBindViewHolder shows or hides its checkbox.
        notifyItemChanged(index);

        if (listener != null) {
            MusicFragment fragment = (MusicFragment) listener;
            fragment.updateSelectionCount(selectedIndices.size());
        }

    }

    /**
     * See {@link Adapter#onCreateViewHolder(ViewGroup, int)}
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_music,parent,false);
        return new MainViewHolder(view, listener);
    }

    /**
     * See {@link Adapter#onBindViewHolder(ViewHolder, int)}
     */
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only creates MainViewHolder instances.
        MainViewHolder mainHolder = (MainViewHolder) holder;
        Context context = holder.itemView.getContext();
        GalleryItem item = items.get(position);

        mainHolder.mTxtFileName.setText(item.name);

        // Any failure here, such as an unreadable file or a missing duration that makes parseLong
        // throw, is printed and the duration text keeps whatever the recycled holder last showed.
        try {
            Uri musicUri = Uri.parse(item.path);
            // Uri.parse on a plain path with no scheme yields that same path from getPath.
            String musicPath = musicUri.getPath();

            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(musicPath);

            // The duration comes back as a millisecond count in a String, or null if the file has
            // none.
            String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            mediaMetadataRetriever.release();

            // For example "245000" gives minutes 4 and seconds 5, shown as "4:05".
            String convertedDuration = formatDuration(Long.parseLong(duration));

            mainHolder.mTxtFileSize.setText(convertedDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String BASE = contentUri.toString();
        // For item id 42 this loads the content URI's string plus "/42/albumart"; ic_music_thumb
        // shows while loading and when the load fails.
        String BASE_WITH_ID = BASE + "/" + item.id + "/albumart";
        Glide.with(context).load(BASE_WITH_ID)
                .placeholder(R.drawable.ic_music_thumb)
                .error(R.drawable.ic_music_thumb)
                .into(mainHolder.mIVIcon);


        // Both branches set the checkbox because holders are recycled; a reused row would
        // otherwise keep the previous row's check mark.
        if (selectedIndices.contains(position)) {
            mainHolder.mCheckBox.setChecked(true);
            mainHolder.mCheckBox.setVisibility(View.VISIBLE);
        } else {
            try {
                mainHolder.mCheckBox.setChecked(false);
                mainHolder.mCheckBox.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * See {@link Adapter#getItemCount()}
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Interface to notify subscribers when the selection state changed
     */
    public interface SelectionListener {
    }

    /**
     * Formats a duration in milliseconds as [hours:]minutes:seconds.
     */
    public String formatDuration(long duration) {
        // The try covers the whole computation, so if anything in it throws, the method falls
        // through to return null.
        try {
            // Integer division splits the milliseconds, e.g. 3725000 gives hours 1, minutes
            // (3725000 - 3600000) / 60000 = 2 and secs 5, formatted as "1:2:05".
            long hours = duration / 3600000;
            long minutes = (duration - (3600000 * hours)) / 60000;

            String minutesText = "00";

            // Only zero minutes becomes "00"; other values are not padded, so 5000 gives "00:05"
            // and 65000 gives "1:05".
            if (String.valueOf(minutes).equals("0")) {
                minutesText = "00";
            } else {
                minutesText = String.valueOf(minutes);
            }

            long secs = (duration - (3600000 * hours) - (60000 * minutes)) / 1000;
            String secondsText = String.valueOf(secs);

            // Pads single-digit seconds to two digits, e.g. 7 becomes "07".
            if (secondsText.length() < 2) {
                secondsText = "0" + secondsText;
            }

            StringBuilder builder = new StringBuilder();
            // The hours part and its colon appear only for durations of one hour or more.
            if (hours > 0) {
                builder.append(hours);
                builder.append(":");
            }

            builder.append(minutesText);
            builder.append(":");
            builder.append(secondsText);

            return builder.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the earliest-selected file still in the list; throws IndexOutOfBoundsException when
     * nothing is selected.
     */
    public File getFirstSelectedFile() {
        return selectedFiles.get(0).getAbsoluteFile();
    }

    /**
     * ViewHolder used for this particular adapter
     */
    public class MainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        /**
         * These fields are filled by ButterKnife.bind in the constructor through the generated
         * binding class.
         */
        @BindView(R.id.mIVIcon)
        public ImageView mIVIcon;
        @BindView(R.id.mTxtFileName)
        public TextView mTxtFileName;
        @BindView(R.id.mTxtFileSize)
        public TextView mTxtFileSize;
        @BindView(R.id.mCheckBox)
        public MaterialCheckBox mCheckBox;
        @BindView(R.id.mLLMainLayout)
        public LinearLayout mLLMainLayout;
        public final SelectionListener listener;

        /**
         * Default constructor
         *
         * @param view The item view
         */
        public MainViewHolder(View view, SelectionListener listener) {
            super(view);
            // Must run before any of the @BindView fields are read.
            ButterKnife.bind(this, view);

            this.listener = listener;

            // The whole row view receives taps and long presses, so child views need no listeners
            // of their own.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Writes the enclosing adapter's field, since this is an inner class.
            clickedPosition = getAdapterPosition();
            if (listener != null) {
                int adapterPosition = getAdapterPosition();
                MusicFragment fragment = (MusicFragment) listener;
                RecyclerView recyclerView = fragment.mRecyclerView;
                if (recyclerView != null) {
                    recyclerView.stopScroll();
                }
                // Selection mode here means "at least one row selected", read through the
                // fragment's adapter field rather than the enclosing adapter.
                if (fragment.adapter.selectedIndices.size() > 0) {
                    // While selecting, a click toggles the item instead of playing it
                    AudioAdepter adapter = fragment.adapter;
                    try {
                        // Guards against an empty list; an invalid position still throws in
                        // items.get and is caught below.
                        if (adapter.items.size() <= 0) {
                            return;
                        }
                        // Index and file are toggled separately, so they stay in step as long as
                        // each position maps to its own path.
                        File file = new File(adapter.items.get(adapterPosition).path);
                        if (adapter.selectedIndices.contains(adapterPosition)) {
                            adapter.selectedIndices.remove((Integer) adapterPosition);
                        } else {
                            adapter.selectedIndices.add(adapterPosition);
                        }
                        if (adapter.selectedFiles.contains(file)) {
                            adapter.selectedFiles.remove(file);
                        } else {
                            adapter.selectedFiles.add(file);
                        }
                        adapter.notifyItemChanged(adapterPosition);
                        if (adapter.listener != null) {
                            MusicFragment listenerFragment = (MusicFragment) adapter.listener;
                            listenerFragment.updateSelectionCount(adapter.selectedIndices.size());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // The path comes from the fragment's audioList rather than this adapter's
                        // items, so both lists must have the same order for the right file to
                        // open.
                        Uri uri = FileUtils.getUriForFile(fragment.getContext(),
                                new File(fragment.audioList.get(adapterPosition).path));
                        String mimeType = FileUtils.getMimeType(fragment.audioList.get(adapterPosition).path);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, mimeType);
                        // The flags let the receiving player read (and write) the URI.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        fragment.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(fragment.getActivity(), "Music can`t play..!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

        /**
         * See {@link android.view.View.OnLongClickListener#onLongClick(View)}
         *
         * Turns on selection mode and starts drag selection at this item.
         */
        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long press, so onClick does not also fire for it.
            clickedPosition = getAdapterPosition();
            if (listener != null) {
                int adapterPosition = getAdapterPosition();
                MusicFragment fragment = (MusicFragment) listener;
                RecyclerView recyclerView = fragment.mRecyclerView;
                if (recyclerView != null) {
                    recyclerView.stopScroll();
                }
                // Static flag on MusicFragment, shared by every instance of it.
                MusicFragment.isSelectionMode = true;
                // Starts drag selection at the pressed row on the fragment's RecyclerView.
                fragment.mRecyclerView.setDragSelectActive(true, adapterPosition);
            }
            return true;
        }
    }
}
