package app.gallery.actions;

import com.examples.FullAdsCustom.FullCustomAdsDailog;
import com.examples.fragment.ImageFragment;

/**
 * The dialog's onClose() callback here only closes it and opens the image viewer.
 */
public class ImageAdDialogListener implements FullCustomAdsDailog.OnClickListener {
    public final ImageFragment fragment;

    public ImageAdDialogListener(ImageFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClose() {
        fragment.adsDialog.dismiss();
        fragment.openImageViewer();
    }
}
