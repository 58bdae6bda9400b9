/*
 * Helper of the ad-network stand-ins (it stands in for no SDK type): the video playback of the
 * stand-in ads that play one. play starts it or resumes it where it was paused, pause keeps the
 * time played, and it completes once its duration has been played (posted to the main looper);
 * stop ends it for good, silently. Each step is told to the ad's events.
 */
package com.lannevel.stubs;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public final class StandInVideo {

    public interface Events {
        void started(boolean resumed);

        void paused(long playedMs, long durationMs);

        void completed(long durationMs);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable end = this::complete;
    private final Events events;
    private long durationMs;
    private boolean started;
    private boolean completed;
    private boolean stopped;
    private long playedMs;
    private long playingSince = -1;

    public StandInVideo(Events events) {
        this.events = events;
    }

    public void setDurationMs(long durationMs) { this.durationMs = durationMs; }
    public boolean isPlaying() { return playingSince >= 0; }

    public void play() {
        if (stopped || completed || playingSince >= 0) {
            return;
        }
        boolean resumed = started;
        started = true;
        playingSince = SystemClock.uptimeMillis();
        if (durationMs > 0) {
            handler.postDelayed(end, Math.max(0, durationMs - playedMs));
        }
        events.started(resumed);
    }

    public void pause() {
        if (playingSince < 0) {
            return;
        }
        playedMs += SystemClock.uptimeMillis() - playingSince;
        playingSince = -1;
        handler.removeCallbacks(end);
        events.paused(playedMs, durationMs);
    }

    public void stop() {
        stopped = true;
        playingSince = -1;
        handler.removeCallbacks(end);
    }

    private void complete() {
        playingSince = -1;
        completed = true;
        playedMs = durationMs;
        events.completed(durationMs);
    }
}
