/*
 * Orders FileEntry objects by name in descending order, since o2 is compared to o1; any other type
 * fails the cast.
 */
package app.media;

import app.gallery.model.FileEntry;

import java.util.Comparator;

public class FileNameComparator implements Comparator
{
    public FileNameComparator(FileOps.ScanFilesTask scanFilesTask)
    {
    }

    @Override
    public int compare(Object o1, Object o2) {
        return ((FileEntry) o2).name.compareTo(((FileEntry) o1).name);
    }
}
