/*
 * Row holder whose click and long-click handlers do nothing; onLongClick returns false, so long
 * taps are not consumed.
 */
package com.examples.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AdapterSubFolderAdapter$ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

  protected AdapterSubFolderAdapter$ViewHolder() {
    super(null);
  }

  @Override
  public void onClick(View view) {
  }

  @Override
  public boolean onLongClick(View view) {
    return false;
  }
}
