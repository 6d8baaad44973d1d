/*
 * Attaches a ShowImageAdapter.ItemViewHolder to its page view by looking up imageViewMain by id
 * and assigning it to the holder, failing with an exception that names the field if the view is
 * missing. unbind detaches the holder and nulls that field.
 */
package com.examples.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.examples.filemanager.R;

public class ShowImageAdapter$ItemViewHolder_ViewBinding implements Unbinder {
   public ShowImageAdapter.ItemViewHolder target;

   public ShowImageAdapter$ItemViewHolder_ViewBinding(ShowImageAdapter.ItemViewHolder target, View source) {
      this.target = target;
      target.imageViewMain = Utils.findRequiredViewAsType(source, R.id.imageViewMain, "field 'imageViewMain'", ImageView.class);
   }

   @Override
   public void unbind() {
      ShowImageAdapter.ItemViewHolder target = this.target;
      // A second unbind finds target already null and throws IllegalStateException.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.imageViewMain = null;
      }
   }
}
