/*
 * Receives the files found by a FileOps scan and shows them in the search fragment. When the
 * fragment is attached and its views and adapter exist, a non-empty result replaces the adapter's
 * rows and shows the list; a null or empty result shows the no-folder view instead. Either way the
 * progress bar is hidden.
 */
package app.gallery.actions;

import android.view.View;

import app.gallery.model.FileEntry;
import app.media.FileOps;
import com.examples.adapter.AdapterFile;
import com.examples.fragment.SearchFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsListener implements FileOps.ScannedFilesCallback {
    public final SearchFragment fragment;

    public SearchResultsListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilesFound(ArrayList<FileEntry> files) {
        // Any null here skips the update entirely, leaving the progress bar and views as they
        // were.
        if (fragment.getActivity() != null && fragment.getContext() != null && fragment.mRecyclerViewFiles != null && fragment.progressBar != null && fragment.mLLNoFolder != null && fragment.adapter != null) {
            if (files != null && files.size() > 0) {
                fragment.progressBar.setVisibility(View.GONE);
                fragment.mRecyclerViewFiles.setVisibility(View.VISIBLE);
                fragment.mLLNoFolder.setVisibility(View.GONE);
                AdapterFile adapterFile = fragment.adapter;
                // Clearing first leaves only this scan's files in the list.
                adapterFile.clearItems();
                List list = adapterFile.items;
                // With no list yet, the passed list itself becomes the adapter's list.
                if (list == null) {
                    adapterFile.items = files;
                } else {
                    list.addAll(files);
                }
                adapterFile.notifyDataSetChanged();
            } else {
                fragment.progressBar.setVisibility(View.GONE);
                fragment.mLLNoFolder.setVisibility(View.VISIBLE);
                fragment.mRecyclerViewFiles.setVisibility(View.GONE);
            }
        }
    }
}
