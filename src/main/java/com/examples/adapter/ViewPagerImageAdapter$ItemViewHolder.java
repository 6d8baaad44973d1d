package com.examples.adapter;

import me.henrytao.recyclerpageradapter.RecyclerPagerAdapter;

/**
 * Holder built with a null item view; the protected constructor limits creation to this package
 * and subclasses.
 */
public class ViewPagerImageAdapter$ItemViewHolder extends RecyclerPagerAdapter.ViewHolder {

   protected ViewPagerImageAdapter$ItemViewHolder() {
      super(null);
   }
}
