/*
 * Banner ad listener that only logs: a load success or failure each writes one error-level line
 * under one shared tag, and the other ad events do nothing.
 */
package ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {
  @Override public void onAdClosed() {
  }

  @Override public void onAdFailedToLoad(LoadAdError error) {
    Log.e("Admob---banner", "onAdFailedToLoad"); }

  @Override public void onAdLeftApplication() { }

  @Override public void onAdOpened() { }

  @Override public void onAdLoaded() {
    Log.e("Admob---banner", "onAdLoaded");
  }

  @Override public void onAdClicked() { }
}
