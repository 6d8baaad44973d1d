/*
 * Starts a new DeleteFilesTask of the documents fragment when the delete dialog confirms; the path
 * it receives is not passed on.
 */
package app.gallery.actions;

import com.examples.dialog.DeleteDialog;
import com.examples.fragment.DocumentsFragment;

public class DocumentsDeleteListener implements DeleteDialog.DeleteCallback {
    public final DocumentsFragment fragment;

    public DocumentsDeleteListener(DocumentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void delete(String path) {
        fragment.new DeleteFilesTask().execute(new Void[0]);
    }
}
