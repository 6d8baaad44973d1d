/*
 * Starts a new DeleteTask of the files fragment when the delete dialog confirms; the path it
 * receives is not passed on.
 */
package app.gallery.actions;

import com.examples.dialog.DeleteDialog;
import com.examples.fragment.FilesFragment;

public class FilesDeleteListener implements DeleteDialog.DeleteCallback {
    public final FilesFragment fragment;

    public FilesDeleteListener(FilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void delete(String path) {
        fragment.new DeleteTask().execute(new Void[0]);
    }
}
