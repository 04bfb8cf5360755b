/*
 * Stand-in for the Zeus SDK's request encoding (sign-in services): Base64 of the UTF-8 text, which
 * the login server's stand-in decodes.
 */
package com.zeus.core.impl.internal.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class DataCodec {
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String data) {
        return new String(Base64.decode(data, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
