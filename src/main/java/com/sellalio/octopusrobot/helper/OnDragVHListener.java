package com.sellalio.octopusrobot.helper;

/**
 * Implemented by the view holders that can be dragged.
 */
public interface OnDragVHListener {
    void onItemSelected();

    void onItemFinish();
}
