package com.sellalio.octopusrobot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sellalio.octopusrobot.utils.Agmt;
import com.sellalio.octopusrobot.utils.TypeUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;

/** The robot protocol of Agmt and TypeUtil: the frames the app writes and the verification handshake. */
public class ProtocolTest {

    @Test
    public void driveStopMusicAndLightFrames() {
        assertEquals("ff0101000000", Agmt.wayHex(1, 0, 0, 0));
        assertEquals("ff0100000100", Agmt.wayHex(0, 0, 1, 0));
        assertEquals("ff0100000000", Agmt.reset());
        assertEquals("ff0205", Agmt.playMusicHex(5));
        assertEquals("ff0214", Agmt.playMusicHex(20));
        assertEquals("ff0200", Agmt.playMusicHex(0));
        // 5 x 5 cells row by row; the first cell of a row is bit 4: a corner of each side and a full row.
        String[] cells = ("10000" + "00001" + "11111" + "00000" + "01010").split("");
        assertEquals("ff0310011f000a", Agmt.showLightHex(cells));
        assertEquals("ff0310011f000a", Agmt.showLightHex1(cells));
    }

    @Test
    public void hexTextAndBytesRoundTrip() {
        byte[] bytes = TypeUtil.hexToByte("ff0a7f80");
        assertArrayEquals(new byte[] {(byte) 0xff, 0x0a, 0x7f, (byte) 0x80}, bytes);
        assertEquals("ff0a7f80", TypeUtil.changeToHex(bytes));
    }

    /**
     * The robot takes n from the request, answers ff 11 + MD5 bytes 1, 2, 6, 9 of n's decimal
     * text; BleNewActivity accepts a notification that contains the parts 1, 2, 6, 9 of getHashHex(n).
     */
    @Test
    public void robotAnswerToTheVerificationRequestIsAcceptedAndAWrongOneIsNot() throws Exception {
        int n = 12345678;
        String request = Agmt.getHashHexByRandom(n);
        assertEquals("ff1000bc614e", request);

        int taken = java.nio.ByteBuffer.wrap(TypeUtil.hexToByte(request), 2, 4).getInt();
        byte[] md5 = MessageDigest.getInstance("MD5").digest(String.valueOf(taken).getBytes(StandardCharsets.US_ASCII));
        byte[] answer = {(byte) 0xff, 0x11, md5[1], md5[2], md5[6], md5[9]};
        byte[] wrong = {(byte) 0xff, 0x11, md5[0], md5[1], md5[2], md5[3]};

        String hashHex = Agmt.getHashHex(n);
        String[] parts = hashHex.substring(0, hashHex.length() - 1).split(",");
        String verifyMD5 = parts[1] + parts[2] + parts[6] + parts[9];
        assertEquals("d55a4064", verifyMD5);
        assertTrue(TypeUtil.changeToHex(answer).contains(verifyMD5));
        assertFalse(TypeUtil.changeToHex(wrong).contains(verifyMD5));
    }
}
