/*
 * Plays real levels through drags and direct calls to check the board rules: a level opened from
 * the select screen matches its file, matching swaps clear, score, spend a move and refill, failed
 * swaps go back, specials form and fire, an idle board hints or reshuffles, and all eighty level
 * files build. Cells run 0 to 79, eight per row.
 */
package com.game.hp.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.RandomXS128;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

public class PlayTest extends PlayHarness {
    @Test
    public void levelOneOpensFromLevelSelectWithItsBoardAndTargets() throws Exception {
        seconds(4);
        tap(find(stageOf(game.getScreen()).getRoot(), Assets.playButton));
        seconds(1);
        LevelSelectScreen select = (LevelSelectScreen) game.getScreen();
        tap(find(select.stage.getRoot(), Assets.btnLevel[0]));
        seconds(1);
        screen = (GameScreen) game.getScreen();
        assertEquals(0, screen.state.levelIndex);
        java.util.HashMap<String, Object> level = BoardBuilder.parseLevel(com.badlogic.gdx.Gdx.files.internal("gamedata/lv1.txt").readString());
        // The level file's parameter is the starting move count for this move-mode level.
        assertEquals(level.get("parameter"), screen.state.timeLeft);
        assertEquals("move", screen.state.mode);
        for (int cell = 0; cell < 80; cell++) {
            // A cell has a candy stack exactly when its tile is visible, so hidden tiles hold
            // nothing.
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
        // Colours are copied after settling so lineThrough can check that no three in a row is
        // left; -1 cells are skipped.
        int[] colours = new int[80];
        for (int cell = 0; cell < 80; cell++) {
            if (screen.tiles.get(cell).isVisible()) {
                assertTrue("cell " + cell + " refilled", screen.cellActors.get("" + cell).size > 0);
            }
            colours[cell] = colour(cell);
        }
        for (int cell = 0; cell < 80; cell++) {
            assertTrue("cascades cleared every line, cell " + cell, colours[cell] < 0 || !lineThrough(colours, cell));
        }
    }

    @Test
    public void collectedCandiesCountTowardsTheTargets() throws Exception {
        open(1);
        followHelp();
        // Level 1's help swap collects at least three of the candy0 target without completing the
        // level.
        assertTrue(screen.state.collected.get(screen.state.indexOfTarget("candy0")) >= 3);
        assertTrue(!screen.state.isComplete());
    }

    @Test
    public void fourFiveAndCrossedLinesMakeSpecialsAndSpecialsFire() throws Exception {
        // Indexed by level - 1: level 2 leaves a candy ending in a or b, level 3 one ending in c,
        // level 4 a candyking; index 0 is unused.
        String[] made = {null, "candy[0-4][ab]", "candy[0-4]c", "candyking"};
        for (int level = 2; level <= 4; level++) {
            open(level);
            followHelp();
            boolean found = false;
            for (int cell = 0; cell < 80; cell++) {
                found |= kind(cell).matches(made[level - 1]);
            }
            assertTrue("level " + level, found);
        }
        open(6);
        GameScreen.HelpPanel help = screen.uiStage.getRoot().findActor("help_window");
        int a = Integer.parseInt(help.highlightImages[0].getName()), b = Integer.parseInt(help.highlightImages[1].getName());
        // Level 6's help points at two special candies; swapping them removes both actors from the
        // stage and scores at least 1000.
        assertTrue(GameScreen.isSpecialCandy(kind(a)) && GameScreen.isSpecialCandy(kind(b)));
        Actor first = screen.cellActors.get("" + a).peek(), second = screen.cellActors.get("" + b).peek();
        followHelp();
        assertTrue(first.getParent() == null && second.getParent() == null);
        assertTrue(screen.state.score >= 1000);
    }

    @Test
    public void idleBoardHintsAMoveAndReshufflesWhenThereIsNone() throws Exception {
        open(9);
        seconds(6);
        assertTrue(screen.hintActive);
        assertTrue(screen.hintFirst != null);

        open(9);
        for (int cell = 0; cell < 80; cell++) {
            if (colour(cell) >= 0) {
                // Repaints every candy as (row % 2) * 2 + col % 2, rows alternating 0 1 0 1 and 2
                // 3 2 3, so cell 9 gives 3; no neighbour swap can then line up three, so the board
                // must reshuffle.
                screen.cellActors.get("" + cell).peek().setUserObject("candy" + ((cell / 8) % 2 * 2 + cell % 2));
            }
        }
        Actor[] before = new Actor[80];
        for (int cell = 0; cell < 80; cell++) {
            before[cell] = screen.cellActors.containsKey("" + cell) && screen.cellActors.get("" + cell).size > 0 ? screen.cellActors.get("" + cell).peek() : null;
        }
        seconds(6);
        int moved = 0;
        for (int cell = 0; cell < 80; cell++) {
            if (before[cell] != null && screen.cellActors.get("" + cell).peek() != before[cell]) moved++;
        }
        // More than ten cells with a new top actor count as a reshuffle, and the hint is gone.
        assertTrue(moved > 10);
        assertTrue(!screen.hintActive);
    }

    @Test
    public void everyLevelFileBuildsItsBoard() throws Exception {
        for (int level = 1; level <= 80; level++) {
            screen = new GameScreen(level - 1);
            Game2.game.setScreen(screen);
            frames(2);
            java.util.HashMap<String, Object> data = BoardBuilder.parseLevel(com.badlogic.gdx.Gdx.files.internal("gamedata/lv" + level + ".txt").readString());
            assertTrue(data.get("type").equals("move") || data.get("type").equals("time"));
            int cells = 0;
            for (int cell = 0; cell < 80; cell++) {
                if (screen.tiles.get(cell).isVisible()) {
                    cells++;
                    assertTrue("level " + level + " cell " + cell, screen.cellActors.get("" + cell).size > 0);
                }
            }
            // Every level has at least 20 playable cells and between one and four targets.
            assertTrue("level " + level, cells >= 20 && screen.state.targetNames.size() >= 1 && screen.state.targetNames.size() <= 4);
        }
    }

    @Test
    public void swapWithoutMatchGoesBack() throws Exception {
        open(9);
        int moves = screen.state.timeLeft;
        int[] move = findMatchingSwap();
        for (int cell = 0; cell < 79; cell++) {
            // Looks for two plain side-by-side candies whose swap matches nothing; cell % 8 < 7
            // keeps the right neighbour on the same row.
            if (cell % 8 < 7 && kind(cell).matches("candy[0-4]") && kind(cell + 1).matches("candy[0-4]")
                    && !isMatching(cell, cell + 1)) {
                Actor first = screen.cellActors.get("" + cell).peek();
                Actor second = screen.cellActors.get("" + (cell + 1)).peek();
                swap(cell, cell + 1);
                settle();
                // Both actors are back in their cells, no move is spent and nothing is scored.
                assertEquals(first, screen.cellActors.get("" + cell).peek());
                assertEquals(second, screen.cellActors.get("" + (cell + 1)).peek());
                assertEquals(moves, screen.state.timeLeft);
                assertEquals(0, screen.state.score);
                return;
            }
        }
        throw new AssertionError("no pair to try");
    }

    @Test
    public void colourBombsReachTheTopLeftCellTooAndTheBoardRefills() throws Exception {
        // swapped with a plain candy: every candy of that colour goes
        open(19); // its board has cell 0
        // Turning one of the pair into a candyking and the other into cell 0's kind makes the swap
        // clear that colour, which must reach cell 0 too.
        int[] pair = plainPair();
        String kind = kind(0);
        top(pair[0]).setUserObject("candyking");
        top(pair[1]).setUserObject(kind);
        Array<Actor> before = new Array<>();
        for (int i = 0; i < 80; i++) {
            if (kind(i).equals(kind)) before.add(top(i));
        }
        swap(pair[0], pair[1]);
        settle();
        for (int i = 0; i < 80; i++) {
            for (Actor candy : before) {
                assertTrue("cell " + i + " still holds a " + kind, !screen.cellActors.containsKey("" + i) || !screen.cellActors.get("" + i).contains(candy, true));
            }
        }
        assertRefilledAndTakingInput();

        // two swapped together: every candy of two random colours goes; the first is the game's next random pick
        open(19);
        pair = plainPair();
        Actor first = top(pair[0]), second = top(pair[1]), corner = top(0);
        first.setUserObject("candyking");
        second.setUserObject("candyking");
        // Cell 0 gets the colour the game's generator gives next, so the first random colour must
        // include it; handleSwap is called directly, skipping the drag.
        corner.setUserObject("candy" + nextColour());
        screen.handleSwap(first, second);
        seconds(10);
        assertTrue(!screen.cellActors.get("0").contains(corner, true));
        assertRefilledAndTakingInput();

        // set off by a bomb dropped on it: every candy of one random colour goes
        open(19);
        Actor king = top(plainPair()[0]);
        corner = top(0);
        king.setUserObject("candyking");
        corner.setUserObject("candy" + nextColour());
        // triggerTile sets the king off as a dropped bomb would; the check follows with no frames
        // between, so the corner leaves its stack within that call.
        screen.triggerTile(king);
        assertTrue(!screen.cellActors.get("0").contains(corner, true));
    }

    private void assertRefilledAndTakingInput() {
        for (int cell = 0; cell < 80; cell++) {
            // Every visible tile holds a candy again and the board accepts input.
            assertTrue("cell " + cell + " refilled", !screen.tiles.get(cell).isVisible() || screen.cellActors.get("" + cell).size > 0);
        }
        assertTrue(screen.state.inputEnabled);
    }

    private Actor top(int cell) {
        return screen.cellActors.get("" + cell).peek();
    }

    /** Two neighbouring plain candies in a row, away from cell 0. */
    private int[] plainPair() {
        // Scans down from cell 79 for a plain candy whose left neighbour on the same row is plain
        // too; cell > 1 keeps the pair off cell 0, so cell 9 pairs with 8.
        for (int cell = 79; cell > 1; cell--) {
            if (cell % 8 > 0 && kind(cell).matches("candy[0-4]") && kind(cell - 1).matches("candy[0-4]")) {
                return new int[]{cell, cell - 1};
            }
        }
        throw new AssertionError("no pair");
    }

    /** The colour (0-4) that the game's next MathUtils.random(4) gives. */
    private static int nextColour() {
        RandomXS128 random = (RandomXS128) MathUtils.random;
        // MathUtils.random(4) draws nextInt(5) from this generator; a copy built from its two
        // state words gives the same next value without advancing the game's own generator.
        return new RandomXS128(random.getState(0), random.getState(1)).nextInt(5);
    }
}
