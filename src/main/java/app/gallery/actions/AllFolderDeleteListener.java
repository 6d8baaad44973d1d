/*
 * Starts a new DeleteFilesTask of the folder fragment when the delete dialog confirms; the path it
 * receives is not passed on.
 */
package app.gallery.actions;

import com.examples.dialog.DeleteDialog;
import com.examples.fragment.AllFolderFragment;

public class AllFolderDeleteListener implements DeleteDialog.DeleteCallback{
    public final AllFolderFragment fragment;

    public AllFolderDeleteListener(AllFolderFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void delete(String path) {
        fragment.new DeleteFilesTask().execute(new Void[0]);
    }
}
