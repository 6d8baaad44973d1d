package com.examples.filemanager;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import b.m.a.j;
import b.m.a.r;
import b.v.t;

import com.examples.FullAdsCustom.FullCustomAdsDailog;

import ads.AdsConfig;
import app.base.BaseActivity;
import app.prefs.PrefsHolder;
import d.f.b.a.a.c_2;
import d.f.b.a.a.l;
import d.f.b.a.g.d0;
import d.f.b.a.g.e0;
import d.f.b.a.g.i;
import d.f.b.a.g.k;
import d.f.b.a.g.s;
import d.f.d.p.e_2;
import d.f.d.p.g;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Executor;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Splash screen. It loads the config, then after a two-second delay either shows an ad or goes
 * straight on to MainActivity.
 */
public class SplashActivity extends BaseActivity {

    public PrefsHolder prefManager;


    public g mFirebaseRemoteConfig;
    public FullCustomAdsDailog fullCustomAdsDailog;

    public l interstitialAdForSplash;
    public boolean splashAd = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        prefManager = new PrefsHolder(this);

        LoadConfig();

        // The callback runs 2000 ms later even if the activity has been stopped meanwhile. onStop
        // clears splashAd, which startSplashAds checks.
        new Handler().postDelayed(() -> {
            if (t.q0(SplashActivity.this)) {
                if (AdsConfig.fullAdsEnabled) {
                    startSplashAds();
                } else {
                    // The dialog cannot be cancelled, so its delete() callback is the only way on
                    // from here.
                    fullCustomAdsDailog = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                        @Override
                        public void delete() {
                            fullCustomAdsDailog.dismiss();
                            findNextActivity();
                        }
                    });
                    fullCustomAdsDailog.setCancelable(false);
                    fullCustomAdsDailog.show(getSupportFragmentManager(), "");

                }
            } else {
                findNextActivity();
            }
        }, 2000);
    }

    private void startSplashAds() {

        // splashAd turns false in onStop, so no ad is requested once the screen has been left.
        if (!isFinishing() && splashAd) {
            if (t.q0(getApplicationContext())) {
                interstitialAdForSplash = new l(this);
                interstitialAdForSplash.d(AdsConfig.splashInterstitialId);
                interstitialAdForSplash.b(new d.f.b.a.a.e_2(new d.f.b.a.a.e_2.a_2()));
                interstitialAdForSplash.c(new c_2() {

                    @Override
                    public void onAdClosed() {
                        // Both closing and a failed load lead on, so the splash does not hang when
                        // no ad arrives.
                        findNextActivity();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        findNextActivity();

                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdLoaded() {

                        // If the screen was left before the ad loaded, the ad is not shown.
                        // onResume moves on instead.
                        if (interstitialAdForSplash.a() && splashAd) {
                            interstitialAdForSplash.f();
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }
                });
            } else {
                findNextActivity();
            }
        }
    }


    /**
     * Finishing keeps Back from returning to the splash. This can be reached from several paths:
     * the timer, the ad callbacks, the dialog and onResume.
     */
    public void findNextActivity() {
        openActivity(MainActivity.class);
        finish();
    }

    private void LoadConfig() {

        mFirebaseRemoteConfig = g.d();
        d.f.d.p.l.b_2 settingsBuilder = new d.f.d.p.l.b_2();
        settingsBuilder.b = 1L;
        settingsBuilder.a = 5L;
        d.f.d.p.l configSettings = settingsBuilder.a();

        g mFirebaseRemoteConfig=this.mFirebaseRemoteConfig;
        t.e(mFirebaseRemoteConfig.c, new e_2(mFirebaseRemoteConfig, configSettings));

        // Read the <entry> key/value pairs of the defaults XML
        Context context = mFirebaseRemoteConfig.a;
        // A duplicate key keeps its last value. On a parse error, the pairs read so far are still
        // applied below. If resources are null, an empty map is applied.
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
                            // An entry missing its key or value is skipped. Key and value are
                            // reset after every entry, so a value cannot carry into the next one.
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Reset at each end tag, so text between elements is not taken as a key or
                        // value.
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
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        mFirebaseRemoteConfig.g(defaults);

        // Each id is replaced only by a non-empty value. Otherwise AdsConfig keeps whatever value
        // it already holds.
        if(!mFirebaseRemoteConfig.e("Admob_Appid_File_Manager").isEmpty())
        {
            mFirebaseRemoteConfig.e("Admob_Appid_File_Manager");
        }

        if(!mFirebaseRemoteConfig.e("Admob_Native_File_Manager").isEmpty())
        {
            AdsConfig.nativeId = mFirebaseRemoteConfig.e("Admob_Native_File_Manager");
        }

        if(!mFirebaseRemoteConfig.e("Admob_Banner_File_Manager").isEmpty())
        {
            AdsConfig.bannerId = mFirebaseRemoteConfig.e("Admob_Banner_File_Manager");
        }

        if(!mFirebaseRemoteConfig.e("Admob_Interstitial_Splash_File_Manager").isEmpty())
        {
            AdsConfig.splashInterstitialId = mFirebaseRemoteConfig.e("Admob_Interstitial_Splash_File_Manager");
        }

        if(!mFirebaseRemoteConfig.e("Admob_Interstitial_Middle_File_Manager").isEmpty())
        {
            AdsConfig.middleInterstitialId = mFirebaseRemoteConfig.e("Admob_Interstitial_Middle_File_Manager");
        }

        if(!mFirebaseRemoteConfig.e("FullAdsTF_File_Manager").isEmpty())
        {
            // Emptiness is tested on the string form, but the flag is read through c().
            AdsConfig.fullAdsEnabled = mFirebaseRemoteConfig.c("FullAdsTF_File_Manager");
        }


        Log.e("id_appid",mFirebaseRemoteConfig.e("Admob_Appid_File_Manager"));
        Log.e("id_native",mFirebaseRemoteConfig.e("Admob_Native_File_Manager"));
        Log.e("id_banner",mFirebaseRemoteConfig.e("Admob_Banner_File_Manager"));
        Log.e("id_splash",mFirebaseRemoteConfig.e("Admob_Interstitial_Splash_File_Manager"));
        Log.e("id_middle",mFirebaseRemoteConfig.e("Admob_Interstitial_Middle_File_Manager"));
        Log.e("id_tf",mFirebaseRemoteConfig.e("FullAdsTF_File_Manager"));


        i<Boolean> fetchTask = mFirebaseRemoteConfig.b();
        d.f.b.a.g.d_2<Boolean> completionListener = new d.f.b.a.g.d_2<Boolean>() {
            @Override
            public void onComplete(i<Boolean> completedTask) {
                mFirebaseRemoteConfig.b();
                try {
                    mFirebaseRemoteConfig.e("Admob_Appid_File_Manager");
                    // Unlike the startup block, these assignments are unconditional, so an empty
                    // value replaces the current id.
                    AdsConfig.nativeId = mFirebaseRemoteConfig.e("Admob_Native_File_Manager");
                    AdsConfig.bannerId = mFirebaseRemoteConfig.e("Admob_Banner_File_Manager");
                    AdsConfig.splashInterstitialId = mFirebaseRemoteConfig.e("Admob_Interstitial_Splash_File_Manager");
                    AdsConfig.middleInterstitialId = mFirebaseRemoteConfig.e("Admob_Interstitial_Middle_File_Manager");
                    AdsConfig.fullAdsEnabled = mFirebaseRemoteConfig.c("FullAdsTF_File_Manager");

                    String app_version_update = mFirebaseRemoteConfig.e("app_version_update_File_Manager");
                    String popupadsdata = mFirebaseRemoteConfig.e("popupadsdata_File_Manager");
                    // Stored before the version check, so it is saved even when the version fails
                    // to parse.
                    prefManager.editor.putString("popupadsdata_File_Manager", popupadsdata);
                    prefManager.editor.commit();
                    // The literal "null" in any case, or a blank value, is skipped. A non-numeric
                    // value makes parseInt throw, and the catch below then skips the rest of this
                    // block.
                    if (!app_version_update.equalsIgnoreCase("null") && !app_version_update.trim().isEmpty()) {
                        int appversionupdate = Integer.parseInt(app_version_update);

                        if (prefManager != null) {
                            prefManager.editor.putInt("appVersion", appversionupdate);
                            prefManager.editor.commit();
                        }
                    }



                    Log.e("id_appid",mFirebaseRemoteConfig.e("Admob_Appid_File_Manager"));
                    Log.e("id_native",mFirebaseRemoteConfig.e("Admob_Native_File_Manager"));
                    Log.e("id_banner",mFirebaseRemoteConfig.e("Admob_Banner_File_Manager"));
                    Log.e("id_splash",mFirebaseRemoteConfig.e("Admob_Interstitial_Splash_File_Manager"));
                    Log.e("id_middle",mFirebaseRemoteConfig.e("Admob_Interstitial_Middle_File_Manager"));
                    Log.e("id_tf",mFirebaseRemoteConfig.e("FullAdsTF_File_Manager"));
                }catch (Exception e){
                    try{
                        e.printStackTrace();
                    }catch (Exception e1){
                        e1.printStackTrace();
                    }
                }
            }
        };

        // Attach the listener on the main thread, tied to this activity's lifecycle
        d0 task = (d0) fetchTask;
        Executor executor = k.a;
        e0.a(executor);
        s completionCallback = new s<>(executor, completionListener);
        task.b_4.b(completionCallback);
        t.p(this, "Activity must not be null");
        WeakReference<d.f.b.a.b.i.a.d_2> reference = d.f.b.a.b.i.a.d_2.e.get(this);
        d.f.b.a.b.i.a.d_2 lifecycleFragment;
        // The fragment is cached per activity and looked up by tag. A new one is added only when
        // none exists or the existing one is being removed.
        if (reference == null || (lifecycleFragment = reference.get()) == null) {
            try {
                lifecycleFragment = (d.f.b.a.b.i.a.d_2) getSupportFragmentManager().b("SupportLifecycleFragmentImpl");
            } catch (ClassCastException e) {
                // Another fragment holding this tag is treated as a fatal state.
                throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl",
                        e);
            }
            if (lifecycleFragment == null || lifecycleFragment.isRemoving()) {
                lifecycleFragment = new d.f.b.a.b.i.a.d_2();
                j supportFragmentManager = (j) getSupportFragmentManager();
                r transaction = new b.m.a.a_2(supportFragmentManager);
                transaction.e(0, lifecycleFragment, "SupportLifecycleFragmentImpl", 1);
                transaction.d();
            }
            // Held through a WeakReference, so the cache does not keep the fragment alive.
            d.f.b.a.b.i.a.d_2.e.put(this, new WeakReference<>(lifecycleFragment));
        }
        d0.a_2 stopCallback = lifecycleFragment.b("TaskOnStopCallback", d0.a_2.class);
        if (stopCallback == null) {
            stopCallback = new d0.a_2(lifecycleFragment);
        }
        // The list is changed only under its own lock, and it holds the callback weakly.
        synchronized (stopCallback.b) {
            stopCallback.b.add(new WeakReference(completionCallback));
        }
        task.l();
    }

    @Override
    public void onResume() {
        // Reached on return after onStop, such as from the ad or from the background. The app goes
        // straight on instead of staying on the splash.
        if(!splashAd){
            findNextActivity();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        // The screen may turn off again once the splash is hidden.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        splashAd = false;
        super.onStop();
    }
}
