/*
 * Ad listener that turns a successful load into a Handler message whose what is 121.
 * BannerVisibilityCallback uses that message to reveal the banner; the other ad events do nothing.
 */
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.ads.AdListener;

public class HandlerAdListener extends AdListener {
    public Handler handler;
    public HandlerAdListener(Context context , Handler handler){
        this.handler = handler;
    }
    @Override
    public void onAdLoaded() {
            Message message = new Message();
            message.what = 121;
            // With a null handler the notification is dropped instead of throwing.
            if (handler != null) {
                handler.sendMessage(message);
            }

    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }
}
