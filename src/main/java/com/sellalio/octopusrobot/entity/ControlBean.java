/*
 * Holds one program step as mutable fields with plain getters and setters; ProgramActivity stores
 * lists of these inside ProgramBean as Gson JSON.
 */
package com.sellalio.octopusrobot.entity;

import java.util.Arrays;

/**
 * One program step. itemType: 0 move, 1 turn, 2 lights, 3 music (10 and 11 mark the code view's
 * first and last lines). lines holds the 25 light cells "0"/"1".
 */
public class ControlBean {
    /**
     * Gson maps these fields by name, so renaming one stops programs saved earlier from filling it
     * in.
     */
    private int itemType;
    private int orientationType;
    private int times;
    private int voiceTimes;
    private String voiceName;
    private int voiceIndex;
    /**
     * The getter and setter pass this array by reference, so a caller that changes an element
     * changes the step.
     */
    private String[] lines;
    /**
     * selected is saved into the JSON with the other fields, since it is not transient.
     */
    private boolean selected;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getOrientationType() {
        return orientationType;
    }

    public void setOrientationType(int orientationType) {
        this.orientationType = orientationType;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getVoiceTimes() {
        return voiceTimes;
    }

    public void setVoiceTimes(int voiceTimes) {
        this.voiceTimes = voiceTimes;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public int getVoiceIndex() {
        return voiceIndex;
    }

    public void setVoiceIndex(int voiceIndex) {
        this.voiceIndex = voiceIndex;
    }

    public String[] getLines() {
        return lines;
    }

    public void setLines(String[] lines) {
        this.lines = lines;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the light cells' contents, or null when lines is unset, instead
        // of the array's identity.
        return "ControlBean{itemType=" + itemType + ", orientationType=" + orientationType
                + ", times=" + times + ", voiceTimes=" + voiceTimes + ", voiceName=" + voiceName
                + ", voiceIndex=" + voiceIndex + ", lines=" + Arrays.toString(lines)
                + ", selected=" + selected + "}";
    }
}
