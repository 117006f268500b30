/*
 * Backs a reorderable RecyclerView of ControlBean steps whose counts are edited in place.
 * onBindViewHolder shows the motion, light or sound block for each bean and wires TextWatchers
 * that parse the typed counts back into the bean. onItemMove, called through OnItemMoveListener
 * during a drag, reorders the shared list and posts it on the default EventBus. Because the list
 * is the caller's instance, both edits and moves change it directly, and the holder's callbacks
 * tint the row being dragged.
 */
package com.sellalio.octopusrobot.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalio.octopusrobot.R;
import com.sellalio.octopusrobot.entity.ControlBean;
import com.sellalio.octopusrobot.helper.OnDragVHListener;
import com.sellalio.octopusrobot.helper.OnItemMoveListener;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class DragAdapter extends RecyclerView.Adapter<DragAdapter.DragViewHolder> implements OnItemMoveListener {
    private Context mContext;
    private List<ControlBean> mItems;
    private LayoutInflater mInflater;
    private LightModifyAdapter lightAdapter = null;

    public DragAdapter(Context context, List<ControlBean> items) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mItems = items;
    }

    @Override
    public DragViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent with attachToRoot false keeps item_drag's own layout params
        // and leaves attaching the row to RecyclerView.
        return new DragViewHolder(mInflater.inflate(R.layout.item_drag, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final DragViewHolder holder, int position) {
        ControlBean bean = mItems.get(position);

        // All blocks are hidden first because a recycled holder may still show the block of a bean
        // of another type.
        holder.itemVoice.setVisibility(View.GONE);
        holder.itemOrientation.setVisibility(View.GONE);
        holder.itemLight.setVisibility(View.GONE);
        // The tags store the position this bind is for, and the watchers below compare it with the
        // position they captured.
        holder.etTimes.setTag("" + position);
        holder.etVoiceTimes.setTag("" + position);

        // One arrow image serves all four motions and is turned per direction: 0° forward, 180°
        // backward, 270° left, 90° right.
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
            // Each light bind builds a fresh LightModifyAdapter from the bean's lines and the
            // position at bind time.
            LightModifyAdapter adapter = new LightModifyAdapter(mContext, bean.getLines(), position);
            holder.gridView.setAdapter(adapter);
        } else if (bean.getItemType() == 3 && bean.getOrientationType() == 0) {
            holder.itemVoice.setVisibility(View.VISIBLE);
        }
        // The watchers of this holder's previous bind are removed first, so setText and later
        // edits reach only this bean's.
        holder.etVoiceTimes.removeTextChangedListener(holder.voiceTimesWatcher);
        holder.etTimes.removeTextChangedListener(holder.timesWatcher);
        holder.etTimes.setText(bean.getTimes() + "");
        holder.etVoiceTimes.setText(bean.getVoiceTimes() + "");

        // The watcher is stored in the holder in the same expression, so the next bind of this
        // holder can remove it.
        holder.etVoiceTimes.addTextChangedListener(holder.voiceTimesWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Parse and list errors are caught and logged, so a bad entry leaves the bean's
                // last value; for example, 3000000000 exceeds Integer.MAX_VALUE and throws
                // NumberFormatException before setVoiceTimes runs.
                try {
                    // The tag holds the position this holder was last bound for, which this
                    // bind's watcher captured too.
                    if (!holder.etVoiceTimes.getTag().equals("" + position)) {
                        return;
                    }
                    String ev = Objects.requireNonNull(holder.etVoiceTimes.getText()).toString();
                    // An empty field is ignored rather than parsed, so clearing the text to retype
                    // it keeps the previous count in the bean until a digit is entered.
                    if (ev.isEmpty()) {
                        return;
                    }
                    bean.setVoiceTimes(Integer.parseInt(ev));
                    // The bean is changed in place, so this set puts the same object back at the
                    // holder's current position. If the row is gone, that position is -1 and the
                    // exception lands in the catch.
                    mItems.set(holder.getAdapterPosition(), bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        holder.etTimes.addTextChangedListener(holder.timesWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // This is the same guard as in the voice watcher: only a watcher whose
                    // captured position matches the current tag writes to the bean.
                    if (!holder.etTimes.getTag().equals("" + position)) {
                        return;
                    }
                    String ev = holder.etTimes.getText().toString();
                    if (ev.isEmpty()) {
                        return;
                    }
                    // Typing 12 fires this twice, once for 1 and once for 12, so the bean passes
                    // through 1 and ends at 12.
                    bean.setTimes(Integer.parseInt(ev));
                    mItems.set(holder.getAdapterPosition(), bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Removing and then inserting shifts the items between the two positions; for example,
        // moving from 1 to 3 in [A,B,C,D] gives [A,C,D] and then [A,C,D,B].
        ControlBean bean = mItems.get(fromPosition);
        mItems.remove(fromPosition);
        mItems.add(toPosition, bean);
        notifyItemMoved(fromPosition, toPosition);//交换顺序
        // After every single move step, subscribers get the adapter's own list instance, already
        // in its new order.
        EventBus.getDefault().post(mItems);
    }

    class DragViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        View itemOrientation;
        View itemVoice;
        View itemLight;
        View itemOrientation1;
        View itemVoice1;
        View itemLight1;

        AppCompatTextView tvOrientation;
        AppCompatEditText etTimes;
        ImageView ivOrientation;
        AppCompatEditText etVoiceTimes;
        /**
         * These are the watchers added by the latest bind, kept so the next bind can detach them
         * before calling setText.
         */
        TextWatcher timesWatcher;
        TextWatcher voiceTimesWatcher;
        TextView tvSelectVoice;
        TextView tvMusicName;

        GridView gridView;

        public DragViewHolder(View itemView) {
            super(itemView);
            itemOrientation = itemView.findViewById(R.id.item_orientation);
            itemVoice = itemView.findViewById(R.id.item_voice);
            itemLight = itemView.findViewById(R.id.item_light);
            itemOrientation1 = itemView.findViewById(R.id.ll_bg_orientation);
            itemVoice1 = itemView.findViewById(R.id.ll_bg_voice);
            itemLight1 = itemView.findViewById(R.id.prl_lights);

            tvOrientation = itemView.findViewById(R.id.tv_orientation);
            etTimes = itemView.findViewById(R.id.tv_times);
            ivOrientation = itemView.findViewById(R.id.iv_orientation);
            etVoiceTimes = itemView.findViewById(R.id.tv_voice_times);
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
