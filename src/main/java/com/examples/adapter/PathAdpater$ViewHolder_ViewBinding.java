/*
 * Wires a PathAdpater.ViewHolder to its row by finding the name text and the clickable path layout
 * by id, and nulls both and the holder reference on unbind.
 */
package com.examples.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.examples.filemanager.R;

public class PathAdpater$ViewHolder_ViewBinding implements Unbinder {
  public PathAdpater.ViewHolder target;

  public PathAdpater$ViewHolder_ViewBinding(PathAdpater.ViewHolder target, View source) {
    this.target = target;

    target.mTXTName = Utils.findRequiredViewAsType(source, R.id.mTXTName, "field 'mTXTName'", TextView.class);
    target.mPathLayout = Utils.findRequiredViewAsType(source, R.id.mPathLayout, "field 'mPathLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PathAdpater.ViewHolder target = this.target;
    // A second unbind finds the reference already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTXTName = null;
    target.mPathLayout = null;
  }
}
