/*
 * Starts the app once under Robolectric with the billing service installed, then prints the init
 * state, the channel, the device ID and whether m_PayService was set.
 */
package com.ralvemex.lib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app under Robolectric with the store's billing stand-in: mvn -q test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() {
        SDKManagerTest.installStore();
        SDKManagerTest.launch();
        System.out.println("m_InitState=" + SDKManager.m_InitState + " m_ChannelName=" + SDKManager.m_ChannelName
                + " m_DeviceID=" + SDKManager.m_DeviceID + " billing connected=" + (SDKManager.m_PayService != null));
    }
}
