package app.gallery.actions;

import com.examples.fragment.HomeFragment;

import b.v.t;
import d.f.b.a.a.AdListener;
import d.f.b.a.a.AdRequest;

/**
 * On ad close, requests the next ad and only then opens the downloads screen.
 */
public class HomeDownloadsAdClosedAction extends AdListener {
    public final HomeFragment fragment;

    public HomeDownloadsAdClosedAction(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        t.b_4.loadAd(new AdRequest(new AdRequest.Builder()));
        fragment.openDownloads();
    }

}
