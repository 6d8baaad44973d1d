/*
 * Holds an album's title, path, selection flag and header flag; the constructor stores isHeader as
 * hidden and discards the icon path, local flag and both modification values.
 */
package app.gallery.model;

import java.util.Date;

public class AlbumItem {

    public String title;
    public String path;
    public boolean selected;
    public boolean hidden;

    public AlbumItem(String title, String path, String icon_path, boolean selected,  boolean isHeader,boolean local, long modifiedTime, Date modifiedDate) {
        this.title = title;
        this.path = path;
        this.selected = selected;
        this.hidden = isHeader;
    }

}
