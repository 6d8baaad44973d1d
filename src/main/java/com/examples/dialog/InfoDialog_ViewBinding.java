/*
 * Binds InfoDialog's views and attaches the OK button's click handler, which dismisses the
 * target's AlertDialog when it is showing. okView keeps the OK button so unbind can detach that
 * handler after the target's fields are set back to null.
 */
package com.examples.dialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.examples.filemanager.R;

import app.storage.FileUtils;

public class InfoDialog_ViewBinding implements Unbinder {
  public InfoDialog target;

  /**
   * Kept after construction only so unbind can remove the click listener.
   */
  public View okView;

  public InfoDialog_ViewBinding(InfoDialog target, View source) {
    this.target = target;

    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.mTxtName, "field 'mTxtName'", TextView.class);
    target.mTxtSize = Utils.findRequiredViewAsType(source, R.id.mTxtSize, "field 'mTxtSize'", TextView.class);
    target.mTxtResolution = Utils.findRequiredViewAsType(source, R.id.mTxtResolution, "field 'mTxtResolution'", TextView.class);
    target.mTxtResolutionTag = Utils.findRequiredViewAsType(source, R.id.mTxtResolutionTag, "field 'mTxtResolutionTag'", TextView.class);
    target.mTxtDateTag = Utils.findRequiredViewAsType(source, R.id.mTxtDateTag, "field 'mTxtDateTag'", TextView.class);
    target.mTxtDate = Utils.findRequiredViewAsType(source, R.id.mTxtDate, "field 'mTxtDate'", TextView.class);
    target.mTxtPath = Utils.findRequiredViewAsType(source, R.id.mTxtPath, "field 'mTxtPath'", TextView.class);
    // The untyped view is fetched first because the same view both fills mTXTOk and receives the
    // click listener.
    View view = Utils.findRequiredView(source, R.id.mTXTOk, "field 'mTXTOk' and method 'onViewClicked'");
    target.mTXTOk = Utils.castView(view, R.id.mTXTOk, "field 'mTXTOk'", TextView.class);
    okView = view;
    // DebouncingOnClickListener ignores clicks arriving before the previous one has been handled,
    // so a fast double tap dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This reads the constructor parameter, not this.target, so the handler keeps reaching the
        // dialog after unbind clears the field, until the listener itself is removed.
        InfoDialog infoDialog = target;
        AlertDialog dialog = infoDialog.dialog;
        // The field is null after onDismiss, and isShowing stops a tap on a dialog that is already
        // closed.
        if (dialog != null && dialog.isShowing()) {
          infoDialog.dialog.dismiss();
          FileUtils.logError("alertDialog==", "dissmisss");
        }
      }
    });
    target.mTxtDuration = Utils.findRequiredViewAsType(source, R.id.mTxtDuration, "field 'mTxtDuration'", TextView.class);
    target.mLLDuration = Utils.findRequiredViewAsType(source, R.id.mLLDuration, "field 'mLLDuration'", LinearLayout.class);
    target.mLLResolution = Utils.findRequiredViewAsType(source, R.id.mLLResolution, "field 'mLLResolution'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtName = null;
    target.mTxtSize = null;
    target.mTxtResolution = null;
    target.mTxtResolutionTag = null;
    target.mTxtDateTag = null;
    target.mTxtDate = null;
    target.mTxtPath = null;
    target.mTxtDuration = null;
    target.mLLDuration = null;
    target.mLLResolution = null;

    // Detaching the listener drops the handler that still points at the target fragment.
    okView.setOnClickListener(null);
    okView = null;
  }
}
