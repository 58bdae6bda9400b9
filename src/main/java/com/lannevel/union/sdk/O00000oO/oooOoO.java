package com.lannevel.union.sdk.O00000oO;

import java.util.EnumMap;
import java.util.Map;

/**
 * User-stage config: the stage the user is in now, and one config record per stage. Both start
 * unset (no stage, records with 0 seconds), so Threadbare uses its defaults.
 */
public final class oooOoO {
    // The current stage, or null when unknown.
    public static volatile O00000Oo Myxopod;
    private static final Map<O00000Oo, Myxopod_2> configs = new EnumMap<>(O00000Oo.class);

    public enum O00000Oo {
        HABIT, MATURE
    }

    public static final class Myxopod_2 {
        // Task seconds for the stage; 0 or less means the caller's default.
        public int Anemonin;
    }

    /**
     * The stage's record, made on first use so a caller can fill it.
     */
    public static synchronized Myxopod_2 Myxopod(O00000Oo stage) {
        Myxopod_2 config = configs.get(stage);
        if (config == null) {
            config = new Myxopod_2();
            configs.put(stage, config);
        }
        return config;
    }
}
