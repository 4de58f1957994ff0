package com.vilyever.socketclient.util;

import java.nio.charset.Charset;

/**
 * Stand-in of the socketclient library's CharsetUtil (the library is not served): text to bytes.
 */
public class CharsetUtil {
    public static byte[] stringToData(String string, String charsetName) {
        return string.getBytes(Charset.forName(charsetName));
    }
}
