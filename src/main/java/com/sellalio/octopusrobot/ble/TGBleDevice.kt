/*
 * Wraps a Nordic BleManager for one BLE peripheral. During service discovery it looks up one
 * service holding a writable send characteristic and a notifying receive characteristic, and
 * rejects the device if either is missing. Commands are written to the send characteristic through
 * the manager's request queue. Incoming notifications are passed to a TGDeviceNotifyCallBack.
 * enableNotify and the send methods read the two characteristic fields that
 * isRequiredServiceSupported fills in.
 */
package com.sellalio.octopusrobot.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.util.Log

import java.util.UUID

import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.callback.DataReceivedCallback
import no.nordicsemi.android.ble.callback.profile.ProfileDataCallback
import no.nordicsemi.android.ble.data.Data

/**
 * 蓝牙设备管理类
 */
class TGBleDevice(context: Context) : BleManager(context) {

    var firstCharateristic: BluetoothGattCharacteristic? = null

    // MARK: 会收到来自设备的数据通知
    var notifyCharateristic: BluetoothGattCharacteristic? = null

    companion object {

        // 默认广播设备名称
        const val TGDeviceName = "HQ_BLE"

        // service uuid
        val SERVICE_UUID = UUID.fromString("0000AE00-0000-1000-8000-00805F9B34FB")

        // 第一发通道
        val FIRST_CHAR = UUID.fromString("0000AE01-0000-1000-8000-00805F9B34FB")

        // 通知
        val NOTIFY_CHAR = UUID.fromString("0000AE02-0000-1000-8000-00805F9B34FB")
    }

    fun deviceName(): String? {
        return bluetoothDevice?.name
    }

    fun macAddress(): String? {
        return bluetoothDevice?.address
    }

    override fun getGattCallback(): BleManagerGattCallback {
        return TGManagerGattCallback()
    }

    private inner class TGManagerGattCallback : BleManagerGattCallback() {

        /**
         * 初始化
         */
        override fun initialize() {
        }

        /**
         * 检测设备是否提供所需的服务和通道
         */
        override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
            // When the service is absent, the run block is skipped and both fields keep whatever
            // they held before this check.
            val service = gatt.getService(SERVICE_UUID)
            service?.run {
                this@TGBleDevice.firstCharateristic = this.getCharacteristic(FIRST_CHAR)
                this@TGBleDevice.notifyCharateristic = this.getCharacteristic(NOTIFY_CHAR)
            }

            // Bitwise and with PROPERTY_WRITE (0x08): properties 0x0C gives 0x08, so true. A null
            // characteristic falls through the elvis to false.
            val send1Support = this@TGBleDevice.firstCharateristic?.let {
                it.properties.and(BluetoothGattCharacteristic.PROPERTY_WRITE) != 0
            } ?: false

            val notifySupport = this@TGBleDevice.notifyCharateristic?.let {
                it.properties.and(BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
            } ?: false

            // 需要一个可写的发送通道和一个可通知的接收通道
            return this@TGBleDevice.firstCharateristic != null
                    && this@TGBleDevice.notifyCharateristic != null
                    && send1Support && notifySupport
        }

        override fun isOptionalServiceSupported(gatt: BluetoothGatt): Boolean {
            return super.isOptionalServiceSupported(gatt)
        }

        /**
         * 连接断开时调用
         */
        override fun onDeviceDisconnected() {
            // Only the send characteristic is cleared here. notifyCharateristic keeps its
            // reference until the next service check reassigns it.
            this@TGBleDevice.firstCharateristic = null
        }
    }

    /**
     * Replaces the manager's logging, so any message below ERROR priority is discarded.
     */
    override fun log(priority: Int, message: String) {
        // 只输出错误日志
        if (priority == Log.ERROR) {
            Log.println(priority, "TGBleManager", message)
        }
    }

    // 发送数据
    fun sendRGB(red: Int, green: Int, blue: Int) {
        // Builds a seven-byte packet. Each channel is cut to its low 8 bits, so red 255 becomes
        // byte 0xFF. The write is queued and the call returns without waiting for it.
        writeCharacteristic(
            this.firstCharateristic,
            byteArrayOfInts(0x01, red, green, blue, 100, 0x00, 100)
        ).enqueue()
    }

    fun enableFluxCapacitor(year: Int) {

    }

    // 监听数据回应包
    fun enableNotify(callback: TGDeviceNotifyCallBack) {
        // The data handler is registered before notifications are enabled, so packets arriving
        // once they are on already have a receiver.
        setNotificationCallback(this.notifyCharateristic)
            .with (DataReceivedCallback { device, data ->
                Log.d("TGBLE", "收到通知:" + data)
                // 收到通知数据
                callback.didReceivedData(device, data)
            })

        // 打开通知
        enableNotifications(this.notifyCharateristic)
            .done {
                // done fires only after the enable request succeeds, so didOpenNotify is not
                // called on failure.
                Log.d("TGBLE", "打开通知成功" + notifyCharateristic)
                callback.didOpenNotify()
            }.enqueue()
    }

    interface TGDeviceNotifyCallBack {

        // 打开通知成功
        fun didOpenNotify()

        /**
         *  收到设备返回的数据包回调
         */
        fun didReceivedData(device: BluetoothDevice, data: Data)
    }

    /**
     * Writes the caller's bytes unchanged, queued like sendRGB.
     */
    fun sendCmd(cmd:ByteArray){
        writeCharacteristic(this.firstCharateristic,cmd).enqueue()
    }

    /**
     * 取消队列中的请求
     */
    fun abort() {
        cancelQueue()
    }

    private abstract inner class FluxHandler : ProfileDataCallback {
        abstract fun onFluxCapacitorEngaged()


        /**
         * A packet of exactly one byte triggers onFluxCapacitorEngaged. Any other length goes to
         * onInvalidDataReceived instead.
         */
        override fun onDataReceived(device: BluetoothDevice, data: Data) {
            if (data.size() != 1) {
                onInvalidDataReceived(device, data)
                return
            }
            onFluxCapacitorEngaged()

        }

    }

    /**
     * toByte keeps only the low 8 bits of each value, so 255 becomes -1 and 256 becomes 0.
     */
    fun byteArrayOfInts(vararg ints: Int) = ByteArray(ints.size) { pos -> ints[pos].toByte() }
}
