/*
 * Runs BleNewActivity under Robolectric against a RobotStandIn that advertises and records, as
 * hex, every frame written to it. Each test opens the screen with scan(), waits for the scan to
 * end, and then checks the device list, the tap that connects and verifies, the frames that follow
 * and the link state. setUp resets static state that the TGBluetoothManager and TGBluetoothScanner
 * singletons and BleNewActivity keep between tests. tearDown destroys screen, so each test must
 * assign it before it ends. The main looper is paused and advances only through idle or poll,
 * while the scan end arrives from another thread.
 */
package com.sellalio.octopusrobot.ble;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.BLUETOOTH;
import static android.Manifest.permission.BLUETOOTH_ADMIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sellalio.cutopusrobot.ble.TGBluetoothManager;
import com.sellalio.cutopusrobot.ble.TGBluetoothScanner;
import com.sellalio.octopusrobot.AppMain;
import com.sellalio.octopusrobot.R;
import com.sellalio.octopusrobot.activity.BleNewActivity;
import com.sellalio.octopusrobot.activity.ControlActivity;
import com.sellalio.octopusrobot.entity.event.CommandBle;
import com.sellalio.octopusrobot.entity.event.MusicTag;
import com.sellalio.octopusrobot.robot.RobotStandIn;
import com.sellalio.octopusrobot.utils.Agmt;
import com.sellalio.octopusrobot.utils.TypeUtil;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

/** BleNewActivity scans, lists, connects and verifies the robot (stand-in); frames go both ways. */
@RunWith(RobolectricTestRunner.class)
public class BleConnectTest {
    /**
     * The address RobotStandIn advertises; the list row must show it, and sendCmdByMac and
     * disconnectByMac target it.
     */
    private static final String MAC = "C8:47:8C:10:20:30";
    /**
     * With a paused looper, posted and delayed tasks run only when idle, idleFor or poll advance
     * it, so each wait below sets how far the app's timers get.
     */
    private final ShadowPausedLooper main = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
    private final Songs songs = new Songs();
    private RobotStandIn robot;
    /**
     * Set by scan() or directly by a test; tearDown destroys it, which also takes the screen off
     * EventBus.
     */
    private ActivityController<BleNewActivity> screen;

    /**
     * Counts MusicTag events, so a test can tell when the app learned that a tune ended.
     */
    public static class Songs {
        public int ended;

        @Subscribe
        public void on(MusicTag tag) {
            ended++;
        }
    }

    @Before
    public void setUp() throws Exception {
        AppMain.TAIGO_FLAG = 1;
        // The flag is static and a connecting test leaves it true, which would make the next
        // test's assertions on it pass or fail for the wrong reason.
        BleNewActivity.isConnecting = false;
        Application app = RuntimeEnvironment.getApplication();
        // Grants these permissions up front so the screen's permission checks pass and it goes
        // straight to scanning.
        shadowOf(app).grantPermissions(BLUETOOTH, BLUETOOTH_ADMIN, ACCESS_COARSE_LOCATION);
        robot = new RobotStandIn(MAC);
        // The BLE singletons outlive a test: forget all devices (the screen sets the context again).
        TGBluetoothManager.context = app;
        // The scanner keeps its found devices and its flag across tests; left set, an earlier
        // robot would be listed or a scan would look already running.
        TGBluetoothScanner.INSTANCE.getScanedList().clear();
        TGBluetoothScanner.INSTANCE.setScaning(false);
        // The two maps are static fields reached by reflection; clearing them keeps a device from
        // an earlier test from being looked up or counted as connected.
        for (String dict : new String[] {"deviceDict", "connectedDict"}) {
            Field field = TGBluetoothManager.class.getDeclaredField(dict);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).clear();
        }
        EventBus.getDefault().register(songs);
    }

    @After
    public void tearDown() {
        screen.pause().stop().destroy(); // unregisters it from EventBus
        EventBus.getDefault().unregister(songs);
        // Unregisters the Application if app code registered it, since EventBus throws when a
        // registered object is registered again in the next test.
        if (EventBus.getDefault().isRegistered(RuntimeEnvironment.getApplication())) {
            EventBus.getDefault().unregister(RuntimeEnvironment.getApplication());
        }
    }

    /** Opens the screen; a Timer thread ends its scan after 5 s (wait bounded). */
    private BleNewActivity scan() {
        // TO_PAGE 2 is the extra under which a verified connection is expected to start
        // ControlActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BleNewActivity.class).putExtra("TO_PAGE", 2);
        screen = Robolectric.buildActivity(BleNewActivity.class, intent).setup();
        // Lets the screen start its scan before the flag is checked.
        idle(600);
        assertTrue("scanning", TGBluetoothScanner.INSTANCE.getScaning());
        // Bounds the wait to 20 s of wall time; poll blocks up to 500 ms for a task posted from
        // another thread, and idle then runs it, so the scan's end reaches the main thread.
        long deadline = System.nanoTime() + 20_000_000_000L;
        while (TGBluetoothScanner.INSTANCE.getScaning() && System.nanoTime() < deadline) {
            main.poll(500);
            main.idle();
        }
        assertFalse("scan ended", TGBluetoothScanner.INSTANCE.getScaning());
        // Lets the screen update its list and retry button after the scan ends.
        idle(300);
        return screen.get();
    }

    private void idle(long ms) {
        main.idleFor(Duration.ofMillis(ms));
    }

    private void tapRobot(BleNewActivity ble) {
        ListView list = ble.findViewById(R.id.lv_device);
        // Clicks position 0 with a freshly made row; the 1000 ms lets connection, the verification
        // request and the robot's answer all run.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        idle(1000);
    }

    @Test
    public void scanListsRobotTapVerifiesOpensControlAndFramesReachRobot() {
        // Advertising must start before scan() so the robot is found.
        robot.advertise();
        BleNewActivity ble = scan();
        assertEquals(View.GONE, ble.findViewById(R.id.btn_reTry).getVisibility());
        ListView list = ble.findViewById(R.id.lv_device);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("HQ_BLE", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(MAC, ((TextView) row.findViewById(R.id.tv_mac)).getText().toString());
        tapRobot(ble);
        // The first frame after connecting is the verification request: ff10 and the 8 hex digits
        // of the random number, in the format ProtocolTest checks.
        assertTrue(robot.received().get(0).matches("ff10[0-9a-f]{8}"));
        assertEquals("Connected", ShadowToast.getTextOfLatestToast());
        assertTrue(BleNewActivity.isConnecting);
        assertEquals(ControlActivity.class.getName(),
                shadowOf(ble).getNextStartedActivity().getComponent().getClassName());

        // A CommandBle posted on EventBus reaches the robot through the screen, which is still
        // subscribed.
        EventBus.getDefault().post(new CommandBle(Agmt.wayHex(1, 0, 0, 0)));
        // The manager's direct senders are checked by the exact hex the robot records, in the
        // order they were called.
        TGBluetoothManager.INSTANCE.sendRGB(1, 2, 300);
        TGBluetoothManager.INSTANCE.sendLightCmd(TypeUtil.hexToByte("ff031f1111111f"));
        TGBluetoothManager.INSTANCE.sendCmdByMac(TypeUtil.hexToByte(Agmt.reset()), MAC);
        // Runs the queued writes so the robot has received them all before the check.
        main.idle();
        // Index 0 is the verification request, so the list is compared from index 1 on.
        assertEquals(Arrays.asList("ff0101000000", "0101022c640064", "ff031f1111111f", "ff0100000000"),
                robot.received().subList(1, robot.received().size()));
    }

    @Test
    public void wrongVerificationAnswerLeavesItUnconnected() {
        // The robot answers with bytes that do not contain the expected hash parts, so
        // verification must fail.
        robot.advertise().answerVerificationWrongly();
        BleNewActivity ble = scan();
        tapRobot(ble);
        assertTrue(robot.received().get(0).startsWith("ff10"));
        assertFalse(BleNewActivity.isConnecting);
        // A failed verification must not open the next screen.
        assertNull(shadowOf(ble).getNextStartedActivity());
    }

    @Test
    public void noRobotInRangeShowsRetryAfterScan() {
        // Nothing advertises, so the scan ends with an empty list and the retry button shown.
        BleNewActivity ble = scan();
        assertEquals(0, ((ListView) ble.findViewById(R.id.lv_device)).getAdapter().getCount());
        assertEquals(View.VISIBLE, ble.findViewById(R.id.btn_reTry).getVisibility());
    }

    @Test
    public void withoutBluetoothTheScreenOpensAndResumes() {
        // Without an adapter, opening and resuming the screen must neither start a scan nor start
        // another activity.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        screen = Robolectric.buildActivity(BleNewActivity.class).setup();
        idle(600);
        screen.pause().resume();
        assertFalse(TGBluetoothScanner.INSTANCE.getScaning());
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }

    @Test
    public void tuneEndPostsMusicTagAndDisconnectDropsLink() {
        robot.advertise();
        tapRobot(scan());
        assertTrue(BleNewActivity.isConnecting);
        EventBus.getDefault().post(new CommandBle(Agmt.playMusicHex(3)));
        // Idling to 100 ms short of TUNE_MS and then 200 ms more puts the MusicTag in that window:
        // 0 before it, 1 after it.
        idle(RobotStandIn.TUNE_MS - 100);
        assertEquals(0, songs.ended);
        idle(200);
        assertEquals("ff0203", robot.received().get(robot.received().size() - 1));
        assertEquals(1, songs.ended);

        // Disconnecting from the app side must clear isConnecting as well as drop the robot's
        // link.
        TGBluetoothManager.INSTANCE.disconnectByMac(MAC);
        idle(500);
        assertFalse(robot.isConnected());
        assertFalse(BleNewActivity.isConnecting);
    }

    @Test
    public void linkLostClearsConnecting() {
        robot.advertise();
        tapRobot(scan());
        assertTrue(BleNewActivity.isConnecting);
        // The link drops from the robot's side, with no call from the app, and isConnecting must
        // still be cleared.
        robot.dropLink();
        idle(500);
        assertFalse(BleNewActivity.isConnecting);
    }
}
