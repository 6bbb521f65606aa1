/*
 * Base of the Robolectric tests: each test starts from a freshly launched AppActivity and reads
 * what the code did from the captured log, by tag. await lets work that background threads hand to
 * the main looper run, so a test can wait for an answer that arrives later.
 */
package com.elvario;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvario.Zombie.AppActivity;
import com.elvario.service.ChannelService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Launches AppActivity as Android does before each test, with a new ChannelService and progress
 * dialog; the other services' singletons live on, as in the app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    protected ActivityController<AppActivity> controller;

    protected AppActivity activity;

    @Before
    public void launch() throws Exception {
        // ChannelService keeps its singleton in a private static field, so it is cleared by
        // reflection; otherwise the previous test's service, with its channel choice, would carry
        // over.
        Field instance = ChannelService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ChannelService.progressDialog = null;
        // setup runs create, start and resume, so launch lines such as the billing plug-in's
        // "onResume" are already logged when a test starts.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    protected static void assertLogged(String tag, String message) {
        assertTrue(tag + " logged " + logs(tag) + ", not " + message, logs(tag).contains(message));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs what other threads posted to the main thread until condition holds, for 10 s at most.
     */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds with a 10 ms sleep give the 10 s limit; the condition is checked after each
        // idle, so an answer already posted passes without sleeping.
        for (int i = 0; i < 1000; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("waited 10 s in vain");
    }
}
