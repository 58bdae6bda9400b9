/*
 * Holds a single static pass-through for strings.
 */
package com.lannevel.adx.sdk.utils;

public final class Log {
    private Log() {
    }

    /**
     * Hidden-string lookup: the string is returned as given (nothing is decoded).
     */
    public static String hiddenString(String text) {
        // The argument comes back unchanged, and null stays null.
        return text;
    }
}
