package ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Logs load outcomes only; the failure code is discarded.
 */
public final class NativeAdLogListener extends AdListener {
  @Override public void onAdLoaded() {
    Log.e("Admob---nativeFailed", "onAdLoaded");
  }
  @Override
  public void onAdFailedToLoad(int errorCode) {
    Log.e("Admob---nativeFailed", "onAdFailedToLoad"); }
}
