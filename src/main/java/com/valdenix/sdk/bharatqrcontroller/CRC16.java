package com.valdenix.sdk.bharatqrcontroller;

import java.nio.charset.StandardCharsets;

/**
 * The checksum of tag 63 of a BharatQR/EMV QR string: CRC-16/CCITT-FALSE (polynomial 0x1021,
 * initial value 0xFFFF) over the payload up to and including "6304", as four upper-case hex digits.
 */
public class CRC16 {

    public static String computeChecksum(String payload) {
        int crc = 0xFFFF;
        for (byte b : payload.getBytes(StandardCharsets.UTF_8)) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return String.format("%04X", crc & 0xFFFF);
    }
}
