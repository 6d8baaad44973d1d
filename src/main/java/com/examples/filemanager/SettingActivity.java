/*
 * Screen with only a back icon, which closes the activity; ButterKnife fills mIVBack and wires its
 * click.
 */
package com.examples.filemanager;

import android.os.Bundle;
import android.widget.ImageView;

import app.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * setting activity
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.mIVBack)
    public ImageView mIVBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the views it looks up must be in the window by
        // then.
        ButterKnife.bind(this);


    }

    @OnClick(R.id.mIVBack)
    public void onViewClicked() {
        // Back only finishes this activity, returning to whatever screen launched it.
        finish();
    }
}
