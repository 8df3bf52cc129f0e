package com.game.hp.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.junit.Test;

public class PlayTest extends PlayHarness {
    @Test
    public void levelOneOpensFromLevelSelectWithItsBoardAndTargets() throws Exception {
        seconds(4);
        tap(find(stageOf(game.getScreen()).getRoot(), Assets.playButton));
        seconds(1);
        LevelSelectScreen select = (LevelSelectScreen) game.getScreen();
        tap(find(select.stage3.getRoot(), Assets.btnLevel[0]));
        seconds(1);
        screen = (GameScreen) game.getScreen();
        assertEquals(0, screen.state.cookieCount);
        java.util.HashMap<String, Object> level = BoardBuilder.parseLevel(com.badlogic.gdx.Gdx.files.internal("gamedata/lv1.txt").readString());
        assertEquals(level.get("parameter"), screen.state.timeLeft);
        assertEquals("move", screen.state.message);
        for (int cell = 0; cell < 80; cell++) {
            assertEquals(screen.tiles.get(cell).isVisible(), screen.cellActors.containsKey("" + cell));
        }
        assertTrue(screen.state.targetNames.size() > 0);
        seconds(5);
        assertNotNull(screen.uiStage.getRoot().findActor("help_window"));
    }

    @Test
    public void matchingSwapClearsScoresCountsAMoveAndRefills() throws Exception {
        open(9);
        int moves = screen.state.timeLeft;
        int[] move = findMatchingSwap();
        swap(move[0], move[1]);
        settle();
        assertTrue(screen.state.score > 0);
        assertEquals(moves - 1, screen.state.timeLeft);
        for (int cell = 0; cell < 80; cell++) {
            if (screen.tiles.get(cell).isVisible()) {
                assertTrue("cell " + cell + " refilled", screen.cellActors.get("" + cell).size > 0);
            }
        }
    }

    @Test
    public void swapWithoutMatchGoesBack() throws Exception {
        open(9);
        int moves = screen.state.timeLeft;
        int[] move = findMatchingSwap();
        for (int cell = 0; cell < 79; cell++) {
            if (cell % 8 < 7 && kind(cell).matches("candy[0-4]") && kind(cell + 1).matches("candy[0-4]")
                    && !isMatching(cell, cell + 1)) {
                Actor first = screen.cellActors.get("" + cell).peek();
                Actor second = screen.cellActors.get("" + (cell + 1)).peek();
                swap(cell, cell + 1);
                settle();
                assertEquals(first, screen.cellActors.get("" + cell).peek());
                assertEquals(second, screen.cellActors.get("" + (cell + 1)).peek());
                assertEquals(moves, screen.state.timeLeft);
                assertEquals(0, screen.state.score);
                return;
            }
        }
        throw new AssertionError("no pair to try");
    }
}
