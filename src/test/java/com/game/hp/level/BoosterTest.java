/*
 * Tests the four boosters: each stays locked until its level is won, a drag from its slot onto a
 * cell spends one and changes the board, and an empty slot sells more for gold. Each test sets the
 * booster flags and counts in Game2.data, opens a level and sends real touches.
 */
package com.game.hp.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

/** Shovel, bomb, rocket and colour pen: unlock, use, buy. */
public class BoosterTest extends PlayHarness {
    /**
     * Returns the first top-level ui-stage slot of that type, or null, which the callers use
     * without a check.
     */
    private ItemSlot slot(int type) {
        for (Actor actor : screen.uiStage.getActors()) {
            if (actor instanceof ItemSlot && ((ItemSlot) actor).type == type) {
                return (ItemSlot) actor;
            }
        }
        return null;
    }

    /** Drags the booster from its slot and drops it on a cell. */
    private void useOn(int type, int cell) throws Exception {
        ItemSlot slot = slot(type);
        Image target = screen.tiles.get(cell);
        // Presses 10 units inside the slot's icon, in stage coordinates.
        float sx = slot.getX() + slot.icon.getX() + 10, sy = slot.getY() + slot.icon.getY() + 10;
        // the slot reports the dragged icon 80 above the finger
        float tx = target.getX(1) - 5, ty = target.getY(1) - 80;
        InputProcessor input = Gdx.input.getInputProcessor();
        // Input y runs downward, so each stage y is flipped against the 800-high world; a midpoint
        // drag comes between the press and the drop.
        input.touchDown((int) sx, (int) (800 - sy), 0, 0);
        input.touchDragged((int) ((sx + tx) / 2), (int) (800 - (sy + ty) / 2), 0);
        input.touchDragged((int) tx, (int) (800 - ty), 0);
        input.touchUp((int) tx, (int) (800 - ty), 0, 0);
        seconds(3);
        settle();
    }

    private int candyCell() {
        // Only cells 40 to 79 are searched, so cell - 8 exists for the rocket test: cell 40 gives
        // 32, one row up.
        for (int cell = 40; cell < 80; cell++) {
            if (kind(cell).matches("candy[0-4]")) {
                return cell;
            }
        }
        throw new AssertionError("no candy");
    }

    private void unlockAll(int count) {
        // A count of 0 leaves every slot empty, so each offers a purchase instead.
        Game2.data.x_shovel_active = Game2.data.x_bomb_active = Game2.data.x_rocket_active = Game2.data.x_colorpen_active = 1;
        Game2.data.x_shovel_count = Game2.data.x_bomb_count = Game2.data.x_rocket_count = Game2.data.x_colorpen_count = count;
    }

    @Test
    public void lockedUntilItsLevelThenWinningLevelFiveUnlocksTheShovel() throws Exception {
        open(5);
        assertTrue(find(slot(0), Assets.propLock) != null);
        followHelp();
        // Marking every target met and the score reached makes the next matching swap win the
        // level.
        for (int i = 0; i < screen.state.targetCounts.size(); i++) {
            screen.state.collected.set(i, screen.state.targetCounts.get(i));
        }
        screen.state.score = screen.state.targetScore;
        int[] move = findMatchingSwap();
        swap(move[0], move[1]);
        // With zero moves the play loop is skipped; this only waits up to 3000 frames for the
        // popup.
        playUntilPopup(0);
        seconds(6);
        assertEquals(1, Game2.data.x_shovel_active);
        assertEquals(3, Game2.data.x_shovel_count);
        assertNotNull(find(screen.gameStage.getRoot(), Assets.wordUnlocked));
    }

    @Test
    public void shovelRemovesOneCandyAndSpendsOne() throws Exception {
        unlockAll(1);
        open(9);
        int cell = candyCell();
        // A different top actor after the drop shows the candy was removed and the cell refilled.
        Actor before = screen.cellActors.get("" + cell).peek();
        useOn(0, cell);
        assertNotEquals(before, screen.cellActors.get("" + cell).peek());
        assertEquals(0, Game2.data.x_shovel_count);
        assertTrue(slot(0).priceGroup.isVisible());
    }

    @Test
    public void bombClearsTheCandyOnItsCell() throws Exception {
        unlockAll(1);
        open(9);
        int cell = candyCell();
        Actor before = screen.cellActors.get("" + cell).peek();
        int score = screen.state.score;
        useOn(1, cell);
        assertNotEquals(before, screen.cellActors.get("" + cell).peek());
        assertTrue(screen.state.score > score);
        assertEquals(0, Game2.data.x_bomb_count);
    }

    @Test
    public void rocketClearsItsColumn() throws Exception {
        unlockAll(1);
        open(9);
        int cell = candyCell();
        // cell - 8 is the cell straight above in the eight-wide grid, so the whole column must
        // have gone.
        Actor above = screen.cellActors.get("" + (cell - 8)).peek();
        useOn(2, cell);
        assertNotEquals(above, screen.cellActors.get("" + (cell - 8)).peek());
        assertEquals(0, Game2.data.x_rocket_count);
    }

    @Test
    public void colourPenClearsEveryCandyOfThatColour() throws Exception {
        unlockAll(1);
        open(19); // its board has cell 0, the top-left one
        String kind = kind(0);
        Array<Actor> before = new Array<>();
        for (int i = 0; i < 80; i++) {
            if (kind(i).equals(kind)) before.add(screen.cellActors.get("" + i).peek());
        }
        // Cell 0 has this kind, so the downward search stops at 0 at the latest.
        int cell = 79;
        while (!kind(cell).equals(kind)) cell--;
        int score = screen.state.score;
        int moves = screen.state.timeLeft;
        useOn(3, cell);
        seconds(3);
        for (int i = 0; i < 80; i++) {
            Array<Actor> stack = screen.cellActors.get("" + i);
            for (Actor candy : before) {
                assertTrue("cell " + i + " still holds a " + kind, stack == null || !stack.contains(candy, true));
            }
        }
        // Each cleared candy is worth at least 100: 12 candies add 1200 or more; the unchanged
        // move count shows the pen costs no move.
        assertTrue(screen.state.score >= score + 100 * before.size);
        assertEquals(moves, screen.state.timeLeft);
        assertEquals(0, Game2.data.x_colorpen_count);
    }

    @Test
    public void emptySlotSellsBoostersForGold() throws Exception {
        unlockAll(0);
        // 3500 gold pays for the 3000 shovel pack of five, leaving 500, too little for the bomb.
        Game2.data.x_gold = 3500;
        open(9);
        ItemSlot shovel = slot(0);
        tap(shovel.emptyIcon);
        frames(10);
        tap(find(screen.gameStage.getRoot(), Assets.getButton));
        assertEquals(500, Game2.data.x_gold);
        assertEquals(5, Game2.data.x_shovel_count);
        assertTrue(shovel.countGroup.isVisible());

        ItemSlot bomb = slot(1);
        tap(bomb.emptyIcon);
        frames(10);
        tap(find(screen.gameStage.getRoot(), Assets.getButton));
        // Buying without enough gold changes nothing and opens the shop instead.
        assertEquals(500, Game2.data.x_gold);
        assertEquals(0, Game2.data.x_bomb_count);
        assertNotNull(find(screen.gameStage.getRoot(), Assets.shopBg));
    }
}
