/*
 * Checks that one launch initialises every service, and that each later lifecycle call, permission
 * result and activity result reaches exactly the services AppActivity forwards it to, in order. It
 * does this by reading each service's log tag.
 */
package com.elvario.Zombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;

import com.elvario.GameTest;
import com.elvario.service.JniService;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AppActivityTest extends GameTest {

    @Test
    public void launchStartsEachServiceAndForwardsTheLifecycle() {
        assertSame(activity, JniService.activity);
        assertSame(activity.getApplication(), JniService.application);
        assertLogged("Yodo1Game", "initSDK: OFFLINE game, app key YOUR_APP_KEY, region YOUR_REGION_CODE");
        assertLogged("Yodo1Game", "interstitial adapter AdMob loaded");
        assertLogged("Yodo1Game", "interstitial adapter FaceBook loaded");
        assertLogged("FacebookSdk", "sdkInitialize com.elvario.Zombie");
        assertLogged("KTPlay", "startWithAppKey YOUR_KTPLAY_APP_KEY");
        // There are two "initWithActivity" and two "onResume" lines because the MM and JD channels
        // each hold a plug-in.
        assertEquals(Arrays.asList("initWithActivity", "initWithActivity", "onResume", "onResume"),
                logs("BillingPlugin"));
        assertLogged("Jpush", "设置别名");

        // Launch lines are dropped so the lists below hold only what follows.
        ShadowLog.clear();
        controller.pause().stop().restart().resume().newIntent(new Intent());
        activity.onRequestPermissionsResult(7, new String[0], new int[0]);
        activity.onActivityResult(9, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        // RESULT_OK is -1, hence "onActivityResult 9 -1"; the destroy at the end adds
        // Yodo1Service's "onDestroy".
        assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onRequestPermissionsResult 7", "onActivityResult 9 -1", "onPause", "onStop", "onDestroy"),
                logs("Yodo1Game"));
        // FaceBookService's app events log "deactivateApp" for each pause and "activateApp" for
        // each resume: two pauses and one resume here.
        assertEquals(Arrays.asList("deactivateApp", "activateApp", "deactivateApp"), logs("AppEventsLogger"));
        assertEquals(Arrays.asList("onPause", "onResume", "onPause"), logs("KTPlay"));
        // Each pause or resume gives two plug-in lines, one per channel.
        assertEquals(Arrays.asList("onPause", "onPause", "onResume", "onResume", "onPause", "onPause"),
                logs("BillingPlugin"));
        assertLogged("FaceBookService", "onActivityResult: requestCode=9  resultCode=-1");
        assertLogged("AndroidShareService", "onActivityResult: requestCode=9  resultCode=-1");
    }
}
