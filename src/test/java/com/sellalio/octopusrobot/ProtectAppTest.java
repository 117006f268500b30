/*
 * Checks that ProgramActivity restarts the app from the splash when AppMain.TAIGO_FLAG is -1, and
 * opens normally when it is not.
 */
package com.sellalio.octopusrobot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sellalio.octopusrobot.activity.ProgramActivity;
import com.sellalio.octopusrobot.activity.StartingActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A screen opened in a process started without the splash restarts the app from the splash. */
@RunWith(RobolectricTestRunner.class)
public class ProtectAppTest {

    @After
    public void tearDown() {
        // The default EventBus is shared across the process, so the application is unregistered
        // after each test and does not stay subscribed into the next one.
        EventBus.getDefault().unregister(RuntimeEnvironment.getApplication());
    }

    @Test
    public void screenInFreshProcessRestartsFromSplashButNotAfterIt() {
        assertEquals(-1, AppMain.TAIGO_FLAG); // as AppMain leaves it on a process start
        ProgramActivity fresh = Robolectric.buildActivity(ProgramActivity.class).setup().get();
        Intent restart = shadowOf(fresh).getNextStartedActivity();
        assertEquals(StartingActivity.class.getName(), restart.getComponent().getClassName());
        // protectApp finished every registered screen, this new one included.
        assertTrue(fresh.isFinishing());

        // The flag is static and is not reset here, so the -1 check has to come first.
        AppMain.TAIGO_FLAG = 1; // as the splash leaves it
        ProgramActivity normal = Robolectric.buildActivity(ProgramActivity.class).setup().get();
        // No intent means onCreate started nothing, since no button was clicked.
        assertNull(shadowOf(normal).getNextStartedActivity());
        assertFalse(normal.isFinishing());
    }
}
