// Stand-in for Adjust's attribution client: keeps its session parameters, records each call in the
// Android log under "Adjust".
package com.adjust.sdk;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Adjust {

    private static final Map<String, String> sessionParameters = new LinkedHashMap<>();

    private static void log(String call) {
        Log.i("Adjust", call);
    }

    /**
     * Only logs, while real Adjust starts its tracker here.
     */
    public static void onCreate(AdjustConfig config) {
        log("onCreate " + config.appToken + " " + config.environment);
    }

    public static void onPause() {
        log("session paused");
    }

    public static void onResume() {
        log("session resumed");
    }

    public static void addSessionCallbackParameter(String key, String value) {
        sessionParameters.put(key, value);
        log("addSessionCallbackParameter " + key + " " + value);
    }

    /**
     * Only logs, while real Adjust sends the event.
     */
    public static void trackEvent(AdjustEvent event) {
        log("trackEvent " + event.token + " " + event.revenue + " " + event.currency + " " + sessionParameters);
    }
}
