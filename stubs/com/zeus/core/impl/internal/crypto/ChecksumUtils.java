/*
 * Stand-in for the Zeus SDK's request checksum (sign-in services): the encoded text, a dot and the
 * text's CRC32. open gives the text back, or null when the sum does not match.
 */
package com.zeus.core.impl.internal.crypto;

import com.zeus.core.impl.internal.codec.DataCodec;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

public class ChecksumUtils {
    public static String checksum(String text) {
        return DataCodec.encode(text) + "." + crc(text);
    }

    public static String open(String data) {
        int dot = data.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        String text = DataCodec.decode(data.substring(0, dot));
        return crc(text).equals(data.substring(dot + 1)) ? text : null;
    }

    private static String crc(String text) {
        CRC32 crc = new CRC32();
        crc.update(text.getBytes(StandardCharsets.UTF_8));
        return Long.toHexString(crc.getValue());
    }
}
