/*
 * Holds one ImageView field for a pager page; its constructor passes a null view to the base
 * holder.
 */
package com.examples.adapter;

import android.widget.ImageView;

import me.henrytao.recyclerpageradapter.RecyclerPagerAdapter;

public class ViewPagerImageAdapter$ItemViewHolder extends RecyclerPagerAdapter.ViewHolder {
   public ImageView imageViewMain;

   protected ViewPagerImageAdapter$ItemViewHolder() {
      super(null);
   }
}
