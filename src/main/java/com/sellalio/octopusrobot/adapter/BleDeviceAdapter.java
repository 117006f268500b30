/*
 * Feeds a list of BluetoothDevice objects to a ListView-style widget, with one inflated
 * adapter_device row per device showing its name and hardware address. The adapter keeps a
 * reference to the caller's list rather than a copy, so the caller's changes appear once the
 * widget is told to refresh. Each row's position is also its item id.
 */
package com.sellalio.octopusrobot.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.octopusrobot.R;

import java.util.List;

public class BleDeviceAdapter extends BaseAdapter {
    private Context mContext;
    private List<BluetoothDevice> scanResults;

    public BleDeviceAdapter(Context mContext, List<BluetoothDevice> devices) {
        this.mContext = mContext;
        this.scanResults = devices;
    }

    @Override
    public int getCount() {
        return scanResults.size();
    }

    @Override
    public BluetoothDevice getItem(int i) {
        return scanResults.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder mViewHolder;
        // A recycled row already carries its ViewHolder as the tag set below, so the findViewById
        // lookups run only once per inflated row.
        if (view != null) {
            mViewHolder = (ViewHolder) view.getTag();
        } else {
            view = View.inflate(mContext, R.layout.adapter_device, null);
            mViewHolder = new ViewHolder();
            view.setTag(mViewHolder);

            mViewHolder.iv_bike = view.findViewById(R.id.iv_bike);
            mViewHolder.tv_name = view.findViewById(R.id.tv_name);
            mViewHolder.tv_mac = view.findViewById(R.id.tv_mac);
        }
        BluetoothDevice result = scanResults.get(i);
        // getName can return null for a device that advertises no name, and setText then shows an
        // empty field.
        mViewHolder.tv_name.setText(result.getName());
        mViewHolder.tv_mac.setText(result.getAddress());

        return view;
    }

    class ViewHolder {
        ImageView iv_bike;
        TextView tv_name;
        TextView tv_mac;
    }

}
