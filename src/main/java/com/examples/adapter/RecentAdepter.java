/*
 * Lists recent-file groups, one row per GalleryItem, with a header showing the item's directory
 * string, or "Today" when that string equals today's date. Each bind builds a nested
 * RecentHomeFilesAdpater from FileUtils.searchResults at the same index, gives it a fresh layout
 * manager and registers this adapter as its selection listener. Selection is kept as parallel
 * lists of positions and files, as in ImageAdepter but with no count callback. Row taps and long
 * presses only record the clicked position.
 */
package com.examples.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.examples.base.MyStaggeredGridLayoutManager;
import com.examples.filemanager.R;

import app.adapter.RecentClickListener;
import app.gallery.model.GalleryItem;
import app.gallery.selection.ImageSelectionCallbacks;
import app.storage.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecentAdepter extends RecyclerView.Adapter implements ImageSelectionCallbacks, RecentHomeFilesAdpater.SelectionListener {
    public Context context;
    public ArrayList<GalleryItem> files;
    public ArrayList<File> selectedFiles = new ArrayList<>();
    public int clickedPosition;
    /**
     * Replaced on every bind, so it points to the nested adapter of whichever row was bound last,
     * not to any fixed row.
     */
    public RecentHomeFilesAdpater filesAdapter;

    public final RecentListener listener;

    public final List<Integer> selectedPositions;

    public RecentAdepter(Context context, RecentListener listener, ArrayList<GalleryItem> files) {
        this.context = context;

        selectedPositions = new ArrayList<>();
        this.listener = listener;
        this.files = files;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent, parent, false);

        return new MainViewHolder(listItem, listener);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MainViewHolder mainViewHolder = (MainViewHolder) holder;
        try {


            // An empty list binds nothing, leaving a recycled row as it was.
            if (files.size() > 0) {


                GalleryItem item = files.get(position);
                //WHEN THE FILE IS TODAYS MAKE THE TODAYS CATAGORIES
                String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
                if (today.equalsIgnoreCase(item.directory)){
                    mainViewHolder.mTxtFileName.setText("Today");
                }else {
                    mainViewHolder.mTxtFileName.setText(item.directory);
                }


                // Reads FileUtils.searchResults at the same index. That list must line up with
                // files and be at least as long.
                filesAdapter = new RecentHomeFilesAdpater(context, FileUtils.searchResults.get(position).items);
                filesAdapter.showAll = false;

                MyStaggeredGridLayoutManager staggeredGridLayoutManager = new MyStaggeredGridLayoutManager(context, 4);

                mainViewHolder.mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
                mainViewHolder.mRecyclerView.setAdapter(filesAdapter);
                filesAdapter.listener = this;

                // The more icon gets a listener holding this adapter and the bound position.
                mainViewHolder.mIVMore.setOnClickListener(new RecentClickListener(this,position));


            }
        } catch (Exception e) {
            // An index past the end of searchResults, or any other failure, is printed, and the
            // row keeps its previous content.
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
            // The Integer cast picks remove(Object), so position 3 removes the value 3 rather than
            // the element at index 3.
            selectedPositions.remove((Integer) position);
            selectedFiles.remove(file);
        } else if (!selectedPositions.contains(position)) {
            selectedPositions.add(position);
            selectedFiles.add(file);
        }
        // Unlike ImageAdepter, no selection count is reported; only the row is rebound.
        notifyItemChanged(position);
    }

    public interface RecentListener {
    }

    public class MainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {


        @BindView(R.id.mRecyclerView)
        public RecyclerView mRecyclerView;

        @BindView(R.id.mTxtFileName)
        public TextView mTxtFileName;

        @BindView(R.id.mIVMore)
        public ImageView mIVMore;






        public final RecentListener listener;

        public MainViewHolder(View itemView, RecentListener listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            this.listener = listener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Only records the position, which may be -1 while a layout is pending; nothing else
            // reacts to the tap here.
            clickedPosition = getAdapterPosition();
        }

        @Override
        public boolean onLongClick(View v) {
            clickedPosition = getAdapterPosition();
            // Returning true consumes the long press so no click follows.
            return true;
        }
    }


}
