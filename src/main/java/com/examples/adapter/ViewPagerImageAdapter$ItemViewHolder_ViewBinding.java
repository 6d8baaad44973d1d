package com.examples.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.examples.filemanager.R;

public class ViewPagerImageAdapter$ItemViewHolder_ViewBinding implements Unbinder {
   public ViewPagerImageAdapter$ItemViewHolder target;

   /**
    * Construction never completes: after the lookup it always ends in a NullPointerException.
    */
   public ViewPagerImageAdapter$ItemViewHolder_ViewBinding(ViewPagerImageAdapter$ItemViewHolder target, View source) {
      this.target = target;
      ImageView imageView = Utils.findRequiredViewAsType(source, R.id.imageViewMain, "field 'imageViewMain'", ImageView.class);
      // The holder has no field to receive the view
      throw null;
   }

   @Override
   public void unbind() {
      // Always throws, whether or not a binding was ever made.
      throw new IllegalStateException("Bindings already cleared.");
   }
}
