/*
 * Mutable record for one media entry in the gallery lists, filled by whichever of three
 * constructors fits the source. Adapters and listeners read and rewrite its public fields directly
 * and locate rows by mediaKey, which only the third constructor sets.
 */
package app.gallery.model;

import java.util.Date;

public class GalleryItem {

    public Long id;
    public String name;
    public String path;
    public String directory;
    public boolean hidden;

    public boolean checked;
    public String mediaKey;
    public String label;
    public String tag;
    public long modifiedTime= 0;

    /**
     * Sets id, label and tag but leaves mediaKey null and modifiedTime at 0; isVideo is accepted
     * and dropped.
     */
    public GalleryItem(Long id, String name, String path, String directory, String label, String tag, Boolean isVideo) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.directory = directory;
        this.label = label;
        this.tag = tag;
    }
    /**
     * isHeader is kept in hidden; id, mediaKey, label and tag stay null.
     */
    public GalleryItem(String path, String name, String dir,  boolean selected, boolean isHeader) {
        this.path = path;
        this.name = name;
        this.directory = dir;
        this.checked = selected;
        this.hidden = isHeader;
    }

    /**
     * Only constructor that sets mediaKey and modifiedTime; local and modifiedDate are ignored and
     * id stays null.
     */
    public GalleryItem(String key,String name, String path, String dir, boolean selected, boolean isHeader,boolean local,long modifiedTime, Date modifiedDate) {
        this.name = name;
        this.path = path;
        this.directory = dir;
        this.checked = selected;
        this.hidden = isHeader;
        this.modifiedTime = modifiedTime;
        this.mediaKey = key;
    }

}
