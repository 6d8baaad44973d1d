package app.gallery.model;

import java.io.File;

/**
 * Pairs a display name with a File; both fields start null and are assigned directly.
 */
public class FileEntry {

    public String name;
    public File file;

}
