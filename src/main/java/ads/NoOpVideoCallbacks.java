package ads;

import com.google.android.gms.ads.VideoController;

/**
 * Subclass whose onVideoEnd() does nothing.
 */
public final class NoOpVideoCallbacks extends VideoController.VideoLifecycleCallbacks {
  @Override
  public void onVideoEnd() {
    // Do nothing
  }
}
