/*
 * Continues the search screen after an interstitial ad is closed: a new ad request is loaded into
 * the shared AppUtils.interstitialAd, then the fragment's image viewer opens.
 */
package app.gallery.actions;

import app.util.AppUtils;
import com.examples.fragment.SearchFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class SearchAdListener extends AdListener {
    public final SearchFragment fragment;

    public SearchAdListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        // load a fresh request into the interstitial, then continue
        AppUtils.interstitialAd.loadAd(new AdRequest.Builder().build());
        fragment.openImageViewer();
    }
}
