/*
 * On each native ad load, inflates the small unified native layout, fills it through
 * AppUtils.populateNativeAdView and shows it in the activity's fl_adplaceholder frame.
 */
package ads;

import android.app.Activity;
import android.widget.FrameLayout;

import app.util.AppUtils;

import com.examples.filemanager.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public final class NativeAdLoader implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
  public final Activity activity;

  public NativeAdLoader(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
    // Requires the current layout to contain fl_adplaceholder; otherwise this is null and
    // removeAllViews throws.
    FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
    UnifiedNativeAdView adView =
        (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_native_small, null);
    AppUtils.populateNativeAdView(unifiedNativeAd, adView);
    // Clearing first keeps at most one ad in the frame, so a later load replaces the earlier view.
    frameLayout.removeAllViews();
    frameLayout.addView(adView);
  }
}
