package com.sellalio.octopusrobot.entity.event;

/**
 * Asks the editor to refresh the program (posted after a drag).
 */
public class ChangeTag {
}
