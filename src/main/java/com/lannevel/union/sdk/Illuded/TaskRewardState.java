/*
 * Tracks one reward task attached to a native feed ad. The constructor derives the task action,
 * its display name and the download-and-install flag from the ad's "task_action_name" extra, and
 * it takes the required duration from the slot. A main-looper handler can fire completion after
 * that duration. complete() reports the reward at most once, and reportNotCompleted() reports the
 * time still left. updateRewardText() writes the prompt into a caller-supplied TextView. The
 * timing and exposure fields are left for callers to maintain.
 */
package com.lannevel.union.sdk.Illuded;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.Wider.UnionReporter;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.Map;

import org.json.JSONObject;

final class TaskRewardState {
    final UnionAdSlot adSlot;
    final NativeUnifiedADData adData;
    private final AdInfo requestParams;
    /**
     * Set by delayedComplete instead of completing when autoComplete is false, so that completion
     * can be finished later. Nothing in this class clears or acts on it.
     */
    boolean pendingComplete;
    private final boolean downloadAndInstall;
    private final UnionFeedAd.TaskRewardListener rewardListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted on the main looper by scheduleDelayedComplete and run after durationMs. It does
     * nothing once the task is completed.
     */
    private final Runnable delayedComplete = new Runnable() {
        @Override
        public void run() {
            if (!hasTask || completed) {
                return;
            }
            // Only browse tasks (action "3") finish on the timer. Download and install actions
            // ("1", "2") never complete here.
            if (!"3".equals(taskAction)) {
                return;
            }
            if (autoComplete) {
                complete();
            } else {
                pendingComplete = true;
            }
        }
    };

    final long durationMs;
    final String requestId;
    final String taskAction;
    final String taskActionName;
    final boolean hasTask;
    boolean exposed = false;
    long startedAtMs;
    long elapsedMs;
    boolean paused;
    boolean completed;
    boolean autoComplete = true;
    // Set by UnionFeedAdImpl's gdt onADStatusChanged and read by UnionFeedAdImpl.resume() for task types "1"
    // and "2": installCompleted when the app's status turns installed (the task completes),
    // installStarted on any other status change, a download begun (reported cancelled).
    boolean installCompleted;
    boolean installStarted;
    TextView rewardText;

    TaskRewardState(NativeUnifiedADData adData, UnionAdSlot adSlot,
                    UnionFeedAd.TaskRewardListener rewardListener, AdInfo requestParams) {
        this.adData = adData;
        this.adSlot = adSlot;
        this.rewardListener = rewardListener;
        this.requestParams = requestParams;
        // A null requestParams gives an empty requestId, so the JSON payloads still carry the key.
        this.requestId = requestParams == null ? "" : requestParams.requestId;
        Map<String, Object> extraInfo = adData == null ? null : adData.getExtraInfo();
        String taskActionNameSrc = getExtraString(extraInfo, "task_action_name", "");
        // 默认任务：没有的时候默认为“浏览”
        String defaultTaskAction = "3";
        String defaultTaskActionName = taskActionNameSrc;
        boolean defaultDownloadAndInstall = false;
        // An empty name falls back to browse. A name containing both 下载 and 安装 gives action "1"
        // with downloadAndInstall true. Only 下载 gives "1", and only 安装 gives "2". Any other
        // non-empty name keeps action "3" and its own text.
        if (TextUtils.isEmpty(taskActionNameSrc)) {
            defaultTaskActionName = "浏览";
            defaultTaskAction = "3";
        } else {
            if ((taskActionNameSrc.contains("下载") && taskActionNameSrc.contains("安装"))) {
                defaultDownloadAndInstall = true;
                defaultTaskAction = "1";
            } else if (taskActionNameSrc.contains("下载")) {
                defaultTaskAction = "1";
            } else if (taskActionNameSrc.contains("安装")) {
                defaultTaskAction = "2";
            }
        }
        if (TextUtils.isEmpty(defaultTaskActionName)) {
            if ("1".equals(defaultTaskAction)) defaultTaskActionName = "下载/浏览";
            else if ("2".equals(defaultTaskAction)) defaultTaskActionName = "安装";
        }
        ActionInfo defaultActionInfo = new ActionInfo(defaultTaskAction, defaultTaskActionName, defaultDownloadAndInstall);
        this.taskAction = defaultActionInfo.action;
        this.taskActionName = defaultActionInfo.actionName;
        this.downloadAndInstall = defaultActionInfo.downloadAndInstall;
        this.hasTask = !"0".equals(taskAction);
        // 配置值按秒换算为毫秒，未配置时为10秒
        long seconds = adSlot == null ? 0 : adSlot.getTaskMinRewardViewDurationMs();
        // For example, a configured 15 becomes 15000 ms. Zero, a negative value or a null slot
        // gives 10000 ms.
        long millis = seconds > 0 ? seconds * 1000L : 10_000L;
        this.durationMs = millis;
    }

    /**
     * Returns def for a null map, an empty key, or a missing or null value. Any other value goes
     * through String.valueOf, so an Integer 5 yields "5".
     */
    static String getExtraString(Map<String, Object> data, String key, String def) {
        if (data == null || TextUtils.isEmpty(key)) {
            return def;
        }
        Object value = data.get(key);
        if (value == null) {
            return def;
        }
        return String.valueOf(value);
    }

    static final class ActionInfo {
        final String action;
        final String actionName;
        final boolean downloadAndInstall;

        ActionInfo(String action, String actionName, boolean downloadAndInstall) {
            this.action = action;
            this.actionName = actionName;
            this.downloadAndInstall = downloadAndInstall;
        }
    }

    /**
     * Idempotent: completed is set first, so a repeat call or a later timer run returns early.
     * With no listener, neither the reporter nor the listener is called.
     */
    void complete() {
        if (completed) {
            return;
        }
        completed = true;
        cancelDelayedComplete();
        if (rewardListener == null) {
            return;
        }
        UnionReporter.reportTaskReward(requestParams);
        String rewardInfo;
        try {
            JSONObject dict = new JSONObject();
            dict.put("requestId", requestId);
            dict.put("cpm", requestParams == null ? "" : requestParams.cpm);
            dict.put("unitId", requestParams == null ? "" : requestParams.unitId);
            dict.put("taskAction", taskAction);
            dict.put("taskActionName", taskActionName);
            rewardInfo = dict.toString();
        } catch (Exception ignored) {
            // The fallback payload keeps only requestId.
            rewardInfo = "{\"requestId\":\"" + requestId + "\"}";
        }
        rewardListener.onTaskRewardCompleted(rewardInfo);
    }

    void cancelDelayedComplete() {
        handler.removeCallbacks(delayedComplete);
    }

    void scheduleDelayedComplete() {
        cancelDelayedComplete();
        handler.postDelayed(delayedComplete, durationMs);
    }

    /**
     * Skipped once completed or when there is no listener. For example, durationMs 10000 and
     * elapsedMs 4000 give remainingMs 6000. An elapsed time past the duration clamps to 0, and an
     * empty reason becomes NOT_COMPLETED.
     */
    void reportNotCompleted(String reason) {
        if ((rewardListener == null) || completed) {
            return;
        }
        try {
            long remaining = Math.max(0, durationMs - elapsedMs);
            JSONObject dict = new JSONObject();
            dict.put("requestId", requestId);
            dict.put("taskAction", taskAction);
            dict.put("taskActionName", taskActionName);
            dict.put("remainingMs", remaining);
            dict.put("reason", TextUtils.isEmpty(reason) ? "NOT_COMPLETED" : reason);
            rewardListener.onTaskRewardNotCompleted(dict.toString());
        } catch (Exception ignored) {
            rewardListener.onTaskRewardNotCompleted("{\"requestId\":\"" + requestId + "\"}");
        }
    }

    /**
     * An empty name counts as browse. Any name mentioning 下载 or 安装 is not browse-only.
     */
    boolean isBrowseOnly() {
        if (TextUtils.isEmpty(taskActionName)) {
            return true;
        }
        if (taskActionName.contains("下载") || taskActionName.contains("安装")) {
            return false;
        }
        return true;
    }

    long remainingSeconds() {
        // Uses the full durationMs, not elapsedMs, rounding up with a floor of 1. For example,
        // 10000 gives 10, 2500 gives 3 and 0 gives 1.
        return Math.max(1, (long) Math.ceil(durationMs / 1000.0));
    }

    void updateRewardText() {
        if (rewardText == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        if (isBrowseOnly()) {
            // This local holds seconds and shadows the durationMs field.
            long durationMs = remainingSeconds();
            String headText = "浏览";
            if (taskActionName != null) {
                if (taskActionName.contains("试玩小游戏")) {
                    headText = "试玩";
                } else if (taskActionName.contains("观看短剧")
                        || taskActionName.contains("观看直播")) {
                    headText = "观看";
                }
            }
            // For example, a 10-second browse task with an empty reward value yields
            // "浏览10秒可获取最高红包奖励". A name containing 观看直播 swaps the head to 观看.
            builder.append(headText).append(durationMs).append("秒可获取最高");
        } else {
            // Download and install tasks show no countdown.
            builder.append("完成任务最高");
        }
        String rewardValue = adSlot == null ? "" : adSlot.getTaskRewardValue();
        String rewardSuffix = TextUtils.isEmpty(rewardValue) ? "红包奖励" : rewardValue + "红包奖励";
        builder.append(rewardSuffix);
        String iconText = builder.toString();
        if (iconText == null || iconText.length() <= 0) {
            return;
        }
        rewardText.setText(iconText);
    }
}
