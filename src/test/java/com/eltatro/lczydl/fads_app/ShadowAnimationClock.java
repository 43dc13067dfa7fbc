package com.eltatro.lczydl.fads_app;

import android.os.SystemClock;
import android.view.animation.AnimationUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host clock for animations: Robolectric's paused clock stands still while the main looper runs, so a
 * Scroller (ultra-ptr's pull-to-refresh frame) that reposts itself until its time is up would never finish.
 * Animation time here also moves with real time, as it does on a phone.
 */
@Implements(AnimationUtils.class)
public class ShadowAnimationClock {
    /**
     * Captured once, when the class loads, so the added real time counts from the first animation
     * query.
     */
    private static final long START = System.nanoTime();

    @Implementation
    protected static long currentAnimationTimeMillis() {
        // The paused Robolectric clock plus the real milliseconds since START; both parts only
        // move forward. Example: uptime 1000 with 250 ms of real time gone gives 1250.
        return SystemClock.uptimeMillis() + (System.nanoTime() - START) / 1000000L;
    }
}
