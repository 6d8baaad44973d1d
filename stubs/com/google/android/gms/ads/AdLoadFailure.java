// Part of the Google Mobile Ads stand-in: there is no ad server here, so every load fails with
// "no fill", reported later on the main thread as the real SDK reports its callbacks.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class AdLoadFailure {
    private AdLoadFailure() {
    }

    /** Posts the failure; the listener is read when it runs, so one set after loadAd still hears it. */
    static void post(final Runnable beforeReport, final ListenerSource source) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (beforeReport != null) {
                    beforeReport.run();
                }
                AdListener listener = source.listener();
                if (listener != null) {
                    listener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL));
                }
            }
        });
    }

    interface ListenerSource {
        AdListener listener();
    }
}
