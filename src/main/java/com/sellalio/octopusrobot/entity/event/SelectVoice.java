/*
 * Pairs a step's list position with its ControlBean, both fixed at construction and exposed only
 * through getters.
 */
package com.sellalio.octopusrobot.entity.event;

import com.sellalio.octopusrobot.entity.ControlBean;

/**
 * A step whose music is to be picked.
 */
public class SelectVoice {
    private int position;
    private ControlBean bean;

    public SelectVoice(int position, ControlBean bean) {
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
