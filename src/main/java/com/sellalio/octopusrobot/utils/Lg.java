package com.sellalio.octopusrobot.utils;

import com.orhanobut.logger.Logger;

/**
 * Log lines through the Logger that AppMain sets up.
 */
public class Lg {

    public static void e(String msg) {
        Logger.e(msg);
    }
}
