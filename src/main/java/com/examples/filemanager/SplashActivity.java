/*
 * Shows the splash screen, loads ad settings from Firebase Remote Config, and then hands off to
 * MainActivity. initView seeds the config defaults from an XML resource, copies non-empty values
 * into the static AdsConfig fields and starts a fetch whose callback overwrites them and saves
 * extra values into preferences. Two seconds later it shows an interstitial ad or a custom
 * full-screen dialog, or it moves on directly when offline. The splashAd flag is shared by these
 * paths: onStop clears it, the ad paths check it, and onResume then moves on. findNextActivity is
 * the single exit, and its isFinishing guard lets repeated calls do nothing.
 */
package com.examples.filemanager;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import app.util.AppUtils;

import com.examples.FullAdsCustom.FullCustomAdsDailog;

import ads.AdsConfig;
import app.base.BaseActivity;
import app.prefs.PrefsHolder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SplashActivity extends BaseActivity {

    /**
     * The fetch callback writes through this editor, so it must exist before LoadConfig starts the
     * fetch.
     */
    public PrefsHolder prefManager;


    public FirebaseRemoteConfig mFirebaseRemoteConfig;
    public FullCustomAdsDailog fullCustomAdsDailog;

    public InterstitialAd interstitialAdForSplash;
    /**
     * Stays true until the first onStop; it gates both the ad display and the dialog.
     */
    public boolean splashAd = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        prefManager = new PrefsHolder(this);

        // This only starts the fetch, so the timer below reads whatever AdsConfig values are set
        // when it fires.
        LoadConfig();

        // The callback runs 2000 ms later even if the activity has been stopped meanwhile. onStop
        // clears splashAd, which both ad paths check; onResume then moves on.
        new Handler().postDelayed(() -> {
            if (AppUtils.isOnline(SplashActivity.this)) {
                // When full ads are off and splashAd is already false, neither branch runs, and
                // onResume is what moves on.
                if (AdsConfig.fullAdsEnabled) {
                    startSplashAds();
                } else if (splashAd) {
                    // The dialog cannot be cancelled, so its onClose() callback is the only way on
                    // from here.
                    fullCustomAdsDailog = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                        @Override
                        public void onClose() {
                            fullCustomAdsDailog.dismiss();
                            findNextActivity();
                        }
                    });
                    fullCustomAdsDailog.setCancelable(false);
                    // No tag is needed because nothing later looks this dialog up.
                    fullCustomAdsDailog.show(getSupportFragmentManager(), "");

                }
            } else {
                findNextActivity();
            }
        }, 2000);
    }

    private void startSplashAds() {

        // Skips loading once the activity is leaving or has been stopped.
        if (!isFinishing() && splashAd) {
            if (AppUtils.isOnline(getApplicationContext())) {
                interstitialAdForSplash = new InterstitialAd(this);
                interstitialAdForSplash.setAdUnitId(AdsConfig.splashInterstitialId);
                interstitialAdForSplash.loadAd(new AdRequest.Builder().build());
                interstitialAdForSplash.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        // Closing the ad is the normal way onward after it has been shown.
                        findNextActivity();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // A failed load still moves on, so the splash never waits on an ad that
                        // will not come.
                        findNextActivity();

                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdLoaded() {

                        // Checking splashAd means a load that finishes after the screen was
                        // stopped does not show the ad; onResume moves on instead.
                        if (interstitialAdForSplash.isLoaded() && splashAd) {
                            interstitialAdForSplash.show();
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }
                });
            } else {
                // Connectivity is checked again because it may have dropped since the timer's
                // check.
                findNextActivity();
            }
        }
    }


    /**
     * Finishing keeps Back from returning to the splash. This can be reached from several paths:
     * the timer, the ad callbacks, the dialog and onResume; only the first opens MainActivity.
     */
    public void findNextActivity() {
        // finish() makes isFinishing() true, so every call after the first returns here.
        if (isFinishing())
            return;
        openActivity(MainActivity.class);
        finish();
    }

    private void LoadConfig() {

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // With a one-second minimum fetch interval nearly every launch fetches again; each fetch
        // gives up after five seconds.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1)
                .setFetchTimeoutInSeconds(5)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        // Read the <entry> key/value pairs of the defaults XML
        Context context = getApplicationContext();
        // The loop remembers the latest start tag and stores TEXT under it as the key or value. A
        // closing entry commits the pair, so <entry><key>k</key><value>v</value></entry> yields
        // k=v. Because every end tag resets tagName, whitespace between tags is ignored.
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String tagName = null;
                String key = null;
                String value = null;
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            // An entry that lacks a key or a value is logged and dropped; a
                            // repeated key replaces the earlier value through put.
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        tagName = null;
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        if (tagName.equals("key")) {
                            key = xml.getText();
                        } else if (tagName.equals("value")) {
                            value = xml.getText();
                        } else {
                            Log.w("FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }
                    eventType = xml.next();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Pairs collected before the error are still passed on as defaults below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        // The map is widened to Object values because setDefaultsAsync takes that map type.
        mFirebaseRemoteConfig.setDefaultsAsync(new HashMap<String, Object>(defaults));

        if(!mFirebaseRemoteConfig.getString("Admob_Appid_File_Manager").isEmpty())
        {
            mFirebaseRemoteConfig.getString("Admob_Appid_File_Manager");
        }

        // Each id replaces the built-in AdsConfig value only when the key has a non-empty value,
        // since getString returns an empty string for unset keys.
        if(!mFirebaseRemoteConfig.getString("Admob_Native_File_Manager").isEmpty())
        {
            AdsConfig.nativeId = mFirebaseRemoteConfig.getString("Admob_Native_File_Manager");
        }

        if(!mFirebaseRemoteConfig.getString("Admob_Banner_File_Manager").isEmpty())
        {
            AdsConfig.bannerId = mFirebaseRemoteConfig.getString("Admob_Banner_File_Manager");
        }

        if(!mFirebaseRemoteConfig.getString("Admob_Interstitial_Splash_File_Manager").isEmpty())
        {
            AdsConfig.splashInterstitialId = mFirebaseRemoteConfig.getString("Admob_Interstitial_Splash_File_Manager");
        }

        if(!mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_File_Manager").isEmpty())
        {
            AdsConfig.middleInterstitialId = mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_File_Manager");
        }

        if(!mFirebaseRemoteConfig.getString("FullAdsTF_File_Manager").isEmpty())
        {
            // Emptiness is tested on the string form, but the flag is read through getBoolean().
            AdsConfig.fullAdsEnabled = mFirebaseRemoteConfig.getBoolean("FullAdsTF_File_Manager");
        }


        Log.e("id_appid",mFirebaseRemoteConfig.getString("Admob_Appid_File_Manager"));
        Log.e("id_native",mFirebaseRemoteConfig.getString("Admob_Native_File_Manager"));
        Log.e("id_banner",mFirebaseRemoteConfig.getString("Admob_Banner_File_Manager"));
        Log.e("id_splash",mFirebaseRemoteConfig.getString("Admob_Interstitial_Splash_File_Manager"));
        Log.e("id_middle",mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_File_Manager"));
        Log.e("id_tf",mFirebaseRemoteConfig.getString("FullAdsTF_File_Manager"));


        // Registering with the activity ties the listener to its lifecycle, so a fetch that
        // completes after the splash has stopped is not delivered here.
        Task<Boolean> fetchTask = mFirebaseRemoteConfig.fetchAndActivate();
        OnCompleteListener<Boolean> completionListener = new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> completedTask) {
                // The callback runs on success and on failure; on failure the reads below see the
                // values last activated or the defaults.
                mFirebaseRemoteConfig.activate();
                try {
                    mFirebaseRemoteConfig.getString("Admob_Appid_File_Manager");
                    // Unlike the guarded reads above, these assign without checking, so an empty
                    // remote value replaces the stored id.
                    AdsConfig.nativeId = mFirebaseRemoteConfig.getString("Admob_Native_File_Manager");
                    AdsConfig.bannerId = mFirebaseRemoteConfig.getString("Admob_Banner_File_Manager");
                    AdsConfig.splashInterstitialId = mFirebaseRemoteConfig.getString("Admob_Interstitial_Splash_File_Manager");
                    AdsConfig.middleInterstitialId = mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_File_Manager");
                    AdsConfig.fullAdsEnabled = mFirebaseRemoteConfig.getBoolean("FullAdsTF_File_Manager");

                    String app_version_update = mFirebaseRemoteConfig.getString("app_version_update_File_Manager");
                    String popupadsdata = mFirebaseRemoteConfig.getString("popupadsdata_File_Manager");
                    // Stores the raw popup data so other screens can read it from preferences.
                    prefManager.editor.putString("popupadsdata_File_Manager", popupadsdata);
                    prefManager.editor.commit();
                    // Skips the literal "null" and blank values; "12" stores appVersion 12. A
                    // non-numeric value makes parseInt throw, which the catch below absorbs, and
                    // the logging after it is skipped.
                    if (!app_version_update.equalsIgnoreCase("null") && !app_version_update.trim().isEmpty()) {
                        int appversionupdate = Integer.parseInt(app_version_update);

                        if (prefManager != null) {
                            prefManager.editor.putInt("appVersion", appversionupdate);
                            prefManager.editor.commit();
                        }
                    }



                    Log.e("id_appid",mFirebaseRemoteConfig.getString("Admob_Appid_File_Manager"));
                    Log.e("id_native",mFirebaseRemoteConfig.getString("Admob_Native_File_Manager"));
                    Log.e("id_banner",mFirebaseRemoteConfig.getString("Admob_Banner_File_Manager"));
                    Log.e("id_splash",mFirebaseRemoteConfig.getString("Admob_Interstitial_Splash_File_Manager"));
                    Log.e("id_middle",mFirebaseRemoteConfig.getString("Admob_Interstitial_Middle_File_Manager"));
                    Log.e("id_tf",mFirebaseRemoteConfig.getString("FullAdsTF_File_Manager"));
                }catch (Exception e){
                    try{
                        e.printStackTrace();
                    }catch (Exception e1){
                        e1.printStackTrace();
                    }
                }
            }
        };

        fetchTask.addOnCompleteListener(this, completionListener);
    }

    @Override
    public void onResume() {
        // After a stop, for example on returning from an ad, the splash leaves at once instead of
        // waiting for callbacks.
        if(!splashAd){
            findNextActivity();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        // Clears the keep-screen-on flag once the splash is no longer visible.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Clearing this flag stops later ad loads from showing an ad and tells onResume to move
        // on.
        splashAd = false;
        super.onStop();
    }
}
