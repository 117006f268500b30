/*
 * Builds ControlActivity and records, through CommandFrames on EventBus, each CommandBle frame it
 * posts, then drives its joystick with raw touch events and its music and shape buttons through
 * their popup lists. The main looper is paused, so the joystick's timed repeats run only while
 * idle moves the clock. tearDown unregisters the recorder and also the Application object.
 */
package com.sellalio.octopusrobot.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sellalio.octopusrobot.AppMain;
import com.sellalio.octopusrobot.R;
import com.sellalio.octopusrobot.activity.ControlActivity;

import java.time.Duration;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Remote control: the joystick drives every 200 ms while held; the music and shape lists. */
@RunWith(RobolectricTestRunner.class)
public class ControlActivityTest {
    /**
     * These equal Agmt.wayHex(1, 0, 0, 0) and Agmt.reset(), the drive and stop frames that
     * ProtocolTest checks.
     */
    private static final String FORWARD = "ff0101000000", STOP = "ff0100000000";

    private final CommandFrames robot = new CommandFrames();
    private ControlActivity activity;

    @Before
    public void setUp() {
        AppMain.TAIGO_FLAG = 1;
        EventBus.getDefault().register(robot);
        activity = Robolectric.buildActivity(ControlActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(robot);
        EventBus.getDefault().unregister(RuntimeEnvironment.getApplication());
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Sends one MotionEvent in the view's own coordinates, with equal down and event times and no
     * meta state.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void joystickDrivesItsLatestDirectionEvery200msUntilReleased() {
        View rocker = activity.findViewById(R.id.rockerView);
        // Fixes the rocker at 400 x 400 so its centre is (200, 200): the touches below are 180 px
        // to the right of it and 180 px above it.
        rocker.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rocker.layout(0, 0, 400, 400);

        touch(rocker, MotionEvent.ACTION_DOWN, 380, 200); // right, then up while held: one repeat
        idle(100);
        touch(rocker, MotionEvent.ACTION_MOVE, 200, 20);
        // Holding for 700 ms lets the 200 ms repeat fire several times; the 1000 ms idle after
        // release shows that no frame follows the STOP.
        idle(700);
        touch(rocker, MotionEvent.ACTION_UP, 200, 20);
        idle(1000);
        assertEquals(Arrays.asList(FORWARD, FORWARD, FORWARD, STOP), robot.frames);
    }

    /**
     * Clicks the button, finds the PopupWindow it opened, clicks the item at position and checks
     * that the choice dismissed the popup.
     */
    private ListView pickFromPopup(int buttonId, int position) {
        activity.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // a frame between taps (ButterKnife's click debounce)
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = popup.getContentView().findViewById(R.id.listview);
        // Passes no view and uses the position as the id, so only the position can select the
        // entry.
        list.performItemClick(null, position, position);
        assertFalse(popup.isShowing());
        return list;
    }

    @Test
    public void musicChoicePlaysItAndShowsIt() {
        // Position 5 posts playMusicHex(5), "ff0205"; the list holds 21 tunes, 0 to 20, and the
        // button shows the chosen one.
        ListView list = pickFromPopup(R.id.btn_voice, 5);
        assertEquals(21, list.getAdapter().getCount());
        assertEquals(Arrays.asList("ff0205"), robot.frames);
        assertEquals("Music05", ((Button) activity.findViewById(R.id.btn_voice)).getText().toString());
    }

    /** ControlActivity's shape table, one 5-bit row a byte: 0 to 9 in the 5 x 5 lights. */
    @Test
    public void eachShapeChoiceShowsItsLights() {
        String[] frames = {"ff030e0a0a0a0e", "ff03040604040e", "ff030e080e020e", "ff030e080e080e",
                "ff030a0a0e0808", "ff030e020e080e", "ff030e020e0a0e", "ff030e08080808",
                "ff030e0a0e0a0e", "ff030e0a0e080e"};
        for (int i = 0; i < 10; i++) {
            // Cleared each round so only the frame posted for this choice is compared.
            robot.frames.clear();
            pickFromPopup(R.id.btn_light, i);
            assertEquals("shape " + i, Arrays.asList(frames[i]), robot.frames);
            assertEquals("Shape" + i, ((Button) activity.findViewById(R.id.btn_light)).getText().toString());
        }
    }
}
