/*
 * Keeps one TGBleDevice wrapper per MAC address, connects and disconnects them through the Nordic
 * BLE request chain, and passes each connection state change to a single shared connectBlock
 * listener. Scanning goes through TGBluetoothScanner, with an inner adapter that makes sure a
 * wrapper exists before the caller hears of a new device. context must be set before any wrapper
 * is created or TGBluetoothScanner is first used, because the scanner's init registers a receiver
 * on it. deviceDict holds every wrapper created, while connectedDict holds only those that reached
 * ready, and the send methods address connectedDict alone.
 */
package com.sellalio.cutopusrobot.ble

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.util.Log

import com.sellalio.octopusrobot.ble.TGBleDevice

import no.nordicsemi.android.ble.observer.ConnectionObserver

object TGBluetoothManager:ConnectionObserver
{
    lateinit var context: Context

    // Creates the device's wrapper first and then forwards to the caller's callback, so
    // findTGDeviceByMac already works inside the caller's didFoundNewDevice.
    private class TGScannerResult:TGBluetoothScanner.TGScanResult() {
        override fun didFoundNewDevice(device: BluetoothDevice) {
            findTGDeviceByDevice(device)
            scanResult?.didFoundNewDevice(device)
        }

        override fun didStopScan() {
            scanResult?.didStopScan()
        }
    }

    private var scanResult: TGBluetoothScanner.TGScanResult? = null

    // If a scan is already running, scanBLE returns at once, so only the callback swap takes
    // effect.
    fun startScan(callback: TGBluetoothScanner.TGScanResult) {
        scanResult = callback
        TGBluetoothScanner.mScanCallback = TGScannerResult()
        TGBluetoothScanner.scanBLE()
    }

    fun connect(device: BluetoothDevice) {
        val tgBleDevice = findTGDeviceByDevice(device)
        // The observer is attached before connect so that connecting, ready and disconnect events
        // reach this object's overrides.
        tgBleDevice.setConnectionObserver(this)
        // Each attempt times out after 8000 ms and is retried up to 3 times, 100 ms apart; only
        // the final failure reports status -1 with reason 0.
        tgBleDevice.connect(device)
            .timeout(8000)
            .fail { device, _ ->
                connectBlock?.statusChanged(-1, device.address, 0)
            }
            .retry(3,100)
            .done {
                Log.d("TGBLE", "${it.name}(MAC:${it.address}):已连接")
            }
            .enqueue()
    }

    // Only devices already in the scanner's list can be connected; an unknown MAC reports status 0
    // with reason -1 to this callback without storing it.
    fun connectWithCallback(mac:String,callback:TGConnectionBlock?)
    {
        val device = TGBluetoothScanner.findDeviceByMac(mac)
        if(device !=null){
            connectBlock = callback
            connect(device)
        } else {
            callback?.statusChanged(0,mac,-1)
        }
    }

    fun disconnect(device: BluetoothDevice) {
        val tgBleDevice = findTGDeviceByDevice(device)
        tgBleDevice.disconnect().enqueue()
    }

    fun disconnectByMac(mac:String) {
        val device = TGBluetoothScanner.findDeviceByMac(mac)
        if(device!=null) {
            disconnect(device)
        }
    }

    // One listener shared by all devices, so the latest connectWithCallback replaces it for every
    // connection.
    var connectBlock:TGConnectionBlock? = null

    private val deviceDict:MutableMap<String,TGBleDevice> = mutableMapOf()
    private val connectedDict:MutableMap<String,TGBleDevice> = mutableMapOf()

    // Repeated calls for the same address return the same stored instance; a new one is created
    // only when none is stored.
    fun findTGDeviceByDevice(device: BluetoothDevice):TGBleDevice{
        val key = device.address ?: ""
        if (!deviceDict.containsKey(key)){
            deviceDict[key] = TGBleDevice(context)
        }
        return deviceDict[key]!!
    }

    fun findTGDeviceByMac(mac:String):TGBleDevice? {
        return deviceDict[mac]
    }

    fun getAllConnectedDevices(): List<TGBleDevice> {
        return connectedDict.values.toList()
    }

    fun isDeviceConnect(mac: String):Boolean {
        return connectedDict[mac] != null
    }

    // The status passed on is the wrapper's current connectionState, not a fixed code.
    private fun statusChanged(device: BluetoothDevice, reason:Int) {
        val mac = device.address
        val state = findTGDeviceByDevice(device).connectionState
        connectBlock?.statusChanged(state, mac, reason)
    }

    /**
     * 连接状态变化
     */

    override fun onDeviceConnecting(device: BluetoothDevice)
    {
        Log.d("TGBLE","设备连接中...")
        statusChanged(device,0)
    }

    override fun onDeviceConnected(device: BluetoothDevice) {
        Log.d("TGBLE","设备已连接")
    }


    override fun onDeviceFailedToConnect(device: BluetoothDevice, reason: Int) {
        Log.d("TGBLE","连接失败")
        statusChanged(device,reason)
    }

    // A device enters connectedDict only at ready, not in onDeviceConnected, so sends reach only
    // fully set-up devices.
    override fun onDeviceReady(device: BluetoothDevice) {
        Log.d("TGBLE","设备准备就绪")
        if (device.address != null){
            val btDevice = findTGDeviceByDevice(device)
            connectedDict[device.address!!] = btDevice
        }
        statusChanged(device,0)
    }

    override fun onDeviceDisconnecting(device: BluetoothDevice) {
        Log.d("TGBLE","正在断开...")
    }
    // The device is dropped from the scanner list and both maps, so reconnecting needs a fresh
    // scan result; statusChanged then runs findTGDeviceByDevice, which stores a new wrapper under
    // this address.
    override fun onDeviceDisconnected(device: BluetoothDevice, reason: Int) {
        Log.d("TGBLE","设备已断开,原因:$reason")
        TGBluetoothScanner.deviceDidDisconnected(device)
        if (device.address != null) {
            connectedDict.remove(device.address!!)
            deviceDict.remove(device.address!!)
        }
        statusChanged(device,reason)
    }

    // Goes to every device in connectedDict; with none connected nothing is sent.
    fun sendRGB(valueR: Int, valueG: Int, valueB: Int) {
        connectedDict.forEach { (k,v)->
            Log.d("TGBLE",  "发送数据:$k")
            v.sendRGB(valueR, valueG, valueB)
        }
    }

    // A MAC that is not connected is ignored without notice.
    fun sendCmdByMac(cmd: ByteArray,mac: String) {
        connectedDict[mac]?.sendCmd(cmd)
    }

    fun sendLightCmd(cmd: ByteArray) {
        connectedDict.forEach { (k,v)->
            Log.d("TGBLE",  "发送数据:$k")
            v.sendCmd(cmd)
        }
    }

    // status is the wrapper's connectionState, -1 for a failed connect, or 0 with reason -1 for an
    // unknown MAC.
    abstract class TGConnectionBlock{
        abstract fun statusChanged(status:Int,mac:String,reason:Int)
    }
}
