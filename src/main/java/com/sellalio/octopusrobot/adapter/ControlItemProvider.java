/*
 * Binds ControlBean steps into item_drag rows for a MultiType RecyclerView list, showing a motion,
 * light or sound block according to the bean's item and orientation types. Rows do not edit beans
 * themselves. Taps on the count fields, the sound picker and the row post ChangeItem, SelectVoice
 * and ItemClick events on the default EventBus with the row's current adapter position, and a
 * subscriber makes the change. The holder answers drag callbacks by tinting the row, and a bean's
 * selected flag draws a highlight around it.
 */
package com.sellalio.octopusrobot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalio.octopusrobot.R;
import com.sellalio.octopusrobot.entity.ControlBean;
import com.sellalio.octopusrobot.entity.event.ChangeItem;
import com.sellalio.octopusrobot.entity.event.ItemClick;
import com.sellalio.octopusrobot.entity.event.SelectVoice;
import com.sellalio.octopusrobot.helper.OnDragVHListener;
import com.zhy.android.percent.support.PercentLinearLayout;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class ControlItemProvider extends ItemViewBinder<ControlBean, ControlItemProvider.DragViewHolder> {

    /**
     * Taken from the first inflated view and reused in every bind for string lookups and the light
     * grid's adapter.
     */
    private Context mContext;

    @Override
    protected DragViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // With a null root, the layout_ attributes on item_drag's top element are ignored, and
        // RecyclerView falls back to its default layout params for the row.
        View view = inflater.inflate(R.layout.item_drag, null);
        mContext = view.getContext();
        return new DragViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull DragViewHolder holder, @NonNull ControlBean bean) {
        // The click listeners below read the position when tapped, since a drag moves a row
        // without binding it again.
        int position = holder.getAdapterPosition();

        // All three blocks are hidden first because the holder may be recycled from a row of
        // another type; the branch below then shows only the block this bean needs.
        holder.itemVoice.setVisibility(View.GONE);
        holder.itemOrientation.setVisibility(View.GONE);
        holder.itemLight.setVisibility(View.GONE);
        holder.tvTimes.setTag("" + position);
        holder.tvVoiceTimes.setTag("" + position);

        // Motion rows reuse one arrow image turned by degrees (0 forward, 180 backward, 270 left,
        // 90 right), with a separate background drawable for each direction.
        if (bean.getItemType() == 0 && bean.getOrientationType() == 0) {
            holder.itemOrientation.setVisibility(View.VISIBLE);
            holder.tvOrientation.setText(mContext.getString(R.string.TGCmdForward));
            holder.itemOrientation1.setBackgroundResource(R.drawable.shape_go_bg);
            holder.ivOrientation.setRotation(0);
        } else if (bean.getItemType() == 0 && bean.getOrientationType() == 1) {
            holder.itemOrientation.setVisibility(View.VISIBLE);
            holder.tvOrientation.setText(mContext.getString(R.string.TGCmdBackward));
            holder.itemOrientation1.setBackgroundResource(R.drawable.shape_back_bg);
            holder.ivOrientation.setRotation(180);
        } else if (bean.getItemType() == 1 && bean.getOrientationType() == 2) {
            holder.itemOrientation.setVisibility(View.VISIBLE);
            holder.tvOrientation.setText(mContext.getString(R.string.TGCmdTurnLeft));
            holder.itemOrientation1.setBackgroundResource(R.drawable.shape_left_bg);
            holder.ivOrientation.setRotation(270);
        } else if (bean.getItemType() == 1 && bean.getOrientationType() == 3) {
            holder.itemOrientation.setVisibility(View.VISIBLE);
            holder.tvOrientation.setText(mContext.getString(R.string.TGCmdTurnRight));
            holder.itemOrientation1.setBackgroundResource(R.drawable.shape_right_bg);
            holder.ivOrientation.setRotation(90);
        } else if (bean.getItemType() == 2 && bean.getOrientationType() == 0) {
            holder.itemLight.setVisibility(View.VISIBLE);
            // A light row gets a new LightModifyAdapter on every bind, built from the bean's lines
            // and the position at bind time.
            LightModifyAdapter adapter = new LightModifyAdapter(mContext, bean.getLines(), position);
            holder.gridView.setAdapter(adapter);
        } else if (bean.getItemType() == 3 && bean.getOrientationType() == 0) {
            holder.itemVoice.setVisibility(View.VISIBLE);
        }
        // Both counts and the music name are written for every type, even though only the visible
        // block shows them, so a reused holder never keeps another bean's values; a null voice
        // name becomes an empty string.
        holder.tvTimes.setText(bean.getTimes() + "");
        holder.tvVoiceTimes.setText(bean.getVoiceTimes() + "");
        holder.tvMusicName.setText(bean.getVoiceName() != null ? bean.getVoiceName() : "");

        // Listeners are replaced on every bind, so each one posts the bean of the latest bind.
        // Subscribers receive the position from getAdapterPosition, which is
        // RecyclerView.NO_POSITION (-1) if the row has just been removed.
        holder.tvTimes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ChangeItem(holder.getAdapterPosition(), bean));
            }
        });
        holder.tvVoiceTimes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ChangeItem(holder.getAdapterPosition(), bean));
            }
        });
        // The sound picker posts SelectVoice rather than ChangeItem, so a subscriber can tell a
        // name change from a count change.
        holder.tvSelectVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new SelectVoice(holder.getAdapterPosition(), bean));
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap anywhere else on the row reports only its position, since ItemClick
                // carries no bean.
                EventBus.getDefault().post(new ItemClick(holder.getAdapterPosition()));
            }
        });
        // The highlight is cleared explicitly in the else branch, because a recycled holder may
        // still show the drawable from a selected bean.
        if (bean.isSelected()) {
            holder.pll_select.setBackgroundResource(R.drawable.shape_filter_sel);
        } else {
            holder.pll_select.setBackground(null);
        }
    }

    /**
     * Holds the item_drag subviews, found once per inflation. The count fields here are text
     * views, so edits go through the events above rather than being made in place.
     */
    class DragViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        PercentLinearLayout pll_select;
        View itemOrientation;
        View itemVoice;
        View itemLight;
        View itemOrientation1;
        View itemVoice1;
        View itemLight1;

        AppCompatTextView tvOrientation;
        AppCompatTextView tvTimes;
        ImageView ivOrientation;
        AppCompatTextView tvVoiceTimes;
        TextView tvSelectVoice;
        TextView tvMusicName;

        GridView gridView;

        public DragViewHolder(View itemView) {
            super(itemView);
            pll_select = itemView.findViewById(R.id.pll_select);
            itemOrientation = itemView.findViewById(R.id.item_orientation);
            itemVoice = itemView.findViewById(R.id.item_voice);
            itemLight = itemView.findViewById(R.id.item_light);
            itemOrientation1 = itemView.findViewById(R.id.ll_bg_orientation);
            itemVoice1 = itemView.findViewById(R.id.ll_bg_voice);
            itemLight1 = itemView.findViewById(R.id.prl_lights);

            tvOrientation = itemView.findViewById(R.id.tv_orientation);
            tvTimes = itemView.findViewById(R.id.tv_times);
            ivOrientation = itemView.findViewById(R.id.iv_orientation);
            tvVoiceTimes = itemView.findViewById(R.id.tv_voice_times);
            tvSelectVoice = itemView.findViewById(R.id.tv_select_voice);
            tvMusicName = itemView.findViewById(R.id.tv_music_name);
            gridView = itemView.findViewById(R.id.gridView);
        }

        /**
         * Drag feedback: light grey while held, then transparent again on release.
         */
        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemFinish() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
