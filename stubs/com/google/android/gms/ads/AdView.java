// Stand-in for Google Mobile Ads' banner AdView (ad service, not served here): an empty view whose
// loads always fail with "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdLoadFailure.post(null, new AdLoadFailure.ListenerSource() {
            @Override
            public AdListener listener() {
                return adListener;
            }
        });
    }
}
