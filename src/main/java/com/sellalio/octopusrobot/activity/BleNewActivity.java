/*
 * Bluetooth screen that finds and verifies the robot, then opens the screen chosen by the TO_PAGE
 * extra. Permission checks lead to a five-second scan that lists only devices whose names contain
 * "HQ_BLE". Tapping a device connects to it, enables notifications and sends a verification
 * command. A notification that contains the expected code marks the link as connected. Every step
 * hands off to the next by posting a message to PreHandler, usually with a short delay. The
 * verification command goes out as a CommandBle event and comes back into this same activity's
 * onEvent, which writes it to the device in bleDevice.
 */
package com.sellalio.octopusrobot.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.sellalio.cutopusrobot.ble.TGBluetoothManager;
import com.sellalio.cutopusrobot.ble.TGBluetoothScanner;
import com.sellalio.octopusrobot.AppMain;
import com.sellalio.octopusrobot.R;
import com.sellalio.octopusrobot.adapter.BleDeviceAdapter;
import com.sellalio.octopusrobot.ble.TGBleDevice;
import com.sellalio.octopusrobot.entity.event.CommandBle;
import com.sellalio.octopusrobot.entity.event.MusicTag;
import com.sellalio.octopusrobot.utils.Agmt;
import com.sellalio.octopusrobot.utils.Anim;
import com.sellalio.octopusrobot.utils.DisplayUtils;
import com.sellalio.octopusrobot.utils.Lg;
import com.sellalio.octopusrobot.utils.ManageUtil;
import com.sellalio.octopusrobot.utils.ToastUtil;
import com.sellalio.octopusrobot.utils.TypeUtil;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import no.nordicsemi.android.ble.data.Data;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BleNewActivity extends AppCompatActivity {

    /**
     * Message codes handled in PreHandler.handleMessage; they are a separate number space from
     * REQUEST_CODE_OPEN_BLE, so both can be 1.
     */
    private static final int OPEN_SCAN_BLE = 1;
    private static final int CONNECTED_BLE = 2;
    private static final int CLOSE_ANIM = 3;
    private static final int OPEN_NOTIFY = 4;
    private static final int SEND_VERIFY_MD5 = 5;
    private static final int CHECK_BLE = 6;
    /**
     * RATE_TIME (500 ms) delays the scan after permissions are granted or the settings screen
     * returns; DELAY_TIME (200 ms) spaces out the connection steps.
     */
    private static final long RATE_TIME = 500;
    private static final long DELAY_TIME = 200;
    private static final int REQUEST_CODE_OPEN_BLE = 1;
    @BindView(R.id.tv_titleText)
    TextView tvTitleText;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_release)
    TextView tvRelease;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.lv_device)
    ListView lvDevice;
    @BindView(R.id.btn_reTry)
    Button btnReTry;
    /**
     * Static, so it is shared by every instance. It becomes true only after the device passes
     * verification and returns to false on disconnect or onDestroy; handleBleNotifyData forwards
     * device events only while it is true.
     */
    public static boolean isConnecting;
    private BleDeviceAdapter deviceAdapter;
    /**
     * Set when a list item is tapped. openNotify and onEvent both look up the TG device through
     * this field.
     */
    private BluetoothDevice bleDevice = null;
    /**
     * The same list object is given to BleDeviceAdapter, so every change must be followed by
     * notifyDataSetChanged.
     */
    private List<BluetoothDevice> scanResults = new ArrayList<>();
    /**
     * Page codes 0 to 4 map to Program, Sensor, Control, Edit and Show; any other value opens
     * nothing.
     */
    private int fromPage;
    private int toPage;
    /**
     * Expected reply built by sendVerifyMD5; it stays null until the first verification, so no
     * notification can pass the check before that.
     */
    private String verifyMD5 = null;
    private UUID uuid_service = null;
    private UUID uuid_write = null;
    private UUID uuid_notify = null;
    /**
     * Lets onResume skip the resume that directly follows onCreate.
     */
    private boolean isFirstStart = true;
    /**
     * Created on the main thread with the activity, so every posted step runs on the UI thread.
     */
    private Handler mHandler = new PreHandler(this);
    private String TAG = "BleNewActivity:";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        DisplayUtils.setStatusBarColor(this, R.color.colorMain);
        ManageUtil.addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (AppMain.TAIGO_FLAG == -1) {
            ManageUtil.protectApp(this);
        }
        // Missing extras default to 0, the Program screen.
        Intent toIntent = getIntent();
        toPage = toIntent.getIntExtra("TO_PAGE", 0);
        fromPage = toIntent.getIntExtra("FROM_PAGE", 0);
        initViews();
        // Sets the manager's context before the permission flow can start a scan.
        initBle();
        showPermissionAlertIfNeed();
    }

    private void initViews() {
        tvTitleText.setTextColor(Color.parseColor("#FFFFFF"));
        tvTitleText.setText(getString(R.string.TGScanDevice));
        tvTitleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        llSetting.setVisibility(View.VISIBLE);
        llBack.setVisibility(View.INVISIBLE);
        deviceAdapter = new BleDeviceAdapter(this, scanResults);
        lvDevice.setAdapter(deviceAdapter);

        ivSetting.setVisibility(View.VISIBLE);
        tvRelease.setVisibility(View.GONE);
        ivSetting.setImageResource(R.mipmap.tgnavclose);

        btnReTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reTry();
            }
        });
        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close button skips connecting: it opens the target screen and finishes this
                // one.
                switch (toPage) {
                    case 0:
                        startActivity(new Intent(BleNewActivity.this, ProgramActivity.class));
                        break;
                    case 1:
                        startActivity(new Intent(BleNewActivity.this, SensorActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(BleNewActivity.this, ControlActivity.class));
                        break;
                    case 3:
                        startActivity(new Intent(BleNewActivity.this, EditActivity.class));
                        break;
                    case 4:
                        startActivity(new Intent(BleNewActivity.this, ShowActivity.class));
                        break;
                }
                finish();
            }
        });
        lvDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the same list the adapter shows, so the row and the device
                // match.
                bleDevice = scanResults.get(position);
                ScanAndConnect(bleDevice);
            }
        });
    }

    private void initBle() {
        // Static field, so the manager keeps this activity as its context.
        TGBluetoothManager.context = this;
    }

    private void openNotify() {
        TGBluetoothManager.INSTANCE.findTGDeviceByDevice(bleDevice).enableNotify(new TGBleDevice.TGDeviceNotifyCallBack() {

            @Override
            public void didOpenNotify() {
                // Verification waits until notifications are enabled, so the device's reply can be
                // received.
                mHandler.sendEmptyMessageDelayed(SEND_VERIFY_MD5, DELAY_TIME);
            }

            @Override
            public void didReceivedData(BluetoothDevice device, Data data) {
                // 获取到返回数据
                Lg.e(TAG + "onCharacteristicChanged:" + TypeUtil.byteToHex(data.getValue()));
                handleBleNotifyData(data.getValue());
            }
        });
    }

    private void reTry() {
        btnReTry.setVisibility(View.GONE);
        // Restarts the whole permission flow, not only the scan.
        showPermissionAlertIfNeed();
    }

    private Timer scanTimer;

    private void openBleAndScan() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter the method returns quietly: no animation and no retry button.
        if (bluetoothAdapter == null) {
            // device bluetooth is not useable
            return;
        }
        if (!bluetoothAdapter.isEnabled()) {
            // device bluetooth is off, open the settings
            startActivityForResult(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS), REQUEST_CODE_OPEN_BLE);
        } else {
            scanResults.clear();
            deviceAdapter.notifyDataSetChanged();
            Lg.e(TAG + "onScanStarted");
            Anim.startAnimByText(this, getString(R.string.TGScaning));
            btnReTry.setVisibility(View.GONE);
            TGBluetoothManager.INSTANCE.startScan(new TGBluetoothScanner.TGScanResult() {
                @Override
                public void didFoundNewDevice(BluetoothDevice device) {
                    Lg.e(TAG + "onScanning");
                    // Unnamed devices are skipped. The same device is not checked for duplicates
                    // before it is added.
                    if (device.getName() != null && device.getName().contains("HQ_BLE")) {
                        scanResults.add(device);
                        deviceAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void didStopScan() {
                    Lg.e(TAG + "onScanFinished");
                    mHandler.sendEmptyMessageDelayed(CLOSE_ANIM, DELAY_TIME);
                    // An empty result shows the retry button; otherwise the user picks from the
                    // list.
                    if (scanResults == null || scanResults.size() == 0) {
                        btnReTry.setVisibility(View.VISIBLE);
                    }
                }
            });

            //5s后停止扫描
            // A new scan cancels the previous scan's timer, so it cannot stop this scan early.
            if (scanTimer != null) scanTimer.cancel();
            scanTimer = new Timer();
            scanTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The Timer fires on its own thread, so stopScan is sent back to the
                            // UI thread.
                            TGBluetoothScanner.INSTANCE.stopScan();
                        }
                    });
                }
            }, 5000);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Opens the calling screen; the back press then reaches super, which handles it as
            // usual.
            switch (fromPage) {
                case 0:
                    startActivity(new Intent(this, ProgramActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(this, SensorActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(this, ControlActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(this, EditActivity.class));
                    break;
                case 4:
                    startActivity(new Intent(this, ShowActivity.class));
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void ScanAndConnect(final BluetoothDevice bleDevice) {
        // A null device resets the list and shows retry instead of connecting.
        if (bleDevice != null) {
            Anim.startAnimByText(this, getString(R.string.TGBLEConnectting));
            TGBluetoothManager.INSTANCE.connectWithCallback(bleDevice.getAddress(), new TGBluetoothManager.TGConnectionBlock() {
                @Override
                public void statusChanged(int status, String message, int extra) {
                    // Status codes: 1 means connecting, -1 failed, 2 connected, 0 disconnected;
                    // other values are ignored.
                    if (status == 1) {
                        Lg.e(TAG + "onStartConnect");
                    } else if (status == -1) {
                        Lg.e(TAG + "onConnectFail:");
                        mHandler.sendEmptyMessageDelayed(CLOSE_ANIM, DELAY_TIME);
                    } else if (status == 2) {
                        Lg.e(TAG + "onConnectSuccess:" + status);
                        showBleConnectionData(bleDevice);
                    } else if (status == 0) {
                        Lg.e(TAG + "onDisConnected:" + status);
                        // A disconnect clears the verified state, which stops ff22 events from
                        // being forwarded.
                        isConnecting = false;
                        //关闭Anim
                        mHandler.sendEmptyMessageDelayed(CLOSE_ANIM, DELAY_TIME);
                    }
                }
            });
        } else {
            btnReTry.setVisibility(View.VISIBLE);
            scanResults.clear();
            deviceAdapter.notifyDataSetChanged();
        }
    }

    private void showBleConnectionData(BluetoothDevice bleDevice) {
        // OPEN_NOTIFY runs at once and the connecting animation stops 200 ms later; verification
        // then starts its own animation.
        mHandler.sendEmptyMessageDelayed(OPEN_NOTIFY, 0);
        mHandler.sendEmptyMessageDelayed(CLOSE_ANIM, DELAY_TIME);
    }

    private void sendVerifyMD5() {
        Anim.startAnimByText(this, "验证设备…");
        SimpleDateFormat sdf = new SimpleDateFormat("dd:HH:mm:ss");
        String[] date = sdf.format(new Date()).split(":");
        TypeUtil.numToHex8(Integer.parseInt(date[1]));
        TypeUtil.numToHex8(Integer.parseInt(date[2]));
        Random random = new Random();
        // nextInt(89999999) returns 0 to 89999998, so adding 10000001 gives an eight-digit value
        // from 10000001 to 99999999.
        int RandomIntMD5 = random.nextInt(89999999) + 10000000 + 1;
        Lg.e(TAG + "1,RandomIntMD5:" + RandomIntMD5);
        String MD5hexFF = Agmt.getHashHex(RandomIntMD5);
        String MD5VerifyCode = Agmt.getHashHexByRandom(RandomIntMD5);
        Lg.e(TAG + "2,MD5VerifyCode:" + MD5VerifyCode);
        Lg.e(TAG + "3,MD5HexFF:" + MD5hexFF);
        // 期望设备回复的校验码：取第1、2、6、9段
        String[] verify = MD5hexFF.substring(0, MD5hexFF.length() - 1).split(",");
        verifyMD5 = verify[1] + verify[2] + verify[6] + verify[9];
        String cmdForVerifyDevice = "";
        cmdForVerifyDevice += MD5VerifyCode;
        Lg.e(TAG + "4,MD5hexFF:" + cmdForVerifyDevice);
        //发送验证指令
        EventBus.getDefault().post(new CommandBle(cmdForVerifyDevice));
    }

    private void handleBleNotifyData(byte[] datas) {
        if (datas != null && datas.length > 0) {
            StringBuilder sb = new StringBuilder(datas.length);
            StringBuilder sb1 = new StringBuilder(datas.length);
            // Both strings are for logging; notify16String also drives the event switch. %02x
            // prints each byte as two unsigned hex digits, so 0xFF gives "ff".
            for (byte data : datas) {
                sb.append(" ").append(data);
                sb1.append(String.format("%02x", data));
            }
            String notifyString = sb.toString();
            String notify16String = sb1.toString();
            Lg.e(TAG + "原始byte形式输出:" + notifyString);
            Lg.e(TAG + "notify16进制string:" + notify16String);
            String notify = TypeUtil.changeToHex(datas);
            Lg.e(TAG + TypeUtil.changeToHex(datas) + ",verifyMD5:" + verifyMD5);
            // A substring match is enough, so the code may sit anywhere in the notification.
            if (verifyMD5 != null && notify.contains(verifyMD5)) {
                Message msg = new Message();
                msg.what = CONNECTED_BLE;
                mHandler.sendMessage(msg);
            }
            if (isConnecting == true) {
                // Matches only a notification of exactly the two bytes 0xFF 0x22.
                switch (notify16String) {
                    case "ff22":
                        EventBus.getDefault().post(new MusicTag());
                        break;
                }
            }
            // Every non-empty notification stops the animation, whether or not it passed
            // verification.
            Message msg = new Message();
            msg.what = CLOSE_ANIM;
            mHandler.sendMessage(msg);
        }
    }

    private void JumToUiActivity(String macAddress) {
        // Unlike the close button, this does not finish the activity, so it stays in the back
        // stack.
        switch (toPage) {
            case 0:
                startActivity(new Intent(this, ProgramActivity.class));
                break;
            case 1:
                startActivity(new Intent(this, SensorActivity.class));
                break;
            case 2:
                startActivity(new Intent(this, ControlActivity.class));
                break;
            case 3:
                startActivity(new Intent(this, EditActivity.class));
                break;
            case 4:
                startActivity(new Intent(this, ShowActivity.class));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommandBle commandBle) {
        String command = commandBle.getHex();
        // Uses whichever device was last tapped; the hex string is turned into bytes before it is
        // written.
        TGBluetoothManager.INSTANCE.findTGDeviceByDevice(bleDevice).sendCmd(TypeUtil.hexToByte(command));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ToastUtil.show(this,
                getString(R.string.TGBLEDisconnected_d));
        // Clears the shared flag so another screen will not treat the link as verified.
        isConnecting = false;
        EventBus.getDefault().unregister(this);
    }


    //判断权限
    private void showPermissionAlertIfNeed() {
        // When location is already granted, the request still runs, because the Bluetooth
        // permissions are checked there too.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Log.d("TGRobot", "定位权限已授权");
            requestLocationPermission();
        } else {
            Log.d("TGRobot", "定位权限未授权");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.location_permission_tip);
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.permission_accept, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestLocationPermission();
                }
            });
            // Declining does nothing; the scan starts only after a later retry.
            builder.setNegativeButton(R.string.permission_reject, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
        Log.d("TGRoboto", "定位状态：${status}");
    }

    //请求权限
    private void requestLocationPermission() {
        // The scan starts only if all three permissions are granted; otherwise the denied list is
        // shown in a toast.
        PermissionX
                .init(this)
                .permissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_COARSE_LOCATION)
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@androidx.annotation.NonNull ExplainScope scope, @androidx.annotation.NonNull List<String> deniedList, boolean b) {
                        scope.showRequestReasonDialog(deniedList, getString(R.string.permisionTips), getString(R.string.igot));
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@androidx.annotation.NonNull ForwardScope scope, @androidx.annotation.NonNull List<String> deniedList) {
                        scope.showForwardToSettingsDialog(deniedList, getString(R.string.hanld_open), getString(R.string.igot));
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            mHandler.sendEmptyMessageDelayed(OPEN_SCAN_BLE, RATE_TIME);
                        } else {
                            Toast.makeText(BleNewActivity.this, "PermissionRefused：" + deniedList, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_OPEN_BLE:
                // If Bluetooth is still off on return, only the retry button appears; it is not
                // reopened automatically.
                if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    mHandler.sendEmptyMessageDelayed(CHECK_BLE, RATE_TIME);
                } else {
                    mHandler.sendEmptyMessageDelayed(OPEN_SCAN_BLE, RATE_TIME);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume comes right after onCreate, which already starts the permission flow.
        if (isFirstStart) {
            isFirstStart = false;
            return;
        }

        // On later resumes, the Bluetooth settings screen reopens whenever Bluetooth has been
        // turned off. A device with no Bluetooth adapter has nothing to turn on.
        if (BluetoothAdapter.getDefaultAdapter() != null && !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            startActivityForResult(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS), REQUEST_CODE_OPEN_BLE);
        }
    }

    /**
     * Inner class, so it calls the activity's methods directly; the weak reference is used only
     * for the isFinishing check.
     */
    private class PreHandler extends Handler {

        private WeakReference<Activity> weakReference;

        PreHandler(Activity activity) {
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after finish() is called are dropped, so delayed steps do not
            // run on a closing screen.
            if (null != weakReference && !weakReference.get().isFinishing()) {
                switch (msg.what) {
                    case OPEN_SCAN_BLE:
                        openBleAndScan();
                        break;
                    case CONNECTED_BLE:
                        // Marks the link verified, then moves on to the target page.
                        isConnecting = true;
                        ToastUtil.show(BleNewActivity.this, BleNewActivity.this.getString(R.string.BLEisconnected));
                        JumToUiActivity(null);
                        break;
                    case CLOSE_ANIM:
                        Anim.stopAnim();
                        break;
                    case OPEN_NOTIFY:
                        openNotify();
                        break;
                    case SEND_VERIFY_MD5:
                        sendVerifyMD5();
                        break;
                    case CHECK_BLE:
                        // Reached when Bluetooth is still off after the settings screen.
                        btnReTry.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }
}
