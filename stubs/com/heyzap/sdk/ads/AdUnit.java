// Stand-in for one of the Heyzap ad network's ad kinds: the code rewarded and interstitial ads share.
package com.heyzap.sdk.ads;

import android.app.Activity;

class AdUnit {

    private final String tag;
    private HeyzapAds.OnStatusListener listener;
    private boolean available, showing;

    AdUnit(String tag) {
        this.tag = tag;
    }

    void setOnStatusListener(HeyzapAds.OnStatusListener listener) {
        this.listener = listener;
    }

    void fetch() {
        available = HeyzapAds.started;
        if (listener == null) return;
        if (available) listener.onAvailable(tag);
        else listener.onFailedToFetch(tag);
    }

    boolean isAvailable() {
        return available;
    }

    /**
     * The activity is ignored and nothing appears on screen, while a real Heyzap ad is shown in
     * it.
     */
    void display(Activity activity) {
        if (!available) {
            listener.onFailedToShow(tag);
            return;
        }
        available = false;
        showing = true;
        listener.onShow(tag);
    }

    boolean close() {
        if (!showing) return false;
        showing = false;
        listener.onHide(tag);
        return true;
    }
}
