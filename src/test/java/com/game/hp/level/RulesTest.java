/*
 * Checks the scoring and level-loading rules without playing a level: GameUtils' points, stars and
 * daily bonus, BoardBuilder's parsing and box visibility, and LevelState's targets. Expected
 * values are written as the formulas they follow, so a failing case shows which term moved. The
 * last two tests build 80 bare tiles and hand-made cell stacks, so BoardBuilder and LevelState run
 * on plain actors with no screen.
 */
package com.game.hp.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.game.hp.helper.GameStage;
import com.game.hp.helper.GameUtils;
import com.hp.candy.android.Harness;

import org.junit.Test;

import java.util.HashMap;

/** The rules the game rests on: points and stars, the daily bonus, level files and targets. */
public class RulesTest extends Harness {
    @Test
    public void pointsFollowTheMoveBracketsAndStarsTheRatios() {
        // Each bracket of the second argument has its own form, multiplied by the first argument
        // and by 10: (3, 19) gives (60 + 19) * 30 = 2370, (3, 40) gives 71 * 30 = 2130, and (3,
        // 100) also gives 71 * 30 = 2130.
        assertEquals((60 + 19) * 3 * 10, GameUtils.getPoints(3, 19));
        assertEquals((60 + 7 + 2 * 2) * 3 * 10, GameUtils.getPoints(3, 40));
        assertEquals((65 + 2 * 3) * 3 * 10, GameUtils.getPoints(3, 100));
        // Stars are measured against getPoints for the same arguments: one point short gives none,
        // the full amount one star, 1.5 times two stars and three times three.
        int points = GameUtils.getPoints(2, 10);
        assertEquals(0, GameUtils.getStarCount(2, 10, points - 1, true));
        assertEquals(1, GameUtils.getStarCount(2, 10, points, true));
        assertEquals(2, GameUtils.getStarCount(2, 10, (int) (points * 1.5f), true));
        assertEquals(3, GameUtils.getStarCount(2, 10, points * 3, true));
        // With the last flag false no star is given, even at three times the points.
        assertEquals(0, GameUtils.getStarCount(2, 10, points * 3, false));
    }

    @Test
    public void dailyBonusGrowsWithTheStreakAndStopsAtTheLastDay() {
        // Day 1 pays 500 and day 6 pays 1200; from day 7 on the bonus stays at 1500, so day 12
        // pays the same as day 7.
        assertEquals(500, GameUtils.getLevelBonus(1));
        assertEquals(1200, GameUtils.getLevelBonus(6));
        assertEquals(1500, GameUtils.getLevelBonus(7));
        assertEquals(1500, GameUtils.getLevelBonus(12));
    }

    @Test
    public void levelFilesToleratePartsLeftOutAndTreatMissingBoxesAsHoles() {
        // Text that is not JSON yields an empty map rather than an exception.
        assertTrue(BoardBuilder.parseLevel("not json").isEmpty());
        HashMap<String, Object> level = BoardBuilder.parseLevel(
                "{\"type\":\"move\",\"parameter\":5,\"target\":1,\"box\":{\"0\":1,\"1\":0,\"3\":2},\"candy\":{},\"target_candy\":[3],\"fruit\":[]}");
        assertEquals("move", level.get("type"));
        // Keys absent from the file, such as hascookie, come back as null.
        assertNull(level.get("hascookie"));
        Array<Image> tiles = new Array<>(), backs = new Array<>();
        for (int i = 0; i < 80; i++) {
            tiles.add(new Image());
            backs.add(new Image());
        }
        // Box entries 1 and 2 keep the tile shown, entry 0 hides both tile and back, and cell 2,
        // which has no entry, is hidden as a hole.
        new BoardBuilder(new GameStage()).applyBoxVisibility(tiles, backs, level);
        assertTrue(tiles.get(0).isVisible() && tiles.get(3).isVisible());
        assertFalse(tiles.get(1).isVisible() || backs.get(1).isVisible());
        assertFalse(tiles.get(2).isVisible());
    }

    @Test
    public void targetsComeFromCandiesFruitAndTheBoardAndCompleteWhenCollected() {
        HashMap<String, Object> level = BoardBuilder.parseLevel(
                "{\"box\":{\"0\":1,\"1\":1},\"target_candy\":[0,2],\"fruit\":[0,1]}");
        Array<Image> tiles = new Array<>();
        HashMap<String, Array<Actor>> cells = new HashMap<>();
        // Only tiles 0 and 1 are visible, matching the two box entries, so only those cells count
        // as board.
        for (int i = 0; i < 80; i++) {
            Image tile = new Image();
            tile.setName("" + i);
            tile.setVisible(i < 2);
            tiles.add(tile);
        }
        // Cell 0 holds brick1 under candy0, cell 1 a cookie; cells are keyed by their index as a
        // string, from cells.size() at insertion.
        for (String[] stack : new String[][]{{"brick1", "candy0"}, {"cookie"}}) {
            Array<Actor> cell = new Array<>();
            for (String kind : stack) {
                Actor actor = new Actor();
                actor.setUserObject(kind);
                cell.add(actor);
            }
            cells.put("" + cells.size(), cell);
        }
        LevelState state = new LevelState();
        state.loadTargets(level, tiles, cells);
        // The entry [0,2] in target_candy yields candy1 with count 2 and [0,1] in fruit yields
        // fruit1 with count 1, followed by brick1 and cookie from the board with one each.
        assertEquals(java.util.Arrays.asList("candy1", "fruit1", "brick1", "cookie"), state.targetNames);
        assertEquals(java.util.Arrays.asList(2, 1, 1, 1), state.targetCounts);
        assertEquals(1, state.fruitImages.size);
        // candy0 lying on the board does not become a target.
        assertFalse(state.hasTarget("candy0"));
        // Collecting candy1 twice, fruit1 and brick1 leaves only the cookie missing, so the state
        // is not yet complete.
        for (String kind : new String[]{"candy1", "candy1", "fruit1", "brick1"}) {
            state.collect(kind);
        }
        assertFalse(state.isComplete());
        state.collect("cookie");
        assertTrue(state.isComplete());
    }
}
