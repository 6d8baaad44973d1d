/*
 * A GridLayoutManager that changes only how layout passes run and keeps the parent's span-count
 * and XML-attribute constructors.
 */
package com.examples.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager whose onLayoutChildren swallows IndexOutOfBoundsException and whose
 * supportsPredictiveItemAnimations always reports false.
 */
public class MyStaggeredGridLayoutManager extends GridLayoutManager {

  public MyStaggeredGridLayoutManager(Context context, int spanCount) {
    super(context, spanCount);
  }

  public MyStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public boolean supportsPredictiveItemAnimations() {
    // With false, RecyclerView skips the pre-layout pass for adapter changes, so removed or moved
    // items are not animated from their predicted positions.
    return false;
  }

  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    try {
      super.onLayoutChildren(recycler, state);
    }catch (IndexOutOfBoundsException e){
      // The exception is printed and not rethrown, so the RecyclerView keeps running and the next
      // layout pass starts over.
      e.printStackTrace();
    }
  }
}
