/*
 * Checks the help panels of the first sixteen levels: they appear on the listed levels and close
 * once the highlighted swap is made, while a swap elsewhere leaves the panel up and costs no move.
 */
package com.game.hp.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class HelpTest extends PlayHarness {
    @Test
    public void helpPanelsShowOnTheirLevelsAndCloseWithTheSwapTheyPointAt() throws Exception {
        for (int level = 1; level <= 16; level++) {
            // The screen is set directly, then five seconds give a help panel time to appear.
            screen = new GameScreen(level - 1);
            Game2.game.setScreen(screen);
            seconds(5);
            boolean expected = java.util.Arrays.asList(1, 2, 3, 4, 5, 6, 8, 11, 14, 16).contains(level);
            assertEquals("level " + level, expected, screen.uiStage.getRoot().findActor("help_window") != null);
            if (expected) {
                followHelp();
                assertNull("level " + level, screen.uiStage.getRoot().findActor("help_window"));
                assertFalse(screen.state.helpShown);
                // A positive score shows the highlighted swap made a match.
                assertTrue("level " + level + " the swap it points at matches", screen.state.score > 0);
            }
        }
    }

    @Test
    public void touchOutsideTheHighlightedCellsKeepsTheHelp() throws Exception {
        open(1);
        swap(0, 1);
        frames(30);
        assertTrue(screen.uiStage.getRoot().findActor("help_window") != null);
        assertEquals(20, screen.state.timeLeft);
    }
}
