/*
 * Runs the file manager's main screen once storage and camera permissions are granted. Setup
 * preloads a shared interstitial ad and a banner, then swaps Home, Files and Search fragments in
 * one container. It also starts a launch chain: an update check, then a popup-ad check. mCurrTab
 * (0 home, 1 files, 3 search) is the shared state that the bottom navigation listener, the search
 * view callbacks and onBackPressed all read to decide what a tap or back press does. Pressing back
 * on the home tab leaves for CustomAdsActivity, optionally through an interstitial or a custom
 * full-screen ad dialog first.
 */
package com.examples.filemanager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.AppUtils;

import app.adapter.FileListAdapterListener;
import ads.AdsConfig;
import app.base.BaseActivity;
import app.media.FileOps.ScanFilesTask;
import app.permission.ThemedActivity;
import app.prefs.PopupAdData;
import app.prefs.PrefsHolder;
import app.storage.FileUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.examples.FullAdsCustom.FullCustomAdsDailog;
import com.examples.fragment.FilesFragment;
import com.examples.fragment.HomeFragment;
import com.examples.fragment.SearchFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MainActivity extends BaseActivity implements ThemedActivity.PermissionCallback {
   @BindView(R.id.mToolbar)
   public Toolbar mToolbar;
   /**
    * Created in mInitFeild; the update and popup-ad checks read and write their launch state
    * through its prefs and editor.
    */
   public PrefsHolder prefManager;
   @BindView(R.id.bottomNavigationView)
   public BottomNavigationView bottomNavigationView;
   /**
    * Set by msetFileFragment to the instance currently shown, so back presses on the files tab act
    * on that same fragment.
    */
   public FilesFragment mFilesFragment;
   @BindView(R.id.mFrameContainer)
   public FrameLayout mFrameContainer;
   /**
    * Static handle set during mInitFeild; getInstance returns null until permissions are granted
    * and initialization has run.
    */
   public static MainActivity mMainActivity;
   /**
    * Which screen is shown: 0 home, 1 files, 3 search. Every navigation path sets it together with
    * the fragment it loads.
    */
   public int mCurrTab = 0;
   @BindView(R.id.mSearchView)
   public MaterialSearchView mSearchView;
   public SearchFragment searchFragment;
   @BindView(R.id.mIVSetting)
   public ImageView mIVSetting;
   @BindView(R.id.mIVSearch)
   public ImageView mIVSearch;
   /**
    * Last query typed into the search view; onBackPressed reuses it to reload results when leaving
    * the last folder opened from search.
    */
   public String mSearchStr = "";
   @BindView(R.id.mRlTop)
   public RelativeLayout mRlTop;
   /**
    * Filled by getCurrentVersion from the package's versionCode and compared against the stored
    * appVersion.
    */
   public int currentAppVersion;
   public FrameLayout adBar;

   public static MainActivity getInstance() {
      return mMainActivity;
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_main;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Binds the @BindView fields and the @OnClick handler by id against this activity's views.
      ButterKnife.bind(this);
   }


   @Override
   public void initView(Bundle savedInstanceState) {
      // Setup runs directly only when all three permissions are already held. Otherwise it waits
      // for permissionGranted, and a denial only shows a toast, leaving prefManager and the
      // navigation listener unset.
      if (isPermissionsGranted(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})) {
         mInitFeild();
      } else {
         askCompactPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, this);
      }
   }

   private void mInitFeild() {
      prefManager = new PrefsHolder(this);
      try {
         Context mcontext = this.getApplicationContext();
         // The ad lives in the static AppUtils.interstitialAd, so a new one is requested only when
         // online and no loaded ad is already held. Any failure here is ignored so the rest of
         // setup still runs.
         if (AppUtils.isOnline(mcontext) && (AppUtils.interstitialAd == null || !AppUtils.interstitialAd.isLoaded())) {
            AppUtils.interstitialAd = new InterstitialAd(mcontext);
            AppUtils.interstitialAd.setAdUnitId(AdsConfig.middleInterstitialId);
            AppUtils.interstitialAd.loadAd(new AdRequest.Builder().build());
            Log.e("Admob--full", String.valueOf(AppUtils.interstitialAd.isLoaded()));
         }
      } catch (Exception ignored) {
      }

      adBar = findViewById(R.id.adBar);
      AppUtils.loadBanner(adBar, this);

      mMainActivity = this;
      mCurrTab = 0;
      loadFragment(new HomeFragment());
      // Each branch acts only when coming from the other tab, so reselecting the current tab does
      // not reload its fragment. Both return true, which keeps the tapped item selected.
      bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
         @Override
         public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
               case R.id.mHome:
                  try {
                     if (mCurrTab == 1) {
                        mRlTop.setVisibility(View.VISIBLE);
                        mCurrTab = 0;
                        loadFragment(new HomeFragment());
                     }
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
                  return true;
               case R.id.mFiles:
                  try {
                     if (mCurrTab == 0) {
                        mRlTop.setVisibility(View.GONE);
                        msetFileFragment();
                     }
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
                  return true;
            }
            return true;
         }
      });
      // Starts the launch chain: the update check comes first, and the popup-ad check runs only
      // when no update sheet is shown.
      needToCheckForUpdate();
   }

   /**
    * The first launch only records isAppFirstLaunchDone. On later launches, non-empty popup data
    * that differs from lastSeenAppData resets popupAdSeenCount to 0 before being parsed. Identical
    * data is parsed only while the count is below 2, so a count of 2 returns early. Exceptions are
    * printed and swallowed.
    */
   private void needToCheckForPopupAds() {
      try {
         if (prefManager.prefs.getBoolean("isAppFirstLaunchDone", false)) { // already first launch done
            String lastSeenAppData = prefManager.prefs.getString("lastSeenAppData", "");
            String appDataForPopupAds = prefManager.prefs.getString("popupadsdata_File_Manager", "");
            if (appDataForPopupAds != null && !appDataForPopupAds.trim().isEmpty()) {
               if (!lastSeenAppData.equals(appDataForPopupAds)) {
                  prefManager.editor.putInt("popupAdSeenCount", 0);
                  prefManager.editor.commit();
               } else {
                  int popupAdsSeenCount = prefManager.prefs.getInt("popupAdSeenCount", 0);
                  if (popupAdsSeenCount >= 2) { // we have already seen 2 times
                     return;
                  }
               }
               showPopUpAdsDialog(appDataForPopupAds);
            }
         } else {
            prefManager.editor.putBoolean("isAppFirstLaunchDone", true);
            prefManager.editor.commit();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Parses the stored popup ad data; no dialog is shown from here.
    */
   private void showPopUpAdsDialog(String appDataForPopupAds) {
      try {
         Gson gson = new Gson();
         PopupAdData readFromFirebase = gson.fromJson(appDataForPopupAds, PopupAdData.class);
      } catch (JsonSyntaxException e) {
         e.printStackTrace();
      }
   }

   /**
    * checkUpdateTime holds epoch millis as a string. Empty means check now. Otherwise, while the
    * current time is still before that stamp, the update check is skipped and the popup-ad check
    * runs instead. Example: after Cancel in the update sheet the stamp lies about two days ahead,
    * so launches within those two days skip the update check. A non-numeric value makes parseLong
    * throw, which is caught and ends the chain for this launch.
    */
   private void needToCheckForUpdate() {
      try {
         String checkUpdateTime = prefManager.prefs.getString("checkUpdateTime", "");
         if (checkUpdateTime == null || checkUpdateTime.trim().isEmpty()) {
            checkForAppUpdate();
         } else {
            boolean isCurrentDateLesser;
            Calendar calCurrent = Calendar.getInstance();
            Date currentDate = calCurrent.getTime();
            Calendar calBased = Calendar.getInstance();
            calBased.setTimeInMillis(Long.parseLong(checkUpdateTime));
            Date basedDate = calBased.getTime();

            isCurrentDateLesser = currentDate.before(basedDate);
            if (isCurrentDateLesser) {
               needToCheckForPopupAds();
            } else {
               checkForAppUpdate();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }


   /**
    * Compares the appVersion stored in the package-named preferences (default -1) with this
    * build's versionCode. Only a stored value greater than the installed one shows the update
    * sheet, for example stored 12 against installed 10. Equal or smaller values, including -1 when
    * nothing was stored, fall through to the popup-ad check.
    */
   private void checkForAppUpdate() {
      try {
         getCurrentVersion();
         SharedPreferences appPrefs = getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE);
         SharedPreferences.Editor edit = appPrefs.edit();
         int appVersion = appPrefs.getInt("appVersion", -1);
         if (appVersion == currentAppVersion) {
            needToCheckForPopupAds();
         } else {
            if (appVersion > currentAppVersion) {
               // Skips the sheet once the activity is finishing, so no fragment transaction starts
               // on an activity that is going away.
               if (!isFinishing()) {
                  showUpdateDialog();
               }
            } else {
               needToCheckForPopupAds();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
   private void showUpdateDialog() {
      try {
         UpdateBottomDlgFrag bottomSheetFragment = new UpdateBottomDlgFrag();
         bottomSheetFragment.show(getSupportFragmentManager(),
                 bottomSheetFragment.getTag());
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * If the package lookup fails, pInfo stays null and reading versionCode throws. The outer catch
    * then leaves currentAppVersion at its previous value, 0 on first use.
    */
   private void getCurrentVersion() {
      try {
         PackageManager pm = this.getPackageManager();
         PackageInfo pInfo = null;

         try {
            pInfo = pm.getPackageInfo(this.getPackageName(), 0);
         } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
         }
         currentAppVersion = pInfo.versionCode;
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Bottom sheet that reuses the bs_dialog_delete layout, relabeled and tinted green as an update
    * prompt. Its two buttons write checkUpdateTime, which needToCheckForUpdate reads on later
    * launches.
    */
   public static class UpdateBottomDlgFrag extends BottomSheetDialogFragment {
      public TextView tv_title, tv_msg, tv_update, tv_cancel;

      public LayoutInflater layoutInflater;
      public PrefsHolder prefmanager;
      public boolean isUpdateClicked = false;

      public UpdateBottomDlgFrag() {
      }

      @Override
      public void onCreate(@Nullable Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme2);
      }

      @Nullable
      @Override
      public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
         View v = inflater.inflate(R.layout.bs_dialog_delete, container, false);
         try {
            // Casting the context to Activity requires the sheet to be attached to an activity.
            // Any failure in this setup is caught, and the inflated view is still returned without
            // its texts or listeners.
            layoutInflater = ((Activity) getContext()).getLayoutInflater();
            prefmanager = new PrefsHolder(getContext());

            tv_title = v.findViewById(R.id.tv_title);
            tv_msg = v.findViewById(R.id.tv_msg);
            tv_update = v.findViewById(R.id.tv_delete);
            tv_cancel = v.findViewById(R.id.tv_cancel);

            // The tv_delete view serves as the Update button; SRC_ATOP tints its background green
            // while keeping the drawable's shape.
            tv_update.getBackground().setColorFilter(getResources().getColor(R.color.colorGreen), PorterDuff.Mode.SRC_ATOP);

            tv_msg.setText("New Update is available, Update app to get new features.");
            tv_update.setText("Update");
            tv_title.setText("Update App");
            tv_cancel.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  // Postpone the next update check by two days
                  Calendar cal = Calendar.getInstance();
                  cal.add(Calendar.DAY_OF_YEAR, 2);
                  cal.set(Calendar.SECOND, 0);
                  cal.set(Calendar.MINUTE, 0);
                  cal.set(Calendar.HOUR, 0);
                  Date date = cal.getTime();
                  cal.setTime(date);
                  // Stored as decimal epoch millis so needToCheckForUpdate can read it back with
                  // Long.parseLong.
                  prefmanager.editor.putString("checkUpdateTime", cal.getTimeInMillis() + "");
                  prefmanager.editor.commit();
                  dismiss();
               }
            });
            tv_update.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  isUpdateClicked = true;
                  // Clearing the stamp makes the next launch run the version check again instead
                  // of waiting.
                  prefmanager.editor.putString("checkUpdateTime", "");
                  prefmanager.editor.commit();
                  dismiss();
                  try {
                     startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName())));
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            });

         } catch (Exception e) {
            e.printStackTrace();
         }
         return v;
      }

      @Override
      public void onDismiss(@NonNull DialogInterface dialog) {
         super.onDismiss(dialog);
      }

      @Override
      public void onResume() {
         super.onResume();
      }

      @Override
      public void onPause() {
         super.onPause();
      }
   }

   /**
    * Replaces whatever sits in mFrameContainer without adding to the back stack, so back presses
    * reach onBackPressed rather than popping fragments. commit is asynchronous, so the new
    * fragment is not yet attached when this returns.
    */
   public void loadFragment(Fragment mfargment) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction fragmenttransaction = fragmentManager.beginTransaction();
      fragmenttransaction.replace(R.id.mFrameContainer, mfargment);
      fragmenttransaction.commit();
   }

   @Override
   public void permissionGranted() {
      mInitFeild();
   }

   @Override
   public void permissionDenied() {
      Toast.makeText(this, "You have to grant permission..!", Toast.LENGTH_SHORT).show();
   }

   @Override
   public void permissionForeverDenied() {
      Toast.makeText(this, "You have denied permission..!", Toast.LENGTH_SHORT).show();
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
   }

   @Override
   public void onBackPressed() {
      // Back is routed by mCurrTab: search steps back through folders opened from results, files
      // walks up its own tree, and home leaves the activity.
      if (mCurrTab == 3) {
         if (searchFragment != null) {
            // pathStack holds folders entered from search results, and scrollPositions is kept in
            // step with it. Removing the last entry of each requires scrollPositions to be
            // non-empty whenever pathStack is.
            boolean isListEmpty = searchFragment.adapter.pathStack.size() == 0;

            if (isListEmpty) {
               mHideSearchView();
            } else {
               boolean reloadFiles;
               // With one folder left, popping it returns to the plain search list, so results are
               // reloaded for mSearchStr. With more, the new top folder is rescanned instead: for
               // a stack [A, B], B is removed and A is scanned by ScanFilesTask, whose results
               // reach the adapter through FileListAdapterListener.
               if (searchFragment.adapter.pathStack.size() <= 1) {
                  List<Integer> scrollPositions = searchFragment.adapter.scrollPositions;
                  int index = scrollPositions.size() - 1;
                  scrollPositions.remove(index);

                  List<String> pathStack = searchFragment.adapter.pathStack;
                  index = pathStack.size() - 1;
                  pathStack.remove(index);
                  reloadFiles = true;
               } else {
                  List<Integer> scrollPositions = searchFragment.adapter.scrollPositions;
                  int index = scrollPositions.size() - 1;
                  scrollPositions.remove(index);

                  List<String> pathStack = searchFragment.adapter.pathStack;
                  index = pathStack.size() - 1;
                  pathStack.remove(index);

                  String path = pathStack.get(pathStack.size() - 1);
                  if (path != null) {
                     FileListAdapterListener callBack = new FileListAdapterListener(searchFragment.adapter);
                     ScanFilesTask task = new ScanFilesTask(path, callBack);
                     task.execute();
                  }
                  reloadFiles = false;
               }

               if (reloadFiles) {
                  searchFragment.loadFiles(mSearchStr, false);
               }
            }
         }
      } else if (mCurrTab == 1 && mFilesFragment.isAtRoot()) {
         // At the files root, selecting the Home item fires the navigation listener, which sees
         // mCurrTab 1, restores mRlTop and loads HomeFragment.
         bottomNavigationView.setVisibility(View.VISIBLE);
         bottomNavigationView.setSelectedItemId(R.id.mHome);
      } else if (mCurrTab == 1 && !mFilesFragment.isAtRoot()) {
         mFilesFragment.navigateUp();
      } else if (mCurrTab == 0) {
         // Offline, the app moves on at once. Online, AdsConfig.fullAdsEnabled picks either the
         // AdMob interstitial or the custom full-screen dialog, and both routes end in
         // getNextActivity.
         boolean isAdsShow =
                 AppUtils.isOnline(MainActivity.this);
         if (isAdsShow) {
            if (AdsConfig.fullAdsEnabled) {
               showAdmobMiddleInterstitialAdMainAct(this);
            } else {
               fullCustomAdsDailog = new FullCustomAdsDailog(new FullCustomAdsDailog.OnClickListener() {
                  @Override
                  public void onClose() {
                     fullCustomAdsDailog.dismiss();
                     getNextActivity();
                  }
               });

               // Not cancelable, so the only way out is onClose, which dismisses the dialog and
               // continues to getNextActivity.
               fullCustomAdsDailog.setCancelable(false);
               fullCustomAdsDailog.show(getSupportFragmentManager(), "");


            }
         } else {
            getNextActivity();
         }
      }
   }

   /**
    * Held in a field so the onClose callback can dismiss the very dialog it belongs to.
    */
   public FullCustomAdsDailog fullCustomAdsDailog;
   /**
    * An unloaded ad proceeds at once, while a shown ad proceeds from onAdClosed. A null AppUtils.interstitialAd
    * throws at setAdListener, and that exception is silently ignored.
    */
   public void showAdmobMiddleInterstitialAdMainAct(final Context mContext) {
      try {
         boolean isAdsShow =
                 AppUtils.isOnline(MainActivity.this);
         if (isAdsShow) {
            InterstitialAd mAdmobAd = AppUtils.interstitialAd;
            boolean isLoad = mAdmobAd != null && mAdmobAd.isLoaded();
            if (isLoad) {
               mAdmobAd.show();
            } else {
                getNextActivity();
            }
            mAdmobAd.setAdListener(new AdListener() {
               @Override
               public void onAdClosed() {
                  getNextActivity();
               }
            });

         } else {
            getNextActivity();
         }
      } catch (Exception ignored) {
      }
   }

   /**
    * Clears the task, starts CustomAdsActivity in a fresh one and finishes this activity, so back
    * from that screen does not return here.
    */
   private void getNextActivity() {
      Intent intent = new Intent(MainActivity.this, CustomAdsActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
      finish();
   }

   /**
    * Stores the new FilesFragment in mFilesFragment so onBackPressed can call isAtRoot and
    * navigateUp on the instance actually shown.
    */
   public void msetFileFragment() {
      mCurrTab = 1;
      mFilesFragment = new FilesFragment();
      loadFragment(mFilesFragment);
   }

   /**
    * mIVSearch enters search mode, while mIVSetting opens SettingActivity on top of this screen.
    */
   @OnClick({R.id.mIVSetting, R.id.mIVSearch})
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.mIVSearch:
            mShowSearchView();
            break;
         case R.id.mIVSetting:
            Intent i = new Intent(this, SettingActivity.class);
            startActivity(i);
            break;
      }
   }

   /**
    * Enters search mode: hides the bottom navigation and toolbar, and sets mCurrTab to 3 so back
    * presses take the search branch. It loads the unfiltered list through loadFiles(null, true)
    * before the query box opens, and the query listeners are attached anew on every entry.
    */
   private void mShowSearchView() {
      bottomNavigationView.setVisibility(View.GONE);
      mToolbar.setVisibility(View.GONE);
      mSearchView.setVisibility(View.VISIBLE);
      searchFragment = new SearchFragment();
      mCurrTab = 3;
      if (searchFragment != null) {
         loadFragment(searchFragment);
      }
      searchFragment.loadFiles(null, true);
      mSearchView.showSearch(true);
      setUpSearchView();
   }

   /**
    * Reverses mShowSearchView and also clears the query and mSearchStr, so a later search starts
    * empty and back presses are handled by the home branch.
    */
   private void mHideSearchView() {
      mToolbar.setVisibility(View.VISIBLE);
      mSearchView.setVisibility(View.GONE);
      mSearchView.setQuery("", false);
      mSearchStr = "";
      bottomNavigationView.setVisibility(View.VISIBLE);
      mRlTop.setVisibility(View.VISIBLE);
      mCurrTab = 0;
      loadFragment(new HomeFragment());
   }

   private void setUpSearchView() {
      mSearchView.setHint("Search");
      mSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
         @Override
         public boolean onQueryTextChange(String newText) {

            // Emptying the text also clears any selection in the results. Every change, the empty
            // one included, is stored in mSearchStr and reloads the list.
            if (newText.equals("")) {
               searchFragment.adapter.clearSelection();
            }

            if (searchFragment != null) {
               mSearchStr = newText;
               searchFragment.loadFiles(newText, false);
            }
            return false;
         }

         @Override
         public boolean onQueryTextSubmit(String query) {
            // Submitting only hides the keyboard, since results already follow each keystroke.
            FileUtils.hideKeyboard(mSearchView);
            return true;
         }
      });
      mSearchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
         @Override
         public void onSearchViewShown() {
            if (searchFragment != null) {
               mShowSearchView();
            }
         }

         @Override
         public void onSearchViewClosed() {
            // Closing the search box reloads the unfiltered list and then returns to Home on tab
            // 0.
            if (searchFragment != null) {
               searchFragment.loadFiles(null, true);
               mHideSearchView();
            }
         }
      });
   }


}
