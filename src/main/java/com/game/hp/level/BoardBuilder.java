/*
 * Lays out a level board of 10 rows by 8 columns from parsed level JSON, where slot index k maps
 * to row k / 8 and column k % 8. parseLevel turns the level text into a map, and computeLayout
 * reads its box data to set the shared static origins that centre the shown cells.
 * applyBoxVisibility hides unused slots and names each slot with its index. buildEdges and
 * buildCandies then place frame tiles and candy actors on the stage at positions derived from
 * those origins, so computeLayout has to run before them. chooseStarCandy and isAdjacent parse
 * slot names, so they rely on the naming done by applyBoxVisibility.
 */
package com.game.hp.level;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.game.hp.helper.GameStage;
import com.game.hp.helper.GameUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class BoardBuilder {
    /**
     * Frame offset: left and bottom pieces are moved outward by this amount so they sit outside
     * the cell.
     */
    final float edgeSize = 7.2f;
    /**
     * Offset used to move the TopRight, BottomRight and TopLeft caps away from the cell origin
     * when closing a cell with one shown neighbour.
     */
    final float cellSize = 32.399998f;
    private GameStage stage;

    public BoardBuilder(GameStage stage) {
        this.stage = stage;
    }

    /**
     * Creates a non-touchable frame image at 0.9 scale at the cell origin for row i, column j,
     * adds it to both the stage and edges, and returns it so the caller can nudge it with moveBy.
     * Cell pitch is 57.6 and rows go downward, so row 2, column 1 lands at originX + 57.6, originY
     * - 115.2.
     */
    private Image addTile(Array<Image> edges, TextureAtlas.AtlasRegion tile, int i, int j) {
        Image edge = new Image(tile);
        edge.setTouchable(Touchable.disabled);
        edge.setScale(0.9f);
        edge.setPosition(originX + j * 57.6f, originY - i * 57.6f);
        stage.addActor(edge);
        edges.add(edge);
        return edge;
    }

    /**
     * Keys starting with candy, except candyking, become CandyGroup actors, and every other key
     * becomes a GameUtils image. The key is stored as the user object, which chooseStarCandy later
     * reads back as the candy kind.
     */
    public static Actor createActor(String key) {
        Actor actor;
        if (key.startsWith("candy") && !key.equals("candyking")) {
            actor = new CandyGroup(key);
            actor.setUserObject(key);
        } else {
            actor = GameUtils.createImage(key);
            actor.setUserObject(key);
        }
        return actor;
    }

    /**
     * Static placement state written by computeLayout and read by addTile and buildCandies, shared
     * by all instances. The originX and originY defaults equal computeLayout's result when the
     * shown cells span rows 0 to 7 and columns 0 to 7.
     */
    static int originY = 540;
    static float originX = 9.600006f;
    static int baseY = 50;
    static int firstRow = 0;
    static int lastRow = 0;

    /**
     * Any position outside the 10 by 8 grid counts as empty, so cells on the board border get
     * frame pieces on their outer side.
     */
    private boolean isFilled(Boolean[][] filled, int i, int j) {
        if (i >= 0 && i <= 9 && j >= 0 && j <= 7) {
            return filled[i][j].booleanValue();
        }
        return false;
    }

    /**
     * Picks a random base colour from candy0 to candy4 for a star so that it differs from the top
     * candy of each shown orthogonal neighbour already in candies. On the first or last column the
     * left or right neighbour is replaced by -1 so the index does not wrap into the next row: slot
     * 8 checks only 0, 16 and 9.
     */
    private String chooseStarCandy(HashMap<String, Array<Actor>> candies, Array<Image> slots, Image slot) {
        int idx = Integer.parseInt(slot.getName());
        int[] neighbors = new int[]{idx - 8, idx + 8, idx % 8 > 0 ? idx - 1 : -1, idx % 8 < 7 ? idx + 1 : -1};
        String candy;
        Actor actor;
        Array<String> determinedCandy = new Array();
        for (int j = 0; j < 5; j++) {
            candy = "candy" + j;
            determinedCandy.add(candy);
        }

        // Drop the colours already used by the visible neighbours
        for (int i = 0; i < neighbors.length; i++) {
            idx = neighbors[i];
            // Only indices inside the 80-slot board whose slot is shown are considered; a
            // neighbour with no entry in candies yet is skipped.
            if (idx >= 0 && idx <= 79 && slots.get(idx).isVisible()) {
                candy = "" + idx;
                Array<Actor> candiesInSlot = candies.get(candy);
                if (candiesInSlot != null && candiesInSlot.size > 0) {
                    int l;
                    actor = candiesInSlot.peek();
                    candy = actor.getUserObject().toString();
                    for (l = determinedCandy.size - 1; l > -1; l--) {
                        // When the top actor is a lock, the colour comes from the actor just
                        // beneath it, so the locked candy still counts.
                        if (GameScreen.isLock(candy)) {
                            actor = candiesInSlot.get(candiesInSlot.size - 2);
                            candy = actor.getUserObject().toString();
                        }

                        // Walking the list from the end keeps removeIndex from shifting entries
                        // that have not been checked yet.
                        if (determinedCandy.get(l).equals(GameScreen.baseName(candy))) {
                            determinedCandy.removeIndex(l);
                        }
                    }
                }
            }
        }

        return determinedCandy.get(MathUtils.random(0, determinedCandy.size - 1));
    }

    /**
     * Returns the first visible slot whose hit test passes at the point moved into the slot's
     * space by subtracting its position, or null when no slot is hit; hidden slots never match.
     */
    public Image findImageAt(Array<Image> slots, float x, float y) {
        Image target = null;

        Image slot;
        for (Iterator<Image> iterator = slots.iterator(); iterator.hasNext(); ) {
            slot = iterator.next();
            if (slot.isVisible() && slot.hit(x - slot.getX(), y - slot.getY(), true) != null) {
                target = slot;
                break;
            }
        }

        return target;
    }

    /**
     * Draws the board frame from the visibility of the 80 filled slots. The first pass classifies
     * each shown cell by which of its four orthogonal neighbours are shown and adds the matching
     * side or corner pieces. The Kong flags record diagonal neighbours: when the diagonal is shown
     * the corner is concave, so straight pieces replace the corner cap. The second pass adds Ding
     * pieces around hidden cells, and every created image is returned.
     */
    public Array<Image> buildEdges(Array<Image> filledSlots) {
        Boolean[][] filled = new Boolean[10][8];

        for (int i = 0; i < 80; i++) {
            filled[i / 8][i % 8] = filledSlots.get(i).isVisible();
        }

        Array<Image> edges = new Array();

        int i;
        int j;
        boolean isLeft;
        boolean isRight;
        boolean isUp;
        boolean isDown;
        boolean isLeftUpKong;
        boolean isRightUpKong;
        boolean isLeftDownKong;
        boolean isRightDownKong;
        for (i = 0; i < 10; i++) {
            for (j = 0; j < 8; j++) {
                if (filled[i][j].booleanValue()) {
                    isLeft = isFilled(filled, i, j - 1);
                    isRight = isFilled(filled, i, j + 1);
                    isUp = isFilled(filled, i - 1, j);
                    isDown = isFilled(filled, i + 1, j);
                    isLeftUpKong = isFilled(filled, i - 1, j - 1);
                    isRightUpKong = isFilled(filled, i - 1, j + 1);
                    isLeftDownKong = isFilled(filled, i + 1, j - 1);
                    isRightDownKong = isFilled(filled, i + 1, j + 1);
                    // Example: a shown cell with shown cells to its right and below, but none to
                    // its left or above, is a top-left corner. It gets the LeftUp cap moved left
                    // by edgeSize, or LeftShu and TopHeng pieces if the up-left diagonal is shown.
                    // A cell whose four neighbours are all shown matches no branch and gets no
                    // frame.
                    if (!isLeft && isRight && !isUp && isDown) {
                        if (isLeftUpKong) {
                            addTile(edges, Assets.frameLeftShu, i, j).moveBy(-edgeSize, 0.0f);
                            addTile(edges, Assets.frameTopHeng, i, j);
                        } else {
                            addTile(edges, Assets.frameLeftUp, i, j).moveBy(-edgeSize, 0.0f);
                        }
                    } else if (isLeft && isRight && !isUp && isDown) {
                        addTile(edges, Assets.frameTopHeng, i, j);
                    } else if (isLeft && !isRight && !isUp && isDown) {
                        if (isRightUpKong) {
                            addTile(edges, Assets.frameRightShu, i, j);
                            addTile(edges, Assets.frameTopHeng, i, j);
                        } else {
                            addTile(edges, Assets.frameRightUp, i, j);
                        }
                    } else if (!isLeft && isRight && isUp && isDown) {
                        addTile(edges, Assets.frameLeftShu, i, j).moveBy(-edgeSize, 0.0f);
                    } else if (isLeft && !isRight && isUp && isDown) {
                        addTile(edges, Assets.frameRightShu, i, j);
                    } else if (!isLeft && isRight && isUp && !isDown) {
                        if (isLeftDownKong) {
                            addTile(edges, Assets.frameLeftShu, i, j).moveBy(-edgeSize, 0.0f);
                            addTile(edges, Assets.frameBottomHeng, i, j).moveBy(0.0f, -edgeSize);
                        } else {
                            addTile(edges, Assets.frameLeftDown, i, j).moveBy(-edgeSize, -edgeSize);
                        }
                    } else if (isLeft && !isRight && isUp && !isDown) {
                        if (isRightDownKong) {
                            addTile(edges, Assets.frameRightShu, i, j);
                            addTile(edges, Assets.frameBottomHeng, i, j).moveBy(0.0f, -edgeSize);
                        } else {
                            addTile(edges, Assets.frameRightDown, i, j).moveBy(0.0f, -edgeSize);
                        }
                    } else if (isLeft && isRight && isUp && !isDown) {
                        addTile(edges, Assets.frameBottomHeng, i, j).moveBy(0.0f, -edgeSize);
                    } else if (!isLeft && !isRight && isUp && isDown) {
                        addTile(edges, Assets.frameLeftShu, i, j).moveBy(-edgeSize, 0.0f);
                        addTile(edges, Assets.frameRightShu, i, j);
                    } else if (isLeft && isRight && !isUp && !isDown) {
                        addTile(edges, Assets.frameTopHeng, i, j);
                        addTile(edges, Assets.frameBottomHeng, i, j).moveBy(0.0f, -edgeSize);
                    } else if (!isLeft && !isRight && !isUp && isDown) {
                        addTile(edges, Assets.frameRightShu, i, j);
                        addTile(edges, Assets.frameLeftUp, i, j).moveBy(-edgeSize, 0.0f);
                        addTile(edges, Assets.frameTopRight, i, j).moveBy(cellSize, cellSize);
                    } else if (!isLeft && !isRight && isUp && !isDown) {
                        addTile(edges, Assets.frameRightShu, i, j);
                        addTile(edges, Assets.frameLeftDown, i, j).moveBy(-edgeSize, -edgeSize);
                        addTile(edges, Assets.frameBottomRight, i, j).moveBy(cellSize, -edgeSize);
                    } else if (!isLeft && isRight && !isUp && !isDown) {
                        addTile(edges, Assets.frameTopHeng, i, j);
                        addTile(edges, Assets.frameLeftDown, i, j).moveBy(-edgeSize, -edgeSize);
                        addTile(edges, Assets.frameTopLeft, i, j).moveBy(-edgeSize, cellSize);
                    } else if (isLeft && !isRight && !isUp && !isDown) {
                        addTile(edges, Assets.frameTopHeng, i, j);
                        addTile(edges, Assets.frameRightDown, i, j).moveBy(0.0f, -edgeSize);
                        addTile(edges, Assets.frameTopRight, i, j).moveBy(cellSize, cellSize);
                    }
                }
            }
        }

        // A hidden cell gets a Ding piece at each corner where a shown horizontal neighbour meets
        // a shown vertical one. With shown cells only to the left and below, a single LeftDownDing
        // goes at the cell origin; with all four shown, four pieces are placed.
        for (i = 0; i < 10; i++) {
            for (j = 0; j < 8; j++) {
                if (!filled[i][j].booleanValue()) {
                    isLeft = isFilled(filled, i, j - 1);
                    isRight = isFilled(filled, i, j + 1);
                    isUp = isFilled(filled, i - 1, j);
                    isDown = isFilled(filled, i + 1, j);
                    if (!isLeft && isRight && !isUp && isDown) {
                        addTile(edges, Assets.frameRightDownDing, i, j).moveBy(-edgeSize, 0.0f);
                    } else if (isLeft && !isRight && !isUp && isDown) {
                        addTile(edges, Assets.frameLeftDownDing, i, j);
                    } else if (!isLeft && isRight && isUp && !isDown) {
                        addTile(edges, Assets.frameRightUpDing, i, j).moveBy(-edgeSize, -edgeSize);
                    } else if (isLeft && !isRight && isUp && !isDown) {
                        addTile(edges, Assets.frameLeftUpDing, i, j).moveBy(0.0f, -edgeSize);
                    } else if (isLeft && isRight && !isUp && isDown) {
                        addTile(edges, Assets.frameRightDownDing, i, j).moveBy(-edgeSize, 0.0f);
                        addTile(edges, Assets.frameLeftDownDing, i, j);
                    } else if (isLeft && isRight && isUp && !isDown) {
                        addTile(edges, Assets.frameLeftUpDing, i, j).moveBy(0.0f, -edgeSize);
                        addTile(edges, Assets.frameRightUpDing, i, j).moveBy(-edgeSize, -edgeSize);
                    } else if (!isLeft && isRight && isUp && isDown) {
                        addTile(edges, Assets.frameRightUpDing, i, j).moveBy(-edgeSize, -edgeSize);
                        addTile(edges, Assets.frameRightDownDing, i, j).moveBy(-edgeSize, 0.0f);
                    } else if (isLeft && !isRight && isUp && isDown) {
                        addTile(edges, Assets.frameLeftUpDing, i, j).moveBy(0.0f, -edgeSize);
                        addTile(edges, Assets.frameLeftDownDing, i, j);
                    } else if (isLeft && isRight && isUp && isDown) {
                        addTile(edges, Assets.frameLeftUpDing, i, j).moveBy(0.0f, -edgeSize);
                        addTile(edges, Assets.frameLeftDownDing, i, j);
                        addTile(edges, Assets.frameRightUpDing, i, j).moveBy(-edgeSize, -edgeSize);
                        addTile(edges, Assets.frameRightDownDing, i, j).moveBy(-edgeSize, 0.0f);
                    }
                }
            }
        }

        return edges;
    }

    /**
     * Builds candy stacks for each shown slot from the candy object of levelInfo, whose entries
     * are keyed by slot index and list kinds from bottom to top; star entries get a colour from
     * chooseStarCandy. Each actor is 57.6 square, has its origin centred, is placed at its cell
     * and is named with its slot index. The returned map is keyed by slot index, and the last
     * element of each stack is the top candy.
     */
    public HashMap<String, Array<Actor>> buildCandies(Array<Image> filledSlots, HashMap<String, Object> levelInfo) {
        HashMap<String, Array<Actor>> candies = new HashMap();
        JSONObject jsonCandy = (JSONObject) levelInfo.get("candy");

        int row;
        int column;
        Image slot;
        JSONArray kinds;
        int k;
        Array candiesInSlot;
        float x;
        float y;
        String candy;
        Actor actor;
        // First pass fills the map so that star candies can see their neighbours
        for (k = 0; k < 80; k++) {
            slot = filledSlots.get(k);
            if (slot.isVisible()) {
                try {
                    kinds = jsonCandy.getJSONArray("" + k);
                    row = k / 8;
                    column = k % 8;
                    x = originX + column * 57.6f;
                    y = originY - row * 57.6f;
                    // Actors from this pass are never added to the stage; they serve only as
                    // neighbour data for star choices.
                    candiesInSlot = new Array();

                    for (int j = 0; j < kinds.length(); ++j) {
                        candy = kinds.getString(j);
                        if (candy.equals("star")) {
                            candy = chooseStarCandy(candies, filledSlots, slot);
                        }

                        actor = createActor(candy);
                        actor.setUserObject(candy);
                        actor.setSize(57.6f, 57.6f);
                        actor.setOrigin(actor.getWidth() / 2.0f, actor.getHeight() / 2.0f);
                        actor.setPosition(x, y);
                        actor.setName("" + k);
                        candiesInSlot.add(actor);
                    }

                    candies.put("" + k, candiesInSlot);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The second pass rebuilds every stack from scratch and adds the actors to the stage.
        // Stars now see neighbours on both sides, because later slots still hold their first-pass
        // stacks, and each put replaces that slot's first-pass entry.
        for (k = 0; k < 80; k++) {
            slot = filledSlots.get(k);
            if (slot.isVisible()) {
                try {
                    kinds = jsonCandy.getJSONArray("" + k);
                    row = k / 8;
                    column = k % 8;
                    x = originX + column * 57.6f;
                    y = originY - row * 57.6f;
                    candiesInSlot = new Array();

                    for (int j = 0; j < kinds.length(); ++j) {
                        candy = kinds.getString(j);
                        if (candy.equals("star")) {
                            candy = chooseStarCandy(candies, filledSlots, slot);
                        }

                        actor = createActor(candy);
                        actor.setUserObject(candy);
                        actor.setSize(57.6f, 57.6f);
                        actor.setOrigin(actor.getWidth() / 2.0f, actor.getHeight() / 2.0f);
                        actor.setPosition(x, y);
                        actor.setName("" + k);
                        stage.addActor(actor);
                        candiesInSlot.add(actor);
                    }

                    candies.put("" + k, candiesInSlot);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return candies;
    }

    /**
     * Names every filled slot with its index and hides both the filled and the empty slot image
     * wherever the box value is below 1 or cannot be read as an int. Example: with box entries 0
     * to 1 and 1 to 0, slot 0 keeps its visibility, while slot 1 and every keyless slot from 2 to
     * 79 are hidden.
     */
    public void applyBoxVisibility(Array<Image> filledSlots, Array<Image> emptySlots, HashMap<String, Object> levelInfo) {
        JSONObject jsonBox = (JSONObject) levelInfo.get("box");

        for (int k = 0; k < 80; k++) {
            Image filledSlot = filledSlots.get(k);
            Image emptySlot = emptySlots.get(k);
            filledSlot.setName("" + k);

            try {
                if (jsonBox.getInt(k + "") < 1) {
                    filledSlot.setVisible(false);
                    emptySlot.setVisible(false);
                }
            } catch (JSONException e) {
                filledSlot.setVisible(false);
                emptySlot.setVisible(false);
            }
        }

    }

    /**
     * Finds the first and last rows and columns that contain a shown cell, using the same box rule
     * as applyBoxVisibility, and derives the static origins that centre them.
     */
    public void computeLayout(HashMap<String, Object> levelInfo) {
        JSONObject jsonBox = (JSONObject) levelInfo.get("box");
        int[][] visibility = new int[10][8];

        for (int k = 0; k < 80; k++) {
            try {
                if (jsonBox.getInt(k + "") < 1) {
                    visibility[k / 8][k % 8] = 0;
                } else {
                    visibility[k / 8][k % 8] = 1;
                }
            } catch (JSONException e) {
                visibility[k / 8][k % 8] = 0;
            }
        }

        // These locals shadow the static fields, which is why the fields are written below with
        // the BoardBuilder prefix.
        int firstRow = -1;
        int lastRow = -1;

        // The break stops at a row's first shown cell, so each row is counted once: firstRow keeps
        // the first such row and lastRow the last.
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 8; ++j) {
                if (visibility[i][j] == 1) {
                    if (firstRow == -1) {
                        firstRow = i;
                    }

                    lastRow = i;
                    break;
                }
            }
        }

        int firstColumn = -1;
        int lastColumn = -1;

        for (int j = 0; j < 8; ++j) {
            for (int i = 0; i < 10; ++i) {
                if (visibility[i][j] == 1) {
                    if (firstColumn == -1) {
                        firstColumn = j;
                    }

                    lastColumn = j;
                    break;
                }
            }
        }

        // Worked numbers: shown rows 1 to 8 give 1 - (7 - 8) = 2, so originY = 540 + 57.6,
        // truncated to 597, and baseY = 597 - 7 * 57.6, truncated to 193. Columns 0 to 7 give 8
        // and originX = (480 - 460.8) / 2 = 9.6. Columns 1 to 7 give 9 and originX = -19.2,
        // sliding the board half a cell left so the shown columns stay centred.
        originY = (int) (540.0f + (firstRow - (7 - lastRow)) * 57.6f / 2.0f);
        baseY = (int) (originY - (lastRow - firstRow) * 57.6f);
        BoardBuilder.lastRow = lastRow;
        BoardBuilder.firstRow = firstRow;
        originX = (480.0f - (firstColumn + 8 - (7 - lastColumn)) * 57.6f) / 2.0f;
    }

    /**
     * Slots are adjacent only when their Manhattan distance is exactly 1. Slots 9 and 17 are
     * adjacent; 7 and 8, the end of row 0 and the start of row 1, are 8 apart and are not.
     */
    public boolean isAdjacent(Image slot1, Image slot2) {
        int id1 = Integer.parseInt(slot1.getName());
        int id2 = Integer.parseInt(slot2.getName());
        int row1 = id1 / 8;
        int col1 = id1 % 8;
        int row2 = id2 / 8;
        int col2 = id2 % 8;
        return Math.abs(row1 - row2) + Math.abs(col1 - col2) == 1;
    }

    /**
     * Copies one key from json into cache as a string (type 0), int (1), array (2) or object (3).
     * A missing or mistyped key prints the error and stays absent, and any other type code does
     * nothing.
     */
    public static void putJsonValue(HashMap<String, Object> cache, JSONObject json, String key, int type) {
        switch (type) {
            case 0:
                try {
                    cache.put(key, json.getString(key));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    cache.put(key, json.getInt(key));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    cache.put(key, json.getJSONArray(key));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    cache.put(key, json.getJSONObject(key));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Each key is fetched on its own, so a missing key leaves only that entry absent; text that is
     * not valid JSON yields an empty map.
     */
    public static HashMap<String, Object> parseLevel(String level) {
        HashMap<String, Object> layoutInfo = new HashMap();

        try {
            JSONObject jsonLevel = new JSONObject(level);
            putJsonValue(layoutInfo, jsonLevel, "parameter", 1);
            putJsonValue(layoutInfo, jsonLevel, "candy", 3);
            putJsonValue(layoutInfo, jsonLevel, "target", 1);
            putJsonValue(layoutInfo, jsonLevel, "box", 3);
            putJsonValue(layoutInfo, jsonLevel, "type", 0);
            putJsonValue(layoutInfo, jsonLevel, "fruit", 2);
            putJsonValue(layoutInfo, jsonLevel, "hascookie", 0);
            putJsonValue(layoutInfo, jsonLevel, "target_candy", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return layoutInfo;
    }
}
