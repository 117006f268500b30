package com.sellalio.octopusrobot.helper;

/**
 * Implemented by the adapter whose items are reordered by drag.
 */
public interface OnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
