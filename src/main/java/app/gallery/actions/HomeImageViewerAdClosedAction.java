package app.gallery.actions;

import com.examples.fragment.HomeFragment;

import b.v.t;
import d.f.b.a.a.AdListener;
import d.f.b.a.a.AdRequest;

/**
 * On ad close, requests the next ad and only then opens the image viewer.
 */
public class HomeImageViewerAdClosedAction extends AdListener {
    public final HomeFragment fragment;

    public HomeImageViewerAdClosedAction(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        t.b_4.loadAd(new AdRequest(new AdRequest.Builder()));
        fragment.openImageViewer();
    }

}
