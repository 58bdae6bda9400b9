/*
 * Finds a process name from its pid. It first looks in the ActivityManager's running-process list,
 * then reads the kernel's /proc cmdline file, and gives null when both fail.
 */
package com.lannevel.adx.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.lannevel.adx.sdk.AdTool;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class ProcessUtils {
    private ProcessUtils() {
    }

    /**
     * The name of process pid: from the running app processes, else from /proc/pid/cmdline; null
     * when neither knows it.
     */
    public static String getProcessName(int pid) {
        // AdTool must be initialized first, since its context is used to reach the
        // ActivityManager.
        Context context = AdTool.getAdTool().getContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am != null ? am.getRunningAppProcesses() : null;
        // A null list, from a missing ActivityManager or from the call itself, skips straight to
        // the /proc lookup.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        try (FileInputStream in = new FileInputStream("/proc/" + pid + "/cmdline")) {
            // Only the first 256 bytes are read, so a longer name is cut short.
            byte[] buffer = new byte[256];
            int n = in.read(buffer);
            int end = 0;
            // cmdline holds NUL-separated arguments, so stopping at the first zero byte keeps only
            // the first one; "app:push\0" gives end 8 and the name "app:push".
            while (end < n && buffer[end] != 0) {
                end++;
            }
            // read returns -1 for an empty file, so the loop never runs, end stays 0 and null is
            // returned.
            return end > 0 ? new String(buffer, 0, end, StandardCharsets.UTF_8) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
