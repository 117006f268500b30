/*
 * Renders a list of ControlBean steps as read-only lines of pseudo-code, one adapter_code_text row
 * each. Each row has two text views. tv_tag shows the enclosing " main(){" and " }" lines for item
 * types 10 and 11. tv_code shows a robot.* call built from the bean's item type, orientation type
 * and counts. The list is held by reference, and each row's position is its item id.
 */
package com.sellalio.octopusrobot.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellalio.octopusrobot.R;
import com.sellalio.octopusrobot.entity.ControlBean;

import java.util.List;

public class CodeTextAdapter extends BaseAdapter {
    private Context mContext;
    private List<ControlBean> controlBeanList;

    public CodeTextAdapter(Context mContext, List<ControlBean> controlBeanList) {
        this.mContext = mContext;
        this.controlBeanList = controlBeanList;
    }

    @Override
    public int getCount() {
        return controlBeanList.size();
    }

    @Override
    public ControlBean getItem(int i) {
        return controlBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Rows are reused: a recycled view brings its ViewHolder in its tag, while a new view is
        // inflated with a null parent and gets a fresh holder.
        ViewHolder mViewHolder;
        if (view != null) {
            mViewHolder = (ViewHolder) view.getTag();
        } else {
            view = View.inflate(mContext, R.layout.adapter_code_text, null);
            mViewHolder = new ViewHolder();
            view.setTag(mViewHolder);

            mViewHolder.tv_tag = view.findViewById(R.id.tv_tag);
            mViewHolder.tv_code = view.findViewById(R.id.tv_code);
        }
        ControlBean bean = controlBeanList.get(i);
        // Each branch sets the visibility of both views as well as the text, because a recycled
        // row may last have shown the other kind of line.
        if (bean.getItemType() == 10) {
            mViewHolder.tv_code.setVisibility(View.GONE);
            mViewHolder.tv_tag.setVisibility(View.VISIBLE);
            mViewHolder.tv_tag.setText(" main(){");
        } else if (bean.getItemType() == 11) {
            mViewHolder.tv_code.setVisibility(View.GONE);
            mViewHolder.tv_tag.setVisibility(View.VISIBLE);
            mViewHolder.tv_tag.setText(" }");
        } else if (bean.getItemType() == 0 && bean.getOrientationType() == 0) {
            mViewHolder.tv_code.setVisibility(View.VISIBLE);
            mViewHolder.tv_tag.setVisibility(View.GONE);
            mViewHolder.tv_code.setText("robot.goForward(" + bean.getTimes() + ");");
        } else if (bean.getItemType() == 0 && bean.getOrientationType() == 1) {
            mViewHolder.tv_code.setVisibility(View.VISIBLE);
            mViewHolder.tv_tag.setVisibility(View.GONE);
            mViewHolder.tv_code.setText("robot.goBackward(" + bean.getTimes() + ");");
        } else if (bean.getItemType() == 1 && bean.getOrientationType() == 2) {
            mViewHolder.tv_code.setVisibility(View.VISIBLE);
            mViewHolder.tv_tag.setVisibility(View.GONE);
            mViewHolder.tv_code.setText("robot.turnLeft(" + bean.getTimes() + ");");
        } else if (bean.getItemType() == 1 && bean.getOrientationType() == 3) {
            mViewHolder.tv_code.setVisibility(View.VISIBLE);
            mViewHolder.tv_tag.setVisibility(View.GONE);
            mViewHolder.tv_code.setText("robot.turnRight(" + bean.getTimes() + ");");
        } else if (bean.getItemType() == 2 && bean.getOrientationType() == 0) {
            mViewHolder.tv_code.setVisibility(View.VISIBLE);
            mViewHolder.tv_tag.setVisibility(View.GONE);
            // A light step shows fixed text, and the bean's light pattern is not part of the line.
            mViewHolder.tv_code.setText("robot.showLight(light.array());");
        } else if (bean.getItemType() == 3 && bean.getOrientationType() == 0) {
            mViewHolder.tv_code.setVisibility(View.VISIBLE);
            mViewHolder.tv_tag.setVisibility(View.GONE);
            // String concatenation prints a null voice name as the word null, for example
            // robot.playMusic(null,2);.
            mViewHolder.tv_code.setText("robot.playMusic(" + bean.getVoiceName() +"," + bean.getVoiceTimes() + ");");
        }

        return view;
    }

    class ViewHolder {
        TextView tv_tag;
        TextView tv_code;
    }

}
