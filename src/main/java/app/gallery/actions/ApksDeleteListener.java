/*
 * Starts a new DeleteFilesTask of the APK fragment when the delete dialog confirms; the path it
 * receives is not passed on.
 */
package app.gallery.actions;

import com.examples.dialog.DeleteDialog;
import com.examples.fragment.ApksFragment;

public class ApksDeleteListener implements DeleteDialog.DeleteCallback {
    public final ApksFragment fragment;

    public ApksDeleteListener(ApksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void delete(String path) {
        fragment.new DeleteFilesTask().execute(new Void[0]);
    }
}
