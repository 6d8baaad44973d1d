/*
 * Connects a VideoAdetper.MainViewHolder to a row view. The constructor looks up the icon,
 * checkbox, name, size and layout views by id and assigns them to the holder. If a view is missing
 * or has another type, the lookup fails with an exception that names the field. unbind drops the
 * holder and nulls its icon, checkbox, name and size fields.
 */
package com.examples.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.examples.filemanager.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public class VideoAdetper$MainViewHolder_ViewBinding implements Unbinder {
   public VideoAdetper.MainViewHolder target;

   public VideoAdetper$MainViewHolder_ViewBinding(VideoAdetper.MainViewHolder target, View source) {
      this.target = target;
      target.mIVIcon = Utils.findRequiredViewAsType(source, R.id.mIVIcon, "field 'mIVIcon'", ImageView.class);
      target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", MaterialCheckBox.class);
      target.mTxtFileName = Utils.findRequiredViewAsType(source, R.id.mTxtFileName, "field 'mTxtFileName'", TextView.class);
      target.mTxtFileSize = Utils.findRequiredViewAsType(source, R.id.mTxtFileSize, "field 'mTxtFileSize'", TextView.class);
      target.mLLMainLayout = Utils.findRequiredViewAsType(source, R.id.mLLMainLayout, "field 'mLLMainLayout'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      VideoAdetper.MainViewHolder target = this.target;
      // Null only after a previous unbind, so calling unbind twice throws.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mIVIcon = null;
         target.mCheckBox = null;
         target.mTxtFileName = null;
         target.mTxtFileSize = null;
      }
   }
}
