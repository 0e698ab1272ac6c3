// Stand-in for TalkingData's game account: records its calls through TalkingDataGA.
package com.tendcloud.tenddata;

public class TDGAAccount {

    public enum AccountType { ANONYMOUS }

    private final String id;

    private TDGAAccount(String id) {
        this.id = id;
    }

    /**
     * Only logs, while real TalkingData registers the account.
     */
    public static TDGAAccount setAccount(String id) {
        TalkingDataGA.log("setAccount " + id);
        return new TDGAAccount(id);
    }

    public void setAccountType(AccountType type) {
        TalkingDataGA.log("setAccountType " + id + " " + type);
    }

    public void setLevel(int level) {
        TalkingDataGA.log("setLevel " + id + " " + level);
    }
}
