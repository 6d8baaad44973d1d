/*
 * Connects a SelectFolderAdpater.ViewHolder to the views of one inflated row. The constructor
 * looks up the icon, name, detail and checkbox views by id in the source view and assigns them to
 * the holder. If a view is missing or has another type, the lookup fails with an exception that
 * names the field. unbind later nulls those fields and the stored holder.
 */
package com.examples.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.examples.filemanager.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public class SelectFolderAdpater$ViewHolder_ViewBinding implements Unbinder {
   public SelectFolderAdpater.ViewHolder target;

   public SelectFolderAdpater$ViewHolder_ViewBinding(SelectFolderAdpater.ViewHolder target, View source) {
      this.target = target;
      target.mIVIcon = Utils.findRequiredViewAsType(source, R.id.mIVIcon, "field 'mIVIcon'", ImageView.class);
      target.mTxtFileName = Utils.findRequiredViewAsType(source, R.id.mTxtFileName, "field 'mTxtFileName'", TextView.class);
      target.mTxtDetail = Utils.findRequiredViewAsType(source, R.id.mTxtDetail, "field 'mTxtDetail'", TextView.class);
      target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", MaterialCheckBox.class);
   }

   @Override
   public void unbind() {
      SelectFolderAdpater.ViewHolder target = this.target;
      // Target is null only after an earlier unbind, so a second call throws instead of passing
      // silently.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mIVIcon = null;
         target.mTxtFileName = null;
         target.mTxtDetail = null;
         target.mCheckBox = null;
      }
   }
}
