/*
 * Accepts files for the image-folder loader when the name contains an image extension such as .jpg
 * or .png; the task argument is ignored.
 */
package app.gallery.actions;

import com.examples.fragment.ImageFragment;

import java.io.File;
import java.io.FileFilter;

public class ImageFileFilter implements FileFilter {

    public ImageFileFilter(ImageFragment.LoadImageFoldersTask task) {
    }

    @Override // java.io.FileFilter
    public boolean accept(File file) {
        String name = file.getName();
        return name.contains(".") && name.contains(".bmp") || name.contains(".gif") || name.contains(".jpg") || name.contains(".png") || name.contains(".jpeg") || name.contains(".webp");
    }
}
