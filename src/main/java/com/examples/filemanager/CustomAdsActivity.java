/*
 * Shows two three-column grids of app promotions, plus two buttons: one opens MainActivity and
 * closes this screen, the other only closes it. The promotion list is a JSON string read from
 * PrefManager, or a built-in default, which Gson parses into CustomAdsList. Installed packages are
 * dropped, and the rest are split by trend into new and hot lists, shuffled and handed to
 * AppsAdapter. Firebase Remote Config then fetches newer JSON, stores it in preferences and
 * rebuilds the lists. A click on a tile opens the app's store page and records the package so its
 * trend label is hidden.
 */
package com.examples.filemanager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class CustomAdsActivity extends AppCompatActivity {


    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_custom_ads);

        // prefManager must exist before getCustAdsList, which reads the stored JSON from it.
        prefManager = new PrefManager(this);
        // Any exception during setup is only printed, so the screen stays open even if setup
        // stopped partway.
        try {
            mNo = findViewById(R.id.no);
            mYes = findViewById(R.id.yes);
            recyclerNewApps = findViewById(R.id.recycler_newApps);
            recyclerPopularApps = findViewById(R.id.recycler_popularApps);

            // The grids are built from stored or default JSON first, so they appear without
            // waiting for the network. setUpRemoteConfig then refreshes them asynchronously.
            getCustAdsList();
            setUpRemoteConfig();
            // The adapters read this shared list when rows are bound, which happens after
            // onCreate, so loading the history after the adapters are created still hides labels
            // for clicked apps.
            alreadyClickedAppsList.clear();
            alreadyClickedAppsList.addAll(prefManager.getClickedAppsHistory());

            mNo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    try {
                        // Finishing after starting MainActivity keeps this screen off the back
                        // stack.
                        Intent intent = new Intent(CustomAdsActivity.this, MainActivity.class);
                        CustomAdsActivity.this.startActivity(intent);
                        CustomAdsActivity.this.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            mYes.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    CustomAdsActivity.this.finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setUpRemoteConfig() {
        // Built with no overrides, so the fetch uses the library's default settings, including its
        // minimum fetch interval.
        final FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings.Builder().build();

        HashMap<String, Object> hashMap = new HashMap<>();
        this.firebaseDefaultMap = hashMap;
        // Registering a default for the key gives getString a value before any fetched config is
        // activated.
        hashMap.put(STORE_ADS_KEY, "");


        mFirebaseRemoteConfig.setDefaultsAsync(firebaseDefaultMap);
        mFirebaseRemoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings);

        customAppsString = mFirebaseRemoteConfig.getString(STORE_ADS_KEY);

        // fetch only downloads values. They take effect through activate in the success branch.
        Task<Void> fetchTask = mFirebaseRemoteConfig.fetch();
        // When task.isSuccessful() holds, values are applied and stored, then the list is
        // reloaded. Otherwise the current list is refiltered and reshuffled.
        OnCompleteListener<Void> completeListener = new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    mFirebaseRemoteConfig.activate();
                    checkForUpdate();
                } else {
                    reserOtherData();
                }
            }
        };
        fetchTask.addOnCompleteListener(completeListener);
    }

    private void checkForUpdate() {
        // Reads the activated value and persists it, then rebuilds through getCustAdsList, so
        // cached, default and fetched JSON all go through the same parsing path. If the fetched
        // value is blank, the stored blank string makes getCustAdsList fall back to
        // getDefaultStoreAds.
        String latestAppsStr = mFirebaseRemoteConfig.getString(STORE_ADS_KEY);
        Log.e("===", "latestAppsStr: " + latestAppsStr);
        if (prefManager != null) {
            Log.e("=11==", "latestAppsStr: " + latestAppsStr);
            // Storing the JSON makes it the starting list on the next launch, before any fetch
            // completes.
            prefManager.setString(STORE_ADS_KEY, latestAppsStr);
        }
        getCustAdsList();
    }

    public Button mNo;
    public Button mYes;
    public PrefManager prefManager;
    public RecyclerView recyclerNewApps, recyclerPopularApps;
    public HashMap<String, Object> firebaseDefaultMap;
    public FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
    /**
     * One key names both the Remote Config parameter and the preference entry, which ties fetched
     * and cached JSON together.
     */
    public static final String STORE_ADS_KEY = "store_ads_update";
    public String customAppsString = "";
    /**
     * Holds the parsed entries minus installed packages. newAppsLists and popularAppsLists are
     * split from it and are the exact list objects given to the adapters.
     */
    public ArrayList<CustomAds> storeAppsLists = new ArrayList<>();
    public ArrayList<CustomAds> newAppsLists = new ArrayList<>();
    public ArrayList<CustomAds> popularAppsLists = new ArrayList<>();
    /**
     * Package names the user has clicked: first loaded from stored history, then appended on each
     * click. Only contains is ever checked, so repeated clicks add repeated entries.
     */
    public final ArrayList<String> alreadyClickedAppsList = new ArrayList<>();


    /**
     * Fallback JSON in the shape CustomAdsList expects: a sort_type and a list of entries with id,
     * name, pkg, logo_url and trend. Two entries are New and one is Hot, so without a fetch at
     * most two apps appear in the new grid and one in the popular grid.
     */
    public static String getDefaultStoreAds() {
        return "{\n" +
                "  \"sort_type\": \"desc\",\n" +
                "  \"list\": [\n" +
                "    {\n" +
                "      \"id\": 1,\n" +
                "      \"name\": \"Clipstar™- 3D Photo Video Maker\",\n" +
                "      \"pkg\": \"com.example.threedvideoeditor\",\n" +
                "      \"logo_url\": \"https://lh3.googleusercontent.com/fZkPFjy59brxs7O2iqPFmJyru-Q_VJO8OLLC-eQwWntqo9laLZrTIgeByAP7FxbwM_8=s180-rw\",\n" +
                "      \"trend\": \"New\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"id\": 2,\n" +
                "      \"name\": \"Learn to Draw\",\n" +
                "      \"pkg\": \"com.example.coloringapp\",\n" +
                "      \"logo_url\": \"https://lh3.googleusercontent.com/x4_JzJz8MbGi5FOoUkzBkjtjXlK719Md8lbpc-WoCp5JD9XselK7BCBtpQrTUpK69DU=s180-rw\",\n" +
                "      \"trend\": \"New\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"id\": 3,\n" +
                "      \"name\": \"Brain Test\",\n" +
                "      \"pkg\": \"com.example.braintest.quiz\",\n" +
                "      \"logo_url\": \"https://lh3.googleusercontent.com/JZnV_YG8qET3S5AtegjXPmTh53KUOw5uMOGCZSUqv5R31eRUp8PwRKNFtMAyAP1aT6Y=s180-rw\",\n" +
                "      \"trend\": \"Hot\"\n" +
                "    }\n" +
                "  ]\n" +
                "}";
    }

    /**
     * Only the presence of the package matters: NameNotFoundException means it is not installed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A null or blank package name does nothing. The store app's intent is tried first, and if no
     * activity handles it, the same listing opens as a web page. NO_HISTORY drops the store screen
     * from history once left, and NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
     */
    public static void openThis(Context context, String packageName) {
        try {
            if (packageName != null && !packageName.trim().isEmpty()) {
                Uri uri = Uri.parse("market://details?id=" + packageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // This fallback call sits inside the outer try, so its own failure is caught
                    // by the outer handler and only printed.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reserOtherData() {
        int i;
        // Removing at i and stepping i back keeps the next element, which shifts into index i,
        // from being skipped. For example, with installed entries at 0 and 1, both are removed and
        // i is back at 0 for the third entry.
        for (i = 0; i < storeAppsLists.size(); i++) {
            if (isPackageInstalled(this, storeAppsLists.get(i).getPkg())) {
                storeAppsLists.remove(storeAppsLists.get(i));
                i--;
            }
        }
        newAppsLists.clear();
        popularAppsLists.clear();
        for (i = 0; i < storeAppsLists.size(); i++) {
            // Trend matching ignores case, so New and new both count. A null or any other trend
            // puts the entry in neither grid.
            if ("new".equalsIgnoreCase(storeAppsLists.get(i).getTrend())) {
                newAppsLists.add(storeAppsLists.get(i));
            } else if ("hot".equalsIgnoreCase(storeAppsLists.get(i).getTrend())) {
                popularAppsLists.add(storeAppsLists.get(i));
            }
        }
        // Shuffling on every call means the order changes between the first load and the rebuild
        // after a fetch.
        Collections.shuffle(newAppsLists, new Random());
        Collections.shuffle(popularAppsLists, new Random());
        setNewApps();
        setPopularApps();
    }

    private void setNewApps() {
        // Each call sets a new three-column layout manager and a new adapter, replacing the
        // previous ones rather than notifying them.
        recyclerNewApps.setLayoutManager(new GridLayoutManager(CustomAdsActivity.this, 3));
        AppsAdapter mStoreAdapter = new AppsAdapter(CustomAdsActivity.this, newAppsLists);
        recyclerNewApps.setAdapter(mStoreAdapter);
    }

    private void setPopularApps() {
        recyclerPopularApps.setLayoutManager(new GridLayoutManager(CustomAdsActivity.this, 3));
        AppsAdapter mStoreAdapter = new AppsAdapter(CustomAdsActivity.this, popularAppsLists);
        recyclerPopularApps.setAdapter(mStoreAdapter);
    }

    public void getCustAdsList() {
        String latestAppsStr = prefManager.getString(STORE_ADS_KEY);
        // A missing or blank stored value falls back to the built-in default.
        if (latestAppsStr == null || latestAppsStr.trim().isEmpty()) {
            latestAppsStr = getDefaultStoreAds();
        }
        CustomAdsList customAdsListData = new Gson().fromJson(latestAppsStr, CustomAdsList.class);
        // JSON without a list leaves the current lists and grids as they are.
        if (customAdsListData != null && customAdsListData.getCustomAdsList() != null) {
            storeAppsLists.clear();
            storeAppsLists.addAll(customAdsListData.getCustomAdsList());
            reserOtherData();
        }
    }

    /**
     * An inner class, so each row can read the activity's alreadyClickedAppsList and prefManager
     * while binding a CustomAds to a tile.
     */
    public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.ViewHolder> {

        public Context mContext;
        public ArrayList<CustomAds> appsList;
        /**
         * Shared by all rows of one adapter, so a tap anywhere in that grid within 1000 ms of the
         * last accepted one is ignored. For example, taps at 5000 ms and 5600 ms of elapsed
         * realtime open only the first.
         */
        public long mLastClickTime = 0;

        public class ViewHolder extends RecyclerView.ViewHolder {
            public RoundedImageView iv_logo;
            public LinearLayout lnr_main;
            public TextView tv_title, tv_lblAd;

            public ViewHolder(View view) {
                super(view);
                lnr_main = view.findViewById(R.id.lnr_main);
                iv_logo = view.findViewById(R.id.iv_logo);
                tv_title = view.findViewById(R.id.tv_title);
                tv_lblAd = view.findViewById(R.id.tv_lblAd);
            }
        }

        public AppsAdapter(Context context, ArrayList<CustomAds> arrayList) {
            this.mContext = context;
            this.appsList = arrayList;
        }

        @Override
        public int getItemCount() {
            return this.appsList.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int i) {
            try {
                final CustomAds model = appsList.get(i);
                if (model != null) {
                    // Concatenating with an empty string turns a null name into the text null
                    // instead of passing null.
                    viewHolder.tv_title.setText("" + model.getName());
                    // The placeholder shows while the logo loads, and Glide ties the request to
                    // mContext.
                    RequestBuilder<Drawable> load = Glide
                            .with(mContext)
                            .load(model.getLogo_url())
                            .apply(new RequestOptions())
                            .placeholder(R.drawable.ic_logo_mp);
                    load.into(viewHolder.iv_logo);
                    // The label shows the trend text only when a trend exists and the package
                    // hasn't been clicked. Every branch sets visibility explicitly, because
                    // recycled holders keep the previous row's state.
                    if (model.getTrend() == null || model.getTrend().trim().isEmpty()) {
                        viewHolder.tv_lblAd.setVisibility(View.GONE);
                    } else {
                        if (alreadyClickedAppsList != null && alreadyClickedAppsList.size() > 0 && alreadyClickedAppsList.contains(model.getPkg())) {
                            viewHolder.tv_lblAd.setVisibility(View.GONE);
                        } else {
                            viewHolder.tv_lblAd.setVisibility(View.VISIBLE);
                            viewHolder.tv_lblAd.setText("" + model.getTrend());
                        }
                    }
                    // The listener captures this row's model, and each bind replaces it with a new
                    // one.
                    viewHolder.lnr_main.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                                return;
                            }
                            mLastClickTime = SystemClock.elapsedRealtime();
                            openThis(CustomAdsActivity.this, model.getPkg());
                            // Recording the click both in preferences and in the in-memory list,
                            // then rebinding every row, hides this app's label at once. openThis
                            // runs whether or not prefManager exists.
                            if (prefManager != null) {
                                prefManager.saveClickedApp(model.getPkg());
                                alreadyClickedAppsList.add(model.getPkg());
                                notifyDataSetChanged();
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflating against the parent without attaching lets the item's layout params apply,
            // while RecyclerView does the attaching.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_apps_layout, viewGroup, false);
            return new ViewHolder(view);
        }
    }
}
