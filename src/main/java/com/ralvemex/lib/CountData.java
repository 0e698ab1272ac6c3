/*
 * Counts app launches in private preferences and reports the new total as a user event.
 */
package com.ralvemex.lib;

import android.app.Activity;
import android.content.SharedPreferences;

public class CountData {

    public static void init(Activity c) {
        SharedPreferences prefs = c.getSharedPreferences("CountData", Activity.MODE_PRIVATE);
        // A missing key reads as 0, so the first launch stores and reports 1.
        int launch = prefs.getInt("LaunchCount", 0) + 1;
        prefs.edit().putInt("LaunchCount", launch).apply();
        SDKManager.countUserEvent("LaunchCount", String.valueOf(launch));
    }
}
