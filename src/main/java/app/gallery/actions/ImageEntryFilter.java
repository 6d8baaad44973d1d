package app.gallery.actions;

import com.examples.fragment.ImageFragment;

import java.io.File;
import java.io.FileFilter;

public class ImageEntryFilter implements FileFilter {
        public ImageEntryFilter(ImageFragment.LoadDirectoryEntriesTask task) {
        }

        @Override
        public boolean accept(File file) {
            String temp = file.getName();
            // Case-sensitive substring test anywhere in the name: "a.jpg.txt" passes, "A.JPG" does
            // not.
            if (temp.contains(".") && temp.contains(".bmp") || temp.contains(".gif") || temp.contains(".jpg") || temp.contains(".png") || temp.contains(".webp") || temp.contains(".jpeg")) {
                return true;
            }

            return false;
        }
    }
