package ads;

/**
 * Ad settings, read from remote config by the splash.
 */
public final class AdsConfig {
    /** True: the AdMob interstitial is used; false: the house ad (FullCustomAdsDailog). */
    public static boolean fullAdsEnabled;
    public static String splashInterstitialId;
    public static String middleInterstitialId;
    public static String nativeId;
    public static String bannerId;
    /**
     * Counts ad-gated opens across screens. At 5 the ad path runs and it resets to 0, so every 6th
     * open goes through an ad.
     */
    public static int adCounter;

    private AdsConfig() {
    }
}
