// Stand-in for the Heyzap ad network: no ads are served; a fetched ad waits until it is shown and closed with back.
package com.heyzap.sdk.ads;

import android.app.Activity;

public class HeyzapAds {

    static boolean started;

    public interface OnStatusListener {
        void onShow(String tag);
        void onHide(String tag);
        void onFailedToShow(String tag);
        void onFailedToFetch(String tag);
        void onAvailable(String tag);
        void onAudioStarted();
        void onAudioFinished();
        void onClick(String tag);
    }

    /**
     * Ignores the publisher ID and the activity, while real Heyzap starts its SDK with them.
     */
    public static void start(String publisherId, Activity activity) {
        started = true;
    }

    public static boolean onBackPressed() {
        return IncentivizedAd.unit.close() | InterstitialAd.unit.close();
    }
}
