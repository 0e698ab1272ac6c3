// Stand-in for TalkingData's game analytics client: records each call in the Android log under "TalkingDataGA".
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class TalkingDataGA {

    static void log(String call) {
        Log.i("TalkingDataGA", call);
    }

    public static String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("TalkingDataGA", Context.MODE_PRIVATE);
        String id = prefs.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("deviceId", id).apply();
        }
        return id;
    }

    /**
     * Only logs, while real TalkingData starts its session and uploads events.
     */
    public static void init(Context context, String appId, String channel) {
        log("init " + appId + " " + channel);
    }

    public static void onPause(Activity activity) {
        log("onPause");
    }

    public static void onResume(Activity activity) {
        log("onResume");
    }

    public static void onEvent(String eventId, Map<String, Object> values) {
        log("onEvent " + eventId + " " + values);
    }
}
