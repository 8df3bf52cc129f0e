/*
 * Holds shared static level settings: per-level score goals, default unlocks, a preference store
 * opened when the class loads, and star thresholds as score-to-goal ratios.
 */
package com.game.hp.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GameConfig {
    public static int currentStage = 0;
    public static final int[] levelGoals = new int[]{500,700,900,1000,1100,1200,1500};
    public static final int[] defaultUnlocks = new int[]{1};
    public static Preferences prefs = Gdx.app.getPreferences("CandyFever");
    public static final float[] starRatios = new float[]{1, 1.5f, 2.2f};
}
