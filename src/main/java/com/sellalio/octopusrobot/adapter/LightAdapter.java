/*
 * Shows a read-only grid of lights from a string array, with one adapter_light cell per entry. A
 * "0" entry gets the shape_red_bg drawable and every other value gets shape_red2_bg. Entries are
 * compared as strings, positions serve as item ids, and the array is held as passed in.
 */
package com.sellalio.octopusrobot.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sellalio.octopusrobot.R;

public class LightAdapter extends BaseAdapter {
    private Context mContext;
    private String[] lines;

    public LightAdapter(Context mContext, String[] lines) {
        this.mContext = mContext;
        this.lines = lines;
    }

    @Override
    public int getCount() {
        return lines.length;
    }

    @Override
    public String getItem(int i) {
        return lines[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder mViewHolder;
        if (view != null) {
            mViewHolder = (ViewHolder) view.getTag();
        } else {
            view = View.inflate(mContext, R.layout.adapter_light, null);
            mViewHolder = new ViewHolder();
            view.setTag(mViewHolder);

            mViewHolder.iv_light = view.findViewById(R.id.iv_light);
        }
        mViewHolder.iv_light.setClickable(false);
        // Only the exact string "0" picks the first drawable; for example, {"0","1"," 0"} gives
        // shape_red_bg, shape_red2_bg, shape_red2_bg, and a null entry throws NullPointerException
        // here.
        if (lines[i].equals("0"))
            mViewHolder.iv_light.setBackgroundResource(R.drawable.shape_red_bg);
        else
            mViewHolder.iv_light.setBackgroundResource(R.drawable.shape_red2_bg);

        return view;
    }

    class ViewHolder {
        ImageView iv_light;
    }

}
