package app.gallery.actions;

import app.util.AppUtils;
import com.examples.fragment.SearchFragment;
import d.f.b.a.a.c_2;
import d.f.b.a.a.e_2;

public class SearchAdListener extends c_2 {
    public final SearchFragment fragment;

    public SearchAdListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        // load a fresh request into the interstitial, then continue
        AppUtils.interstitialAd.b(new e_2(new e_2.a_2()));
        // The viewer opens only once the ad is closed, after the next ad request is issued.
        fragment.openImageViewer();
    }
}
