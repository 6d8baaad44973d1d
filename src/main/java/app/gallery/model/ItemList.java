/*
 * Wraps a list of GalleryItems with a shallow clone, so the copy shares the same ArrayList and
 * changes through either are seen by both.
 */
package app.gallery.model;

import java.util.ArrayList;

public class ItemList implements Cloneable {
    public ArrayList<GalleryItem> items = new ArrayList<>();
    @Override public Object clone()  {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
