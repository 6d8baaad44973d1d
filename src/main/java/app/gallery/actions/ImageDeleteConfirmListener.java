/*
 * When the delete dialog is confirmed, starts a new DeleteFilesTask on the image fragment; the
 * path passed to the callback is not used here.
 */
package app.gallery.actions;

import com.examples.dialog.DeleteDialog;
import com.examples.fragment.ImageFragment;

public class ImageDeleteConfirmListener implements DeleteDialog.DeleteCallback {
    public final ImageFragment fragment;


    public ImageDeleteConfirmListener(ImageFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void delete(String path) {
        fragment.new DeleteFilesTask().execute();
    }
}
