/*
 * Tests how ChannelService narrows its two channels to one. It does so by the game server's answer
 * to sendMM, by the "defaultChannel" saved in the "GPS" preferences when the server cannot be
 * reached, and by repeated buy failures. It also checks the mobile type read from the SIM, the
 * calls passed through to the billing plug-in, the progress dialog and the device id. The tests
 * count live channels with channelsPaused, since each channel's plug-in logs one "onPause".
 */
package com.elvario.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.elvario.GameTest;
import com.elvario.Zombie.util.PhoneInfoUtil;

import gameserver.GameServer;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

/** The carrier channels, which AppActivity's launch sets up as MM (type 1) and JD (type 4). */
public class ChannelServiceTest extends GameTest {

    /** How many channels ChannelService's pause reaches. */
    private static int channelsPaused() {
        // Clearing first makes the count cover this one pause only: 2 means both channels, 1 means
        // a channel has been chosen.
        ShadowLog.clear();
        ChannelService.getInstance().onPause();
        return logs("BillingPlugin").size();
    }

    @Test
    public void serverAnswerChoosesTheChannel() throws Exception {
        assertEquals(2, channelsPaused());
        SharedPreferences gps = activity.getSharedPreferences("GPS", Context.MODE_PRIVATE);
        // The server listens on port 18080, the port the game's server URLs use in JniServiceTest;
        // the test expects the saved channel to become 1.
        GameServer server = new GameServer(18080, 1);
        try {
            ChannelService.getInstance().sendMM();
            // The answer comes back later, so the preference is polled; the finally block frees
            // the port even when the wait fails.
            await(() -> gps.getInt("defaultChannel", -1) == 1);
        } finally {
            server.stop();
        }
        assertEquals(1, channelsPaused());
    }

    @Test
    public void thirdFailureFallsBackToTheSavedChannel() throws Exception {
        SharedPreferences gps = activity.getSharedPreferences("GPS", Context.MODE_PRIVATE);
        gps.edit().putInt("defaultChannel", 1).commit();
        // No server runs here, so the request fails and the service falls back to the channel
        // saved as 1, leaving that saved value as it was.
        ChannelService.getInstance().sendMM();
        await(() -> channelsPaused() == 1);
        assertEquals(1, gps.getInt("defaultChannel", -1));
    }

    @Test
    public void mobileTypeComesFromTheSimOperatorElseTheImsi() {
        ShadowTelephonyManager sim = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
        sim.setSubscriberId("460001234567890");
        int[] types = new int[7];
        // The first five operators map to 1, 2, 2, 3 and 3; "31026" is not among them, so the IMSI
        // decides, and its "46000" prefix gives 1.
        String[] operators = {"46000", "46001", "46006", "46003", "46011", "31026"};
        for (int i = 0; i < operators.length; i++) {
            sim.setSimOperator(operators[i]);
            types[i] = ChannelService.getMobileType(activity);
        }
        sim.setSimOperator("");
        // With no operator at all, the IMSI "46001…" gives 2.
        sim.setSubscriberId("460011234567890");
        types[6] = ChannelService.getMobileType(activity);
        assertEquals("[1, 2, 2, 3, 3, 1, 2]", Arrays.toString(types));
    }

    @Test
    public void failedBuysSwitchToTheOtherChannel() {
        int connectFailCount = Integer.parseInt(PropertyService.getInstance().getPropertie("connectFailCount"));
        // connectFailCount − 1 failures keep MM (type 1); the next one switches to JD (type 4) and
        // drops MM. With a count of 3, for instance, two failures leave type 1 and the third gives
        // 4.
        for (int i = 1; i < connectFailCount; i++) {
            ChannelService.getInstance().buyFailCallBack(0);
        }
        assertEquals(1, ChannelService.getInstance().getMobileType());
        ChannelService.getInstance().buyFailCallBack(0);
        assertEquals(4, ChannelService.getInstance().getMobileType());
        assertEquals(1, channelsPaused());
    }

    @Test
    public void channelCallsReachTheBillingPlugin() {
        ChannelService service = ChannelService.getInstance();
        ShadowLog.clear();
        service.onPause();
        service.onResume();
        service.onExit();
        service.onMore();
        // The plug-in answers ": no carrier billing, not paid" only when it was initialised with
        // the activity passed to onPay, so this line shows the launch's initWithActivity reached
        // MM's plug-in.
        ChannelService.channelMM.onPay(7);
        assertEquals(Arrays.asList("onPause", "onPause", "onResume", "onResume", "onExit", "onMore",
                "onPay 7: no carrier billing, not paid"), logs("BillingPlugin"));
        assertEquals(1, service.getMobileType());
        // The plug-in's dex is copied into the app's private "raw" directory under the name given
        // at construction.
        assertTrue(new File(activity.getDir("raw", Context.MODE_PRIVATE), "mm.dex").exists());
    }

    @Test
    public void progressDialogShowsAndDismisses() {
        ChannelService.getInstance().showProgressDialog();
        assertTrue(ChannelService.progressDialog.isShowing());
        ChannelService.getInstance().dismissProgressDialog();
        assertFalse(ChannelService.progressDialog.isShowing());
    }

    @Test
    public void deviceIdIsTheTelephonyIdElseTheWifiMac() {
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
        // Until a device id is set, the expected id is the Wi-Fi MAC.
        String mac = ((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        assertEquals(mac, PhoneInfoUtil.getDeviceId());
        phone.setDeviceId("860000000000001");
        assertEquals("860000000000001", PhoneInfoUtil.getDeviceId());
    }
}
