/*
 * After an interstitial ad is dismissed on the image screen, starts loading a replacement ad on
 * the shared AppUtils interstitial, then opens that fragment's image viewer.
 */
package app.gallery.actions;

import com.examples.fragment.ImageFragment;

import app.util.AppUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class ImageAdClosedAction extends AdListener {
    public final ImageFragment fragment;

    public ImageAdClosedAction(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        AppUtils.interstitialAd.loadAd(new AdRequest.Builder().build());
        fragment.openImageViewer();
    }

}
