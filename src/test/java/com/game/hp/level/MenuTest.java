/*
 * Runs the app from its start: full asset loading, the menu's play button, the sound and music
 * toggles, the daily login bonus and saved progress. Several tests call restart and check what
 * survives in GameConfig.prefs and Game2.data.
 */
package com.game.hp.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.hp.helper.GameUtils;
import com.game.hp.helper.ToggleImage;
import com.hp.candy.android.Harness;

import org.junit.Test;

/** Loading, the menu, the daily bonus and progress across restarts. */
public class MenuTest extends Harness {
    private MenuScreen menu() {
        return (MenuScreen) game.getScreen();
    }

    /** The menu's sound (0) and music (1) toggles. */
    private ToggleImage toggle(int index) {
        // seen++ compares before counting up, so index 0 is the first toggle in stage order and 1
        // the second.
        int seen = 0;
        for (Actor actor : menu().stage.getActors()) {
            if (actor instanceof ToggleImage && seen++ == index) {
                return (ToggleImage) actor;
            }
        }
        return null;
    }

    private Group dailyPopup() {
        for (Actor actor : menu().stage.getActors()) {
            // Matches a plain Group only; subclasses of Group do not count.
            if (actor.getClass() == Group.class) {
                return (Group) actor;
            }
        }
        return null;
    }

    @Test
    public void loadsEverythingThenMenuPlayOpensLevelSelect() throws Exception {
        // Game2.create finishes loading synchronously, so the manager is already complete.
        assertEquals(1f, Assets.assetManager.getProgress(), 0f);
        assertTrue(Assets.assetManager.isLoaded("music/sound_firework.mp3"));
        seconds(4);
        tap(find(menu().stage.getRoot(), Assets.playButton));
        assertTrue(game.getScreen() instanceof LevelSelectScreen);
    }

    @Test
    public void soundAndMusicTogglesAreKeptInPrefs() throws Exception {
        seconds(4);
        ToggleImage sound = toggle(0);
        ToggleImage music = toggle(1);
        // Music plays at the start, so the toggle's effect on it can be seen.
        assertTrue(Assets.bgMusic.isPlaying());
        tap(sound);
        tap(music);
        // Turning both off stores false under sound_on and music_on and stops the music; restart
        // reads them back.
        assertFalse((Boolean) getField(sound, "selected"));
        assertFalse(GameConfig.prefs.getBoolean("sound_on", true));
        assertFalse(GameConfig.prefs.getBoolean("music_on", true));
        assertFalse(Assets.bgMusic.isPlaying());
        restart();
        seconds(1);
        assertFalse((Boolean) getField(toggle(0), "selected"));
        assertFalse((Boolean) getField(toggle(1), "selected"));
    }

    @Test
    public void dailyBonusIsGivenOnceADayAndAStreakStaysOnTheSeventhSlot() throws Exception {
        // On a fresh start the popup is up after two frames and the day-1 bonus is paid.
        frames(2);
        assertTrue(dailyPopup() != null);
        assertEquals(GameUtils.getLevelBonus(1), Game2.data.x_gold);
        assertEquals(1, GameConfig.prefs.getInteger("continue_login_days", 0));
        assertTrue(GameConfig.prefs.getLong("last_login_time", 0) > 0);
        seconds(4);
        assertNull(dailyPopup());

        restart();
        frames(2);
        // A second start on the same day gives no popup and no gold.
        assertNull(dailyPopup());
        assertEquals(GameUtils.getLevelBonus(1), Game2.data.x_gold);

        // the next day, after a streak of seven: the seventh slot again
        GameConfig.prefs.putLong("last_login_time", GameConfig.prefs.getLong("last_login_time", 0) - 86400);
        GameConfig.prefs.putInteger("continue_login_days", 7);
        // The time was shifted back 86400, a day in seconds; flush writes both changes before
        // restart reads the prefs.
        GameConfig.prefs.flush();
        restart();
        frames(2);
        assertTrue(dailyPopup() != null);
        // Gold now holds both bonuses: day 1 from the first start and day 7 from this one.
        assertEquals(GameUtils.getLevelBonus(1) + GameUtils.getLevelBonus(7), Game2.data.x_gold);
        assertEquals(7, GameConfig.prefs.getInteger("continue_login_days", 0));
    }

    @Test
    public void progressSurvivesARestart() throws Exception {
        Game2.data.x_gold = 1234;
        Game2.data.x_active_count = 3;
        Game2.data.x_bomb_active = 1;
        Game2.data.x_bomb_count = 2;
        Game2.data.levs[2].updateMaxScore(4000, 3);
        restart();
        assertEquals(1234, Game2.data.x_gold);
        assertEquals(3, Game2.data.x_active_count);
        assertEquals(2, Game2.data.x_bomb_count);
        assertEquals(3, Game2.data.getLevInfo(2).starNum);
        assertEquals(4000, Game2.data.getScoreInLevel(2));
        // The total equals this one level's 4000, so no other level holds a score.
        assertEquals(4000, Game2.data.getTotalScore());
    }
}
