/*
 * Shows a list of GalleryItem images with Glide thumbnails and a visible, checked box on each
 * selected row. Selection lives in two parallel lists: selectedPositions holds adapter indices and
 * selectedFiles holds File objects built from item paths. setSelected, clearSelection and the
 * holder's tap handler each update both lists and report the count to the listener cast to
 * AllFolderFragment. With a selection active, a tap toggles the row; otherwise it opens the
 * fragment's image viewer, showing an ad first on every sixth counted online tap. A long press
 * starts drag selection.
 */
package com.examples.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.examples.FullAdsCustom.FullCustomAdsDailog;
import com.examples.filemanager.R;
import com.examples.fragment.AllFolderFragment;
import com.google.android.material.checkbox.MaterialCheckBox;

import ads.AdsConfig;

import app.gallery.actions.AllFolderAdDialogListener;
import app.gallery.actions.AllFolderAdListener;
import app.gallery.model.GalleryItem;
import app.gallery.selection.ImageSelectionCallbacks;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageAdepter extends RecyclerView.Adapter implements ImageSelectionCallbacks {


    /**
     * Kept as the very list passed in, so changes made elsewhere show once a notify call rebinds
     * rows.
     */
    public ArrayList<GalleryItem> files;
    /**
     * File.equals compares path names, so a File rebuilt from the same item path finds and removes
     * an earlier entry.
     */
    public ArrayList<File> selectedFiles = new ArrayList<>();
    /**
     * Written by every row tap or long press, and can be -1.
     */
    public int clickedPosition = 0;

    public final ImageSelectionListener listener;
    public final List<Integer> selectedPositions;

    public ImageAdepter(ImageSelectionListener listener, ArrayList<GalleryItem> files) {
        selectedPositions = new ArrayList<>();
        this.listener = listener;
        this.files = files;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_images, parent, false);
        return new MainViewHolder(listItem, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MainViewHolder mainViewHolder = (MainViewHolder) holder;
        try {
            if (files != null && files.size() > 0) {

                GalleryItem item = files.get(position);


                Glide.with(mainViewHolder.itemView.getContext()).load(item.path)
                        .placeholder(R.drawable.ic_image_thumb_all)
                        .error(R.drawable.ic_image_thumb_all)
                        .into(mainViewHolder.mIVIcon);
                // Concatenating with "" shows a null name as the text null instead of throwing.
                mainViewHolder.mTxtFileName.setText("" + item.name);

                // Both branches set visibility and checked state, so a recycled row never keeps
                // the checkbox of the item it showed before.
                if (selectedPositions.contains(position)) {
                    mainViewHolder.mCheckBox.setVisibility(View.VISIBLE);
                    mainViewHolder.mCheckBox.setChecked(true);
                } else {
                    mainViewHolder.mCheckBox.setVisibility(View.GONE);
                    mainViewHolder.mCheckBox.setChecked(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return files.size();
    }


    @Override
    public boolean isSelected(int position) {
        return true;
    }

    @Override
    public void setSelected(int position, boolean selected) {
        File file = new File(files.get(position).path);
        if (!selected) {
            // The cast picks remove(Object), so position 3 removes the value 3, not the element at
            // index 3.
            selectedPositions.remove((Integer) position);
            selectedFiles.remove(file);
        } else if (!selectedPositions.contains(position)) {
            selectedPositions.add(position);
            selectedFiles.add(file);
        }
        notifyItemChanged(position);
        // Any other ImageSelectionListener type would fail this cast with ClassCastException.
        if (listener != null) {
            ((AllFolderFragment) listener).updateSelectionCount(selectedPositions.size());
        }
    }

    public void clearSelection() {
        // With no selected positions nothing is cleared or redrawn. The file list is checked only
        // after positions are cleared, and if it is empty the method returns before redrawing or
        // resetting the count.
        if (selectedPositions.isEmpty()) {
            return;
        }
        selectedPositions.clear();
        if (selectedFiles.isEmpty()) {
            return;
        }
        selectedFiles.clear();
        notifyDataSetChanged();
        if (listener != null) {
            ((AllFolderFragment) listener).updateSelectionCount(0);
        }
    }

    public File getFirstSelectedFile() {
        // Throws IndexOutOfBoundsException when nothing is selected; otherwise returns the
        // earliest added file still held.
        return selectedFiles.get(0).getAbsoluteFile();
    }


    /**
     * Has no methods; the code only uses it as a handle that it casts to AllFolderFragment.
     */
    public interface ImageSelectionListener {
    }

    public class MainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {


        @BindView(R.id.mLLmainLayout)
        public LinearLayout mLLmainLayout;
        @BindView(R.id.mTxtFileName)
        public TextView mTxtFileName;

        @BindView(R.id.mCheckBox)
        public MaterialCheckBox mCheckBox;

        @BindView(R.id.mIVIcon)
        public ImageView mIVIcon;
        public final ImageSelectionListener listener;

        public MainViewHolder(View itemView, ImageSelectionListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.listener = listener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // This can be RecyclerView.NO_POSITION (-1) while a layout is pending; such a tap is
            // dropped.
            clickedPosition = getAdapterPosition();
            if (listener != null) {
                int adapterPosition = getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                AllFolderFragment fragment = (AllFolderFragment) listener;
                // Stored on the fragment and read back below as the position to toggle.
                fragment.clickedPosition = adapterPosition;
                ImageAdepter adapter = fragment.imageAdapter;
                // Toggles go through the fragment's imageAdapter field, not the enclosing adapter.
                // Once the last selected row is tapped off the size is 0, so the next tap opens
                // the viewer.
                if (adapter != null && adapter.selectedPositions.size() > 0) {
                    // while a selection is active a tap toggles the item
                    ImageAdepter imageAdapter = fragment.imageAdapter;
                    int position = fragment.clickedPosition;
                    File file = new File(imageAdapter.files.get(position).path);
                    if (imageAdapter.selectedPositions.contains(position)) {
                        imageAdapter.selectedPositions.remove(Integer.valueOf(position));
                    } else {
                        imageAdapter.selectedPositions.add(Integer.valueOf(position));
                    }
                    if (imageAdapter.selectedFiles.contains(file)) {
                        imageAdapter.selectedFiles.remove(file);
                    } else {
                        imageAdapter.selectedFiles.add(file);
                    }
                    imageAdapter.notifyItemChanged(position);
                    ImageSelectionListener selectionListener = imageAdapter.listener;
                    if (selectionListener != null) {
                        int size = imageAdapter.selectedPositions.size();
                        ((AllFolderFragment) selectionListener).updateSelectionCount(size);
                    }
                } else {
                    // Offline taps skip the ad counter and open the viewer right away.
                    if (AppUtils.isOnline(fragment.getActivity())) {
                        int count = AdsConfig.adCounter;
                        // every sixth counted click goes through an ad first
                        if (count == 5) {
                            if (AdsConfig.fullAdsEnabled) {
                                FragmentActivity activity = fragment.getActivity();
                                try {
                                    if (AppUtils.isOnline(activity)) {
                                        if (AppUtils.interstitialAd != null && AppUtils.interstitialAd.isLoaded()) {
                                            AppUtils.interstitialAd.show();
                                        } else {
                                            // Without a loaded interstitial the viewer opens
                                            // directly, but the counter still resets below.
                                            fragment.openImageViewer();
                                        }
                                        AppUtils.interstitialAd.setAdListener(new AllFolderAdListener(fragment));
                                    } else {
                                        fragment.openImageViewer();
                                    }
                                } catch (Exception e) {
                                }
                            } else {
                                // With full ads turned off, a custom ad dialog is shown that the
                                // user cannot dismiss by cancelling.
                                fragment.adsDialog = new FullCustomAdsDailog(new AllFolderAdDialogListener(fragment));
                                fragment.adsDialog.setCancelable(false);
                                fragment.adsDialog.show(fragment.getActivity().getSupportFragmentManager(), "");
                            }
                            // Reset in every ad branch; the return skips the openImageViewer call
                            // at the end of this method.
                            AdsConfig.adCounter = 0;
                            return;
                        }
                        // Starting from 0, five online taps raise the counter to 5, each opening
                        // the viewer; the sixth tap sees 5 and takes the ad branch.
                        count++;
                        AdsConfig.adCounter = count;
                    }
                    fragment.openImageViewer();
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            clickedPosition = getAdapterPosition();
            if (listener != null) {
                int adapterPosition = getAdapterPosition();
                AllFolderFragment fragment = (AllFolderFragment) listener;
                // Turns on the fragment's selection mode and starts drag selection at the pressed
                // row's position.
                fragment.isSelectionMode = true;
                fragment.mRecyclerView.setDragSelectActive(true, adapterPosition);
            }
            // Returning true consumes the long press so onClick does not also run.
            return true;
        }
    }

}
