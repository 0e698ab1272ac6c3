// Stand-in for Umeng's game analytics client: records each call in the Android log under "UMGameAgent".
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class UMGameAgent {

    private static void log(String call) {
        Log.i("UMGameAgent", call);
    }

    /**
     * Only logs, while real Umeng starts analytics and sends the events below to its servers.
     */
    public static void init(Context context) {
        log("init " + context.getPackageName());
    }

    public static void onProfileSignIn(String userId) {
        log("onProfileSignIn " + userId);
    }

    public static void onPause(Context context) {
        log("onPause");
    }

    public static void onResume(Context context) {
        log("onResume");
    }

    public static void pay(double money, double coins, int source) {
        log("pay " + money + " " + coins + " " + source);
    }

    public static void buy(String item, int number, double price) {
        log("buy " + item + " " + number + " " + price);
    }

    public static void use(String item, int number, double price) {
        log("use " + item + " " + number + " " + price);
    }

    public static void onEvent(Context context, String eventId, String label) {
        log("onEvent " + eventId + " " + label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
        log("onEvent " + eventId + " " + values);
    }

    public static void setPlayerLevel(int level) {
        log("setPlayerLevel " + level);
    }

    public static void startLevel(String level) {
        log("startLevel " + level);
    }

    public static void finishLevel(String level) {
        log("finishLevel " + level);
    }

    public static void failLevel(String level) {
        log("failLevel " + level);
    }
}
