package com.sellalio.octopusrobot.entity.event;

/**
 * A frame (hex) for BleNewActivity to write to the robot.
 */
public class CommandBle {
    private String hex;

    public CommandBle(String hex) {
        this.hex = hex;
    }

    public String getHex() {
        return hex;
    }
}
