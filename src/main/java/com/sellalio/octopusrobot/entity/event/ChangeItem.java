/*
 * Carries a step's list position with its ControlBean; both are set once in the constructor and
 * only read afterwards.
 */
package com.sellalio.octopusrobot.entity.event;

import com.sellalio.octopusrobot.entity.ControlBean;

/**
 * A step whose count is to be edited.
 */
public class ChangeItem {
    private int position;
    private ControlBean bean;

    public ChangeItem(int position, ControlBean bean) {
        this.position = position;
        this.bean = bean;
    }

    public int getPosition() {
        return position;
    }

    public ControlBean getBean() {
        return bean;
    }
}
