/*
 * Drives whole levels through the play harness and checks the popups that sit over a level: the
 * pause window, the win popup with its score, stars, unlock and rewarded gold, the revive offer
 * and the fail popup. Each test opens a level and reaches a popup through taps, back keys, swaps
 * or edited LevelState fields. It then checks the actors found by their Assets regions and the
 * saved values in Game2.data and GameConfig.prefs. Several tests write screen.state directly
 * (timeLeft, score, collected) to reach an end state in one move, so they expect the screen to act
 * on those fields in its next frames.
 */
package com.game.hp.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.hp.helper.DigitLabel;

import org.junit.Test;

/** Pause, win and fail. */
public class PopupTest extends PlayHarness {
    /**
     * Looked up by name on each call rather than kept, because resume removes the window and the
     * next pause builds a fresh one; null means no pause window is shown.
     */
    private Group pauseWindow() {
        return screen.gameStage.getRoot().findActor("pause_window");
    }

    @Test
    public void pauseButtonAndBackKeyPauseAndResume() throws Exception {
        open(9);
        // The pause button sits on uiStage, while the window it opens is looked for on gameStage.
        tap(find(screen.uiStage.getRoot(), Assets.pauseButton));
        assertNotNull(pauseWindow());
        assertTrue(screen.state.pauseShown);
        tap(find(pauseWindow(), Assets.resumeButton));
        assertNull(pauseWindow());
        // Closing the window through resume must also give input back to the board.
        assertTrue(screen.state.inputEnabled);

        // The back key toggles the same window: the first press opens it, the second closes it and
        // clears pauseShown.
        key(Input.Keys.BACK);
        assertNotNull(pauseWindow());
        key(Input.Keys.BACK);
        assertNull(pauseWindow());
        assertFalse(screen.state.pauseShown);
    }

    @Test
    public void pausePopupRestartsGoesToLevelsAndKeepsToggles() throws Exception {
        open(9);
        key(Input.Keys.BACK);
        // Tapping the sound toggle must write sound_on as false to the prefs at once, while the
        // pause window is still open.
        tap(find(pauseWindow(), Assets.btnSound[0]));
        assertFalse(GameConfig.prefs.getBoolean("sound_on", true));
        tap(find(pauseWindow(), Assets.restartButton));
        // Restart builds a new GameScreen rather than resetting the old one, so identities are
        // compared and screen is then pointed at the new one for the helper calls that follow.
        GameScreen restarted = (GameScreen) game.getScreen();
        assertTrue(restarted != screen);
        // The level opened with open(9) is expected to report levelIndex 8.
        assertEquals(8, restarted.state.levelIndex);
        screen = restarted;
        waitForInput();
        key(Input.Keys.BACK);
        tap(find(pauseWindow(), Assets.menuButton));
        // The menu button on the pause window leaves the level for the level select screen.
        assertTrue(game.getScreen() instanceof LevelSelectScreen);
    }

    @Test
    public void winningLevelOneScoresStarsUnlocksAndGoesNext() throws Exception {
        open(1);
        followHelp();
        playUntilPopup(60);
        Group popup = popup();
        assertNotNull(find(popup, Assets.wordSuccess));
        // Saved scores and level records are read at index 0 for level 1.
        int score = Game2.data.getScoreInLevel(0);
        assertTrue(score >= screen.state.targetScore);
        assertTrue(screen.state.isComplete());
        assertEquals(1, Game2.data.x_active_count);
        assertTrue(Game2.data.levs[0].starNum >= 1);
        // best_score must equal this level's score, since it is the only level played in this
        // test.
        assertEquals(score, GameConfig.prefs.getInteger("best_score", 0));
        // Four seconds of frames pass before the next button is tapped.
        seconds(4);
        tap(find(popup, Assets.nextButton));
        // Next must open levelIndex 1, the level this win unlocked.
        assertEquals(1, ((GameScreen) game.getScreen()).state.levelIndex);
        // x_active_count still being 1 after the app is torn down and started again shows the
        // unlock was stored.
        restart();
        assertEquals(1, Game2.data.x_active_count);
    }

    /** Level 9 with its targets and score reached: the next match wins it. */
    private void openLevelNineWithItsGoalsReached() throws Exception {
        open(9);
        // With every count copied into collected and the score set exactly to its target, the
        // first match that lands completes the level.
        for (int i = 0; i < screen.state.targetCounts.size(); i++) {
            screen.state.collected.set(i, screen.state.targetCounts.get(i));
        }
        screen.state.score = screen.state.targetScore;
    }

    @Test
    public void movesLeftAtTheEndBecomeBonusSpecialsAndTheirCoinsTheRewardedGold() throws Exception {
        openLevelNineWithItsGoalsReached();
        // timeLeft counts moves on this level and is read before the swap that ends it.
        int moves = screen.state.timeLeft;
        int gold = Game2.data.x_gold;
        int[] move = findMatchingSwap();
        swap(move[0], move[1]);
        playUntilPopup(0);
        assertNotNull(find(popup(), Assets.wordSuccess));
        assertEquals(0, screen.state.timeLeft);
        // The score must pass target plus moves left: the swap scores on its own, and the leftover
        // moves turn into bonus specials whose blasts add more.
        assertTrue(screen.state.score > screen.state.targetScore + moves);
        assertTrue(Game2.data.x_gold > gold);
        // The rewarded-gold label must show exactly the gold gained, as a plain decimal string.
        assertEquals("" + (Game2.data.x_gold - gold), rewardedGold(popup()));
    }

    @Test
    public void finalBonusWithFewerPlainCandiesThanMovesLeftStillEndsInTheWin() throws Exception {
        openLevelNineWithItsGoalsReached();
        int[] move = findMatchingSwap();
        swap(move[0], move[1]);
        // At most 300 frames, ten seconds at 30 a second, stopping as soon as won is set, so the
        // loop ends while the bonus phase still runs.
        for (int i = 0; i < 300 && !screen.state.won; i++) {
            frames(1);
        }
        // while the final-bonus banner flies: all but two plain candies become specials
        int plain = 0;
        // Cells 0 to 79 cover the board; peek() gives each cell's top actor, the one whose kind is
        // rewritten.
        for (int cell = 0; cell < 80; cell++) {
            // The && short-circuits, so only plain candies are counted; the first two are left
            // alone and each later one gets the c suffix, for example candy3 becomes candy3c.
            if (kind(cell).matches("candy[0-4]") && ++plain > 2) {
                screen.cellActors.get("" + cell).peek().setUserObject(kind(cell) + "c");
            }
        }
        // The bonus phase must still reach the win popup and use up every move although fewer
        // plain candies remain than moves to convert.
        playUntilPopup(0);
        assertNotNull(find(popup(), Assets.wordSuccess));
        assertEquals(0, screen.state.timeLeft);
    }

    /** The text of the win popup's rewarded-gold label: PopupBuilder lays it alone in a group beside the reward-gold icon. */
    private static String rewardedGold(Group popup) throws Exception {
        // Searches the siblings of the reward-gold icon.
        for (Actor actor : find(popup, Assets.rewardGoldIcon).getParent().getChildren()) {
            // A DigitLabel sibling is skipped even if it is a group; the wanted sibling is a group
            // whose first child is the DigitLabel.
            if (!(actor instanceof DigitLabel) && actor instanceof Group && ((Group) actor).getChild(0) instanceof DigitLabel) {
                // The label's text is read through reflection from its field named text.
                return (String) getField(((Group) actor).getChild(0), "text");
            }
        }
        // null makes the caller's assertEquals fail when no such group is found.
        return null;
    }

    @Test
    public void outOfMovesOffersReviveThenFailAndRetry() throws Exception {
        open(9);
        // One move left, so the next swap uses up the moves.
        screen.state.timeLeft = 1;
        int[] move = findMatchingSwap();
        swap(move[0], move[1]);
        playUntilPopup(0);
        Group revive = popup();
        // Running out of moves must show the revive offer first, not the fail popup.
        assertNotNull(find(revive, Assets.playOnButton));
        // Closing the offer declines it and must bring up the fail popup.
        tap(find(revive, Assets.closeButton));
        Group fail = popup();
        assertNotNull(find(fail, Assets.wordFail));
        seconds(3);
        // Retry must build a new GameScreen on the same level index.
        tap(find(fail, Assets.retryButton));
        GameScreen retried = (GameScreen) game.getScreen();
        assertTrue(retried != screen);
        assertEquals(8, retried.state.levelIndex);
    }

    @Test
    public void reviveCostsFiveHundredGoldAndGivesFiveMoves() throws Exception {
        open(9);
        // 600 gold pays for one revive at 500 and leaves 100, too little for a second.
        Game2.data.x_gold = 600;
        screen.state.timeLeft = 1;
        int[] move = findMatchingSwap();
        swap(move[0], move[1]);
        playUntilPopup(0);
        tap(find(popup(), Assets.playOnButton));
        assertEquals(100, Game2.data.x_gold);
        // The paid revive turns the zero moves left after the swap into five.
        assertEquals(5, screen.state.timeLeft);
        assertTrue(screen.state.inputEnabled);

        screen.state.timeLeft = 1;
        move = findMatchingSwap();
        swap(move[0], move[1]);
        playUntilPopup(0);
        Group revive = popup();
        // With 100 gold the revive cannot be paid: gold and moves stay unchanged and the shop
        // background appears inside the revive popup.
        tap(find(revive, Assets.playOnButton));
        assertEquals(100, Game2.data.x_gold);
        assertEquals(0, screen.state.timeLeft);
        assertNotNull(find(revive, Assets.shopBg));
    }

    @Test
    public void timeLevelCountsDownAndFailsWhenTimeIsUp() throws Exception {
        // The level opened with 7 is a time level, so timeLeft counts seconds here, not moves.
        open(7);
        int time = screen.state.timeLeft;
        seconds(3);
        // Three seconds of frames take about three off the clock; the delta of 1 allows for where
        // frame steps fall against whole seconds.
        assertEquals(time - 3, screen.state.timeLeft, 1);
        screen.state.timeLeft = 2;
        seconds(3);
        assertNotNull(find(popup(), Assets.wordFail));
        // Failing on time shows the fail popup over the same screen instead of replacing it.
        assertSame(screen, game.getScreen());
    }
}
