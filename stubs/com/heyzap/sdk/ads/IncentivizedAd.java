// Stand-in for the Heyzap ad network's rewarded ads.
package com.heyzap.sdk.ads;

import android.app.Activity;

public class IncentivizedAd {

    static final AdUnit unit = new AdUnit("rewarded");

    public static void fetch() {
        unit.fetch();
    }

    public static void setOnStatusListener(HeyzapAds.OnStatusListener listener) {
        unit.setOnStatusListener(listener);
    }

    public static void display(Activity activity) {
        unit.display(activity);
    }

    public static boolean isAvailable() {
        return unit.isAvailable();
    }
}
