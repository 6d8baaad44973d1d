/*
 * Binds a ViewPagerImageAdapter$ItemViewHolder, keeping it in target until unbind; the lookup
 * fails with an exception naming imageViewMain if the page view lacks that id or holds another
 * view type there.
 */
package com.examples.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.examples.filemanager.R;

public class ViewPagerImageAdapter$ItemViewHolder_ViewBinding implements Unbinder {
   public ViewPagerImageAdapter$ItemViewHolder target;

   /**
    * Fills imageViewMain from the page view; unbind clears it.
    */
   public ViewPagerImageAdapter$ItemViewHolder_ViewBinding(ViewPagerImageAdapter$ItemViewHolder target, View source) {
      this.target = target;
      target.imageViewMain = Utils.findRequiredViewAsType(source, R.id.imageViewMain, "field 'imageViewMain'", ImageView.class);
   }

   @Override
   public void unbind() {
      ViewPagerImageAdapter$ItemViewHolder target = this.target;
      // A second unbind finds target null and throws, so each binding is released once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;
      target.imageViewMain = null;
   }
}
