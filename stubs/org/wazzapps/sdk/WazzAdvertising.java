/*
 * Stand-in for the Wazz ad SDK's WazzAdvertising (org.wazzapps.sdk), which no registry here serves.
 * It serves no real ad: loadAd readies one, later on the main thread as a real load would be,
 * and showAd uses it up.
 */
package org.wazzapps.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class WazzAdvertising {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean adReady;

    public WazzAdvertising(Activity activity) {
    }

    /** The flag is the SDK's own load option; the stand-in has no use for it. */
    public void loadAd(boolean flag) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                adReady = true;
            }
        });
    }

    public boolean isAdReady() {
        return adReady;
    }

    public void showAd() {
        adReady = false;
    }
}
