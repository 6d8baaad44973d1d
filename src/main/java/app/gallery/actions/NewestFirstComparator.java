/*
 * Orders GalleryItems newest first by the last-modified time of the file at each item's path, read
 * from disk on every comparison. The constructor takes a MediaScanTask but keeps nothing from it.
 */
package app.gallery.actions;

import com.examples.fragment.HomeFragment;

import app.gallery.model.GalleryItem;

import java.io.File;
import java.util.Comparator;

public class NewestFirstComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        // -1 - less than, 1 - greater than, 0 - equal, all inversed for descending

        GalleryItem media1 = (GalleryItem) o1;
        GalleryItem media2 = (GalleryItem) o2;
        long dateToCompare1 = new File(media1.path).lastModified();
        long dateToCompare2 = new File(media2.path).lastModified();

        // With times 2000 and 1000 the difference is positive and -1 puts the first item ahead; a
        // missing file reports 0 from lastModified and so sorts after existing ones.
        return (dateToCompare1 - dateToCompare2) > 0 ? -1 : ((dateToCompare1 - dateToCompare2) == 0 ? 0 : 1);
    }

    public NewestFirstComparator(HomeFragment.MediaScanTask task) {
    }
}
