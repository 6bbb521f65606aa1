/*
 * Drives JniService's static entry points one job at a time and checks what reaches the game,
 * which these tests see under the "NativeGame" log tag, or what the activity started. Sharing and
 * the text chooser go through activity results, and KTPlay and push tags through their own tags.
 * The game page, HTTP and rating jobs go through started intents, a local GameServer and a
 * background thread.
 */
package com.elvario.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.elvario.GameTest;
import com.elvario.Zombie.util.TagAndAlisaUtil;
import com.facebook.share.widget.ShareDialog;

import gameserver.GameServer;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

/** The bridge's jobs of sharing, KTPlay, push tags, links, HTTP, rating and the probe. */
public class JniServiceTest extends GameTest {

    @Test
    public void facebookShareResultReachesTheGame() {
        ShadowActivity screen = shadowOf(activity);
        // Type 1 starts the share dialog for a result; receiving that result goes through
        // AppActivity.onActivityResult, and the game gets "shareSuccess" for RESULT_OK and
        // "shareFail" for a cancel.
        JniService.share(1, "title", "content", "parameter");
        ShadowActivity.IntentForResult shared = screen.getNextStartedActivityForResult();
        assertEquals(ShareDialog.ACTION_SHARE, shared.intent.getAction());
        screen.receiveResult(shared.intent, Activity.RESULT_OK, new Intent());

        JniService.share(1, "title", "content", "parameter");
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // pushSuccess also sends "shareSuccess", the third line.
        JniService.pushSuccess();
        assertEquals(Arrays.asList("shareSuccess", "shareFail", "shareSuccess"), logs("NativeGame"));
    }

    @Test
    public void ktPlayIsShownAndFollowsTheActivity() {
        JniService.showKT();
        JniService.showRedemptionView();
        controller.pause().resume();
        assertFalse(JniService.isShowKT());
        // The first two KTPlay lines come from launch, the SDK start and the first resume, so the
        // list starts at index 2.
        assertEquals(Arrays.asList("show", "showRedemptionView", "onPause", "onResume"), logs("KTPlay").subList(2, 6));
    }

    @Test
    public void pushTagsAndAliasAreSetUntilFlagged() {
        JniService.setPushTag("3");
        // The level argument "3" becomes "rmblevel_3" next to "channelId_5"; the expected text is
        // built from a HashSet so it prints in the same order as the logged tags.
        assertLogged("Jpush", "设置标签 " + new HashSet<>(Arrays.asList("channelId_5", "rmblevel_3")));

        int lines = logs("Jpush").size();
        // Once "isFlag" is true in the "Alias" preferences, setAlias logs nothing, so the line
        // count stays the same.
        activity.getSharedPreferences("Alias", Activity.MODE_PRIVATE).edit().putBoolean("isFlag", true).commit();
        TagAndAlisaUtil.setAlias(activity);
        assertEquals(lines, logs("Jpush").size());
    }

    @Test
    public void gamePageOpensForTheChannel() {
        JniService.downGameURL();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse("http://127.0.0.1:18080/game/assign/toAssignPage.action?channelId=5"), page.getData());
    }

    @Test
    public void httpAnswerReachesTheGame() throws Exception {
        // httpUrl appends its id to the "gameServiceUrl" property and fetches on a new thread; the
        // answer is posted back, so the test waits for the native call, whose text names the path
        // /game/rank without the query.
        GameServer server = new GameServer(18080, 0);
        try {
            JniService.httpUrl("rank?top=10");
            await(() -> logs("NativeGame").contains("httpResponseMsg(game server page /game/rank)"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void evaluationOpensTheStorePage() throws Exception {
        // Without the store app, nothing opens and the background thread ends without a crash.
        Throwable[] crash = new Throwable[1];
        // evaluation works on a background thread, and a crash there would go to the default
        // handler, so the test records it and restores the old handler afterwards.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            // Threads alive before the call are remembered, so only a new "myThread" is waited
            // for.
            Set<Thread> running = Thread.getAllStackTraces().keySet();
            JniService.evaluation();
            await(() -> Thread.getAllStackTraces().keySet().stream()
                    .noneMatch(thread -> !running.contains(thread) && thread.getName().equals("myThread")));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertNull(crash[0]);
        // With no store app installed, nothing is started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Registering a launcher activity for the store package makes the store look installed, so
        // the second evaluation opens the store page for the id in the expected URL.
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Main");
        packages.addActivityIfNotPresent(store);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(store, launcher);

        JniService.evaluation();
        Intent[] started = new Intent[1];
        // The intent is started from the background thread and appears later, so the test polls
        // for it.
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("com.google.android.finsky.activities.LaunchUrlHandlerActivity", started[0].getComponent().getClassName());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.drateno.zombiehunterkkfree"), started[0].getData());
    }

    @Test
    public void probeAsksTheGameForItsVersion() {
        // The probe makes one native call, asking the game for its version.
        JniService.getTestValue();
        assertEquals(Collections.singletonList("getUMengVersion"), logs("NativeGame"));
    }

    @Test
    public void textShareResultIsLogged() {
        // The chooser is started with request code 1 around an ACTION_SEND of plain text holding
        // AndroidShareService.CONTENT; its result is logged with RESULT_OK as -1.
        AndroidShareService.getInstance().shareText();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(AndroidShareService.CONTENT, send.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertLogged("AndroidShareService", "onActivityResult: requestCode=1  resultCode=-1");
    }
}
