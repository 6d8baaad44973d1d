package app.gallery.selection;

/**
 * Contract for reading and setting per-item selection by integer id, plus the total item count.
 */
public interface ImageSelectionCallbacks {
    void setSelected(int itemId, boolean state);
    boolean isSelected(int itemId);

    int getItemCount();
}
