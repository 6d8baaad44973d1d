/*
 * Hides the soft keyboard whenever the search results list changes scroll state, if FileUtils
 * reports it open; the fragment passed to the constructor is not kept.
 */
package app.gallery.actions;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.FileUtils;
import com.examples.fragment.SearchFragment;

public class SearchScrollListener extends RecyclerView.OnScrollListener {
    public SearchScrollListener(SearchFragment fragment) {

    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (FileUtils.isKeyboardActive(recyclerView)) {
            FileUtils.hideKeyboard(recyclerView);
        }
    }
}
