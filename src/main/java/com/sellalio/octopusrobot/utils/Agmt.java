package com.sellalio.octopusrobot.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The app -> robot frames of the robot protocol: "ff", a command byte, its payload, as lowercase
 * hex.
 */
public class Agmt {

    /** Drive: ff 01 + one byte (00/01) per flag. */
    public static String wayHex(int forward, int left, int backward, int right) {
        return "ff01" + TypeUtil.numToHex8(forward) + TypeUtil.numToHex8(left)
                + TypeUtil.numToHex8(backward) + TypeUtil.numToHex8(right);
    }

    /** Stop: the drive frame with no flag set. */
    public static String reset() {
        return wayHex(0, 0, 0, 0);
    }

    /** Music: ff 02 + the song index as one byte; 0 stops the music. */
    public static String playMusicHex(int index) {
        return "ff02" + TypeUtil.numToHex8(index);
    }

    /**
     * Lights: ff 03 + 5 bytes, one per row of the 5 x 5 cells ("0"/"1", row by row); the first
     * cell of a row is bit 4, the last bit 0.
     */
    public static String showLightHex(String[] lines) {
        StringBuilder sb = new StringBuilder("ff03");
        for (int row = 0; row < 5; row++) {
            int value = 0;
            for (int col = 0; col < 5; col++) {
                value = (value << 1) | ("1".equals(lines[row * 5 + col]) ? 1 : 0);
            }
            sb.append(TypeUtil.numToHex8(value));
        }
        return sb.toString();
    }

    /** Lights from the control screen's one-character bit strings: the same frame. */
    public static String showLightHex1(String[] bits) {
        return showLightHex(bits);
    }

    /** The MD5 of the decimal text of num as 16 lowercase hex pairs, each followed by a comma. */
    public static String getHashHex(int num) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5")
                    .digest(String.valueOf(num).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : md5) {
                sb.append(String.format("%02x", b & 0xff)).append(',');
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Verification request: ff 10 + num as 4 bytes, big-endian. */
    public static String getHashHexByRandom(int num) {
        return "ff10" + String.format("%08x", num);
    }
}
