/*
 * Accepts a file when its name contains one of six image extensions. The constructor keeps nothing
 * from the task it is given, and hidden files are not left out.
 */
package app.gallery.actions;

import com.examples.fragment.ImageFragment;

import java.io.File;
import java.io.FileFilter;

public class ImageEntryFilter implements FileFilter {
        public ImageEntryFilter(ImageFragment.LoadDirectoryEntriesTask task) {
        }

        @Override
        public boolean accept(File file) {
            String name = file.getName();
            // Case-sensitive substring test anywhere in the name: "a.jpg.txt" passes, "A.JPG" does
            // not.
            if (name.contains(".") && name.contains(".bmp") || name.contains(".gif") || name.contains(".jpg") || name.contains(".png") || name.contains(".webp") || name.contains(".jpeg")) {
                // Only the name is tested, so a folder whose name holds one of these extensions
                // passes too.
                return true;
            }

            return false;
        }
    }
