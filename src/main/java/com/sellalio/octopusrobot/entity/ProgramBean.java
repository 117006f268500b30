package com.sellalio.octopusrobot.entity;

import java.util.List;

/**
 * A saved program; the list of them is kept as JSON (Gson) under the preference "PROGRAMS".
 */
public class ProgramBean {
    private String name;
    private String date;
    private List<ControlBean> controlBeans;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<ControlBean> getControlBeans() {
        return controlBeans;
    }

    public void setControlBeans(List<ControlBean> controlBeans) {
        this.controlBeans = controlBeans;
    }
}
