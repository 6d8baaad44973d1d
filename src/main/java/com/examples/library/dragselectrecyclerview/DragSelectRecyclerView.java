package com.examples.library.dragselectrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.selection.ImageSelectionCallbacks;

/**
 * A RecyclerView with drag selection: once started from a long-pressed row, dragging the finger
 * selects every row between that row and the row under the finger, and rows that leave the range
 * are deselected again. Near the top or bottom edge the list scrolls along. The adapter must
 * implement ImageSelectionCallbacks; its isSelected(i) says whether row i may be selected.
 */
public class DragSelectRecyclerView extends RecyclerView {

    private static final int HOTSPOT_HEIGHT_DP = 56;
    private static final int AUTO_SCROLL_STEP_DP = 16;

    private ImageSelectionCallbacks selectionAdapter;
    private boolean dragSelectActive;
    private int initialSelection = NO_POSITION;
    private int lastDraggedIndex = NO_POSITION;

    public DragSelectRecyclerView(Context context) {
        super(context);
    }

    public DragSelectRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DragSelectRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        selectionAdapter = adapter instanceof ImageSelectionCallbacks ? (ImageSelectionCallbacks) adapter : null;
        super.setAdapter(adapter);
    }

    /**
     * Starts (or ends) a drag selection from initialSelection, which is selected at once. Returns
     * false when that row may not be selected.
     */
    public boolean setDragSelectActive(boolean active, int initialSelection) {
        if (!active) {
            dragSelectActive = false;
            return true;
        }
        if (selectionAdapter == null || !selectionAdapter.isSelected(initialSelection)) {
            dragSelectActive = false;
            return false;
        }
        selectionAdapter.setSelected(initialSelection, true);
        this.initialSelection = initialSelection;
        this.lastDraggedIndex = initialSelection;
        dragSelectActive = true;
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!dragSelectActive || selectionAdapter == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                View child = findChildViewUnder(e.getX(), e.getY());
                int index = child == null ? NO_POSITION : getChildAdapterPosition(child);
                if (index != NO_POSITION && index != lastDraggedIndex) {
                    moveRangeEnd(index);
                }
                autoScroll(e.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragSelectActive = false;
                return true;
            default:
                return true;
        }
    }

    /** The range was initialSelection..lastDraggedIndex; it becomes initialSelection..index. */
    private void moveRangeEnd(int index) {
        int oldLow = Math.min(initialSelection, lastDraggedIndex);
        int oldHigh = Math.max(initialSelection, lastDraggedIndex);
        int newLow = Math.min(initialSelection, index);
        int newHigh = Math.max(initialSelection, index);
        for (int i = oldLow; i <= oldHigh; i++) {
            if ((i < newLow || i > newHigh) && i != initialSelection) {
                selectionAdapter.setSelected(i, false);
            }
        }
        for (int i = newLow; i <= newHigh; i++) {
            if ((i < oldLow || i > oldHigh) && selectionAdapter.isSelected(i)) {
                selectionAdapter.setSelected(i, true);
            }
        }
        lastDraggedIndex = index;
    }

    private void autoScroll(float y) {
        float density = getResources().getDisplayMetrics().density;
        int hotspot = (int) (HOTSPOT_HEIGHT_DP * density);
        int step = (int) (AUTO_SCROLL_STEP_DP * density);
        if (y < hotspot) {
            scrollBy(0, -step);
        } else if (y > getHeight() - hotspot) {
            scrollBy(0, step);
        }
    }
}
