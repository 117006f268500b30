package com.sellalio.octopusrobot.drive;

import com.sellalio.octopusrobot.entity.event.CommandBle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/** Records, in order, the frames a screen posts for the robot (register it on EventBus). */
public class CommandFrames {
    public final List<String> frames = new ArrayList<>();

    @Subscribe
    public void on(CommandBle command) {
        frames.add(command.getHex());
    }
}
