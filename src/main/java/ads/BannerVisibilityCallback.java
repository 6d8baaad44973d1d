/*
 * Handler callback that shows a banner container: when the ad-loaded message arrives, it makes the
 * given FrameLayout visible.
 */
package ads;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

public final class BannerVisibilityCallback implements Handler.Callback {
  public final FrameLayout layout;

  public BannerVisibilityCallback(FrameLayout layout) {
    this.layout = layout;
  }

  @Override
  public boolean handleMessage(Message msg) {
    // 121 is sent by HandlerAdListener once the ad has loaded
    if (msg.what == 121) {
      layout.setVisibility(View.VISIBLE);
    }
    // Returning false lets the Handler's own handleMessage run too, so this callback does not
    // consume the message.
    return false;
  }
}
