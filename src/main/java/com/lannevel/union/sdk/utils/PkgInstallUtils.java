/*
 * Decides whether an ad's promoted package and its network source qualify. The package name gets a
 * regex format check, and the source, with an optional "__sdk__" prefix removed, is looked up in a
 * fixed network list. The class has no state and only one static entry point.
 */
package com.lannevel.union.sdk.utils;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/** Checks on the app package an ad promotes. */
public final class PkgInstallUtils {
    /** The networks the union layer serves; a source may also carry the "__sdk__" prefix. */
    private static final List<String> SOURCES = Arrays.asList("adx", "tt", "gdt", "ks", "ssp", "smb", "noah", "gm", "mep");
    /**
     * Used with matches(), so the whole string must fit. The group needs at least one repeat, so
     * "app" fails, and "com.1app" fails because a part starts with a digit.
     */
    private static final Pattern PACKAGE_NAME = Pattern.compile("[A-Za-z][A-Za-z0-9_]*(\\.[A-Za-z][A-Za-z0-9_]*)+");

    private PkgInstallUtils() {
    }

    /**
     * True when pkg is a well-formed package name (two or more dot-separated parts, each starting
     * with a letter) and source is one of the union's networks. For example ("com.example.app",
     * "tt") and ("com.example.app", "__sdk__gdt") match; ("app", "tt") and ("com.example.app",
     * "other") do not.
     */
    public static boolean isMatchPkgName(String pkg, String source) {
        if (TextUtils.isEmpty(pkg) || TextUtils.isEmpty(source) || !PACKAGE_NAME.matcher(pkg).matches()) {
            return false;
        }
        // The prefix test is case-sensitive while the lookup lowercases the rest. So "__sdk__GDT"
        // matches, but "__SDK__gdt" keeps its prefix and fails.
        String network = source.startsWith("__sdk__") ? source.substring("__sdk__".length()) : source;
        return SOURCES.contains(network.toLowerCase());
    }
}
