package com.sellalio.octopusrobot.utils;

/**
 * Hex and bit conversions of the robot protocol (see Agmt): lowercase hex, two digits a byte,
 * no separators.
 */
public class TypeUtil {

    /** Bytes as lowercase hex, as logged. */
    public static String byteToHex(byte[] bytes) {
        return changeToHex(bytes);
    }

    /** Bytes as lowercase hex, two digits a byte, no separators. */
    public static String changeToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** A hex string, two digits a byte, as the bytes to write. */
    public static byte[] hexToByte(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /** The low byte of num as two lowercase hex digits. */
    public static String numToHex8(int num) {
        return String.format("%02x", num & 0xff);
    }

    /** The 8 bits of b as "0"/"1" characters, most significant bit first. */
    public static String byteToBit(byte b) {
        StringBuilder sb = new StringBuilder(8);
        for (int i = 7; i >= 0; i--) {
            sb.append((b >> i) & 1);
        }
        return sb.toString();
    }
}
