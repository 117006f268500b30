/*
 * A plain stand-in for the robot, a Bluetooth LE device these machines lack, over Robolectric's
 * Bluetooth shadows, speaking the app's protocol: it advertises as "HQ_BLE", offers service AE00
 * with AE01 (write, with response) and AE02 (notify), accepts the connection, answers the
 * verification frame (ff10 + n -> ff11 + MD5 bytes 1, 2, 6, 9 of n's decimal text) and a tune
 * (ff02 + tune > 0 -> ff22 when it ends), and keeps every frame written to it. Test-side code only.
 */
package com.sellalio.octopusrobot.robot;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

public class RobotStandIn {
    public static final String NAME = "HQ_BLE";
    /** How long a tune plays before the robot reports its end ({@code ff22}). */
    public static final long TUNE_MS = 2000;
    static final UUID SERVICE = UUID.fromString("0000AE00-0000-1000-8000-00805F9B34FB");
    static final UUID WRITE = UUID.fromString("0000AE01-0000-1000-8000-00805F9B34FB");
    static final UUID NOTIFY = UUID.fromString("0000AE02-0000-1000-8000-00805F9B34FB");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

    private final String mac;
    private final BluetoothDevice device;
    private final List<String> received = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean answerWrongly;
    private boolean notifying;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notifyChar;

    /** Switches the phone's Bluetooth adapter on and powers the robot up (not yet advertising). */
    public RobotStandIn(String mac) {
        this.mac = mac;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(NAME);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    /** Advertises the name to scans started from now on and to those already running. */
    public RobotStandIn advertise() {
        byte[] name = NAME.getBytes(StandardCharsets.US_ASCII);
        byte[] adv = new byte[name.length + 2];
        adv[0] = (byte) (name.length + 1);
        adv[1] = 0x09; // complete local name
        System.arraycopy(name, 0, adv, 2, name.length);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(adv), -50,
                SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        scanner.addScanResult(result);
        for (ScanCallback running : scanner.getScanCallbacks()) {
            running.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        return this;
    }

    /** From now on the verification is answered with bytes that do not match. */
    public void answerVerificationWrongly() {
        answerWrongly = true;
    }

    /** Every frame written to AE01, in order, as lowercase hex. */
    public List<String> received() {
        return received;
    }

    /** Whether the app's link to the robot is up. */
    public boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    /** The robot drops the link (switched off, out of range). */
    public void dropLink() {
        shadowOf(gatt).notifyDisconnection(mac);
    }

    /** Notifies the frame on AE02, if the app has enabled notifications. */
    public void notifyApp(byte[] frame) {
        if (!notifying) return;
        notifyChar.setValue(frame);
        app.onCharacteristicChanged(gatt, notifyChar);
    }

    private void accept(BluetoothGatt newGatt) {
        gatt = newGatt;
        ShadowBluetoothGatt shadow = shadowOf(newGatt);
        app = shadow.getGattCallback();
        shadow.setGattCallback(new Link());
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        notifyChar = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        notifyChar.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notifyChar);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notifyChar);
        main.post(() -> shadow.notifyConnection(mac));
    }

    private void answer(byte[] frame) {
        if (frame.length == 6 && frame[0] == (byte) 0xff && frame[1] == 0x10) {
            long n = ((frame[2] & 0xffL) << 24) | ((frame[3] & 0xff) << 16) | ((frame[4] & 0xff) << 8) | (frame[5] & 0xff);
            byte[] md5 = md5(Long.toString(n));
            byte[] reply = {(byte) 0xff, 0x11, md5[1], md5[2], md5[6], md5[9]};
            if (answerWrongly) {
                for (int i = 2; i < reply.length; i++) reply[i] = (byte) ~reply[i];
            }
            main.post(() -> notifyApp(reply));
        } else if (frame.length == 3 && frame[0] == (byte) 0xff && frame[1] == 0x02 && frame[2] != 0) {
            main.postDelayed(() -> notifyApp(new byte[] {(byte) 0xff, 0x22}), TUNE_MS);
        }
    }

    private static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.US_ASCII));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    /** The robot's end of the link: records writes, then hands every event on to the app's callback. */
    private class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            if (CCCD.equals(d.getUuid())) {
                notifying = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] frame = c.getValue().clone();
            received.add(hex(frame));
            app.onCharacteristicWrite(g, c, status);
            answer(frame);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }
    }
}
