/*
 * Robolectric tests that drive SDKManager through MainActivity and check its static fields, its
 * toasts, and the log lines written by the analytics, attribution and ad classes it calls. Each
 * test starts with launch(), so startup has fully run before any assert. logged() is a substring
 * match per log tag, so each expected text must follow the calling class's log format exactly.
 * installStore() adds a billing service, and its callers run it before launch().
 */
package com.ralvemex.lib;

import static com.ralvemex.lib.SDKManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import com.android.vending.billing.InAppBillingService;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {

    /**
     * These are the same six flags that hideSystemUI sets; activityInit compares the decor view's
     * visibility for equality, so any extra or missing flag fails.
     */
    static final int IMMERSIVE = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /** Installs the store's billing stand-in for SDKManager's bind, selling 001 to 005. */
    static void installStore() {
        Map<String, String> prices = new TreeMap<>();
        // Keys are "00" plus the digit, so i = 2 gives "002" priced "$2.99"; the pattern holds
        // only for single digits.
        for (int i = 1; i <= 5; i++) prices.put("00" + i, "$" + i + ".99");
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric answers any bindService with this exact action and package by connecting to
        // the given InAppBillingService instance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "InAppBillingService"), new InAppBillingService(app, prices));
    }

    static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the tasks queued on the main looper during setup before a test reads any state.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static boolean logged(String tag, String text) {
        // Matches a substring of any message logged under the tag since the test began or since
        // the last ShadowLog.clear().
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void appStart() {
        assertTrue(launch().get().getApplication() instanceof SDKManager);
        assertEquals(1, m_InitState);
        assertEquals("GooglePlay", m_ChannelName);
        assertEquals("0001|236|1379|1379310001", m_PackageConfig);
        assertFalse(m_DeviceID.isEmpty());
        assertEquals(m_DeviceID, m_UserID);
        assertTrue(logged("TalkingDataGA", "init YOUR_TALKINGDATA_APP_ID GooglePlay"));
        assertTrue(logged("TalkingDataGA", "setAccountType " + m_DeviceID + " ANONYMOUS"));
    }

    @Test
    public void activityInit() {
        Activity activity = launch().get();
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals(IMMERSIVE, activity.getWindow().getDecorView().getSystemUiVisibility());
        assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
        SharedPreferences prefs = activity.getSharedPreferences("CountData", Context.MODE_PRIVATE);
        int launches = prefs.getInt("LaunchCount", 0);
        // A second init on the same activity must raise the stored launch count by exactly one and
        // report the new value.
        SDKManager.init(activity);
        assertEquals(launches + 1, prefs.getInt("LaunchCount", 0));
        assertTrue(logged("UMGameAgent", "onEvent LaunchCount " + (launches + 1)));
        assertTrue(logged("UMGameAgent", "onProfileSignIn " + m_DeviceID));
    }

    @Test
    public void accountAndGameState() {
        launch();
        // Only the sum of the four states is checked, so any split that adds up to 4 passes, for
        // example 1 each.
        m_LoginState = m_LogoutState = m_ExitDealResult = m_ShareState = 0;
        login();
        assertTrue(m_IsLogin);
        logout();
        assertFalse(m_IsLogin);
        exitGame();
        showShare("text", "share.png");
        assertEquals(4, m_LoginState + m_LogoutState + m_ExitDealResult + m_ShareState);
        showMoreGame();
        assertEquals("\u62b1\u6b49\uff0c\u6682\u4e0d\u652f\u6301\u8be5\u529f\u80fd\uff01", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payMethodBySimOperator() {
        TelephonyManager tm = (TelephonyManager) launch().get().getSystemService(Context.TELEPHONY_SERVICE);
        // A mask of 0 or 1 is expected back unchanged, and with no subscriber ID the mask 2|4|8
        // gives 2.
        assertEquals(0, filtratePayMethod(0));
        assertEquals(1, filtratePayMethod(1));
        assertEquals(2, filtratePayMethod(2 | 4 | 8));
        // An IMSI with prefix 46001 makes the same mask give 4, while 46003 with mask 2|4 gives 2.
        shadowOf(tm).setSubscriberId("460011234567890");
        assertEquals(4, filtratePayMethod(2 | 4 | 8));
        shadowOf(tm).setSubscriberId("460031234567890");
        assertEquals(2, filtratePayMethod(2 | 4));
    }

    @Test
    public void googlePlayPurchase() {
        installStore();
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        // The third argument "2" is expected to select the product priced "$2.99", which
        // installStore gives to "002".
        pay(0, "item", "2", "order", "Gold");
        assertEquals("$2.99", m_ProductPrice);
        // The buy flow must start an intent sender for result with request code 1001, and
        // m_PayResult stays -1 until a reply comes.
        assertEquals(1001, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        assertEquals(-1, m_PayResult);
        // Creating the purchase screen finishes it with RESULT_CANCELED, and feeding that reply
        // back must set the pay result to 0.
        Activity store = Robolectric.buildActivity(InAppBillingService.PurchaseActivity.class).create().get();
        shadowOf(activity).callOnActivityResult(1001, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
        assertEquals(0, m_PayResult);
        shadowOf(activity).callOnActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0));
        assertEquals(1, m_PayResult);
        controller.pause().stop().destroy();
        // Destroying the activity must unbind the exact connection SDKManager used for billing.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().contains(m_ServiceConnection));
    }

    @Test
    public void lifecycleReachesAnalytics() {
        ActivityController<MainActivity> controller = launch();
        // Clears the startup entries so the onResume logged by launch() can't satisfy the later
        // resume check.
        ShadowLog.clear();
        controller.pause();
        assertTrue(logged("TalkingDataGA", "onPause") && logged("UMGameAgent", "onPause") && logged("Adjust", "session paused"));
        controller.resume();
        assertTrue(logged("TalkingDataGA", "onResume") && logged("UMGameAgent", "onResume") && logged("Adjust", "session resumed"));
    }

    static void counted(String talkingData, String umeng) {
        assertTrue(talkingData, logged("TalkingDataGA", talkingData));
        assertTrue(umeng, logged("UMGameAgent", umeng));
    }

    @Test
    public void countsReachAnalytics() {
        launch();
        countFreeGet(5, "gold");
        assertTrue(logged("TalkingDataGA", "onReward 5.0 gold"));
        countUserEvent("shop", "open");
        counted("onEvent shop {shop=open}", "onEvent shop open");
        // With two values, the event is expected to carry the second under the key stage_2 in both
        // clients, and the first as an Adjust session parameter named stage.
        countUserEvent("stage", "a", "b");
        counted("stage_2=b", "stage_2=b");
        assertTrue(logged("Adjust", "addSessionCallbackParameter stage a"));
        countPay(0.99, 100, "order1");
        counted("order1 0.99 USD 100.0 NormalPay", "pay 0.99 100.0 7");
        // Adjust keeps session parameters across calls, so the {stage=a} added above must appear
        // in this later tracked event.
        assertTrue(logged("Adjust", "trackEvent order1 100.0 USD {stage=a}"));
        countBuy("hammer", 2, 30);
        counted("onPurchase hammer 2 30.0", "buy hammer 2 30.0");
        countUse("bomb", 1, 20);
        counted("onUse bomb 1", "use bomb 1 20.0");
        counuUserInfo("user", 12);
        counted("setLevel " + m_DeviceID + " 12", "setPlayerLevel 12");
        countStagebegin("s1");
        counted("onBegin s1", "startLevel s1");
        countStageCompleted("s1");
        counted("onCompleted s1", "finishLevel s1");
        countStageFailed("s2", "timeout");
        counted("onFailed s2 timeout", "failLevel s2");
    }

    @Test
    public void rewardedVideo() {
        Activity activity = launch().get();
        assertTrue(isVideoPlayable());
        // Showing the rewarded video leaves the play state at -1 and uses up the fetched ad, so it
        // is no longer playable.
        playVideo(3);
        assertEquals(-1, getVideoPlayState());
        assertFalse(isVideoPlayable());
        playVideo(3);
        assertTrue(isVideoPlayable());
        // A back press is expected to close the showing video and set the play state to 1.
        activity.onBackPressed();
        assertEquals(1, getVideoPlayState());
        m_HeyzapVideoListener.onClick("rewarded");
        assertTrue(logged("UMGameAgent", "onEvent PlayVideoCLick Revive"));
    }

    @Test
    public void interstitialAdPage() {
        launch();
        assertTrue(isAdPageAvailable(1));
        showAdPage(1);
        assertFalse(isAdPageAvailable(1));
        m_HeyzapAdpageListener.onClick("interstitial");
        assertTrue(logged("UMGameAgent", "onEvent PlayAdPageCLick GameOver"));
    }
}
