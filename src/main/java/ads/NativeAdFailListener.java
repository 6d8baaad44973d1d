package ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Same logging as NativeAdLogListener, tag included; the error code is discarded.
 */
public final class NativeAdFailListener extends AdListener {
  @Override public void onAdLoaded() {
    Log.e("Admob---nativeFailed", "onAdLoaded");
  }
  @Override
  public void onAdFailedToLoad(int errorCode) {
    Log.e("Admob---nativeFailed", "onAdFailedToLoad"); }
}
