package com.examples.dialog;

import android.annotation.SuppressLint;
import android.view.View;

@SuppressLint("ValidFragment")
public class RenameDialog extends b.m.a.c_2 implements View.OnClickListener {

    // No click handling.
    @Override
    public void onClick(View v) {
    }
}
