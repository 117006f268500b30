/*
 * Carries only the list position of the tapped step, fixed at construction.
 */
package com.sellalio.octopusrobot.entity.event;

/**
 * A step was tapped.
 */
public class ItemClick {
    private int position;

    public ItemClick(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
