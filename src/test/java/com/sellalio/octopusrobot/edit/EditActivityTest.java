/*
 * Drives EditActivity, the block-program editor, through its real views: helpers pick a block
 * kind, drag the block's shadow onto the program list, open a row's dialog and type into it, and
 * read the generated code list. Robot records each CommandBle as hex and the ms since start, and
 * counts ChangeTag drops. The tests save to default SharedPreferences as a ProgramBean array under
 * PROGRAMS, reopen at modifyPosition 0, reorder by long-press drag, and run a program while
 * BleNewActivity.isConnecting is true. Each opened editor goes into controllers and subscribers so
 * that tearDown can take it off EventBus. A run's timer is a real thread, so its end is awaited
 * against the wall clock.
 */
package com.sellalio.octopusrobot.edit;

import static android.view.MotionEvent.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sellalio.octopusrobot.AppMain;
import com.sellalio.octopusrobot.R;
import com.sellalio.octopusrobot.activity.*;
import com.sellalio.octopusrobot.entity.ProgramBean;
import com.sellalio.octopusrobot.entity.event.ChangeTag;
import com.sellalio.octopusrobot.entity.event.CommandBle;
import com.sellalio.octopusrobot.entity.event.MusicTag;

import java.time.Duration;
import java.util.*;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

/** The block editor through its screen: drag, edit, save, reopen, code view, reorder, run. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class EditActivityTest {
    /** What BleNewActivity would write to the robot: hex@ms since start. */
    public static class Robot {
        final List<String> frames = new ArrayList<>();
        long start;

        /**
         * Counts ChangeTag posts; the reorder test waits on it to know the drop has been handled.
         */
        int drops;

        @Subscribe
        public void onCommand(CommandBle c) {
            frames.add(c.getHex() + "@" + (SystemClock.uptimeMillis() - start));
        }

        @Subscribe
        public void onDrop(ChangeTag dragEnded) {
            drops++;
        }
    }

    private final Robot robot = new Robot();
    private final Map<Activity, ActivityController<EditActivity>> controllers = new HashMap<>();
    /**
     * Starts with the recorder and the Application; open() adds each editor, and tearDown
     * unregisters only the ones still registered.
     */
    private final List<Object> subscribers = new ArrayList<>(asList(robot, RuntimeEnvironment.getApplication()));

    @Before
    public void setUp() {
        AppMain.TAIGO_FLAG = 1;
        EventBus.getDefault().register(robot);
    }

    @After
    public void tearDown() {
        BleNewActivity.isConnecting = false;
        for (Object s : subscribers) if (EventBus.getDefault().isRegistered(s)) EventBus.getDefault().unregister(s);
    }

    @Test
    public void dragBlocksEditCountsSaveReopenAndShowCode() {
        EditActivity edit = openFromBluetoothScreen(); // nothing saved yet: a new, empty program
        // With no steps, saving fails and the editor stays open.
        edit.findViewById(R.id.tv_release).performClick();
        assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        drag(edit, R.id.rb_move, 0);
        drag(edit, R.id.rb_voice, 0);
        row(edit, 0, R.id.tv_times).performClick();
        // An empty count is rejected, and the count keeps its value of 1.
        type("");
        assertEquals("Not valid", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(row(edit, 0, R.id.tv_times)));
        row(edit, 0, R.id.tv_times).performClick();
        type("3");
        row(edit, 1, R.id.tv_select_voice).performClick();
        pickTune(3);
        // Tapping a row selects it: only the selected row gets a background on pll_select.
        row(edit, 1, 0).performClick();
        assertTrue(row(edit, 1, R.id.pll_select).getBackground() != null
                && row(edit, 0, R.id.pll_select).getBackground() == null);
        List<String> code = asList(" main(){", "robot.goForward(3);", "robot.playMusic(Music03,1);", " }");
        assertEquals(code, code(edit));

        edit.findViewById(R.id.tv_release).performClick();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        // The saved list is Gson JSON of ProgramBean; the only entry is named Program0.
        ProgramBean[] saved = new Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(edit)
                .getString("PROGRAMS", null), ProgramBean[].class);
        assertEquals("Program0 1", saved[0].getName() + " " + saved.length);

        // Reopens entry 0 for editing; the count 3 set above must come back.
        EditActivity again = open(false);
        assertEquals("3", text(row(again, 0, R.id.tv_times)));
        again.findViewById(R.id.tv_show).performClick();
        Intent show = shadowOf(again).getNextStartedActivity();
        // ShowActivity, started from the editor's intent, must list the same code lines.
        assertEquals(code, code(Robolectric.buildActivity(ShowActivity.class, show).setup().get()));
    }

    @Test
    public void longPressDragMovesAStepDown() {
        EditActivity edit = open(true);
        drag(edit, R.id.rb_move, 0);
        drag(edit, R.id.rb_diversion, 0);
        View rv = edit.findViewById(R.id.rv_code), first = row(edit, 0, 0);
        // Each of the four moves adds 0.8 of half a row, so the finger goes from half a row down
        // to 2.1 rows down, 1.6 rows in all.
        float x = first.getWidth() / 2f, y = first.getHeight() / 2f, dy = y * 0.8f;
        touch(rv, ACTION_DOWN, x, y);
        // Holding past the long-press timeout starts the drag before any move.
        idle(ViewConfiguration.getLongPressTimeout() + 100);
        for (int i = 1; i <= 4; i++) touch(rv, ACTION_MOVE, x, y + i * dy);
        touch(rv, ACTION_UP, x, y + 4 * dy);
        // Waits at most 100 x 10 ms for the drop's ChangeTag.
        for (int i = 0; i < 100 && robot.drops == 0; i++) idle(10);
        row(edit, 1, 0).performClick(); // the moved row, before the list is bound again
        idle(1000);
        // The Turn left block, dragged in second, is now step 0.
        assertEquals("Turn left", text(row(edit, 0, R.id.tv_orientation)));
        assertTrue(row(edit, 1, R.id.pll_select).getBackground() != null
                && row(edit, 0, R.id.pll_select).getBackground() == null);
        assertEquals(asList(" main(){", "robot.turnLeft(1);", "robot.goForward(1);", " }"), code(edit));
    }

    @Test
    public void runSendsFramesInOrderPlaysTheSongsAndStopsOnATapOrWithTheScreen() throws InterruptedException {
        EditActivity edit = open(true);
        drag(edit, R.id.rb_move, 0);
        row(edit, 0, R.id.tv_times).performClick();
        type("2");
        drag(edit, R.id.rb_lights, 0);
        // Cells count row by row, 5 to a row, so cell 0 is bit 4 of row 0 (0x10) and cell 6 is bit
        // 3 of row 1 (0x08): the frame ff031008000000.
        for (int cell : new int[]{0, 6}) {
            ((GridView) row(edit, 1, R.id.gridView)).getChildAt(cell).findViewById(R.id.iv_light).performClick();
        }
        drag(edit, R.id.rb_voice, 0);
        row(edit, 2, R.id.tv_select_voice).performClick();
        pickTune(5);
        row(edit, 2, R.id.tv_voice_times).performClick();
        type("2");
        // The second move block, which runs as ff0100000100, goes in at step 3 and repeats twice.
        drag(edit, R.id.rb_move, 1);
        row(edit, 3, R.id.tv_times).performClick();
        type("2");
        int step = 4;
        // Step 4 gets tune 0, which sends ff0200, and step 5 gets tune 4.
        for (int tune : new int[] {0, 4}) { // the stop entry, then a last song
            drag(edit, R.id.rb_voice, 0);
            row(edit, step++, R.id.tv_select_voice).performClick();
            pickTune(tune);
        }

        // Without a connection, Run all opens BleNewActivity with FROM_PAGE and TO_PAGE 3 instead
        // of running.
        edit.findViewById(R.id.btn_all).performClick();
        Intent ble = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BleNewActivity.class.getName() + " 3 3", ble.getComponent().getClassName()
                + " " + ble.getIntExtra("FROM_PAGE", 0) + " " + ble.getIntExtra("TO_PAGE", 0));

        // Marks the robot as connected so the next Run all runs the program.
        BleNewActivity.isConnecting = true;
        idle(50);
        edit.findViewById(R.id.btn_all).performClick();
        robot.start = SystemClock.uptimeMillis();
        // By 650 ms the run has sent forward at 0 and 200 ms, the lights at 400 ms and the song at
        // 600 ms.
        idle(650);
        tap(edit, R.id.btn_stop); // a finger on Stop while "Running..." covers the program
        idle(2000);
        List<String> first = asList("ff0101000000@0", "ff0101000000@200", "ff031008000000@400", "ff0205@600");
        assertEquals(first, robot.frames.subList(0, 4));
        // Stop adds exactly one frame, the tune-0 frame ff0200.
        assertTrue(robot.frames.size() == 5 && robot.frames.get(4).startsWith("ff0200@"));
        awaitRunEnd(edit);

        robot.frames.clear();
        edit.findViewById(R.id.btn_all).performClick();
        robot.start = SystemClock.uptimeMillis();
        // The song is set to play twice and waits for a MusicTag each time, so after the first
        // four frames nothing more is sent.
        idle(5000); // the song step waits for the robot's MusicTag, twice: none were owed to Stop
        assertEquals(first, robot.frames);
        robot.start = SystemClock.uptimeMillis();
        // The first MusicTag makes the song play again, at 0 ms from this point.
        EventBus.getDefault().post(new MusicTag());
        idle(5000);
        assertEquals("ff0205@0", robot.frames.get(4));
        robot.start = SystemClock.uptimeMillis();
        EventBus.getDefault().post(new MusicTag());
        idle(5000);
        // After the second MusicTag, step 3 drives twice 200 ms apart and step 4 sends ff0200 at
        // 400 ms.
        assertEquals(asList("ff0100000100@0", "ff0100000100@200", "ff0200@400"), robot.frames.subList(5, 8));
        assertTrue(robot.frames.size() == 9 && robot.frames.get(8).startsWith("ff0204@")); // after the stop entry's sends
        EventBus.getDefault().post(new MusicTag()); // the last song has ended: so has the run
        awaitRunEnd(edit);

        // Snapshots the threads so that the one Timer thread this run starts can be picked out.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        edit.findViewById(R.id.btn_all).performClick();
        Set<Thread> timers = new HashSet<>(Thread.getAllStackTraces().keySet());
        timers.removeIf(t -> before.contains(t) || !t.getName().startsWith("Timer"));
        assertEquals(1, timers.size());
        controllers.get(edit).pause().stop().destroy(); // leaving during the run ends its timer
        // Waits up to 2 s for each timer thread to end.
        for (Thread timer : timers) timer.join(2000);
        assertFalse(timers.iterator().next().isAlive());
    }

    /**
     * is_add picks a new program or editing the saved one, modifyPosition 0 in both cases.
     */
    private EditActivity open(boolean isAdd) {
        return open(new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("is_add", isAdd).putExtra("modifyPosition", 0));
    }

    private EditActivity open(Intent intent) {
        ActivityController<EditActivity> controller = Robolectric.buildActivity(EditActivity.class, intent).setup();
        // Kept so a test can destroy this editor through its controller.
        controllers.put(controller.get(), controller);
        subscribers.add(controller.get());
        return controller.get();
    }

    /** The editor as the Bluetooth screen's X opens it after "Run all" with no robot (TO_PAGE 3). */
    private EditActivity openFromBluetoothScreen() {
        ActivityController<BleNewActivity> ble = Robolectric.buildActivity(BleNewActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), BleNewActivity.class).putExtra("FROM_PAGE", 3).putExtra("TO_PAGE", 3));
        // The X starts the editor; the Bluetooth screen is destroyed first so it leaves EventBus
        // before the editor opens.
        ble.setup().get().findViewById(R.id.iv_setting).performClick();
        Intent next = shadowOf(ble.get()).getNextStartedActivity();
        ble.pause().stop().destroy();
        return open(next);
    }

    /** Picks the kind, taps its block and drags the block's shadow onto the program. */
    private static void drag(Activity edit, int kind, int block) {
        edit.findViewById(kind).performClick();
        ((ViewGroup) edit.findViewById(R.id.ll_functions)).getChildAt(block).performClick();
        // Gives the overlay time to show the block's shadow.
        idle(50);
        ViewGroup overlay = edit.findViewById(R.id.fl_move_layout);
        View shadow = overlay.getChildAt(0);
        // The shadow must be larger than 350 x 450 so every touch point below falls inside it.
        assertTrue(overlay.isShown() && shadow.getWidth() > 350 && shadow.getHeight() > 450);
        touch(shadow, ACTION_DOWN, 60, 150);
        touch(shadow, ACTION_MOVE, 200, 300);
        // Releasing the shadow drops the block into the program and hides the overlay.
        touch(shadow, ACTION_UP, 350, 450);
        assertFalse(overlay.isShown());
    }

    /** A finger's tap on the window where the view stands: whatever lies on top there takes it. */
    private static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // Dispatching to the decor view lets the view on top at that point, such as the Running
        // overlay, take the tap.
        touch(activity.getWindow().getDecorView(), ACTION_DOWN, x, y);
        touch(activity.getWindow().getDecorView(), ACTION_UP, x, y);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        // Every touch is followed by 50 ms of looper time so its effects run.
        idle(50);
    }

    /** The view id of the step's row in rv_code, or the row for id 0. */
    private static View row(Activity edit, int step, int id) {
        idle(50);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so step must
        // be a visible row.
        View row = ((RecyclerView) edit.findViewById(R.id.rv_code)).findViewHolderForAdapterPosition(step).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    private static void type(String input) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText(input);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sub).performClick();
    }

    private static void pickTune(int index) {
        idle(50);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_music);
        // getChildAt counts only visible rows, so index must be one of them.
        list.performItemClick(list.getChildAt(index), index, index);
    }

    /** The rows of lv_textCode as shown (tv_tag or tv_code). */
    private static List<String> code(Activity activity) {
        idle(50);
        ListView list = activity.findViewById(R.id.lv_textCode);
        List<String> lines = new ArrayList<>();
        // Reads only the rows laid out, which here are all the code lines.
        for (int i = 0; i < list.getChildCount(); i++) {
            View tag = list.getChildAt(i).findViewById(R.id.tv_tag);
            lines.add(text(tag.isShown() ? tag : list.getChildAt(i).findViewById(R.id.tv_code)));
        }
        return lines;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The run's java.util.Timer (a real thread) ends it after 5 quiet ticks: a bounded wait. */
    private static void awaitRunEnd(Activity edit) {
        // Bounds the wait to 20 s; the looper is advanced only when a task is scheduled, otherwise
        // the loop spins until the Timer thread posts one.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!edit.findViewById(R.id.btn_all).isEnabled() && System.currentTimeMillis() < deadline) {
            if (!shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero()) idle(500);
        }
        // The run has ended once Run all is enabled again and the overlay is hidden.
        assertTrue(edit.findViewById(R.id.btn_all).isEnabled() && !edit.findViewById(R.id.enable_view).isShown());
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
