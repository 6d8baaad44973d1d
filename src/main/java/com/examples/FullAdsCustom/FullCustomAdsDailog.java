package com.examples.FullAdsCustom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.examples.filemanager.CustomAds;
import com.examples.filemanager.CustomAdsActivity;
import com.examples.filemanager.CustomAdsList;
import com.examples.filemanager.PrefManager;
import com.examples.filemanager.R;
import com.google.gson.Gson;

/**
 * The house full-screen ad: one app from the same store list as the exit screen. Tapping it opens
 * its store page, as the exit screen does; the close control calls back, and the caller dismisses
 * the dialog and moves on.
 */
public class FullCustomAdsDailog extends DialogFragment {

    private OnClickListener listener;

    public FullCustomAdsDailog() {
    }

    public FullCustomAdsDailog(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_full_custom_ads, container, false);
        final CustomAds app = firstAppNotInstalled();
        if (app != null) {
            ((TextView) view.findViewById(R.id.tv_title)).setText(app.getName());
            Glide.with(this).load(app.getLogo_url()).placeholder(R.drawable.ic_logo_mp)
                    .into((ImageView) view.findViewById(R.id.iv_logo));
            view.findViewById(R.id.lnr_main).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomAdsActivity.openThis(getActivity(), app.getPkg());
                    new PrefManager(getActivity()).saveClickedApp(app.getPkg());
                }
            });
        }
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        return view;
    }

    /**
     * The first app not installed on this device, from the stored store list or the built-in one,
     * read as the exit screen reads it; null when there is none.
     */
    private CustomAds firstAppNotInstalled() {
        String stored = new PrefManager(getActivity()).getString(CustomAdsActivity.STORE_ADS_KEY);
        if (stored == null || stored.trim().isEmpty()) {
            stored = CustomAdsActivity.getDefaultStoreAds();
        }
        CustomAdsList apps = new Gson().fromJson(stored, CustomAdsList.class);
        if (apps == null || apps.getCustomAdsList() == null) {
            return null;
        }
        for (CustomAds app : apps.getCustomAdsList()) {
            if (!CustomAdsActivity.isPackageInstalled(getActivity(), app.getPkg())) {
                return app;
            }
        }
        return null;
    }

    public interface OnClickListener {
        void onClose();
    }
}
