/*
 * Opens SeeAllRecentActivity for one search-result group. The clicked group's items are copied
 * into the shared static FileUtils.allItems list, and the activity is started from HomeFragment's
 * instance so the result returns there.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.gallery.model.GalleryItem;
import app.storage.FileUtils;

import com.examples.adapter.RecentAdepter;
import com.examples.filemanager.SeeAllRecentActivity;
import com.examples.fragment.HomeFragment;

import java.util.ArrayList;

public class RecentClickListener implements View.OnClickListener {

    public final int position;

    public RecentClickListener(RecentAdepter adapter, int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no search results the click does nothing; otherwise position must be a valid index
        // into FileUtils.searchResults.
        if (FileUtils.searchResults.size() > 0) {
            // HomeFragment.instance must be set and attached, since its context builds the intent
            // and it starts the activity.
            Fragment fragment = HomeFragment.instance;
            ArrayList<GalleryItem> items = FileUtils.searchResults.get(position).items;
            // Cleared before refilling so allItems holds only this group's items.
            FileUtils.allItems.clear();
            FileUtils.allItems.addAll(items);
            Intent intent = new Intent(fragment.getContext(), SeeAllRecentActivity.class);
            // Request code 11 identifies this launch in HomeFragment's onActivityResult.
            fragment.startActivityForResult(intent, 11);
        }
    }
}
