/*
 * Lets the user build a robot program as a list of ControlBean steps, edit it, save it and run it.
 * A step is added by tapping a palette item and dragging its icon in the overlay; counts, lights
 * and music are then edited through EventBus events and dialogs. Every change to the static items
 * list is followed by notifyData, which refreshes the step list and rebuilds the text-code list.
 * Saving writes all programs as JSON under the "PROGRAMS" preference. A run works through
 * mHandler: doCommand queues DO_COMMAND messages 200 ms apart, each one posting a CommandBle hex,
 * while music steps pause the chain until a MusicTag event resumes it through executeNextNext.
 */
package com.sellalio.octopusrobot.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellalio.octopusrobot.AppMain;
import com.sellalio.octopusrobot.R;
import com.sellalio.octopusrobot.adapter.CodeTextAdapter;
import com.sellalio.octopusrobot.adapter.ControlItemProvider;
import com.sellalio.octopusrobot.entity.ControlBean;
import com.sellalio.octopusrobot.entity.MsgObj;
import com.sellalio.octopusrobot.entity.ProgramBean;
import com.sellalio.octopusrobot.entity.event.ChangeItem;
import com.sellalio.octopusrobot.entity.event.ChangeTag;
import com.sellalio.octopusrobot.entity.event.CommandBle;
import com.sellalio.octopusrobot.entity.event.ItemClick;
import com.sellalio.octopusrobot.entity.event.Lighting;
import com.sellalio.octopusrobot.entity.event.MusicTag;
import com.sellalio.octopusrobot.entity.event.PageControl;
import com.sellalio.octopusrobot.entity.event.SelectVoice;
import com.sellalio.octopusrobot.recyevent.RecyItemTouchHelperCallback;
import com.sellalio.octopusrobot.utils.Agmt;
import com.sellalio.octopusrobot.utils.DisplayUtils;
import com.sellalio.octopusrobot.utils.Lg;
import com.sellalio.octopusrobot.utils.ManageUtil;
import com.sellalio.octopusrobot.utils.PreferenceUtils;
import com.sellalio.octopusrobot.utils.ToastUtil;
import com.sellalio.octopusrobot.views.DrawView;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditActivity extends AppCompatActivity {
    /**
     * Palette kinds kept in CHECK_TYPE; changeUi switches on these values to pick which palette
     * buttons to build.
     */
    private static final int DIVERSION = 0x01;
    private static final int LIGHTS = 0x02;
    private static final int VOICE = 0x03;
    private static final int MOVE = 0x00;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_titleText)
    TextView tvTitleText;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.rb_move)
    RadioButton rbMove;
    @BindView(R.id.rb_diversion)
    RadioButton rbDiversion;
    @BindView(R.id.rb_lights)
    RadioButton rbLights;
    @BindView(R.id.rb_voice)
    RadioButton rbVoice;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.ll_functions)
    PercentLinearLayout llFunctions;
    @BindView(R.id.rv_code)
    RecyclerView rvCode;
    @BindView(R.id.tv_executiong)
    TextView tvExecutiong;
    @BindView(R.id.line_red)
    View lineRed;
    @BindView(R.id.fl_move_layout)
    FrameLayout flMoveLayout;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Starts at 0, which equals MOVE, so the move palette is the initial choice.
     */
    private int CHECK_TYPE = 0;
    /**
     * Filled by initData; addMoves and addDiversions tag by index, so the forward label must be at
     * index 0 of moves and the left label at index 0 of diversions.
     */
    private String[] moves = null;
    private String[] diversions = null;
    /**
     * Index 0 is the stop entry and 1 to 20 get a two-digit number, e.g. i = 7 gives the music
     * label plus "07" and i = 12 gives the label plus "12"; the chosen index is stored as
     * voiceIndex and passed to Agmt.playMusicHex.
     */
    private String[] musics = new String[21];
    private String[] lines = new String[25];
    /**
     * Decides on save whether a new ProgramBean is appended or the one at modifyPosition is
     * replaced.
     */
    private boolean isAdd = false;
    /**
     * Index into the saved program list; read from the intent only when editing an existing
     * program, defaulting to 0.
     */
    private int modifyPosition = 0;
    private DrawView drawView;
    private MultiTypeAdapter adapter;
    /**
     * Static so the static getDataList can read it; it backs the RecyclerView adapter and is read
     * by updateTextCode, save and the run methods. initControlList creates a fresh instance on
     * each onCreate.
     */
    public static Items items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy; the @Subscribe methods below only receive
        // events between those two calls.
        EventBus.getDefault().register(this);
        DisplayUtils.setStatusBarColor(this, R.color.colorMain);
        ManageUtil.addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (AppMain.TAIGO_FLAG == -1) {
            ManageUtil.protectApp(this);
        }
        // The order matters: initData fills mTag and the label arrays, setListener checks rbMove
        // so the move palette is the start, initControlList creates items and the adapters, and
        // modifyData then fills items, which would throw on a null items if it ran first.
        initData();
        initViews();
        setListener();
        initControlList();
        modifyData();
    }

    /**
     * 判断是否是添加
     * 是则创建数据，否则获取之前保存的数据到列表
     */
    private void modifyData() {
        Intent intent = getIntent();
        String program_str = PreferenceUtils.getPrefString(this, "PROGRAMS", null);
        // With nothing saved (none yet, or all deleted) the editor starts a new program.
        isAdd = intent.getBooleanExtra("is_add", false) || program_str == null || program_str.equals("[]");
        // When editing, the first step saved with its selected flag set becomes selectedStep, so a
        // single run after reopening works on that step; e.g. if the third step was selected,
        // selectedStep becomes 2.
        if (!isAdd) {
            modifyPosition = getIntent().getIntExtra("modifyPosition", 0);
            List<ProgramBean> programBeans = new ArrayList<>();
            if (program_str != null) {
                programBeans = new Gson().fromJson(program_str, new TypeToken<List<ProgramBean>>() {
                }.getType());
                // modifyPosition must be a valid index into the parsed list, or get throws
                // IndexOutOfBoundsException.
                List<ControlBean> controlBeans = programBeans.get(modifyPosition).getControlBeans();
                if (controlBeans != null && controlBeans.size() > 0) {
                    for (int i = 0; i < controlBeans.size(); i++) {
                        if (controlBeans.get(i).isSelected()) {
                            selectedStep = i;
                            break;
                        }
                    }
                }
            }
            ProgramBean programBean = programBeans.get(modifyPosition);
            // items is empty here because initControlList just created it, so the saved steps
            // become the whole list.
            items.addAll(programBean.getControlBeans());
            adapter.notifyDataSetChanged();
            updateTextCode();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes whichever input or music dialog is still open so no dialog remains attached to
        // the finished activity window.
        if (dialog_input != null && dialog_input.isShowing()) {
            dialog_input.dismiss();
        }
        // A run still going ends with the screen, so its timer does not outlive it.
        stopTime();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenChange(List<ControlBean> controlBeans) {
        // Replaces steps by index rather than appending, so the received list must not be longer
        // than items or set throws.
        for (int i = 0; i < controlBeans.size(); i++) {
            items.set(i, controlBeans.get(i));
        }
    }

    /**
     * 强制刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenChange(ChangeTag changeTag) {
        // Defers the refresh by 200 ms through UPDATA_TEXTCODE, which the handler turns into
        // notifyData after the current event has returned.
        mHandler.sendEmptyMessageDelayed(UPDATA_TEXTCODE, 200);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenChange(ChangeItem changeItem) {
        // The count dialog starts from the step's current count; the "number" argument is
        // overwritten before the dialog shows.
        showInput(getString(R.string.ProgramCountUnit), "number", changeItem);
    }

    /**
     * 选择音乐
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenChange(SelectVoice selectVoice) {
        showMusicList(selectVoice);
    }

    /**
     * 设置灯光
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenChange(Lighting lighting) {
        // Replaces the light pattern of one step with the array carried by the event and refreshes
        // both lists.
        int position = lighting.getItem();
        String[] lines = lighting.getLines();
        ControlBean controlBean = (ControlBean) items.get(position);
        controlBean.setLines(lines);
        items.set(position, controlBean);
        notifyData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenChange(ItemClick itemClick) {
        changItemSel(itemClick.getPosition());
    }

    /**
     * Works as a toggle: every other step is cleared, and the clicked one flips. With step 2
     * selected, clicking 2 leaves no step selected but keeps selectedStep at 2; clicking 1 selects
     * it and sets selectedStep to 1. sendCommand also calls this, so each sent command changes the
     * highlight.
     */
    private void changItemSel(int position) {
        for (int i = 0; i < items.size(); i++) {
            ControlBean controlBean = (ControlBean) items.get(i);
            if (i != position) {
                controlBean.setSelected(false);
            } else {
                boolean isSel = !controlBean.isSelected();
                controlBean.setSelected(isSel);
                if (isSel) {
                    selectedStep = position;
                }
            }
            items.set(i, controlBean);
        }
        // Posted to the views' queues so the refresh and scrolling happen after the current event;
        // the text list is scrolled to position + 1 because row 0 there is the header added by
        // updateTextCode.
        rvCode.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                rvCode.smoothScrollToPosition(position + 1);
            }
        });
        lvTextCode.post(new Runnable() {
            @Override
            public void run() {
                lvTextCode.smoothScrollToPosition(position + 1);
            }
        });
    }


    /**
     * The one refresh path after a change to items: redraws the step cards and rebuilds the
     * text-code rows.
     */
    public void notifyData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateTextCode();
    }

    /**
     * Rebuilds controlBeanList as a header row of type 10, every step, and a footer row of type
     * 11; 3 steps give 5 rows. initControlList calls it before codeTextAdapter exists, hence the
     * null check; the list is refilled in place so the adapter made later sees the same object.
     */
    private void updateTextCode() {
        controlBeanList.clear();
        ControlBean item0 = new ControlBean();
        item0.setItemType(10);
        controlBeanList.add(item0);

        for (int i = 0; i < items.size(); i++) {
            ControlBean controlBean = (ControlBean) items.get(i);
            controlBeanList.add(controlBean);
        }
        ControlBean item = new ControlBean();
        item.setItemType(11);
        controlBeanList.add(item);
        if (codeTextAdapter == null) {
            return;
        }
        codeTextAdapter.notifyDataSetChanged();
    }

    /**
     * Holds only the most recently opened dialog, either the count input or the music list, which
     * is what onDestroy dismisses.
     */
    private Dialog dialog_input;

    /**
     * Picking a row stores both the label and its index on the step; row 0 is the stop entry, so
     * choosing it makes doCommand take its repeat-send branch.
     */
    private void showMusicList(SelectVoice selectVoice) {
        int position = selectVoice.getPosition();
        ControlBean bean = selectVoice.getBean();
        dialog_input = new Dialog(this, R.style.activity_translucent_white_trans);
        View contentView = View.inflate(this, R.layout.dialog_list, null);
        ImageView imageView = contentView.findViewById(R.id.iv_bg);
        imageView.setImageResource(R.drawable.shape_bg);
        TextView titleText = contentView.findViewById(R.id.tv_title_tis);
        ListView lvMusic = contentView.findViewById(R.id.lv_music);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                musics);
        lvMusic.setAdapter(arrayAdapter);
        lvMusic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                String voiceName = musics[position1];
                bean.setVoiceName(voiceName);
                bean.setVoiceIndex(position1);
                items.set(position, bean);
                notifyData();
                dialog_input.dismiss();
            }
        });
        dialog_input.setContentView(contentView);
        Window window = dialog_input.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog_input.show();
    }

    /**
     * 显示编辑输入框
     *
     * @param titleStr    标题
     * @param inputContyp 输入类型
     */
    private void showInput(String titleStr, String inputContyp, final ChangeItem changeItem) {
        int position = changeItem.getPosition();
        ControlBean bean = changeItem.getBean();
        dialog_input = new Dialog(this, R.style.activity_translucent_white_trans);
        View contentView = View.inflate(this, R.layout.dialog_input, null);
        ImageView imageView = contentView.findViewById(R.id.iv_bg);
        imageView.setImageResource(R.drawable.shape_bg);
        TextView titleText = contentView.findViewById(R.id.tv_title_tis);
        EditText etContent = contentView.findViewById(R.id.et_content);
        // Digits only and at most 5 characters, so the largest count that can be typed is 99999.
        etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        titleText.setText(titleStr);
        // The text from inputContyp is replaced by the current count further down; the hint is set
        // only when inputContyp is empty.
        etContent.setText(inputContyp);
        if (inputContyp.equals("")) {
            etContent.setHint(titleStr);
        }
        // Music steps (item type 3) edit voiceTimes, how many times the music plays; all other
        // steps edit times, how many times their command is sent.
        int id = bean.getTimes();
        if (bean.getItemType() == 3) {
            id = bean.getVoiceTimes();
        }
        final int currentId = id;
        final TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        final TextView tvSub = contentView.findViewById(R.id.tv_sub);
        if (titleStr != null) {
            titleText.setText(titleStr);
        }
        etContent.setText("" + id);
        String content = etContent.getText().toString();
        etContent.setSelection(content.length());
        tvCancel.setOnClickListener(vs -> dialog_input.dismiss());
        tvSub.setOnClickListener(v -> {
            int cont = currentId;
            String inputContent = etContent.getText().toString();
            // If parsing fails, e.g. on an empty field, a toast shows but cont keeps the previous
            // count, so confirming a cleared field that had 3 still saves 3 and closes the dialog.
            try {
                cont = Integer.valueOf(inputContent);
            } catch (NumberFormatException e) {
                ToastUtil.show(EditActivity.this, getString(R.string.Not_valid_content));
            }
            if (bean.getItemType() == 3) {
                bean.setVoiceTimes(cont);
            } else {
                bean.setTimes(cont);
            }
            items.set(position, bean);
            notifyData();
            dialog_input.dismiss();
        });
        dialog_input.setContentView(contentView);
        Window window = dialog_input.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog_input.show();
    }

    //检查触点判断执行结果
    private void checkPosition(float x, float y) {
        // Only a release at x of 300 or more and y above 400 in the overlay adds a step; (250,
        // 500) and (320, 400) add nothing, while (320, 410) adds one.
        if (x < 300) {
            return;
        }
        if (y > 400) {
            ControlBean controlBean = new ControlBean();
            // Each tag maps to the itemType/orientationType pair that doCommand looks for: 0/0
            // forward, 0/1 back, 1/2 left, 1/3 right, 2/0 light with 25 "0" entries, and 3/0 music
            // starting on the stop entry with one play.
            switch (mTag) {
                case "前进":
                    controlBean.setVoiceIndex(-1);
                    controlBean.setVoiceTimes(0);
                    controlBean.setVoiceName(null);
                    controlBean.setItemType(0);
                    controlBean.setOrientationType(0);
                    controlBean.setTimes(1);
                    controlBean.setLines(null);
                    break;
                case "后退":
                    controlBean.setVoiceIndex(-1);
                    controlBean.setVoiceTimes(0);
                    controlBean.setVoiceName(null);
                    controlBean.setItemType(0);
                    controlBean.setOrientationType(1);
                    controlBean.setTimes(1);
                    controlBean.setLines(null);
                    break;
                case "左转":
                    controlBean.setVoiceIndex(-1);
                    controlBean.setVoiceTimes(0);
                    controlBean.setVoiceName(null);
                    controlBean.setItemType(1);
                    controlBean.setOrientationType(2);
                    controlBean.setTimes(1);
                    controlBean.setLines(null);
                    break;
                case "右转":
                    controlBean.setVoiceIndex(-1);
                    controlBean.setVoiceTimes(0);
                    controlBean.setVoiceName(null);
                    controlBean.setItemType(1);
                    controlBean.setOrientationType(3);
                    controlBean.setTimes(1);
                    controlBean.setLines(null);
                    break;
                case "灯光":
                    controlBean.setOrientationType(0);
                    controlBean.setVoiceIndex(-1);
                    controlBean.setTimes(1);
                    controlBean.setVoiceTimes(0);
                    controlBean.setVoiceName(null);
                    controlBean.setItemType(2);
                    controlBean.setLines(getNewLines());
                    break;
                case "音乐":
                    controlBean.setOrientationType(0);
                    controlBean.setTimes(0);
                    controlBean.setVoiceTimes(1);
                    controlBean.setItemType(3);
                    controlBean.setLines(null);
                    controlBean.setVoiceIndex(0);
                    controlBean.setVoiceName(musics[0]);
                    break;
            }
            // New steps always go to the end of the list, and the list scrolls to show them.
            items.add(controlBean);
            notifyData();
            rvCode.scrollToPosition(items.size() - 1);
        }
    }

    /**
     * Copies the current steps into a new list; items must already exist, which initControlList
     * ensures.
     */
    public static List<ControlBean> getDataList() {
        List<ControlBean> dataList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            dataList.add((ControlBean) items.get(i));
        }
        return dataList;
    }

    private void initControlList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCode.setLayoutManager(linearLayoutManager);
        items = new Items();
        adapter = new MultiTypeAdapter(items);
        // ControlItemProvider draws every ControlBean row, and the touch helper callback is
        // attached to the same adapter so row gestures act on items.
        adapter.register(ControlBean.class, new ControlItemProvider());
        RecyItemTouchHelperCallback recyItemTouchHelperCallback = new RecyItemTouchHelperCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(recyItemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(rvCode);
        rvCode.setAdapter(adapter);
        updateTextCode();
        codeTextAdapter = new CodeTextAdapter(this, controlBeanList);
        lvTextCode.setAdapter(codeTextAdapter);
    }

    /**
     * Runs every run-related message on the thread that created mHandler, the main thread, since
     * it is made in a field initializer of the activity.
     */
    private class PreHandler extends Handler {
        private WeakReference<Activity> weakReference;

        PreHandler(Activity activity) {
            weakReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference != null && !weakReference.get().isFinishing()) {
                switch (msg.what) {
                    case DO_COMMAND:
                        // A handled send resets the idle tick count, so the timeout in ADD_TIME is
                        // measured from the last command sent.
                        time = 0;
                        sendCommand((MsgObj) msg.obj);
                        break;
                    // startTime posts one ADD_TIME every 500 ms; after 5 ticks with no DO_COMMAND
                    // handled, about 2.5 s, the run is stopped through stopTime unless a music
                    // play is awaited (isWaiting), in which case counting starts again from 0.
                    case ADD_TIME:
                        time++;
                        Lg.e(TAG + "time:" + time);
                        if (time >= 5) {//超时
                            if (isWaiting) {
                                time = 0;
                            } else {
                                stopTime();
                            }
                        }
                        break;
                    case UPDATA_TEXTCODE:
                        notifyData();
                        break;
                    case MUSIC_DONE:
                        EventBus.getDefault().post(new MusicTag());
                        break;
                    // Ends a run: clears selection, counters and waiting, drops any DO_COMMAND
                    // still queued, hides the overlay and enables both run buttons.
                    case DO_STOP_ALL:
                        Lg.e("全部执行完成");
                        selectedStep = -1;
                        isRunning = false;
                        // A stop in the middle of a song's plays leaves none owed to the next run.
                        currentTimes = 0;
                        leftTimes = 0;
                        isWaiting = false;
                        mHandler.removeMessages(DO_COMMAND);
                        enableView.setVisibility(View.GONE);
                        btnAll.setPressed(false);
                        btnSingle.setPressed(false);
                        btnSingle.setEnabled(true);
                        btnAll.setEnabled(true);
                        break;
                    // Both this and MUSIC_DONE post a MusicTag, which onEvent turns into the next
                    // step of the run.
                    case DO_STOP_MUSIC:
                        EventBus.getDefault().post(new MusicTag());
                        break;
                    case DO_STOP_ALL_MUSIC:
                        Lg.e("全部执行完成，停止音乐");
                        // Index 0 of musics is the stop entry, so this sends the stop-music
                        // command.
                        EventBus.getDefault().post(new CommandBle(Agmt.playMusicHex(0)));
                        break;
                }
            }
        }

        /**
         * Highlights the step the command belongs to, then posts the hex as a CommandBle event for
         * delivery to other subscribers.
         */
        private void sendCommand(MsgObj msgObj) {

            String defaultHex = msgObj.getHex();
            int i = msgObj.getPosition();
            changItemSel(i);
            EventBus.getDefault().post(new CommandBle(defaultHex));
            Lg.e("EditActivityHex:" + defaultHex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommand(CommandBle commandBle) {
    }

    /**
     * -1 means no step to run singly; set by selection and modifyData, and reset to -1 when a run
     * ends.
     */
    private int selectedStep = -1;

    private void setListener() {
        // A clickable view with an empty listener takes the taps that land on it; it is shown only
        // while a run is in progress.
        enableView.setClickable(true);
        enableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // All four buttons are cleared and only the one matching the checked id is set
                // again, then the palette is rebuilt for the new CHECK_TYPE.
                rbMove.setChecked(false);
                rbDiversion.setChecked(false);
                rbLights.setChecked(false);
                rbVoice.setChecked(false);
                switch (id) {
                    case R.id.rb_diversion:
                        CHECK_TYPE = DIVERSION;
                        rbDiversion.setChecked(true);
                        break;
                    case R.id.rb_move:
                        CHECK_TYPE = MOVE;
                        rbMove.setChecked(true);
                        break;
                    case R.id.rb_lights:
                        CHECK_TYPE = LIGHTS;
                        rbLights.setChecked(true);
                        break;
                    case R.id.rb_voice:
                        CHECK_TYPE = VOICE;
                        rbVoice.setChecked(true);
                        break;
                }
                changeUi(CHECK_TYPE);
            }
        });
        rbMove.setChecked(true);
    }

    private void initData() {
        // The first music label has no zero padding beyond 9; labels run from "01" to "20" after
        // the stop entry.
        mTag = getString(R.string.TGCmdForward);
        moves = new String[]{getString(R.string.TGCmdForward), getString(R.string.TGCmdBackward)};
        diversions = new String[]{getString(R.string.TGCmdTurnLeft), getString(R.string.TGCmdTurnRight)};
        for (int i = 0; i < lines.length; i++) {
            lines[i] = "0";
        }
        musics[0] = getString(R.string.StopMusic);
        for (int i = 1; i <= 20; i++) {
            musics[i] = getString(R.string.TGCmdMusic) + (i < 10 ? ("0" + i) : i);
        }
    }

    /**
     * Each light step gets its own 25-entry array so changing one step's lights does not change
     * another's.
     */
    private String[] getNewLines() {
        String[] newLines = new String[25];
        for (int i = 0; i < newLines.length; i++) {
            newLines[i] = "0";
        }
        return newLines;
    }

    /**
     * 切换UI效果，和添加功能
     */
    private void changeUi(int checkType) {
        // The palette is emptied first so that switching kinds never stacks buttons from two
        // kinds.
        llFunctions.removeAllViews();
        switch (checkType) {
            case MOVE:
                addMoves(moves);
                break;
            case LIGHTS:
                addLight();
                break;
            case DIVERSION:
                addDiversions(diversions);
                break;
            case VOICE:
                addVoice();
                break;
        }
    }


    private void addVoice() {
        AppCompatTextView music = (AppCompatTextView) getLayoutInflater().inflate(R.layout.layout_text, null);
        music.setText(getString(R.string.TGCmdMusic));
        music.setWidth(llFunctions.getWidth());
        // The tag, not the shown text, is what showMoveView and checkPosition match on, so it must
        // stay equal to their case strings.
        music.setTag("音乐");
        music.setHeight(DisplayUtils.dp2Px(this, 48));
        addOnClickListener(music);
        llFunctions.addView(music);
    }

    /**
     * On click, the view's tag becomes mTag and the drag overlay opens; the touch listener is then
     * cleared and this click listener set again on the same view.
     */
    private void addOnClickListener(View mVivew) {
        mVivew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = (String) mVivew.getTag();
                mTag = tag;
                showMoveView(tag);
                mVivew.setOnTouchListener(null);//防止触摸事件消耗点击事件
                addOnClickListener(mVivew);
            }
        });
    }

    /**
     * Tag of the palette item last tapped; checkPosition reads it when the dragged icon is
     * released.
     */
    private String mTag = null;
    private TimerTask mTask1;
    private Timer mTimer1;
    private String TAG = "EditActivity:";

    /**
     * The null checks keep a second timer from starting while one runs; the task fires from 0
     * every 500 ms, and each firing posts ADD_TIME with a further 500 ms delay.
     */
    private void startTime() {
        if (mTimer1 == null && mTask1 == null) {
            mTimer1 = new Timer();
            mTask1 = new TimerTask() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessageDelayed(ADD_TIME, 500);
                }
            };
            mTimer1.schedule(mTask1, 0, 500);
        }
    }


    /**
     * Clears both references so startTime can create a new timer later, and always posts
     * DO_STOP_ALL, so calling it also resets the run state.
     */
    private void stopTime() {
        time = 0;
        if (mTimer1 != null) {
            mTimer1.cancel();
            mTimer1 = null;
            mTask1 = null;
        }
        mHandler.sendEmptyMessageDelayed(DO_STOP_ALL, 0);
    }

    /**
     * Idle ticks since the last command sent; reset by DO_COMMAND handling, doCommand, stopTime,
     * and by ADD_TIME while waiting for music.
     */
    private int time = 0;

    private void showMoveView(String mTag) {
        // drawView is a single instance, so it is removed from the frame before being added again;
        // adding a view that still has a parent throws.
        flMoveLayout.removeAllViews();
        flMoveLayout.setVisibility(View.VISIBLE);
        lineRed.setVisibility(View.VISIBLE);
        flMoveLayout.setFocusable(true);
        flMoveLayout.setFocusableInTouchMode(true);
        flMoveLayout.requestFocus();
        flMoveLayout.requestFocusFromTouch();
        Bitmap planBitmap = null;
        // These tag strings must match the ones set in addMoves, addDiversions, addVoice and
        // addLight, and the cases in checkPosition.
        switch (mTag) {
            case "前进":
                planBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.go_forward);
                break;
            case "后退":
                planBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.go_backward);
                break;
            case "左转":
                planBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.turn_left);
                break;
            case "右转":
                planBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.turn_right);
                break;
            case "灯光":
                planBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.show_light);
                break;
            case "音乐":
                planBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.play_music);
                break;

        }
        // The bitmap chosen for the tag is what the user drags; a tag with no case leaves it null.
        drawView.bitmap = planBitmap;
        flMoveLayout.addView(drawView);
    }

    /**
     * 添加移动操作
     */
    private void addMoves(String[] btns) {
        for (int i = 0; i < btns.length; i++) {
            AppCompatTextView btn = (AppCompatTextView) getLayoutInflater().inflate(R.layout.layout_text, null);
            btn.setText(btns[i]);
            // Index 0 gets the forward tag and every other index the backward tag, so moves must
            // list forward first.
            btn.setTag(i == 0 ? "前进" : "后退");
            btn.setWidth(llFunctions.getWidth());
            btn.setHeight(DisplayUtils.dp2Px(this, 48));
            llFunctions.addView(btn);
            addOnClickListener(btn);
        }
    }

    /**
     * 添加转向操作
     */
    private void addDiversions(String[] btns) {
        for (int i = 0; i < btns.length; i++) {
            AppCompatTextView btn = (AppCompatTextView) getLayoutInflater().inflate(R.layout.layout_text, null);
            btn.setText(btns[i]);
            // Index 0 gets the left tag and every other index the right tag, matching the order in
            // diversions.
            btn.setTag(i == 0 ? "左转" : "右转");
            btn.setWidth(llFunctions.getWidth());
            btn.setHeight(DisplayUtils.dp2Px(this, 48));
            llFunctions.addView(btn);
            addOnClickListener(btn);

        }
    }

    /**
     * Running delay in ms for the next queued DO_COMMAND in this run; each queued send adds 200.
     * With steps sent 2 times and then 1 time, sends go out at 0, 200 and 400 ms and subTime ends
     * at 600. It is reset to 0 when a run starts and in executeNextNext.
     */
    private int subTime = 0;
/**
 * Returning true for every action keeps this listener receiving the whole gesture; down and move
 * drag the icon, up hides the overlay, tests the drop and puts the icon back at (550, 250) for the
 * next time, and cancel hides it without adding a step.
 */
public View.OnTouchListener onTouchListener = new View.OnTouchListener() {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                drawView.currentX = event.getX();
                drawView.currentY = event.getY();
                drawView.invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                flMoveLayout.setVisibility(View.GONE);
                lineRed.setVisibility(View.GONE);
                checkPosition(event.getX(), event.getY());
                drawView.currentX = 550;
                drawView.currentY = 250;
                return true;
            case MotionEvent.ACTION_CANCEL:
                flMoveLayout.setVisibility(View.GONE);
                lineRed.setVisibility(View.GONE);
                return true;
            default:
                return true;
        }
    }
};

    /**
     * 初始化视图和点击事件
     */
    private void initViews() {
        Bitmap bg = BitmapFactory.decodeResource(getResources(), R.mipmap.tag_bg);
        // drawView is built once here and reused by every showMoveView call; lightView is likewise
        // inflated once and reused by addLight.
        drawView = new DrawView(this, bg);
        drawView.setOnTouchListener(onTouchListener);
        tvTitleText.setVisibility(View.INVISIBLE);
        tvRelease.setText(getString(R.string.TGSave));
        tvRelease.setTextColor(Color.parseColor("#FFFFFF"));
        tvRelease.setBackgroundResource(R.mipmap.tgbtnbgblue);
        tvShow.setText(getString(R.string.TGCode));
        tvShow.setTextColor(Color.parseColor("#FFFFFF"));
        tvShow.setBackgroundResource(R.mipmap.tgbtnbgblue);
        tvShow.setVisibility(View.VISIBLE);
        lightView = LayoutInflater.from(this).inflate(R.layout.layout_grid, null);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes to the program list and closes this screen, the same as the hardware
                // back key in onKeyDown.
                startActivity(new Intent(EditActivity.this, ProgramActivity.class));
                finish();
            }
        });
        tvShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditActivity.this, ShowActivity.class);
                startActivity(intent);
            }
        });
        tvRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving reads the stored list, appends a new program or replaces the one at
                // modifyPosition, then writes the whole list back as JSON. A new program is named
                // the program label plus the current count, so with 2 saved it gets "...2", and it
                // is dated in "yyyy MM dd" form.
                List<ControlBean> controlBeans = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    controlBeans.add((ControlBean) items.get(i));
                }
                String program_str = PreferenceUtils.getPrefString(EditActivity.this, "PROGRAMS", null);
                List<ProgramBean> programBeans = new ArrayList<>();
                if (program_str != null) {
                    programBeans = new Gson().fromJson(program_str, new TypeToken<List<ProgramBean>>() {
                    }.getType());
                }
                if (isAdd) {
                    ProgramBean programBean = new ProgramBean();
                    programBean.setDate(simpleDateFormat.format(new Date()));
                    programBean.setName(getString(R.string.TGProgram) + programBeans.size());
                    programBean.setControlBeans(controlBeans);
                    programBeans.add(programBean);
                } else {
                    ProgramBean programBean = programBeans.get(modifyPosition);
                    programBean.setControlBeans(controlBeans);
                    programBeans.set(modifyPosition, programBean);
                }
                // An empty step list shows a failure toast and returns before anything is written,
                // leaving the stored programs unchanged.
                if (items.size() <= 0) {
                    ToastUtil.show(EditActivity.this, getString(R.string.TGSaveFailed));
                    return;
                }
                String jsonString = new Gson().toJson(programBeans);
                PreferenceUtils.setPrefString(EditActivity.this, "PROGRAMS", jsonString);
                ToastUtil.show(EditActivity.this, getString(R.string.TGSaveSuccess));
                finish();
            }
        });
    }

    private View lightView;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy MM dd");


    @OnClick({R.id.btn_all, R.id.btn_single, R.id.btn_stop})
    public void onViewClicked(View view) {
        // Every run or stop starts "run all" from the first step again.
        currentPositionDoCommand = 0;
        switch (view.getId()) {
            case R.id.btn_all:
                isSingle = false;
                // "Run all" while a run is active stops it instead; when not connected it posts a
                // PageControl event in place of running.
                if (isRunning) {
                    isRunning = false;
                    mHandler.removeMessages(DO_COMMAND);
                    enableView.setVisibility(View.GONE);
                    btnAll.setPressed(false);
                    btnSingle.setEnabled(true);
                } else {
                    if (BleNewActivity.isConnecting) {
                        subTime = 0;
                        isRunning = true;
                        startTime();
                        enableView.setVisibility(View.VISIBLE);
                        btnAll.setPressed(true);
                        btnSingle.setPressed(false);
                        btnSingle.setEnabled(false);
                        btnAll.setEnabled(false);
                        // Button state is set before sending so the overlay and disabled buttons
                        // are in place while the first commands are queued.
                        sendSelectAllStep();
                    } else {
                        EventBus.getDefault().post(new PageControl(3, 3));
                    }
                }
                break;
            case R.id.btn_single:
                isSingle = true;
                if (BleNewActivity.isConnecting) {
                    subTime = 0;
                    isRunning = true;
                    startTime();
                    enableView.setVisibility(View.VISIBLE);
                    btnAll.setPressed(false);
                    btnSingle.setPressed(true);
                    btnSingle.setEnabled(false);
                    btnAll.setEnabled(false);
                    sendSelectStep();
                } else {
                    EventBus.getDefault().post(new PageControl(3, 3));
                }
                break;
            case R.id.btn_stop:
                // Stop both resets the run state and sends the stop-music command, each as a
                // message handled right away on mHandler.
                mHandler.sendEmptyMessageDelayed(DO_STOP_ALL, 0);
                mHandler.sendEmptyMessageDelayed(DO_STOP_ALL_MUSIC, 0);
                break;
        }
    }


    private int currentPositionDoCommand = 0;

    /**
     * Queues every step from currentPositionDoCommand onward until a music step (3/0), where it
     * saves the position and stops, since the chain continues only after a MusicTag. For steps
     * [forward x2, music 5 x2, left x1]: forward at 0 and 200 ms, music at 400 ms with one play
     * left; after MusicTag the music step is queued again; after the next, the index moves to 2
     * and left is sent.
     */
    private void sendSelectAllStep() {
        if (items.size() == 0) {
            ToastUtil.show(this, getString(R.string.TGSigalTestTip));
            return;
        }
        if (isRunning) {
            enableView.setVisibility(View.VISIBLE);
        }
        int position = currentPositionDoCommand;
        while (position < items.size() && isRunning) {
            ControlBean controlBean = (ControlBean) items.get(position);
            int type = controlBean.getItemType();
            int orientationType = controlBean.getOrientationType();
            if (type == 3 && orientationType == 0) {
                currentPositionDoCommand = position;
                doCommand(controlBean, position);
                break;
            } else {
                doCommand(controlBean, position);
            }
            position++;
        }
    }

    /**
     * Runs only the selected step; with none selected it restores the buttons and shows a toast
     * instead.
     */
    private void sendSelectStep() {
        if (selectedStep == -1) {
            enableView.setVisibility(View.GONE);
            btnAll.setPressed(false);
            btnSingle.setPressed(false);
            btnSingle.setEnabled(true);
            btnAll.setEnabled(true);
            ToastUtil.show(this, getString(R.string.TGSigalTestTip));
        } else {
            ControlBean controlBean = (ControlBean) items.get(selectedStep);
            doCommand(controlBean, selectedStep);
            Lg.e("controlBean:" + controlBean.toString());
            Lg.e("selectedStep:" + selectedStep);
        }
    }

    /**
     * Maps the step's type and orientation to a hex command and queues it on mHandler at the
     * current subTime. A pair with no branch sends "00" once. Non-music steps send times copies
     * 200 ms apart, so a step with times 0 queues nothing.
     */
    private void doCommand(ControlBean controlBean, final int position) {
        Lg.e("controlBean:currentPositionDoCommand:" + controlBean.toString());
        time = 0;
        isWaiting = false;
        int type = controlBean.getItemType();
        int orientationType = controlBean.getOrientationType();
        int times = controlBean.getTimes();
        int dotimes = controlBean.getVoiceTimes();
        String name = controlBean.getVoiceName();
        int voiceIndex = controlBean.getVoiceIndex();
        String[] lines = controlBean.getLines();
        boolean isSelect = controlBean.isSelected();
        String sendHex = null;
        if (type == 0 && orientationType == 0) {
            sendHex = Agmt.wayHex(1, 0, 0, 0); //向前
        } else if (type == 0 && orientationType == 1) {
            sendHex = Agmt.wayHex(0, 0, 1, 0); //向后
        } else if (type == 1 && orientationType == 2) {
            sendHex = Agmt.wayHex(0, 1, 0, 0); //向左
        } else if (type == 1 && orientationType == 3) {
            sendHex = Agmt.wayHex(0, 0, 0, 1); //向右
        } else if (type == 2 && orientationType == 0) {
            sendHex = Agmt.showLightHex(lines);
        } else if (type == 3 && orientationType == 0) {
            sendHex = Agmt.playMusicHex(voiceIndex);
            // Index 0 is the stop entry of musics, so it is sent voiceTimes times back to back
            // like a motion step. In "run all" mode, when a later step exists, a DO_STOP_MUSIC is
            // also queued 200 ms after its last send so the MusicTag chain moves on.
            if (voiceIndex == 0) {
                Lg.e(TAG + "dotimes" + dotimes);
                for (int i = 0; i < dotimes; i++) {
                    Lg.e(TAG + "dotimes:" + subTime + ",time" + time);
                    Message message = new Message();
                    message.what = DO_COMMAND;
                    MsgObj msgObj = new MsgObj(position, sendHex);
                    message.obj = msgObj;
                    mHandler.sendMessageDelayed(message, subTime);
                    subTime += 200;
                    if (dotimes - 1 == i && position < items.size() - 1) {
                        Lg.e(TAG + "dotimes执行停止音乐:" + subTime + ",time:" + time);
                        if (!isSingle) {
                            mHandler.sendEmptyMessageDelayed(DO_STOP_MUSIC, subTime);
                        }
                    }
                }
            } else {
                // A music play other than the stop entry is sent once per call, without advancing
                // subTime; isWaiting keeps the timeout from ending the run, and currentTimes and
                // leftTimes count plays, e.g. voiceTimes 3 gives 1 and 2 after the first call.
                isWaiting = true;
                ++currentTimes;
                leftTimes = dotimes - currentTimes;
                Message message = new Message();
                message.what = DO_COMMAND;
                MsgObj msgObj = new MsgObj(position, sendHex);
                message.obj = msgObj;
                mHandler.sendMessageDelayed(message, subTime);
            }
            return;
        } else {
            times = 1;
            sendHex = "00";
        }
        Lg.e(TAG + times);
        for (int i = 0; i < times; i++) {
            Message message = new Message();
            message.what = DO_COMMAND;
            MsgObj msgObj = new MsgObj(position, sendHex);
            message.obj = msgObj;
            mHandler.sendMessageDelayed(message, subTime);
            subTime += 200;
        }
    }

    /**
     * Plays left and plays done for the current music step; both go back to 0 once leftTimes
     * reaches 0 or the run stops.
     */
    private int leftTimes = 0;
    private int currentTimes = 0;
    /**
     * Set by whichever run button was pressed; executeNextNext and doCommand use it to choose
     * between continuing one step and the whole list.
     */
    private boolean isSingle = true;

    /**
     * Called after each MusicTag: while plays remain, the same music step is sent again; otherwise
     * a single run ends, and "run all" moves to the step after the music and continues from delay
     * 0.
     */
    private void executeNextNext() {
        if (leftTimes > 0) {
            if (isSingle) {
                ControlBean controlBean = (ControlBean) items.get(selectedStep);
                controlBean.setSelected(true);
                items.set(selectedStep, controlBean);
                if (selectedStep != -1) {
                    sendSelectStep();
                }
            } else {
                subTime = 0;
                sendSelectAllStep();
            }
        } else {
            currentTimes = 0;
            leftTimes = 0;
            if (isSingle) {
                mHandler.sendEmptyMessageDelayed(DO_STOP_ALL, 0);
            } else {
                subTime = 0;
                ++currentPositionDoCommand;
                sendSelectAllStep();
            }
        }
    }

    /**
     * Created in a field initializer, so its messages run on the main thread, where the views it
     * touches live.
     */
    private Handler mHandler = new PreHandler(this);
    private boolean isRunning = false;
    /**
     * True while a music play awaits its MusicTag; ADD_TIME then restarts its count rather than
     * ending the run.
     */
    private boolean isWaiting = true;

    /**
     * Each MusicTag ends the current wait and advances the run through executeNextNext.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MusicTag musicTag) {
        Lg.e("leftTimes:" + leftTimes);
        Lg.e("currentTimes:" + currentTimes);
        isWaiting = false;
        executeNextNext();
    }

    /**
     * The same lightView is reused; changeUi's removeAllViews detaches it from the palette before
     * it is added again.
     */
    private void addLight() {
        lightView.setTag("灯光");
        addOnClickListener(lightView);
        llFunctions.addView(lightView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Opens the program list and finishes before the super call, which still sees the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, ProgramActivity.class));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private CodeTextAdapter codeTextAdapter;
    /**
     * Owned here and rebuilt in place by updateTextCode, since codeTextAdapter keeps a reference
     * to this exact list.
     */
    private List<ControlBean> controlBeanList = new ArrayList<>();
    /**
     * Distinct codes for mHandler's switch; removeMessages(DO_COMMAND) uses one of them to drop
     * queued sends when a run stops.
     */
    private static final int ADD_TIME = 0x001;
    private static final int UPDATA_TEXTCODE = 0x002;
    private static final int DO_COMMAND = 0x003;
    private static final int DO_STOP_MUSIC = 0x004;
    private static final int DO_STOP_ALL = 0x005;
    private static final int MUSIC_DONE = 0x006;
    private static final int DO_STOP_ALL_MUSIC = 0x007;


    @BindView(R.id.lv_textCode)
    ListView lvTextCode;
    @BindView(R.id.btn_stop)
    Button btnStop;
    @BindView(R.id.btn_all)
    Button btnAll;
    @BindView(R.id.btn_single)
    Button btnSingle;
    /**
     * Shown for the length of a run and hidden by DO_STOP_ALL or by stopping "run all".
     */
    @BindView(R.id.enable_view)
    RelativeLayout enableView;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.tv_release)
    TextView tvRelease;
}
