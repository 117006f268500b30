package com.sellalio.octopusrobot.entity;

/**
 * A queued command: the step's position and the hex frame to send.
 */
public class MsgObj {
    private int position;
    private String hex;

    public MsgObj(int position, String hex) {
        this.position = position;
        this.hex = hex;
    }

    public int getPosition() {
        return position;
    }

    public String getHex() {
        return hex;
    }
}
