package com.examples.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid layout manager whose s0 swallows IndexOutOfBoundsException and whose W0 always reports
 * false.
 */
public class MyStaggeredGridLayoutManager extends GridLayoutManager {

  public MyStaggeredGridLayoutManager(Context context, int spanCount) {
    super(context, spanCount);
  }

  public MyStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public boolean W0() {
    // Always false, whatever the superclass would return.
    return false;
  }

  @Override
  public void s0(RecyclerView.s recycler, RecyclerView.x state) {
    // An IndexOutOfBoundsException from the superclass pass is printed and swallowed, so this call
    // returns normally.
    try {
      super.s0(recycler, state);
    }catch (IndexOutOfBoundsException e){
      e.printStackTrace();
    }
  }
}
