/*
 * Holds the SDK layer's process-wide state as static fields and offers screen and toast helpers
 * that act on the main activity. The helpers read m_MainActivity when they run, so it must be set
 * before any of them is called. Each one hands its window or toast work to runOnUiThread, which
 * runs it at once on the UI thread or queues it there from any other thread.
 */
package com.ralvemex.lib;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

public class BaseSDKManager extends Application {

    public static String m_GameName, m_GameID, m_InnerGameID, m_versionName, m_LastPayOrderID, m_PackageConfig;
    public static String m_ChannelID, m_ChannelName, m_DeviceID, m_UserID, m_UserName;
    public static boolean m_HasLogin, m_IsLogin;
    public static Activity m_MainActivity;
    public static int m_InitState, m_LoginState, m_LogoutState, m_ExitDealResult, m_PayResult, m_VideoPlayState, m_ShareState;

    public static void hideSystemUI() {
        m_MainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The layout flags keep content laid out as if the bars were hidden, and
                // IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide again.
                m_MainActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        });
    }

    public static void keepScreenOn() {
        m_MainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_MainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
    }

    public static void showToast(final String text) {
        m_MainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(m_MainActivity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
