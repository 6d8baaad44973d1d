/*
 * Starts a new DeleteFilesTask of the search fragment when the delete dialog confirms; the path it
 * receives is not passed on.
 */
package app.gallery.actions;

import com.examples.dialog.DeleteDialog;
import com.examples.fragment.SearchFragment;

public class SearchDeleteListener implements DeleteDialog.DeleteCallback {
    public final SearchFragment fragment;

    public SearchDeleteListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void delete(String path) {
        fragment.new DeleteFilesTask().execute(new Void[0]);
    }
}
