/*
 * Connects the game to outside services through static methods. These cover analytics
 * (TalkingData, Umeng, Adjust), crash reporting, push, Heyzap video and interstitial ads, and
 * Google Play in-app billing through a bound service. initApp runs from the Application's onCreate
 * and sets the IDs and analytics; init then runs with the main activity to bind billing and fetch
 * ads. A purchase goes from pay to setshoplist, which starts the Play buy flow with request code
 * 1001; sdkActivityResult turns that result into m_PayResult. Results go back to the caller by
 * writing shared static state fields rather than through callbacks, so the caller reads those
 * fields afterwards.
 */
package com.ralvemex.lib;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import cn.jpush.android.api.JPushInterface;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.android.vending.billing.IInAppBillingService;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.IncentivizedAd;
import com.heyzap.sdk.ads.InterstitialAd;
import com.tencent.bugly.crashreport.CrashReport;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONObject;

public class SDKManager extends BaseSDKManager {

    /**
     * Publisher, game and server labels, set once in initApp and joined into m_PackageConfig.
     */
    private static String m_OpID = "";
    private static String m_OpGameID = "";
    private static String m_ServerID = "";

    /**
     * Anonymous TalkingData account keyed by the device ID; it is created in initApp, so
     * counuUserInfo depends on initApp having run first.
     */
    private static TDGAAccount m_Account = null;
    /**
     * Billing binder; it stays null until m_ServiceConnection connects and becomes null again on
     * disconnect, so every billing call depends on the asynchronous bind from init having
     * finished.
     */
    static IInAppBillingService m_PayService;
    /**
     * Product IDs sent in the SKU details query; setshoplist adds to it on every call.
     */
    static ArrayList<String> m_SkusList = new ArrayList<String>();
    /**
     * Parsed SKU detail objects in the order Play returned them; setshoplist picks the item to buy
     * from this list by position.
     */
    static ArrayList<JSONObject> m_SkusJson = new ArrayList<>();
    static String m_ProductPrice;

    @Override
    public void onCreate() {
        super.onCreate();
        initApp(this);
    }

    /**
     * Returns mixMethod unchanged when it is 1 or less; otherwise it treats mixMethod as a bit
     * mask of allowed methods and picks one bit from it. Example: with mixMethod 6 (bits 2 and 4)
     * and an IMSI starting with 46003, the operator choice 8 ANDed with 6 gives 0, so the fallback
     * picks 2. With the same mask and an IMSI starting with 46001, the result is 4.
     */
    public static int filtratePayMethod(int mixMethod) {
        int nCurrentPayMethod = 0;

        if (mixMethod <= 1) {
            nCurrentPayMethod = mixMethod;
        } else {

            // m_MainActivity must already be set by init, and reading the subscriber ID needs the
            // phone-state permission.
            TelephonyManager tm = (TelephonyManager) m_MainActivity.getSystemService(Context.TELEPHONY_SERVICE);
            String IMSI = tm.getSubscriberId();

            // Pick the pay method by SIM operator: CMCC 2 (also the default), Unicom 4, Telecom 8
            nCurrentPayMethod = 2;
            // A null IMSI, such as on a device with no SIM, keeps the default of 2.
            if (IMSI != null) {
                if (IMSI.startsWith("46001")) {
                    // Unicom
                    nCurrentPayMethod = 4;
                } else if (IMSI.startsWith("46003")) {
                    // Telecom
                    nCurrentPayMethod = 8;
                }
            }

            // Keeps the operator's bit only if mixMethod allows it.
            nCurrentPayMethod = nCurrentPayMethod & mixMethod;

            // If the operator's method is not allowed, the first allowed bit wins in the order 2,
            // 4, 8; a mask with none of these bits returns 0.
            if (nCurrentPayMethod == 0) {
                if ((mixMethod & 2) != 0) {
                    nCurrentPayMethod = 2;
                } else if ((mixMethod & 4) != 0) {
                    nCurrentPayMethod = 4;
                } else if ((mixMethod & 8) != 0) {
                    nCurrentPayMethod = 8;
                }
            }
        }

        return nCurrentPayMethod;
    }

    public static String getChannelNameFromChannelID(String channelID) {
        // Uses a substring match, so any ID containing 0001 maps to GooglePlay and every other ID
        // is returned as its own name.
        if (channelID.contains("0001")) return "GooglePlay";
        return channelID;
    }

    public static void initApp(Application app) {
        m_GameName = "Bubble Rabbit";
        m_GameID = "236";
        m_InnerGameID = "7";//sdkGameID
        m_HasLogin = false;

        m_OpID = "0001";//PublisherLabelNumber
        m_OpGameID = "1379";//GameLabelNumber
        m_ServerID = "1379310001";


        m_versionName = "Test0122";

        m_LastPayOrderID = "";

        // Builds "0001|236|1379|1379310001"; splitting with limit 2 gives ["0001",
        // "236|1379|1379310001"], so the channel ID is the publisher label and the channel name
        // becomes GooglePlay.
        m_PackageConfig = m_OpID + "|" + m_GameID + "|" + m_OpGameID + "|" + m_ServerID;
        String[] paramArray = m_PackageConfig.split("\\|", 2);
        m_ChannelID = paramArray[0];
        m_ChannelName = getChannelNameFromChannelID(m_ChannelID);

        // The TalkingData device ID serves as both the user ID and the user name until something
        // else replaces them.
        m_DeviceID = TalkingDataGA.getDeviceId(app);
        m_UserID = m_DeviceID;
        m_UserName = m_DeviceID;

        //init DataAnalysis
        TalkingDataGA.init(app, "YOUR_TALKINGDATA_APP_ID", m_ChannelName);
        //talkdata ID
        m_Account = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(app));
        m_Account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);

        final String appToken = "YOUR_ADJUST_APP_TOKEN";
        final String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        final AdjustConfig config = new AdjustConfig(app, appToken, environment);

        Adjust.onCreate(config);
        // Registering these callbacks makes every activity's resume and pause reach Adjust, not
        // only those routed through sdkResume and sdkPause.
        app.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());

        JPushInterface.setDebugMode(true);
        JPushInterface.init(app);
    }

    public static void init(Activity c) {
        // Every later method that needs an activity uses this reference, so init must run before
        // pay, the ad methods or the pause and resume hooks.
        m_MainActivity = c;
        m_InitState = 1;
        hideSystemUI();
        keepScreenOn();

        CountData.init(c);
        UMGameAgent.init(c);
        UMGameAgent.onProfileSignIn(m_DeviceID);
        TrackMediaPlayer.init(c);
        CrashReport.initCrashReport(m_MainActivity.getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        //create a service
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        // Binding is asynchronous; m_PayService is set only when onServiceConnected fires, and
        // sdkExit undoes this binding.
        m_MainActivity.bindService(serviceIntent, m_ServiceConnection, Context.BIND_AUTO_CREATE);

        //init ad
        HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID",c);
        // Ads are fetched ahead of time so that the later isAvailable checks can succeed; the
        // listeners update state when an ad shows, hides or fails.
        IncentivizedAd.fetch();
        IncentivizedAd.setOnStatusListener(m_HeyzapVideoListener);
        InterstitialAd.fetch();
        InterstitialAd.setOnStatusListener(m_HeyzapAdpageListener);
    }

    public static void login() {
        // Only records state; the flag is set to 1 without any account flow taking place.
        m_LoginState = 1;
        m_IsLogin = true;
    }

    public static void logout() {
        m_LogoutState = 1;
        m_IsLogin = false;
    }

    public static void exitGame() {
        m_ExitDealResult = 1;
    }

    /**
     * m_PayResult is set to -1 to mark the purchase as pending until sdkActivityResult sets it to
     * 1 or 0. Only amount is used: it is parsed as a 1-based product index, so "3" buys the third
     * loaded SKU.
     */
    public static void pay(int payMethod, String itemID, String amount, String orderID, String orderName) {
        m_PayResult = -1;
        m_MainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The billing calls and the activity launch inside setshoplist run on the UI
                // thread.
                setshoplist(Integer.valueOf(amount)-1);
            }
        });
    }

    /**
     * Queries Play for the details of fixed product IDs "001" to "005" with billing API version 3
     * and type inapp. It then requests a buy intent for the entry at skuIndex and launches it for
     * result code 1001.
     */
    public static void setshoplist(int skuIndex) {
        m_SkusList.add("001");
        m_SkusList.add("002");
        m_SkusList.add("003");
        m_SkusList.add("004");
        m_SkusList.add("005");

        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", m_SkusList);
        try {
            Bundle skuDetails = m_PayService.getSkuDetails(3, m_MainActivity.getPackageName(), "inapp", querySkus);
            int response = skuDetails.getInt("RESPONSE_CODE");
            // A response code of 0 means Play returned the details; any other code leaves
            // m_SkusJson as it was.
            if (response == 0) {
                ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
                for (String thisResponse : responseList) {
                    JSONObject object = new JSONObject(thisResponse);
                    // an entry without product id or price ends the loading
                    object.getString("productId");
                    object.getString("price");
                    m_SkusJson.add(object);
                    //SKU List
                }
            }
        } catch (Exception e) {
            // sku query failed; keep what has been loaded so far
        }

        // The index is the position in m_SkusJson, so entry 0 is the first product Play returned,
        // not necessarily "001".
        JSONObject sku = m_SkusJson.get(skuIndex);
        //value 0,1,2,3,4
        try {
            Bundle buyIntentBundle = m_PayService.getBuyIntent(3, m_MainActivity.getPackageName(), sku.getString("productId"), "inapp", "YOUR_DEVELOPER_PAYLOAD");
            // Keeps the price string of the product being bought.
            m_ProductPrice = sku.getString("price");
            //Product Price
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // Request code 1001 must match the check in sdkActivityResult, or the purchase result
            // is ignored.
            m_MainActivity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static int getAvailablePayMethod() {
        return 0;
    }

    public static void sdkPause() {
        //DataAnalysis sdk pause
        TalkingDataGA.onPause(m_MainActivity);
        UMGameAgent.onPause(m_MainActivity);
        Adjust.onPause();
    }

    public static void sdkResume() {
        //DataAnalysis sdk resume
        TalkingDataGA.onResume(m_MainActivity);
        UMGameAgent.onResume(m_MainActivity);
        Adjust.onResume();
    }

    public static void sdkStop() {

    }

    public static void sdkBackPress() {
        //ad intercept
        HeyzapAds.onBackPressed();
    }

    public static void sdkStart() {

    }

    public static void sdkRestart() {

    }

    public static void sdkNewIntent(Intent intent) {

    }

    /**
     * Only RESULT_OK (m_PayResult becomes 1) and RESULT_CANCELED (m_PayResult becomes 0) change
     * the state; any other result code leaves the -1 that pay set.
     */
    public static void sdkActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == 1001) {
                data.getIntExtra("RESPONSE_CODE", 0);
                data.getStringExtra("INAPP_PURCHASE_DATA");
                data.getStringExtra("INAPP_DATA_SIGNATURE");

                switch (resultCode) {
                    case Activity.RESULT_OK:
                        m_PayResult = 1;
                        //pay succeed
                        break;
                    case Activity.RESULT_CANCELED:
                        //pay cancel
                        m_PayResult = 0;
                        break;
                }

            }
    }

    public static void sdkExit() {
        //service disconnect
        if (m_PayService != null) {
            // Unbinds only while a service is connected; once onServiceDisconnected has cleared
            // m_PayService, this is skipped.
            m_MainActivity.unbindService(m_ServiceConnection);
        }
    }



    public static void countFreeGet(double number, String coinType) {
        TDGAVirtualCurrency.onReward(number, coinType);
    }

    public static void countPay(double chargeMoney, double coinCount, String orderIDFromSDK) {
        // Builds a new random transaction ID from two random longs; with the hyphens removed, it
        // is 32 hex characters.
        UUID uuid = new UUID(new Random().nextLong(), new Random().nextLong());
        String transId = uuid.toString().replace("-", "");
        TDGAVirtualCurrency.onChargeRequest(transId, orderIDFromSDK, chargeMoney, "USD", coinCount, "NormalPay");
        // The request and the success are reported together, so TalkingData records every call as
        // a completed charge.
        TDGAVirtualCurrency.onChargeSuccess(transId);
        UMGameAgent.pay(chargeMoney, coinCount, 7);
        // The order ID is used as the Adjust event token, and coinCount rather than chargeMoney is
        // reported as the revenue in USD.
        m_AdjustEvent = new AdjustEvent(orderIDFromSDK);
        m_AdjustEvent.setRevenue(coinCount, "USD");
        Adjust.trackEvent(m_AdjustEvent);
    }

    public static void countBuy(String item, int itemNumber, double priceInVirtualCurrency) {
        TDGAItem.onPurchase(item, itemNumber, priceInVirtualCurrency);
        UMGameAgent.buy(item, itemNumber, priceInVirtualCurrency);
    }

    public static void countUse(String item, int itemNumber, double priceInVirtualCurrency) {
        TDGAItem.onUse(item, itemNumber);
        UMGameAgent.use(item, itemNumber, priceInVirtualCurrency);
    }

    public static void countUserEvent(String eventId, String label) {
        Map<String, Object> map = new HashMap<String, Object>();
        // The label is stored under the event ID itself as the key.
        map.put(eventId, label);
        TalkingDataGA.onEvent(eventId, map);
        UMGameAgent.onEvent(m_MainActivity, eventId, label);

    }

    public static void countUserEvent(String eventId, String label, String label2) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(eventId, label);
        // The second label goes under the event ID plus "_2"; for example, event Revive gets the
        // keys Revive and Revive_2.
        map.put(eventId+"_2", label2);
        TalkingDataGA.onEvent(eventId, map);

        Map<String, String> map2 = new HashMap<String, String>();
        map2.put(eventId, label);
        map2.put(eventId+"_2", label2);
        UMGameAgent.onEvent(m_MainActivity, eventId, map2);

        // As an Adjust session callback parameter, the first label is attached to the sessions and
        // events sent after this call, not only to this one.
        Adjust.addSessionCallbackParameter(eventId, label);
    }

    public static void counuUserInfo(String userID, int accountLevel) {
        m_Account.setLevel(accountLevel);
        UMGameAgent.setPlayerLevel(accountLevel);
    }

    public static void countStagebegin(String currentStageName) {
        TDGAMission.onBegin(currentStageName);
        UMGameAgent.startLevel(currentStageName);
    }

    public static void countStageCompleted(String currentStageName) {
        TDGAMission.onCompleted(currentStageName);
        UMGameAgent.finishLevel(currentStageName);
    }

    /**
     * The first argument is passed to both analytics libraries as the mission or level name.
     */
    public static void countStageFailed(String currentTotalPlayTime, String remark) {
        TDGAMission.onFailed(currentTotalPlayTime, remark);
        UMGameAgent.failLevel(currentTotalPlayTime);
    }

    public static void pushNativeInfo(String content, int secondsToNotify) {

    }

    public static void showShare(String descriptionText, String pngFilePath) {
        m_ShareState = 1;
    }

    /**
     * When a video is ready, this marks the state as -1 (playing) and records the caller so that
     * onClick can tag the event; otherwise it only starts a fetch, so a later call can succeed.
     */
    public static void playVideo(int caller) {
        if (isVideoPlayable()) {
            m_VideoPlayState = -1;
            m_PlayVideoType = caller;
            IncentivizedAd.display(m_MainActivity);
        }
        else
            IncentivizedAd.fetch();
    }

    public static int getVideoPlayState() {
        return m_VideoPlayState;
    }

    public static boolean isVideoPlayable() {
        return IncentivizedAd.isAvailable();
    }

    /**
     * The caller code is kept so that the interstitial listener can name the click as GameOver (1)
     * or GamePause (2).
     */
    public static void showAdPage(int caller) {
        if (isAdPageAvailable(caller)) {
            m_PlayAdPage = caller;
            InterstitialAd.display(m_MainActivity);
        }
        else
            InterstitialAd.fetch();
    }

    public static void loadAdPage(int dialogType) {
    }

    public static boolean isAdPageAvailable(int dialogType) {
        return InterstitialAd.isAvailable();
    }

    public static void showMoreGame() {
        // Shows a fixed toast message instead of opening any game list.
        showToast("\u62b1\u6b49\uff0c\u6682\u4e0d\u652f\u6301\u8be5\u529f\u80fd\uff01");
    }

    static AdjustEvent m_AdjustEvent = null;

    static int m_PlayVideoType = 0;
    /**
     * Drives m_VideoPlayState: -1 while showing, 1 after the video is closed, 0 if it fails to
     * show or fetch.
     */
    static HeyzapAds.OnStatusListener m_HeyzapVideoListener = new HeyzapAds.OnStatusListener() {
        @Override
        public void onShow(String s) {
            m_VideoPlayState = -1;
        }
        @Override
        public void onHide(String s) {
            m_VideoPlayState = 1;
            // Fetches the next video as soon as this one closes, so that isVideoPlayable can be
            // true on the next request.
            IncentivizedAd.fetch();
        }
        @Override
        public void onFailedToShow(String s) {
            m_VideoPlayState = 0;
        }
        @Override
        public void onFailedToFetch(String s) {
            m_VideoPlayState = 0;
        }
        @Override
        public void onAvailable(String s) {}
        @Override
        public void onAudioStarted() {}
        @Override
        public void onAudioFinished() {}
        @Override
        public void onClick(String tag) {
            // Maps the caller code recorded by playVideo to a label; codes outside 1 to 8 log
            // nothing.
            switch (m_PlayVideoType) {
                case 1: countUserEvent("PlayVideoCLick", "DoubleLine");break;
                case 2: countUserEvent("PlayVideoCLick", "HomePageShop");break;
                case 3: countUserEvent("PlayVideoCLick", "Revive");break;
                case 4: countUserEvent("PlayVideoCLick", "DoubleGoldTime");break;
                case 5: countUserEvent("PlayVideoCLick", "LuckyTurntable");break;
                case 6: countUserEvent("PlayVideoCLick", "HomePageFeeGold");break;
                case 7: countUserEvent("PlayVideoCLick", "StageSuccess");break;
                case 8: countUserEvent("PlayVideoCLick", "StageFailed");break;
            }
        }
    };

    static int m_PlayAdPage = 0;
    /**
     * Only clicks are acted on; the other interstitial events leave all state unchanged.
     */
    static HeyzapAds.OnStatusListener m_HeyzapAdpageListener = new HeyzapAds.OnStatusListener() {
        @Override
        public void onShow(String tag) {
        }
        @Override
        public void onHide(String tag) {
        }
        @Override
        public void onFailedToShow(String tag) {
        }
        @Override
        public void onFailedToFetch(String tag) {
        }
        @Override
        public void onAvailable(String tag) {
        }
        @Override
        public void onAudioStarted() {}
        @Override
        public void onAudioFinished() {}
        @Override
        public void onClick(String tag) {
            if (m_PlayAdPage == 1) countUserEvent("PlayAdPageCLick", "GameOver");
            else if (m_PlayAdPage == 2) countUserEvent("PlayAdPageCLick", "GamePause");
        }
    };

    /**
     * Forwards each activity's resume and pause to Adjust so that its session tracking follows the
     * foreground activity.
     */
    private final static class AdjustLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityResumed(Activity activity) {
            Adjust.onResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Adjust.onPause();
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

    }

    /**
     * Holds the only reference that sets and clears m_PayService, which init binds and sdkExit
     * unbinds.
     */
    static ServiceConnection m_ServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            m_PayService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the raw binder in the billing interface so that setshoplist can call
            // getSkuDetails and getBuyIntent.
            m_PayService = IInAppBillingService.Stub.asInterface(service);
        }
    };
}
