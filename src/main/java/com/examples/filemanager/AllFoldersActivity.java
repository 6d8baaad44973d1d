/*
 * Hosts five tabbed pages (folders/images, videos, documents, music, APKs) in a ViewPager with a
 * TabLayout and routes the back, close and select-all buttons to whichever page is selected.
 * initView starts a native ad load, reads the "TYPE" extra to choose the opening tab and then
 * builds the pager. The pages are reached through their static instance fields, and the activity
 * publishes itself through a static field set in onCreate and cleared in onDestroy. Selection
 * state lives in those fragments' fields and adapters; the activity changes it directly and
 * switches between the normal top bar and the selection bar. Tab positions 0 to 4 must match the
 * order in addPages, mTabIcon and mTabName.
 */
package com.examples.filemanager;

import androidx.core.content.ContextCompat;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.examples.adapter.ApkAdepter;
import com.examples.adapter.AudioAdepter;
import com.examples.adapter.DocumentAdepter;
import com.examples.adapter.ImageAdepter;
import com.examples.adapter.VideoAdetper;
import com.examples.fragment.AllFolderFragment;
import com.examples.fragment.ApksFragment;
import com.examples.fragment.DocumentsFragment;
import com.examples.fragment.ImageFragment;
import com.examples.fragment.MusicFragment;
import com.examples.fragment.VideoFragment;
import com.google.android.material.tabs.TabLayout;

import ads.AdsConfig;
import ads.NativeAdLoader;
import ads.NativeAdLogListener;
import app.base.BaseActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.io.File;
import java.util.ArrayList;

public class AllFoldersActivity extends BaseActivity {
    @BindView(R.id.mIVBack)
    public ImageView mIVBack;
    @BindView(R.id.mIVClose)
    public ImageView mIVClose;
    @BindView(R.id.mIVSelectAll)
    public ImageView mIVSelectAll;
    @BindView(R.id.mLLSelectFile)
    public LinearLayout mLLSelectFile;
    @BindView(R.id.mLLTopBar)
    public LinearLayout mLLTopBar;
    @BindView(R.id.mTXTFolderName)
    public TextView mTXTFolderName;
    @BindView(R.id.mTXTSelectFile)
    public TextView mTXTSelectFile;
    @BindView(R.id.mTabLayout)
    public TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;

    /**
     * One icon per tab, in the same order as mTabName and the fragments in addPages; setupTabIcons
     * indexes it by tab position.
     */
    public int[] mTabIcon = {R.drawable.ic_images, R.drawable.ic_videos, R.drawable.ic_docs, R.drawable.ic_musics, R.drawable.ic_apk};
    /**
     * Tab labels, filled in initView from string resources; onPageScrolled also reads them to set
     * the folder-name title.
     */
    public String[] mTabName;
    /**
     * Tab index to open first, read from the "TYPE" intent extra; 0 when the extra is absent.
     */
    public int mType = 0;
    /**
     * Non-null only between onCreate and onDestroy; getInstance hands it out.
     */
    public static AllFoldersActivity mAllFoldersActivity;

    /**
     * Changed only by performNoBackStackTransaction; starting at -1, the first call makes it 0.
     */
    public static int count = -1;

    /**
     * Serves fragments by position in the order addFragment was called, with getCount following
     * the list size; addPages adds all five before handing the adapter to the ViewPager.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        public ArrayList<Fragment> fragments = new ArrayList<>();

        public void addFragment(Fragment fragment) {
            this.fragments.add(fragment);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }
    }

    /**
     * The native ad load runs first in a try, so a failing ad step only skips the rest of the ad
     * setup and never stops the tab setup that follows.
     */
    @Override
    public void initView(Bundle bundle) {
        // Build the native ad loader and start loading an ad
        try {
            // NativeAdLoader is the callback for the loaded unified native ad, NativeAdLogListener
            // gets the ad events, and default video options are applied.
            AdLoader adLoader = new AdLoader.Builder(this, AdsConfig.nativeId).forUnifiedNativeAd(new NativeAdLoader(this)).withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().build()).build()).withAdListener(new NativeAdLogListener()).build();
            adLoader.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
            // Logs whether the request is still in flight right after it was started.
            Log.e("Admob---native", String.valueOf(adLoader.isLoading()));
        } catch (Exception ignored) {}

        // An intent without the extra opens tab 0.
        mType = getIntent().getIntExtra("TYPE", 0);
        // The order here must match mTabIcon and addPages, because all three are indexed by tab
        // position.
        mTabName = new String[]{getResources().getString(R.string.images), getResources().getString(R.string.vides), getResources().getString(R.string.docs), getResources().getString(R.string.music), getResources().getString(R.string.apk)};
        // Must come after mTabName is set, since setupTabIcons reads it to label the tabs.
        intilization_Internal_Storage();
    }

    // Leaves selection mode or a nested view first; closes the screen otherwise
    private void mBackCall() {
        // Stays true when the selected tab has no selection or nested state to undo; each branch
        // that returns early consumes the back press instead of closing.
        boolean shouldFinish = true;
        if (this.mTabLayout.getSelectedTabPosition() == 0) {
            AllFolderFragment allFolderFragment = AllFolderFragment.instance;
            // Tab 0: a selection blocks exit. Outside "all" mode, the nested ImageFragment decides:
            // exit only at its folder list with no selection.
            if (allFolderFragment.isSelectionMode) {
                shouldFinish = false;
            } else if (!allFolderFragment.allMode) {
                // Example: refreshEnabled true and selectionMode false gives true, so the screen
                // closes; refreshEnabled false gives false, so the nested view is refreshed.
                shouldFinish = allFolderFragment.imageFragment.refreshEnabled && !allFolderFragment.imageFragment.selectionMode;
            }
            if (!shouldFinish) {
                AllFolderFragment currentFragment = AllFolderFragment.instance;
                if (currentFragment.isSelectionMode) {
                    // The flag is reset after refreshSelectionUi, so the next back press finds
                    // selection off and moves on to the allMode and nested checks.
                    currentFragment.refreshSelectionUi();
                    currentFragment.isSelectionMode = false;
                    return;
                }
                // Reached when not in "all" mode and the nested view cannot exit; refreshes it
                // instead of closing.
                allFolderFragment.imageFragment.refresh();
                return;
            }
        } else if (this.mTabLayout.getSelectedTabPosition() == 1) {
            // Same rules as tab 0, except that the selection flag is the static
            // VideoFragment.sActive.
            VideoFragment videoFragment = VideoFragment.instance;
            // Calling getClass on the instance throws NullPointerException when no VideoFragment
            // instance exists, before the static flag is read.
            videoFragment.getClass();
            if (VideoFragment.sActive) {
                shouldFinish = false;
            } else if (!videoFragment.showingAll) {
                shouldFinish = videoFragment.imageFragment.refreshEnabled && !videoFragment.imageFragment.selectionMode;
            }
            if (!shouldFinish) {
                VideoFragment currentFragment = VideoFragment.instance;
                currentFragment.getClass();
                if (VideoFragment.sActive) {
                    // The selection is cleared before the static flag is reset.
                    currentFragment.clearSelection();
                    VideoFragment.sActive = false;
                    return;
                }
                // No selection, but the nested ImageFragment cannot exit yet, so it is refreshed
                // and the screen stays open.
                videoFragment.imageFragment.refresh();
                return;
            }
        } else if (this.mTabLayout.getSelectedTabPosition() == 2) {
            // The documents tab has no nested view, so only an active selection keeps the screen
            // open.
            DocumentsFragment.instance.getClass();
            if (DocumentsFragment.selectionEnabled) {
                DocumentsFragment documentsFragment = DocumentsFragment.instance;
                if (DocumentsFragment.selectionEnabled) {
                    documentsFragment.clearSelection();
                    DocumentsFragment.selectionEnabled = false;
                    return;
                }
                return;
            }
        } else if (this.mTabLayout.getSelectedTabPosition() == 3) {
            if (MusicFragment.sInstance == null) {
                throw null;
            } else if (MusicFragment.isSelectionMode) {
                MusicFragment musicFragment = MusicFragment.sInstance;
                if (MusicFragment.isSelectionMode) {
                    musicFragment.clearSelection();
                    MusicFragment.isSelectionMode = false;
                    return;
                }
                return;
            }
        } else if (this.mTabLayout.getSelectedTabPosition() == 4) {
            ApksFragment.instance.getClass();
            if (ApksFragment.isSelecting) {
                ApksFragment apksFragment = ApksFragment.instance;
                if (ApksFragment.isSelecting) {
                    apksFragment.clearSelection();
                    ApksFragment.isSelecting = false;
                    return;
                }
                return;
            }
        }
        // Reached when the selected tab had nothing to undo, or when no tab position from 0 to 4
        // matched.
        finish();
    }


    /**
     * Marks every item in the selected tab's list, replacing any earlier selection; tabs 0 and 1
     * hand over to the nested ImageFragment when they are not showing all items.
     */
    private void mSelectAlll() {
        if (this.mTabLayout.getSelectedTabPosition() == 0) {
            AllFolderFragment allFolderFragment = AllFolderFragment.instance;
            // In all mode the flat adapter is filled here; otherwise the nested fragment's own
            // selectAll does the work.
            if (allFolderFragment.allMode) {
                ImageAdepter imageAdepter = allFolderFragment.imageAdapter;
                if (imageAdepter != null) {
                    // Both collections are emptied first so that pressing select-all again does
                    // not add an index twice.
                    imageAdepter.selectedPositions.clear();
                    imageAdepter.selectedFiles.clear();
                    for (int i = 0; i < imageAdepter.files.size(); i++) {
                        // Each File is built from the item's path, so selectedFiles stays parallel
                        // to selectedPositions by index.
                        File file = new File(imageAdepter.files.get(i).path);
                        imageAdepter.selectedPositions.add(Integer.valueOf(i));
                        imageAdepter.selectedFiles.add(file);
                        imageAdepter.notifyItemChanged(i);
                        ImageAdepter.ImageSelectionListener imageSelectionListener = imageAdepter.listener;
                        if (imageSelectionListener != null) {
                            // The listener is told inside the loop; with 3 items it receives
                            // counts 1, 2 and then 3, ending at the total.
                            int size = imageAdepter.selectedPositions.size();
                            ((AllFolderFragment) imageSelectionListener).updateSelectionCount(size);
                        }
                    }
                    return;
                }
                // All mode with no adapter yet: nothing is selected and the nested fragment is not
                // consulted.
                return;
            }
            ImageFragment imageFragment = allFolderFragment.imageFragment;
            if (imageFragment != null) {
                imageFragment.selectAll();
            }
        } else if (this.mTabLayout.getSelectedTabPosition() == 1) {
            VideoFragment videoFragment = VideoFragment.instance;
            if (videoFragment.showingAll) {
                VideoAdetper videoAdetper = videoFragment.adapter;
                if (videoAdetper != null) {
                    videoAdetper.selectedPositions.clear();
                    videoAdetper.selectedFiles.clear();
                    for (int i = 0; i < videoAdetper.videos.size(); i++) {
                        File file = new File(videoAdetper.videos.get(i).path);
                        videoAdetper.selectedPositions.add(Integer.valueOf(i));
                        videoAdetper.selectedFiles.add(file);
                        videoAdetper.notifyItemChanged(i);
                        VideoAdetper.SelectionListener selectionListener = videoAdetper.listener;
                        if (selectionListener != null) {
                            int size = videoAdetper.selectedPositions.size();
                            ((VideoFragment) selectionListener).updateSelection(size);
                        }
                    }
                    return;
                }
                return;
            }
            ImageFragment imageFragment = videoFragment.imageFragment;
            if (imageFragment != null) {
                // Outside all-video mode, selection goes to the nested ImageFragment, as on tab 0.
                imageFragment.selectAll();
            }
        } else if (this.mTabLayout.getSelectedTabPosition() == 2) {
            // Documents, music and APK tabs have no nested view; each fills its adapter the same
            // way when the adapter exists.
            DocumentAdepter documentAdepter = DocumentsFragment.instance.adapter;
            if (documentAdepter != null) {
                documentAdepter.selectedIndices.clear();
                documentAdepter.selectedFiles.clear();
                for (int i = 0; i < documentAdepter.items.size(); i++) {
                    File file = new File(documentAdepter.items.get(i).path);
                    documentAdepter.selectedIndices.add(Integer.valueOf(i));
                    documentAdepter.selectedFiles.add(file);
                    documentAdepter.notifyItemChanged(i);
                    DocumentAdepter.SelectionListener selectionListener = documentAdepter.listener;
                    if (selectionListener != null) {
                        int size = documentAdepter.selectedIndices.size();
                        ((DocumentsFragment) selectionListener).updateSelection(size);
                    }
                }
            }
        } else if (this.mTabLayout.getSelectedTabPosition() == 3) {
            AudioAdepter audioAdepter = MusicFragment.sInstance.adapter;
            if (audioAdepter != null) {
                audioAdepter.selectedIndices.clear();
                audioAdepter.selectedFiles.clear();
                for (int i = 0; i < audioAdepter.items.size(); i++) {
                    File file = new File(audioAdepter.items.get(i).path);
                    audioAdepter.selectedIndices.add(Integer.valueOf(i));
                    audioAdepter.selectedFiles.add(file);
                    audioAdepter.notifyItemChanged(i);
                    AudioAdepter.SelectionListener selectionListener = audioAdepter.listener;
                    if (selectionListener != null) {
                        int size = audioAdepter.selectedIndices.size();
                        ((MusicFragment) selectionListener).updateSelectionCount(size);
                    }
                }
            }
        } else if (this.mTabLayout.getSelectedTabPosition() == 4) {
            ApkAdepter apkAdepter = ApksFragment.instance.apkAdapter;
            if (apkAdepter != null) {
                apkAdepter.selectedPositions.clear();
                apkAdepter.selectedFiles.clear();
                for (int i = 0; i < apkAdepter.items.size(); i++) {
                    File file = new File(apkAdepter.items.get(i).path);
                    apkAdepter.selectedPositions.add(Integer.valueOf(i));
                    apkAdepter.selectedFiles.add(file);
                    apkAdepter.notifyItemChanged(i);
                    ApkAdepter.ApkSelectionListener apkSelectionListener = apkAdepter.listener;
                    if (apkSelectionListener != null) {
                        // The APK listener gets the running count through onSelectionChanged,
                        // rising to the total as above.
                        int size = apkAdepter.selectedPositions.size();
                        ((ApksFragment) apkSelectionListener).onSelectionChanged(size);
                    }
                }
            }
        }
    }

    /**
     * Order matters: addPages creates the tabs that setupTabIcons fetches by index, and selecting
     * mType last opens the requested tab.
     */
    private void mSetViewPagerAdpater() {
        addPages();
        setupTabIcons();
        TabLayout tabLayout = this.mTabLayout;
        // getTabAt gives no tab for an mType outside 0 to 4.
        tabLayout.selectTab(tabLayout.getTabAt(mType), true);
    }



    /**
     * Clears the selected tab's selection, then restores the normal top bar even when no tab
     * branch ran.
     */
    private void mUnSelectAlll() {
       if (this.mTabLayout.getSelectedTabPosition() == 0) {
            AllFolderFragment allFolderFragment = AllFolderFragment.instance;

           // Tab 0 clears through refreshSelectionUi, as mBackCall does, but this path leaves
           // isSelectionMode unchanged.
           allFolderFragment.refreshSelectionUi();

        } else if (this.mTabLayout.getSelectedTabPosition() == 1) {
            VideoFragment.instance.clearSelection();
        } else if (this.mTabLayout.getSelectedTabPosition() == 2) {
            DocumentsFragment.instance.clearSelection();
        } else if (this.mTabLayout.getSelectedTabPosition() == 3) {
            MusicFragment.sInstance.clearSelection();
        } else if (this.mTabLayout.getSelectedTabPosition() == 4) {
            ApksFragment.instance.clearSelection();
        }
        mSetHideTopBar();
    }

    /**
     * Puts an inflated icon-plus-label view on each tab; the loop is bounded by mTabName's length,
     * so mTabIcon and the tab count must be at least as long.
     */
    private void setupTabIcons() {
        for (int i = 0; i < this.mTabName.length; i++) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.custom_tablayout, null);
            TextView textView = inflate.findViewById(R.id.mTxt);
            ((ImageView) inflate.findViewById(R.id.mIVicon)).setImageDrawable(ContextCompat.getDrawable(this, this.mTabIcon[i]));
            textView.setText("" + this.mTabName[i]);
            // Non-null only because addPages already created one tab per page.
            TabLayout.Tab tab = this.mTabLayout.getTabAt(i);
            tab.setCustomView(inflate);
        }
    }

    /**
     * The order of addFragment calls fixes the tab positions 0 to 4 that mBackCall, mSelectAlll
     * and mUnSelectAlll test.
     */
    private void addPages() {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(new AllFolderFragment());
        viewPagerAdapter.addFragment(new VideoFragment());
        viewPagerAdapter.addFragment(new DocumentsFragment());
        viewPagerAdapter.addFragment(new MusicFragment());
        viewPagerAdapter.addFragment(new ApksFragment());
        this.mViewPager.setAdapter(viewPagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so custom tab views must be set
        // after this call.
        this.mTabLayout.setupWithViewPager(this.mViewPager);
        this.mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                StringBuilder sb = new StringBuilder();
                sb.append("");
                sb.append(mTabName[position]);
               mTXTFolderName.setText(sb.toString());
            }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageSelected(int position) {

                }
            });
    }

    /**
     * Returns null before onCreate and after onDestroy.
     */
    public static AllFoldersActivity getInstance() {
        return mAllFoldersActivity;
    }

    public static void performNoBackStackTransaction() {
        count++;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_folders;
    }

    /**
     * Only builds the pager; initView calls it once mTabName is filled.
     */
    public void intilization_Internal_Storage() {
        mSetViewPagerAdpater();
    }

    /**
     * A checkState of 0 shows the select-all icon; any other value shows the circle icon.
     */
    public void mSetAllCheck(int checkState) {
        this.mIVSelectAll.setImageDrawable(checkState == 0 ? ContextCompat.getDrawable(this, R.drawable.ic_select_all) : ContextCompat.getDrawable(this, R.drawable.ic_circle));
    }

    /**
     * Shows the normal top bar and hides the selection bar; mSetShowTopBar does the reverse.
     */
    public void mSetHideTopBar() {
        this.mLLTopBar.setVisibility(View.VISIBLE);
        this.mLLSelectFile.setVisibility(View.GONE);
    }

    public void mSetShowTopBar() {
        this.mLLTopBar.setVisibility(View.GONE);
        this.mLLSelectFile.setVisibility(View.VISIBLE);
    }

    /**
     * For example, 3 shows "3 Items Selected".
     */
    public void mSetTextSelecte(int selectedIndexCount) {
        this.mTXTSelectFile.setText(selectedIndexCount + " Items Selected");
    }

    @Override
    public void onBackPressed() {
        // Back may clear a selection or refresh a nested view instead of closing the screen.
        mBackCall();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
       // Set after super.onCreate, so code run inside super.onCreate still gets the previous value
       // from getInstance.
       mAllFoldersActivity = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that getInstance does not return a destroyed activity.
        mAllFoldersActivity = null;
    }

    @OnClick({R.id.mIVBack, R.id.mIVClose, R.id.mIVSelectAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIVBack:
                // The header back icon takes the same path as the system back key.
                onBackPressed();
                return;
            case R.id.mIVClose:
                // Close clears the tab's selection and returns to the normal top bar.
                mUnSelectAlll();
                return;
            case R.id.mIVSelectAll:
                mSelectAlll();
                return;
            default:
                return;
        }
    }
}
