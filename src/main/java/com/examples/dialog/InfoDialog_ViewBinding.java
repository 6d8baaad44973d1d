package com.examples.dialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import c.c.b_2;
import c.c.c_2;

import com.examples.filemanager.R;

import app.storage.FileUtils;

/**
 * Binds InfoDialog's views and gives the OK view a click handler that dismisses the dialog.
 */
public class InfoDialog_ViewBinding implements Unbinder {
  public InfoDialog target;

  /**
   * Kept so unbind can detach the click listener registered below.
   */
  public View okView;

  public InfoDialog_ViewBinding(InfoDialog target, View source) {
    this.target = target;

    target.mTxtName = c_2.c(source, R.id.mTxtName, "field 'mTxtName'", TextView.class);
    target.mTxtSize = c_2.c(source, R.id.mTxtSize, "field 'mTxtSize'", TextView.class);
    target.mTxtResolution = c_2.c(source, R.id.mTxtResolution, "field 'mTxtResolution'", TextView.class);
    target.mTxtResolutionTag = c_2.c(source, R.id.mTxtResolutionTag, "field 'mTxtResolutionTag'", TextView.class);
    target.mTxtDateTag = c_2.c(source, R.id.mTxtDateTag, "field 'mTxtDateTag'", TextView.class);
    target.mTxtDate = c_2.c(source, R.id.mTxtDate, "field 'mTxtDate'", TextView.class);
    target.mTxtPath = c_2.c(source, R.id.mTxtPath, "field 'mTxtPath'", TextView.class);
    View view = c_2.b(source, R.id.mTXTOk, "field 'mTXTOk' and method 'onViewClicked'");
    target.mTXTOk = c_2.a(view, R.id.mTXTOk, "field 'mTXTOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        // target is read on every click. The dismiss only happens while the dialog field is set
        // and showing, because onDismiss nulls it.
        InfoDialog infoDialog = target;
        AlertDialog dialog = infoDialog.dialog;
        if (dialog != null && dialog.isShowing()) {
          infoDialog.dialog.dismiss();
          FileUtils.logError("alertDialog==", "dissmisss");
        }
      }
    });
    target.mTxtDuration = c_2.c(source, R.id.mTxtDuration, "field 'mTxtDuration'", TextView.class);
    target.mLLDuration = c_2.c(source, R.id.mLLDuration, "field 'mLLDuration'", LinearLayout.class);
    target.mLLResolution = c_2.c(source, R.id.mLLResolution, "field 'mLLResolution'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InfoDialog target = this.target;
    // Unbinding is one-shot. A second call throws.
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

    // The listener captures target, so it is removed to stop the view from holding the dialog
    // after unbinding.
    okView.setOnClickListener(null);
    okView = null;
  }
}
