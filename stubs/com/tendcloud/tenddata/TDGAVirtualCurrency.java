// Stand-in for TalkingData's virtual currency counts: records its calls through TalkingDataGA.
package com.tendcloud.tenddata;

/**
 * Only logs each call as text, unlike TalkingData, which reports events.
 */
public class TDGAVirtualCurrency {

    public static void onReward(double amount, String reason) {
        TalkingDataGA.log("onReward " + amount + " " + reason);
    }

    public static void onChargeRequest(String orderId, String item, double money, String currency, double coins, String payType) {
        TalkingDataGA.log("onChargeRequest " + orderId + " " + item + " " + money + " " + currency + " " + coins + " " + payType);
    }

    public static void onChargeSuccess(String orderId) {
        TalkingDataGA.log("onChargeSuccess " + orderId);
    }
}
