package app.gallery.actions;

import com.examples.fragment.ImageFragment;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts video files by the end of their name, in any case; the task given to the constructor is
 * not kept.
 */
public class VideoFileFilter implements FileFilter {

    public VideoFileFilter(ImageFragment.LoadVideoFoldersTask task) {
    }

    @Override
    public boolean accept(File file) {
        return isVideo(file.getName());
    }

    static boolean isVideo(String name) {
        String lower = name.toLowerCase();
        return lower.endsWith(".mp4") || lower.endsWith(".mkv") || lower.endsWith(".avi") || lower.endsWith(".flv")
                || lower.endsWith(".wmv") || lower.endsWith(".mov") || lower.endsWith(".3gp") || lower.endsWith(".divx");
    }
}
