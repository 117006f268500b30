/*
 * Shows each string of an array as a light icon in a list row, with background shape_red_bg for
 * "0" and shape_red2_bg for any other value. Tapping an icon flips its entry in place between "0"
 * and "1", then posts a Lighting event carrying positionTag and the same array to the default
 * EventBus. Rows are recycled through a ViewHolder stored as the view tag, so findViewById runs
 * only when a row is first inflated.
 */
package com.sellalio.octopusrobot.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sellalio.octopusrobot.R;
import com.sellalio.octopusrobot.entity.event.Lighting;

import org.greenrobot.eventbus.EventBus;

public class LightModifyAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held without copying, so toggles made here also change the caller's array; a null entry
     * throws on the equals calls below.
     */
    private String[] lines;
    private int positionTag = 0;

    public LightModifyAdapter(Context mContext, String[] lines, int positionTag) {
        this.mContext = mContext;
        this.lines = lines;
        this.positionTag = positionTag;
    }


    @Override
    public int getCount() {
        return lines.length;
    }

    @Override
    public String getItem(int position) {
        return lines[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        //1.复用旧视图
        ViewHolder holder = null;
        if (view != null) { //有旧视图，可以复用
            holder = (ViewHolder) view.getTag(); //2.取出之前绑定的holder
        } else {
            //加载布局文件
            view = View.inflate(mContext, R.layout.adapter_light, null);
            holder = new ViewHolder(); //3.创建集装箱
            view.setTag(holder); //4.绑定集装箱

            //5.在集装箱中放东西（初始化好所有的子View对象，放进集装箱中保存起来）
            holder.iv_light = view.findViewById(R.id.iv_light);
        }
        if (lines[position].equals("0")) {
            holder.iv_light.setBackgroundResource(R.drawable.shape_red_bg);
        } else {
            holder.iv_light.setBackgroundResource(R.drawable.shape_red2_bg);
        }


        // A new listener is set on every bind, so a recycled row drops the listener of the row it
        // showed before and uses the position captured at this bind.
        holder.iv_light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any value other than "0" becomes "0", so a "2" turns into "0" on one tap, while
                // "0" becomes "1".
                if (lines[position].equals("0")) {
                    lines[position] = "1";
                } else {
                    lines[position] = "0";
                }
                // Subscribers receive the whole array rather than just the changed entry.
                Lighting lighting = new Lighting(positionTag, lines);
                EventBus.getDefault().post(lighting);
            }
        });

        return view;
    }

    //集装箱，用于存放findViewById的结果

    class ViewHolder {
        ImageView iv_light;
    }
}
