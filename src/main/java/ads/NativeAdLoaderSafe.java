/*
 * Shows native ads the same way as NativeAdLoader, but in fl_adplaceholder1, and wraps lookup,
 * inflation and attaching so that any exception is printed instead of propagated.
 */
package ads;

import android.app.Activity;
import android.widget.FrameLayout;

import app.util.AppUtils;

import com.examples.filemanager.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public final class NativeAdLoaderSafe implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
  public final Activity activity;

  public NativeAdLoaderSafe(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
    // A missing fl_adplaceholder1 or a failed cast or populate call lands in the catch, and the ad
    // is then not shown.
    try{
      FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder1);
      UnifiedNativeAdView adView =
          (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_native_small, null);
      AppUtils.populateNativeAdView(unifiedNativeAd, adView);
      frameLayout.removeAllViews();
      frameLayout.addView(adView);
    }catch (Exception ex){ex.printStackTrace();}

  }
}
