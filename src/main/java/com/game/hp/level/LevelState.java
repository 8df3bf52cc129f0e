/*
 * Holds one level's progress: flags for pause, lock, help and input, timer values, and parallel
 * lists keyed by target index. loadTargets fills targetNames, targetCounts and progress in the
 * order candy, fruit, brick, cookie, grass, copies progress into collected, and lays out one panel
 * slot per target. The other methods find targets by name in that same index order. progress and
 * collected are separate counters: addProgress and remaining use the first, while collect and
 * isComplete use the second.
 */
package com.game.hp.level;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.game.hp.helper.GameUtils;
import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;

// Level state: target counters and progress, target panel slots, game flags
public class LevelState {

    public int score;
    public int levelIndex;
    int rewardedGold;
    Array<Image> fruitImages = new Array<Image>();
    public boolean paused = false;
    public boolean finished = false;
    public boolean hasCookie = false;
    boolean won = false;
    boolean pauseShown = false;
    boolean locked = false;
    boolean helpShown = false;
    boolean ready = false;
    boolean inputEnabled = false;
    boolean failed = false;
    /**
     * Set again to the current time in milliseconds when PauseKeyListener closes the pause window.
     */
    public String mode;
    long startTime;
    /**
     * Lowered by one on each TimerTickTask run; a value of zero or less ends play.
     */
    public int timeLeft;
    public int maxTime;
    public int bonusMoves;

    public ArrayList<String> targetNames = new ArrayList<>();
    public ArrayList<Integer> targetCounts = new ArrayList<>();
    public ArrayList<Integer> progress = new ArrayList<>();
    public ArrayList<Integer> collected = new ArrayList<>();
    public ArrayList<Vector2> slotPositions = new ArrayList<>();
    public ArrayList<String> pendingNames = new ArrayList<>();

    public int bestScore;
    public int fruitsOnBoard = 0;
    public int targetScore;

    /**
     * Places count slots centered on slotX, spacing apart, with integer division. With spacing 75
     * and slotX 266, two slots land at 229 and 303. Counts outside 1 to 4 add no positions.
     */
    public static void layoutSlots(int count, int slotX, int slotY, int spacing,
                                   ArrayList<Vector2> positions) {
        switch (count) {
            case 1:
                positions.add(new Vector2(slotX, slotY));
                break;
            case 2:
                positions.add(new Vector2(slotX - spacing / 2, slotY));
                positions.add(new Vector2(spacing / 2 + slotX, slotY));
                break;
            case 3:
                positions.add(new Vector2(slotX - spacing, slotY));
                positions.add(new Vector2(slotX, slotY));
                positions.add(new Vector2(slotX + spacing, slotY));
                break;
            case 4:
                positions.add(new Vector2(slotX - spacing * 3 / 2, slotY));
                positions.add(new Vector2(slotX - spacing / 2, slotY));
                positions.add(new Vector2(spacing / 2 + slotX, slotY));
                positions.add(new Vector2(spacing * 3 / 2 + slotX, slotY));
                break;
        }
    }

    /**
     * name must be a current target; indexOfTarget gives -1 for an unknown name, and
     * ArrayList.get(-1) throws.
     */
    public void collect(String name) {
        collected.set(indexOfTarget(name), collected.get(indexOfTarget(name)) + 1);
    }

    public void loadTargets(HashMap<String, Object> levelData, Array<Image> bg,
                            HashMap<String, Array<Actor>> cellActors) {
        JSONArray candyData = (JSONArray) levelData.get("target_candy");
        JSONArray fruitData = (JSONArray) levelData.get("fruit");
        // Only five candy counts fit. An entry that fails to read is printed and leaves its count
        // at 0.
        int[] candyTargets = new int[5];
        for (int i = 0; i < candyData.length(); i++) {
            try {
                candyTargets[i] = candyData.getInt(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int[] fruitTargets = new int[3];
        for (int i = 0; i < fruitData.length(); i++) {
            try {
                fruitTargets[i] = fruitData.getInt(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Zero counts are skipped, and a name carries its position in the array, so a third entry
        // of 7 becomes "candy2" with count 7.
        for (int i = 0; i < candyTargets.length; i++) {
            if (candyTargets[i] > 0) {
                targetNames.add("candy" + i);
                targetCounts.add(candyTargets[i]);
                progress.add(0);
            }
        }
        for (int i = 0; i < fruitTargets.length; i++) {
            if (fruitTargets[i] > 0) {
                targetNames.add("fruit" + i);
                targetCounts.add(fruitTargets[i]);
                progress.add(0);
                // One 57.6-unit fruit image per required fruit, tagged with the target name; for
                // fruit [0,2,0], "fruit1" gets a count of 2 and two images.
                for (int j = 0; j < fruitTargets[i]; j++) {
                    Image fruitImg = GameUtils.createImage("fruit" + i);
                    fruitImg.setUserObject("fruit" + i);
                    fruitImg.setSize(57.6f, 57.6f);
                    GameUtils.setOriginCenter(fruitImg);
                    fruitImages.add(fruitImg);
                }
            }
        }
        int brickCount = 0;
        int cookieCount = 0;
        int grassCount = 0;
        // Scans the first 80 background cells, so bg must hold at least that many. Only visible
        // cells count, and each actor in the cell's list from cellActors adds to the first
        // category its user object matches.
        for (int i = 0; i < 80; i++) {
            Image img = bg.get(i);
            if (img.isVisible()) {
                for (Actor actor : cellActors.get(img.getName())) {
                    String name = actor.getUserObject().toString();
                    if (GameScreen.isBrick(name)) {
                        brickCount++;
                    } else if (GameScreen.isCookie(name)) {
                        cookieCount++;
                    } else if (GameScreen.isGrass(name)) {
                        grassCount++;
                    }
                }
            }
        }
        if (brickCount > 0) {
            targetNames.add("brick1");
            targetCounts.add(brickCount);
            progress.add(0);
        }
        if (cookieCount > 0) {
            targetNames.add("cookie");
            targetCounts.add(cookieCount);
            progress.add(0);
        }
        if (grassCount > 0) {
            targetNames.add("grass2");
            targetCounts.add(grassCount);
            progress.add(0);
        }
        // More than four targets is only logged; layoutSlots then adds no slot positions.
        if (targetNames.size() > 4) {
            GameUtils.log("Target num must below 4.");
        }
        // Gives collected one zero per target, the same length as progress.
        collected.addAll(progress);
        layoutSlots(targetNames.size(), 266, 710, 75, slotPositions);
    }

    /**
     * Compares collected, not progress, with each count; a level with no targets is complete at
     * once.
     */
    public boolean isComplete() {
        for (int i = 0; i < targetCounts.size(); i++) {
            if (collected.get(i) < targetCounts.get(i)) return false;
        }
        return true;
    }

    public boolean hasTarget(String name) {
        boolean found = false;
        for (int i = 0; i < targetNames.size(); i++) {
            if (targetNames.get(i).equals(name)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Returns the index of the first match, which is also the index into targetCounts, progress,
     * collected and slotPositions, or -1 if none.
     */
    public int indexOfTarget(String name) {
        for (int i = 0; i < targetNames.size(); i++) {
            if (targetNames.get(i).equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Counts from progress, so it can differ from what collected shows.
     */
    public int remaining(String name) {
        return targetCounts.get(indexOfTarget(name)) - progress.get(indexOfTarget(name));
    }

    public void addProgress(String name) {
        progress.set(indexOfTarget(name), progress.get(indexOfTarget(name)) + 1);
    }
}
