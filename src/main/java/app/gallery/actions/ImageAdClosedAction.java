package app.gallery.actions;

import com.examples.fragment.ImageFragment;

import b.v.t;
import d.f.b.a.a.AdListener;
import d.f.b.a.a.AdRequest;

/**
 * On ad close, requests the next ad, then opens this fragment's image viewer.
 */
public class ImageAdClosedAction extends AdListener {
    public final ImageFragment fragment;

    public ImageAdClosedAction(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        t.b_4.loadAd(new AdRequest(new AdRequest.Builder()));
        fragment.openImageViewer();
    }

}
