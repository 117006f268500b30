/*
 * Runs a filtered BLE scan through the Nordic scanner-compat library, records each distinct device
 * found in scanedList, and reports finds and stops to the one TGScanResult in mScanCallback. On
 * first access its init asks the adapter to turn on and registers a receiver for adapter state
 * changes, so TGBluetoothManager.context must already be set. The scaning flag blocks a second
 * start and makes results arriving after stopScan be ignored. The receiver restarts the scan when
 * Bluetooth turns on, and when it turns off it drops unconnected devices. The same callback
 * instance is used to start and to stop the scan.
 */
package com.sellalio.cutopusrobot.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings

object TGBluetoothScanner
{
    val logTag:String = "TGBLE"
    // Devices leave this set only when they disconnect or when the adapter turns off while they
    // are unconnected; the manager resolves MACs through it.
    val scanedList = mutableSetOf<BluetoothDevice>()
    var scaning = false
    // Set only in init and never updated by the receiver, so while it is false scanBLE starts no
    // scan.
    var bleEnable:Boolean
    var mScanCallback: TGScanResult? = null
    var mBtStateReceiver: BtStateReceiver

    abstract class TGScanResult(){
        abstract fun didFoundNewDevice(device: BluetoothDevice)
        abstract fun didStopScan()
    }

    init {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // A missing adapter yields false.
        bleEnable = adapter?.enable() ?: false

        mBtStateReceiver = BtStateReceiver()
        val filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        TGBluetoothManager.context.registerReceiver(mBtStateReceiver, filter)
    }

    fun scanBLE() {
        if (scaning) return
        // Devices found earlier are replayed to the current callback on each fresh start, since
        // onScanResult skips devices already in the set.
        for (device in scanedList) {
            mScanCallback?.didFoundNewDevice(device)
        }

        scaning = true
        val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (mBluetoothAdapter == null) {
            scaning = false
            return
        }
        if (!this.bleEnable){
            return
        }
        val bleScanner = BluetoothLeScannerCompat.getScanner()
        // Non-legacy mode also reports extended advertisements, and turning hardware batching off
        // makes results arrive one at a time through onScanResult.
        val settings = ScanSettings.Builder()
            .setLegacy(false)
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setUseHardwareBatchingIfSupported(false).build()

        val filter:MutableList<ScanFilter> = mutableListOf()
        // Only devices advertising exactly this name are reported.
        val btFilter = ScanFilter.Builder()
                .setDeviceName("HQ_BLE")
                .build()
        filter.add(btFilter)
        // the same callback instance is needed so that stopScan can stop this scan
        bleScanner.startScan(filter, settings, stopCallback)
    }
    private val stopCallback = TGScanCallBack()
    fun stopScan() {
        // The flag is cleared before stopping, so results still in flight are dropped by
        // onScanResult.
        scaning = false
        val bleScanner = BluetoothLeScannerCompat.getScanner()
        bleScanner.stopScan(stopCallback)

        mScanCallback?.didStopScan()
    }

    fun deviceDidDisconnected(device: BluetoothDevice) {
        scanedList.remove(device)
    }

    fun findDeviceByMac(mac:String):BluetoothDevice? {
        for (device in scanedList) {
            if(device.address == mac)
                return device
        }
        return null
    }

    // Keeps the devices whose address is not in the manager's connectedDict.
    fun getAllNoConnectDevices():List<BluetoothDevice> {
        val result = mutableListOf<BluetoothDevice>()
        for (device in scanedList) {
            if (!TGBluetoothManager.isDeviceConnect(device.address))
                result.add(device)
        }
        return result
    }

    class BtStateReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when(intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // A missing extra reads as 0, which matches no branch below.
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,0)
                    when(state) {
                        BluetoothAdapter.STATE_ON -> {
                            Log.d("TGBLE","蓝牙已经开启")
                            scanBLE()
                        }
                        BluetoothAdapter.STATE_OFF -> {
                            scaning = false
                            Log.d("TGBLE","蓝牙已经关闭")
                            // Connected devices stay in scanedList so their MAC lookups keep
                            // working.
                            val noConnectDevices = getAllNoConnectDevices()
                            scanedList.removeAll(noConnectDevices)
                            mScanCallback?.didStopScan()
                        }
                        BluetoothAdapter.STATE_TURNING_ON -> {
                            Log.d("TGBLE","蓝牙正在开启")
                        }
                        BluetoothAdapter.STATE_TURNING_OFF -> {
                            Log.d("TGBLE","蓝牙正在关闭")
                        }
                    }
                }
            }
        }
    }

    class TGScanCallBack: ScanCallback()
    {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            super.onScanResult(callbackType, result)
            val device = result.device
            // Duplicate results for a device already in the set are dropped, since BluetoothDevice
            // equality compares addresses.
            if (scaning  && !scanedList.contains(device)) {
                Log.d(logTag,"发现新设备:${device.name}")
                // 设备不存在添加
                scanedList.add(device)
                mScanCallback?.didFoundNewDevice(device)
            }
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            super.onBatchScanResults(results)
        }

        /**
         * The failure is only logged, and the caller's callback is not told.
         */
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            Log.d(logTag,"扫描失败")
        }
    }
}
