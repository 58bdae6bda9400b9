/*
 * Keeps a process-wide set of splash request ids; adding an id that is already present leaves the
 * set unchanged.
 */
package com.lannevel.union.sdk.O00000oO;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The request ids of the splash ads that have been shown.
 */
public final class ShownSplashes {
    private static final Set<String> shownRequestIds = Collections.synchronizedSet(new HashSet<String>());

    public static void add(String requestId) {
        // Null and empty ids are skipped; the set is a synchronized wrapper, so adds from any
        // thread need no extra lock.
        if (!TextUtils.isEmpty(requestId)) {
            shownRequestIds.add(requestId);
        }
    }
}
