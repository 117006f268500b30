package com.sellalio.octopusrobot.entity.event;

/**
 * A light cell of step item was toggled; lines are the step's 25 cells.
 */
public class Lighting {
    private int item;
    private String[] lines;

    public Lighting(int item, String[] lines) {
        this.item = item;
        this.lines = lines;
    }

    public int getItem() {
        return item;
    }

    public String[] getLines() {
        return lines;
    }
}
