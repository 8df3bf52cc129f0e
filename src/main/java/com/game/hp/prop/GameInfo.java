/*
 * Holds the player's saved progress in memory and moves it to and from libGDX Preferences. load
 * builds a fresh instance, whose level records start at zero, and overwrites each field from its
 * key. save writes every field back under the same keys and flushes. updateMaxScore only raises a
 * level's stored result, and getTotalScore sums the stored best scores.
 */
package com.game.hp.prop;

import com.badlogic.gdx.Preferences;

/**
 * The player's progress: gold, unlocked levels, boosters and the best result of every level.
 */
public class GameInfo {
    /**
     * This value sets the size of levs and the number of lev keys that are read and written.
     * Levels are indexed 0 to 79.
     */
    public static final int LEVEL_COUNT = 80;

    public int x_gold;
    public int x_active_count;
    public int x_shovel_active, x_bomb_active, x_rocket_active, x_colorpen_active;
    public int x_shovel_count, x_bomb_count, x_rocket_count, x_colorpen_count;
    /**
     * The constructor fills every slot, so an entry is null only if a caller replaces it.
     */
    public LevInfo[] levs = new LevInfo[LEVEL_COUNT];

    public GameInfo() {
        for (int i = 0; i < LEVEL_COUNT; i++) {
            levs[i] = new LevInfo();
        }
    }

    public static class LevInfo {
        public int maxScore;
        public int starNum;

        /**
         * The best score and the best star count are kept separately, so they can come from
         * different plays: a record of 900 points with 2 stars, followed by 700 points with 3
         * stars, gives 900 and 3.
         */
        public void updateMaxScore(int score, int stars) {
            maxScore = Math.max(maxScore, score);
            starNum = Math.max(starNum, stars);
        }
    }

    /**
     * level is a zero-based index. A value outside 0..LEVEL_COUNT-1 throws
     * ArrayIndexOutOfBoundsException, and the same is true for getScoreInLevel.
     */
    public LevInfo getLevInfo(int level) {
        return levs[level];
    }

    public int getScoreInLevel(int level) {
        return levs[level].maxScore;
    }

    /**
     * Levels that were never played count as 0.
     */
    public int getTotalScore() {
        int total = 0;
        for (LevInfo lev : levs) {
            total += lev.maxScore;
        }
        return total;
    }

    public static GameInfo load(Preferences prefs) {
        GameInfo info = new GameInfo();
        // Any missing key falls back to 0, so a first run gives an all-zero state without special
        // handling.
        info.x_gold = prefs.getInteger("x_gold", 0);
        info.x_active_count = prefs.getInteger("x_active_count", 0);
        info.x_shovel_active = prefs.getInteger("x_shovel_active", 0);
        info.x_bomb_active = prefs.getInteger("x_bomb_active", 0);
        info.x_rocket_active = prefs.getInteger("x_rocket_active", 0);
        info.x_colorpen_active = prefs.getInteger("x_colorpen_active", 0);
        info.x_shovel_count = prefs.getInteger("x_shovel_count", 0);
        info.x_bomb_count = prefs.getInteger("x_bomb_count", 0);
        info.x_rocket_count = prefs.getInteger("x_rocket_count", 0);
        info.x_colorpen_count = prefs.getInteger("x_colorpen_count", 0);
        for (int i = 0; i < LEVEL_COUNT; i++) {
            // Keys are built from the index: for example, level 3 uses lev3_score and lev3_star.
            // save must use the same format, or the values stored under the old keys are not read
            // back.
            info.levs[i].maxScore = prefs.getInteger("lev" + i + "_score", 0);
            info.levs[i].starNum = prefs.getInteger("lev" + i + "_star", 0);
        }
        return info;
    }

    public void save(Preferences prefs) {
        prefs.putInteger("x_gold", x_gold);
        prefs.putInteger("x_active_count", x_active_count);
        prefs.putInteger("x_shovel_active", x_shovel_active);
        prefs.putInteger("x_bomb_active", x_bomb_active);
        prefs.putInteger("x_rocket_active", x_rocket_active);
        prefs.putInteger("x_colorpen_active", x_colorpen_active);
        prefs.putInteger("x_shovel_count", x_shovel_count);
        prefs.putInteger("x_bomb_count", x_bomb_count);
        prefs.putInteger("x_rocket_count", x_rocket_count);
        prefs.putInteger("x_colorpen_count", x_colorpen_count);
        for (int i = 0; i < LEVEL_COUNT; i++) {
            prefs.putInteger("lev" + i + "_score", levs[i].maxScore);
            prefs.putInteger("lev" + i + "_star", levs[i].starNum);
        }
        // flush writes the puts to storage; without it, the values may not persist.
        prefs.flush();
    }
}
