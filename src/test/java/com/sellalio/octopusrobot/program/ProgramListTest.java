/*
 * Robolectric tests for the saved-programs screen and for the control screen's jump to the
 * Bluetooth screen. The first test seeds the default SharedPreferences with a Gson list under
 * "PROGRAMS" and builds ProgramActivity. It then checks the rows, opens a program for editing,
 * deletes one, and reads back the saved JSON before trying both buttons. The second test taps a
 * control with no robot connected. Both tests depend on setUp resetting shared static flags and on
 * tearDown clearing the process-wide EventBus.
 */
package com.sellalio.octopusrobot.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellalio.octopusrobot.AppMain;
import com.sellalio.octopusrobot.R;
import com.sellalio.octopusrobot.activity.BleNewActivity;
import com.sellalio.octopusrobot.activity.ControlActivity;
import com.sellalio.octopusrobot.activity.EditActivity;
import com.sellalio.octopusrobot.activity.ProgramActivity;
import com.sellalio.octopusrobot.entity.ControlBean;
import com.sellalio.octopusrobot.entity.ProgramBean;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The saved programs screen, and the jump to the Bluetooth screen when a screen needs the robot. */
@RunWith(RobolectricTestRunner.class)
public class ProgramListTest {
    /**
     * The one application for the whole test; its shadow records every activity start, which
     * nextStarted reads back.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Static fields keep whatever a previous test left in them, so both are reset before every
        // test.
        AppMain.TAIGO_FLAG = 1;
        BleNewActivity.isConnecting = false;
    }

    @After
    public void tearDown() {
        // EventBus.getDefault() is a process-wide singleton, so a registration left here would
        // leak into the next test; the check skips tests that never registered the application.
        if (EventBus.getDefault().isRegistered(app)) EventBus.getDefault().unregister(app);
    }

    private static ProgramBean program(String name, String date) {
        ControlBean step = new ControlBean();
        step.setTimes(2);
        ProgramBean p = new ProgramBean();
        p.setName(name);
        p.setDate(date);
        p.setControlBeans(Collections.singletonList(step));
        return p;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Each call consumes one recorded start, so calls must follow the order the screens were
     * opened; with none recorded, next is null and the test fails on getComponent.
     */
    private Intent nextStarted(Class<?> screen) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void listsOpensAddsAndDeletesSavedPrograms() {
        // commit() writes synchronously, so the list is stored before the activity reads it during
        // setup.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("PROGRAMS", new Gson().toJson(
                Arrays.asList(program("Square", "2024-01-02"), program("Dance", "2024-03-04")))).commit();
        ProgramActivity screen = Robolectric.buildActivity(ProgramActivity.class).setup().get();
        // Runs work posted during setup, so the rows exist before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = screen.findViewById(R.id.rv_programs);
        assertEquals(2, rv.getChildCount());
        assertEquals("Square", text(rv.getChildAt(0), R.id.tv_name));
        assertEquals("2024-01-02", text(rv.getChildAt(0), R.id.tv_date));
        assertEquals("Dance", text(rv.getChildAt(1), R.id.tv_name));
        assertEquals("2024-03-04", text(rv.getChildAt(1), R.id.tv_date));

        rv.getChildAt(1).performClick();
        Intent edit = nextStarted(EditActivity.class);
        assertFalse(edit.getBooleanExtra("is_add", true));
        // The clicked row is index 1 ("Dance"), which is the position the edit screen receives.
        assertEquals(1, edit.getIntExtra("modifyPosition", -1));

        rv.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        // Lets the delete reach the RecyclerView before rows are counted again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rv.getChildCount());
        assertEquals("Dance", text(rv.getChildAt(0), R.id.tv_name));
        List<ProgramBean> saved = new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(app)
                .getString("PROGRAMS", null), new TypeToken<List<ProgramBean>>() { }.getType());
        assertEquals(1, saved.size());
        assertEquals("Dance", saved.get(0).getName());
        assertEquals(2, saved.get(0).getControlBeans().get(0).getTimes());

        screen.findViewById(R.id.btn_program).performClick();
        // The default is false, so this passes only if the add button really sets is_add to true.
        assertTrue(nextStarted(EditActivity.class).getBooleanExtra("is_add", false));
        screen.findViewById(R.id.btn_control).performClick();
        nextStarted(ControlActivity.class);
    }

    @Test
    public void gravityWithoutRobotOpensBluetoothScreen() {
        // No robot is connected, because setUp cleared isConnecting.
        ControlActivity control = Robolectric.buildActivity(ControlActivity.class).setup().get();
        control.findViewById(R.id.tv_release1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent ble = nextStarted(BleNewActivity.class);
        assertEquals(2, ble.getIntExtra("FROM_PAGE", -1));
        assertEquals(1, ble.getIntExtra("TO_PAGE", -1));
    }
}
