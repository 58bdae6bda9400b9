/*
 * Holds the user's current stage in a volatile field and lazily creates one mutable StageConfig
 * per stage in an EnumMap. Callers read the stage and read or fill that stage's task seconds.
 */
package com.lannevel.union.sdk.O00000oO;

import java.util.EnumMap;
import java.util.Map;

/**
 * User-stage config: the stage the user is in now, and one config record per stage. Both start
 * unset (no stage, records with 0 seconds), so UnionFeedAdImpl uses its defaults.
 */
public final class UserStage {
    // The current stage, or null when unknown.
    public static volatile Stage current;
    /**
     * EnumMap is not thread-safe, so it is touched only inside the synchronized configFor.
     */
    private static final Map<Stage, StageConfig> configs = new EnumMap<>(Stage.class);

    public enum Stage {
        HABIT, MATURE
    }

    public static final class StageConfig {
        // Task seconds for the stage; 0 or less means the caller's default.
        public int taskSeconds;
    }

    /**
     * The stage's record, made on first use so a caller can fill it.
     */
    public static synchronized StageConfig configFor(Stage stage) {
        // Repeated calls for one stage return the same object, so a value one caller writes is
        // seen by later callers. A null stage makes EnumMap.put throw NullPointerException.
        StageConfig config = configs.get(stage);
        if (config == null) {
            config = new StageConfig();
            configs.put(stage, config);
        }
        return config;
    }
}
