package com.elvario.Zombie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, not a test (left out of the test run): launches AppActivity as Android does,
 * under Robolectric, with the log on standard output. mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }
}
