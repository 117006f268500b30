package com.sellalio.octopusrobot.entity.event;

/**
 * The song that was playing has finished.
 */
public class MusicTag {
}
