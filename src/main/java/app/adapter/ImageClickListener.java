/*
 * Click listener that forwards a fixed item position to the page-click listener of the holder's
 * adapter.
 */
package app.adapter;

import android.view.View;

import com.examples.adapter.ShowImageAdapter;

public class ImageClickListener implements View.OnClickListener {

    public final ShowImageAdapter.ItemViewHolder holder;
    public final int position;

    public ImageClickListener(final ShowImageAdapter.ItemViewHolder holder, final int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Reports the position given at construction, not the holder's current adapter position.
        holder.adapter.listener.onPageClick(position);
    }
}
