/*
 * Runs the robot's remote-control screen. A joystick drives movement, and two buttons open a
 * drop-down list of music tracks or light shapes; each choice becomes a command string posted on
 * the EventBus as a CommandBle. Joystick moves go through PreHandler, which resends the current
 * direction every 200 ms until the stick is released and then posts a reset. getDirection must run
 * before sendMsgToDevice, because it sets enumCode, which picks the command. The isMusic flag,
 * listName and the name arrays are shared state: a button click sets the flag and fills the list,
 * and the item click reads both with the same position.
 */
package com.sellalio.octopusrobot.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kongqw.rockerlibrary.view.RockerView;
import com.sellalio.octopusrobot.AppMain;
import com.sellalio.octopusrobot.R;
import com.sellalio.octopusrobot.adapter.TextAdapter;
import com.sellalio.octopusrobot.entity.event.CommandBle;
import com.sellalio.octopusrobot.entity.event.PageControl;
import com.sellalio.octopusrobot.utils.Agmt;
import com.sellalio.octopusrobot.utils.DisplayUtils;
import com.sellalio.octopusrobot.utils.Lg;
import com.sellalio.octopusrobot.utils.ManageUtil;
import com.sellalio.octopusrobot.utils.TypeUtil;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click listener for the back area and the reused title text; the two list buttons
 * are wired separately through onViewClicked.
 */
public class ControlActivity extends AppCompatActivity implements View.OnClickListener{

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_titleText)
    TextView tvTitleText;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.tv_release1)
    TextView tvRelease1;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.btn_voice_icon)
    Button btnVoiceIcon;
    @BindView(R.id.btn_voice)
    Button btnVoice;
    @BindView(R.id.ll_voice)
    PercentLinearLayout llVoice;
    @BindView(R.id.btn_light_icon)
    Button btnLightIcon;
    @BindView(R.id.btn_light)
    Button btnLight;
    @BindView(R.id.ll_light)
    PercentLinearLayout llLight;
    @BindView(R.id.rockerView)
    RockerView rockerView;

    /**
     * Backing list handed to the TextAdapter; showPopuWindow refills this same list in place so
     * the adapter sees the change after notifyDataSetChanged.
     */
    private List<String> listName = new ArrayList<>();
    /**
     * Index 0 is the stop entry and 1 to 20 are tracks, so a list position passes straight to
     * Agmt.playMusicHex.
     */
    private String[] musics = new String[21];
    /**
     * Parallel with shapeLines: position i gives both the label shown on the light button and the
     * pattern that is sent.
     */
    private String[] shapeNames = new String[10];
    private String[] shapeLines = new String[10];
    private ListView listView;
    private PopupWindow mPopupWindow;
    private View mPopuView;
    private TextAdapter adapter;
    /**
     * Chooses which array the popup's item click reads; onViewClicked sets it before the list
     * opens.
     */
    private boolean isMusic = false;
    /**
     * Last joystick direction as decoded by getDirection; sendMsgToDevice reads it to choose the
     * command.
     */
    private Orient enumCode = Orient.center;
    private enum Orient{
        goForward,goBackward,goLeft,goRight,turnLeft,turnRight,backLeft,backRight,center
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control);
        // Binding needs the layout set first, and initViews and setListener use the bound fields,
        // so they must follow it.
        ButterKnife.bind(this);
        DisplayUtils.setStatusBarColor(this, R.color.colorMain);
        ManageUtil.addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (AppMain.TAIGO_FLAG==-1){
            ManageUtil.protectApp(this);
        }
        initData();
        initViews();
        setListener();
    }

    private void initData() {
        musics[0] = getString(R.string.StopMusic);
        for (int i = 1; i <= 20;i++){
            // Zero-pads to two digits: 5 becomes "05", while 12 stays "12".
            String str = i<10?"0"+i:i+"";
            musics[i] = getString(R.string.TGMenuMusic)+str;
        }
        for (int i = 0; i < 10; i++){
            shapeNames[i] = getString(R.string.Shape)+i;
            // five rows of lights per shape; each contributes its low 5 bits to the pattern
            int row1 = 8,row2 =14,row3 =14,row4=14,row0=14;
            // Each shape starts from the defaults above and overrides only some rows. The bytes
            // are packed from row0 to row4, which differs from the declaration order. If byteToBit
            // gives the 8-character binary form, substring(3) keeps the low five bits, so 14
            // becomes 01110 and each shape string is 25 characters.
            switch (i){
                case 0:
                    row1 = 10;
                    row2 = 10;
                    row3 = 10;
                    row4 = 14;
                    row0 = 14;
                    break;
                case 1:
                    row1 = 6;
                    row2 = 4;
                    row3 = 4;
                    row4 = 14;
                    row0 = 4;
                    break;
                case 2:
                    row3 = 2;
                    row4 = 14;
                    row0 = 14;
                    break;
                case 3:
                    row3 = 8;
                    row4 = 14;
                    row0 = 14;
                    break;
                case 4:
                    row1 = 10;
                    row3 = 8;
                    row4 = 8;
                    row0 = 10;
                    break;
                case 5:
                    row1 = 2;
                    row3 = 8;
                    row4 = 14;
                    row0 = 14;
                    break;
                case 6:
                    row1 = 2;
                    row3 = 10;
                    row4 = 14;
                    row0 = 14;
                    break;
                case 7:
                    row2 = 8;
                    row3 = 8;
                    row4 = 8;
                    row0 = 14;
                    break;
                case 8:
                    row1 = 10;
                    row3 = 10;
                    row4 = 14;
                    row0 = 14;
                    break;
                case 9:
                    row1 = 10;
                    row3 = 8;
                    row4 = 14;
                    row0 = 14;
                    break;
                default:
                    break;
            }
            // Example for shape 0: rows 14, 10, 10, 10, 14 give, under the same 8-bit assumption,
            // 01110 01010 01010 01010 01110 joined without spaces.
            byte data[] = {(byte)row0, (byte)row1, (byte)row2, (byte)row3, (byte)row4};
            StringBuilder strLine = new StringBuilder();
            for (int j = 0;j<5;j++){
                strLine.append(TypeUtil.byteToBit(data[j]).substring(3));
            }
            shapeLines[i] = strLine.toString();
        }
    }

    /**
     * State-change mode is paired with the handler's own 200 ms repeat, which keeps resending
     * while the stick stays in one direction.
     */
    private void setListener() {
        rockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        rockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_8, new RockerView.OnShakeListener() {
            @Override
            public void onStart() {

            }

            // Each direction callback clears isStop and replaces the pending repeat with its own, so
            // one repeat runs at a time. It stops once onFinish sets isStop.
            @Override
            public void direction(RockerView.Direction direction) {
                mDirection = direction;
                mHandler.removeMessages(1);
                mHandler.sendEmptyMessageDelayed(1,200);
                isStop = false;
            }

            @Override
            public void onFinish() {
                // A zero delay still queues the message behind ones already due, so the reset goes
                // through the handler, and a repeat that runs after it sees isStop and stops.
                mHandler.sendEmptyMessageDelayed(0,0);

            }
        });
    }
    /**
     * Set by message 0 and cleared by each new direction. Message 1 checks it twice, so a release
     * between steps blocks both the send and the reschedule.
     */
    private boolean isStop = false;
    private Handler mHandler = new PreHandler(this);
    /**
     * An inner class so it can read isStop and mDirection directly; it holds the activity only
     * weakly and skips work once the activity is finishing.
     */
    private class PreHandler extends Handler{
        private WeakReference<Activity> weakReference;

        PreHandler(Activity activity) {
            weakReference = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (weakReference != null && !weakReference.get().isFinishing()) {
                switch (msg.what){
                    // Release of the stick: marks the loop stopped and sends the reset command.
                    case 0:
                        isStop = true;
                        EventBus.getDefault().post(new CommandBle(Agmt.reset()));
                        break;
                    // Repeat step: decode the stored direction, send it, then queue itself again
                    // 200 ms later.
                    case 1:
                        if (mDirection!=null) {
                            String direction = getDirection(mDirection);
                            if (isStop) return;
                            sendMsgToDevice(direction);
                        }
                        if (isStop) return;
                        mHandler.sendEmptyMessageDelayed(1,200);
                        break;
                    default:
                        break;
                }
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key leads to ProgramActivity and closes this screen, the same as the title's
        // back area in onClick.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(this, ProgramActivity.class));
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initViews() {
        tvTitleText.setText(getString(R.string.TGRemoteControl));
        // INVISIBLE rather than GONE keeps the settings area's space in the title bar.
        llSetting.setVisibility(View.INVISIBLE);
        // The spare title text is reused as a white-on-round-rect button leading to the sensor
        // screen; its clicks go to onClick.
        tvRelease1.setVisibility(View.VISIBLE);
        tvRelease1.setText(getString(R.string.TGGravity));
        tvRelease1.setTextColor(Color.parseColor("#FFFFFF"));
        tvRelease1.setBackgroundResource(R.mipmap.tgroundrect);
        tvRelease1.setOnClickListener(this);

        llBack.setOnClickListener(this);
        // The popup content is inflated once here and reused by showPopuWindow for both lists.
        mPopuView = LayoutInflater.from(this).inflate(R.layout.layout_popoupwindow_listview, null);
        listView = mPopuView.findViewById(R.id.listview);
        adapter = new TextAdapter(this,listName);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes musics or shapeNames depending on isMusic, which matches the
                // list that showPopuWindow loaded.
                String str = "00";
                if (isMusic){
                    btnVoice.setText(musics[i]);
                    str = Agmt.playMusicHex(i);
                    EventBus.getDefault().post(new CommandBle(str));
                }else {
                    btnLight.setText(shapeNames[i]);
                    // Each 0/1 character of the shape pattern becomes its own one-character
                    // string, the form Agmt.showLightHex1 takes.
                    char[] cells = shapeLines[i].toCharArray();
                    String strs[] = new String[cells.length];
                    for (int j = 0;j<cells.length;j++){
                        strs[j] = String.valueOf(cells[j]);
                    }
                    Lg.e("lines:"+strs.length+",char:"+cells.length);
                    str = Agmt.showLightHex1(strs);
                    Lg.e("selectLine:"+str);
                    EventBus.getDefault().post(new CommandBle(str));
                }
                // The popup closes after each choice, so the next button press opens it again
                // instead of toggling it shut.
                mPopupWindow.dismiss();
            }
        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the popup window from outliving the activity's window.
        if (mPopupWindow!=null&&mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_back:
                startActivity(new Intent(this, ProgramActivity.class));
                this.finish();
                break;
            case R.id.tv_release1:
                // When BleNewActivity.isConnecting is false, no screen opens; a PageControl(2,1)
                // event is posted instead for whoever listens on the bus.
                if (BleNewActivity.isConnecting){
                    toSensorActivity();
                }else {
                    EventBus.getDefault().post(new PageControl(2,1));
                }
                break;
            default:
                break;
        }
    }
    private void toSensorActivity() {

        startActivity(new Intent(ControlActivity.this, SensorActivity.class));
    }
    /**
     * The str argument is only logged, and the command comes from enumCode. goForward, goLeft and
     * goRight send wayHex(1,0,0,0), the three backward directions send wayHex(0,0,1,0), the two
     * turns send their own patterns, and center sends a reset.
     */
    private void sendMsgToDevice(String str) {
        Lg.e("方向："+str);
        String command = "00";
        if (enumCode==Orient.goForward){
            command = Agmt.wayHex(1,0,0,0);
        }else if (enumCode==Orient.goLeft){
            command = Agmt.wayHex(1,0,0,0);
        }else if (enumCode==Orient.goBackward){
            command = Agmt.wayHex(0,0,1,0);
        }else if (enumCode==Orient.backLeft){
            command = Agmt.wayHex(0,0,1,0);
        }else if (enumCode==Orient.goRight){
            command = Agmt.wayHex(1,0,0,0);
        }else if (enumCode==Orient.backRight){
            command = Agmt.wayHex(0,0,1,0);
        }else if (enumCode==Orient.turnLeft){
            command = Agmt.wayHex(0,1,0,0);
        }else if (enumCode==Orient.turnRight){
            command = Agmt.wayHex(0,0,0,1);
        }else if (enumCode==Orient.center){
            command = Agmt.reset();
        }
        EventBus.getDefault().post(new CommandBle(command));
    }

    /**
     * Written by the rocker callback and read by the handler. While it is null, message 1 skips
     * sending but still reschedules itself.
     */
    private RockerView.Direction mDirection = null;
    /**
     * Sets enumCode as a side effect and returns a short label used only for logging. An unmatched
     * value leaves enumCode unchanged and returns null.
     */
    private String getDirection(RockerView.Direction direction) {
        String str = null;
        switch (direction) {
            case DIRECTION_CENTER:
                str = "中间";
                enumCode = Orient.center;
                break;
            case DIRECTION_DOWN:
                str = "后退";
                enumCode = Orient.goBackward;
                break;
            case DIRECTION_LEFT:
                str = "左转";
                enumCode = Orient.turnLeft;
                break;
            case DIRECTION_RIGHT:
                str = "右转";
                enumCode = Orient.turnRight;
                break;
            case DIRECTION_UP:
                str = "前进";
                enumCode = Orient.goForward;
                break;
            case DIRECTION_UP_LEFT:
                str = "左前";
                enumCode = Orient.goLeft;
                break;
            case DIRECTION_UP_RIGHT:
                str = "右前";
                enumCode = Orient.goRight;
                break;
            case DIRECTION_DOWN_LEFT:
                str = "左后";
                enumCode = Orient.backLeft;
                break;
            case DIRECTION_DOWN_RIGHT:
                str = "右后";
                enumCode = Orient.backRight;
                break;
            default:
                break;
        }
        return str;
    }

    /**
     * Loads the chosen array into listName, then toggles the popup. A press while it is showing
     * only closes it; otherwise it drops below the pressed button.
     */
    private void showPopuWindow(boolean istrue) {
        List<String> listLine = Arrays.asList(shapeNames);
        List<String> listMusic = Arrays.asList(musics);
        List<String> listSelect = istrue?listMusic:listLine;
        listName.clear();
        listName.addAll(listSelect);
        adapter.notifyDataSetChanged();
        // Created lazily on the first press and reused afterwards; focusable so it takes input
        // while open.
        if (mPopupWindow==null){
            mPopupWindow = new PopupWindow(mPopuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(false);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        if (mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
            return;
        }
        mPopupWindow.showAsDropDown(istrue?btnVoice:btnLight, 0, 0);
    }

    /**
     * Both buttons set isMusic before opening the list, so the later item click reads the same
     * array the popup shows.
     */
    @OnClick({R.id.btn_light, R.id.btn_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_light: //线形
                isMusic = false;
                showPopuWindow(false);
                break;
            case R.id.btn_voice://播放音乐
                isMusic = true;
                showPopuWindow(true);
                break;
            default:
                break;
        }
    }
}
