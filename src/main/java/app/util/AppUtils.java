package app.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;

import ads.AdsConfig;
import ads.BannerVisibilityCallback;
import ads.HandlerAdListener;
import ads.NativeAdFailListener;
import ads.NativeAdLoaderSafe;
import ads.NoOpVideoCallbacks;

/**
 * The app's shared helpers: network state, messages, media store upkeep and ads.
 */
public final class AppUtils {

    /** The one shared interstitial: MainActivity loads it, every screen shows it. */
    public static InterstitialAd interstitialAd;

    private AppUtils() {
    }

    /** True when there is a connected network; ads are only asked for then. */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** The path a file ends up at when it is moved into the folder destDir. */
    public static String getPathInFolder(String srcPath, String destDir) {
        return destDir + "/" + new File(srcPath).getName();
    }

    /** Drops the path's row from the media store, after a delete or when its file is gone. */
    public static void removeFromMediaStore(Context context, String path) {
        context.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                MediaStore.MediaColumns.DATA + "=?", new String[]{path});
    }

    /** A banner in the bar, shown once it has loaded. */
    public static void loadBanner(FrameLayout bar, Activity activity) {
        if (!isOnline(activity)) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AdsConfig.bannerId);
        adView.setAdListener(new HandlerAdListener(activity,
                new Handler(Looper.getMainLooper(), new BannerVisibilityCallback(bar))));
        bar.removeAllViews();
        bar.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** A native ad into the screen's fl_adplaceholder1. */
    public static void loadNativeAd(Activity activity) {
        if (!isOnline(activity)) {
            return;
        }
        new AdLoader.Builder(activity, AdsConfig.nativeId)
                .forUnifiedNativeAd(new NativeAdLoaderSafe(activity))
                .withAdListener(new NativeAdFailListener())
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public static void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new NoOpVideoCallbacks());
        adView.setNativeAd(nativeAd);
    }
}
