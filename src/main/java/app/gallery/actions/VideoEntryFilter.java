package app.gallery.actions;

import com.examples.fragment.ImageFragment;

import java.io.File;
import java.io.FileFilter;

/**
 * The entries a video folder lists when it is opened: its video files, hidden ones left out.
 */
public class VideoEntryFilter implements FileFilter {

    public VideoEntryFilter(ImageFragment.LoadDirectoryTask task) {
    }

    @Override
    public boolean accept(File file) {
        return !file.isHidden() && VideoFileFilter.isVideo(file.getName());
    }
}
