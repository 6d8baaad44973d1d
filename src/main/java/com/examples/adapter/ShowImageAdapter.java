/*
 * Pages through GalleryItem images with RecyclerPagerAdapter, one full image per page.
 * onCreateViewHolder inflates the page layout. onBindViewHolder loads the item's path into that
 * page with Glide and attaches an ImageClickListener built from the holder and the page position.
 * The page count is the size of the images list, which is the caller's list held by reference.
 */
package com.examples.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.examples.filemanager.R;

import app.adapter.ImageClickListener;
import app.gallery.model.GalleryItem;

import java.util.ArrayList;

import me.henrytao.recyclerpageradapter.RecyclerPagerAdapter;

public class ShowImageAdapter extends RecyclerPagerAdapter<RecyclerPagerAdapter.ViewHolder> {

    public ArrayList<GalleryItem> images = new ArrayList<>();
    public Context context;
    public PageClickListener listener;

    public ShowImageAdapter(Context context, ArrayList<GalleryItem> images, PageClickListener listener) {
        this.context = context;
        // Replaces the empty default list with the caller's list, so later changes to it show
        // after a notify call; the argument must be non-null for getItemCount.
        this.images = images;
        this.listener = listener;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerPagerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_viewpager_image, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerPagerAdapter.ViewHolder viewHolder, int position) {
        // Holders of any other type are left untouched.
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;

            Glide.with(context)
                    .load(images.get(position).path)
                    .into(itemViewHolder.imageViewMain);
            // A new listener is set on every bind, replacing the one from the item this recycled
            // holder showed before; it keeps the position as of this bind.
            itemViewHolder.imageViewMain.setOnClickListener(new ImageClickListener(itemViewHolder,position));
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public class ItemViewHolder extends RecyclerPagerAdapter.ViewHolder {
        /**
         * Lets code that holds only the page holder reach its enclosing adapter.
         */
        public final ShowImageAdapter adapter = ShowImageAdapter.this;
        @BindView(R.id.imageViewMain)
        public ImageView imageViewMain;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for the index of the page whose image is tapped.
     */
    public interface PageClickListener {

        void onPageClick(int position);
    }

}
