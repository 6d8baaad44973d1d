/*
 * Wires a RecentAdepter.MainViewHolder to its row by finding the nested list, the header text and
 * the more icon by id; unbind nulls those three views and the holder reference.
 */
package com.examples.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.examples.filemanager.R;

public class RecentAdepter$MainViewHolder_ViewBinding implements Unbinder {
  public RecentAdepter.MainViewHolder target;

  public RecentAdepter$MainViewHolder_ViewBinding(RecentAdepter.MainViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the view is absent or of another type, so a layout missing any of
    // these ids fails when the holder is created.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTxtFileName = Utils.findRequiredViewAsType(source, R.id.mTxtFileName, "field 'mTxtFileName'", TextView.class);
    target.mIVMore = Utils.findRequiredViewAsType(source, R.id.mIVMore, "field 'mIVMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecentAdepter.MainViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTxtFileName = null;
    target.mIVMore = null;
  }
}
