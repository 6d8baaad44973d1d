/*
 * After an interstitial ad is dismissed, requests a fresh ad on the shared AppUtils interstitial
 * so one is loading for the next show, then opens the fragment's all-folders view.
 */
package app.gallery.actions;

import com.examples.fragment.HomeFragment;

import app.util.AppUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class HomeAllFoldersAdClosedAction extends AdListener {
    public final HomeFragment fragment;

    public HomeAllFoldersAdClosedAction(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        AppUtils.interstitialAd.loadAd(new AdRequest.Builder().build());
        fragment.openAllFolders();
    }

}
