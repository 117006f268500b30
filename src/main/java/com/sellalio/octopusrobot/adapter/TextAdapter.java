/*
 * Lists the strings of a caller-owned List, one per row inflated from item_simple_txt, with the
 * row's tv_name showing the entry at that position. Rows are recycled through a ViewHolder kept as
 * the view tag, so the child lookup happens only for newly inflated rows.
 */
package com.sellalio.octopusrobot.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellalio.octopusrobot.R;

import java.util.List;

public class TextAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Not copied, so the row count and texts follow whatever the caller puts in this list.
     */
    private List<String> names;

    public TextAdapter(Context mContext, List<String> names) {
        this.mContext = mContext;
        this.names = names;
    }


    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public String getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        //1.复用旧视图
        ViewHolder holder = null;
        if (view != null) { //有旧视图，可以复用
            holder = (ViewHolder) view.getTag(); //2.取出之前绑定的holder
        } else {
            //加载布局文件
            view = View.inflate(mContext, R.layout.item_simple_txt, null);
            holder = new ViewHolder(); //3.创建集装箱
            view.setTag(holder); //4.绑定集装箱

            //5.在集装箱中放东西（初始化好所有的子View对象，放进集装箱中保存起来）
            holder.name = view.findViewById(R.id.tv_name);
        }

        // Runs for new and recycled rows alike, so a reused view never keeps the text of the row
        // it showed before.
        holder.name.setText(names.get(position)); //根据位置填充数据

        return view;
    }

    //集装箱，用于存放findViewById的结果
    class ViewHolder {
        TextView name;
    }
}
