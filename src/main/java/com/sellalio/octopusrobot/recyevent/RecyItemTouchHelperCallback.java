/*
 * Lets the user drag rows of a MultiTypeAdapter to new positions by editing the adapter's own item
 * list. onMove changes that list and announces it at each step. onSelectedChanged and clearView
 * tell a draggable holder when its drag starts and ends, and clearView then posts a ChangeTag.
 */
package com.sellalio.octopusrobot.recyevent;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalio.octopusrobot.entity.event.ChangeTag;
import com.sellalio.octopusrobot.helper.OnDragVHListener;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * Long-press drag up and down reorders the steps of a MultiTypeAdapter; there is no swipe. Each move
 * posts the adapter's list, and the end of a drag posts a ChangeTag.
 */
public class RecyItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private MultiTypeAdapter adapter;

    public RecyItemTouchHelperCallback(MultiTypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are 0, so onSwiped is never called.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    /**
     * Removes the step and inserts it at the target position, as DragAdapter.onItemMove does.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // The list is changed in place, so it must be mutable; moving from 3 to 1 removes item 3
        // and reinserts it at 1, shifting old items 1 and 2 to 2 and 3.
        List<Object> items = (List<Object>) adapter.getItems();
        Object item = items.remove(fromPosition);
        items.add(toPosition, item);
        adapter.notifyItemMoved(fromPosition, toPosition);
        // The posted event is the live list object itself.
        EventBus.getDefault().post(items);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder instanceof OnDragVHListener) {
            ((OnDragVHListener) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof OnDragVHListener) {
            ((OnDragVHListener) viewHolder).onItemFinish();
        }
        // Posted each time a held row is released, whether or not it moved.
        EventBus.getDefault().post(new ChangeTag());
    }
}
