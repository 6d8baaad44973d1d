package app.gallery.actions;

import com.examples.FullAdsCustom.FullCustomAdsDailog;
import com.examples.fragment.AllFolderFragment;

public class AllFolderAdDialogListener implements FullCustomAdsDailog.OnClickListener {
    public final AllFolderFragment fragment;

    public AllFolderAdDialogListener(AllFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose() {
        // onClose() closes the ad dialog and then opens the image viewer.
        fragment.adsDialog.dismiss();
        fragment.openImageViewer();
    }
}
