/*
 * Drives the level-select screen from the menu: its four pages of twenty buttons, locks and stars
 * from saved progress, page snapping after a swipe, the gold label, the back key and button, and a
 * shop purchase the platform refuses. Buttons are reached by position in the stage's actor tree.
 */
package com.game.hp.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.hp.candy.android.Harness;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Level select: pages, locks, stars, gold, back and the shop. */
public class LevelSelectTest extends Harness {
    private LevelSelectScreen select;

    /**
     * Four seconds let the menu settle before its play button is tapped.
     */
    private void openLevelSelect() throws Exception {
        seconds(4);
        tap(find(((MenuScreen) game.getScreen()).stage.getRoot(), Assets.playButton));
        select = (LevelSelectScreen) game.getScreen();
        frames(2);
    }

    private Group pages() {
        // Stage actor 1 is the page scroller; its first child holds one group per page.
        return (Group) ((Group) select.stage.getActors().get(1)).getChildren().get(0);
    }

    private Group button(int level) {
        // Levels are 0-based, twenty to a page: level 25 is button 5 on page 1.
        return (Group) ((Group) pages().getChildren().get(level / 20)).getChildren().get(level % 20);
    }

    @Test
    public void eightyLevelsOnFourPagesLockedPastProgressWithStars() throws Exception {
        // One level past the first is open and level 0 has 2 stars, so button 1 is open and
        // unstarred while button 2 is locked with no listener.
        Game2.data.x_active_count = 1;
        Game2.data.levs[0].updateMaxScore(3000, 2);
        openLevelSelect();
        assertEquals(4, pages().getChildren().size);
        for (Actor page : pages().getChildren()) {
            assertEquals(20, ((Group) page).getChildren().size);
        }
        assertEquals(Assets.btnLevel[0], ((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable) ((Image) button(1).getChildren().get(0)).getDrawable()).getRegion());
        assertEquals(1, button(1).getListeners().size);
        assertEquals(0, button(2).getListeners().size);
        assertNotNull(find(button(0), Assets.levelStar[0]));
        assertEquals(null, find(button(1), Assets.levelStar[0]));
        assertEquals(Assets.btnLevel[1], ((com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable) ((Image) button(2).getChildren().get(0)).getDrawable()).getRegion());

        // Tapping the locked button keeps the select screen; the open one starts level index 1.
        tap(button(2));
        seconds(1);
        assertTrue(game.getScreen() == select);
        tap(button(1));
        seconds(1);
        assertEquals(1, ((GameScreen) game.getScreen()).state.levelIndex);
    }

    @Test
    public void swipeSnapsToTheNextPageAndTheIndicatorFollows() throws Exception {
        openLevelSelect();
        LevelSelectScreen.PageScroller scroller = (LevelSelectScreen.PageScroller) select.stage.getActors().get(1);
        com.badlogic.gdx.InputProcessor input = com.badlogic.gdx.Gdx.input.getInputProcessor();
        input.touchDown(400, 400, 0, 0);
        // A 300-unit leftward drag in 20-unit steps, a frame apart, should snap one 480-wide page
        // once released.
        for (int x = 380; x >= 100; x -= 20) {
            input.touchDragged(x, 400, 0);
            frames(1);
        }
        input.touchUp(100, 400, 0, 0);
        seconds(3);
        assertEquals(480f, scroller.getScrollX(), 1f);
        assertEquals(1, scroller.currentPage());
    }

    @Test
    public void goldCountsUpAndDownAndBackReturnsToTheMenu() throws Exception {
        openLevelSelect();
        Game2.data.x_gold = 2345;
        // The label reaches the new amount within the waits given, one second counting up and two
        // counting down.
        seconds(1);
        assertEquals("2345", getField(select.goldLabel, "text"));
        Game2.data.x_gold = 345;
        seconds(2);
        assertEquals("345", getField(select.goldLabel, "text"));
        // Both the back key and the back button return to the menu.
        key(Input.Keys.BACK);
        assertTrue(game.getScreen() instanceof MenuScreen);
        tap(find(((MenuScreen) game.getScreen()).stage.getRoot(), Assets.playButton));
        tap(find(((LevelSelectScreen) game.getScreen()).stage.getRoot(), Assets.backButton));
        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void shopAsksThePlatformWhichAnswersUnpaid() throws Exception {
        openLevelSelect();
        int gold = Game2.data.x_gold;
        tap(find(select.stage.getRoot(), Assets.shopButton));
        frames(10);
        tap(find(select.stage.getRoot(), Assets.btnBuy[2]));
        // The platform answers with a toast and no payment: the gold stays and the has_buy
        // preference stays false.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Under construction"));
        assertEquals(gold, Game2.data.x_gold);
        assertTrue(!launcher.getSharedPreferences("CandyFever", Context.MODE_PRIVATE).getBoolean("has_buy", false));
    }
}
