package com.game.hp.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.game.hp.helper.AnimatedImage;
import com.game.hp.helper.BezierMoveAction;
import com.game.hp.helper.DigitLabel;
import com.game.hp.helper.FollowingParticleEffect;
import com.game.hp.helper.GameStage;
import com.game.hp.helper.GameUtils;
import com.game.hp.helper.ParticlePool;
import com.game.hp.helper.PressableImage;

import java.util.ArrayList;
import java.util.HashMap;

public class GameScreen extends BaseScreen implements ItemSlot.DragHandler {
    /**
     * One cube image per cell, indexed by cell id (0..79); an invisible image marks a hole in the
     * board, and nearly every board scan skips such cells.
     */
    Array<Image> tiles;
    /**
     * Per-cell stacks keyed by the cell id as a decimal string; peek() is the piece on top, and
     * when that piece is a lock, get(size - 2) is the piece it covers.
     */
    HashMap<String, Array<Actor>> cellActors;
    Array<Image> backgrounds;
    /**
     * Swap pair found by the last successful move search (matchesPattern or findNeighborMatch);
     * checkIdleHint pulses these two and resetHint restores them.
     */
    Actor hintFirst;
    Actor hintSecond;
    /**
     * Values currently shown on screen; animateScore and animateGoldTo move them toward the real
     * totals a step per frame instead of jumping.
     */
    int displayedGold;
    int displayedScore;
    BoardBuilder board;
    DigitLabel goldLabel;
    InputMultiplexer inputMultiplexer;
    ProgressBar progressBar;
    GameStage uiStage;
    DigitLabel movesLabel;
    Image dragMarker;
    GameStage gameStage;
    /**
     * Parallel lists with one entry per level goal, in the order of state.targetNames: the badge
     * that collected pieces fly to, its count label and its icon.
     */
    ArrayList<BounceGroup> goalBadges = new ArrayList();
    ArrayList<DigitLabel> goalCountLabels = new ArrayList();
    ArrayList<Image> goalIcons = new ArrayList();

    /**
     * Counts pieces that fillEmptyCells has started dropping.
     */
    int fallingCount = 0;
    /**
     * Number of cascade passes in a row that cleared at least one match; showComboBonus reads it
     * and resets it to zero.
     */
    int comboCount = 0;
    boolean hintActive = false;
    boolean dropStarted = false;
    int idleCounter = 0;
    ParticlePool particles = new ParticlePool();
    /**
     * Checks left before the idle hint appears; checkIdleHint decrements it and acts only when it
     * reaches exactly zero, so the hint fires once until resetHint sets it back to 5.
     */
    int idleCountdown = 5;
    /**
     * Special pieces waiting to fire; it is used as a stack, so processNextActor triggers the most
     * recently queued piece first.
     */
    Array<Actor> actorQueue = new Array();
    /**
     * Counts spawns in a cycle of 14 (0..13); a fruit may spawn only when it is 0.
     */
    private int spawnIndex = 0;

    LevelState state = new LevelState();

    public GameScreen(int levelIndex) {
        // Integer division, so a level index of 85 gives a maxTime of 2 and every index below 40
        // gives 0.
        state.maxTime = levelIndex / 40;
        state.levelIndex = levelIndex; //level number
    }

    /**
     * Restarts the idle countdown and, if a hint is pulsing, stops the pulse on both hinted
     * pieces; call it whenever the player acts so the hint does not reappear too early.
     */
    final void resetHint() {
        idleCountdown = 5;
        if (hintActive) {
            hintActive = false;
            if (hintFirst != null) resetTileAppearance(hintFirst);
            if (hintSecond != null) resetTileAppearance(hintSecond);
        }
    }

    /**
     * Tumbles a removed lock off the board: it is moved to the bottom of gameStage's draw order,
     * spins a full turn every 0.5 s, drifts sideways away from the board centre and runs an
     * ActorFinishTask after 2 s.
     */
    private void flyAway(Actor actor) {
        GameUtils.playSound(Assets.lockBoomSound);
        gameStage.getRoot().addActorAt(0, actor);
        RunnableAction ended = Actions.run(new ActorFinishTask(this, actor));
        actor.addAction(Actions.sequence(Actions.delay(2.0F), ended));
        actor.addAction(Actions.forever(Actions.rotateBy(-360.0F, 0.5F)));
        // MathUtils.random with int bounds is inclusive, so the speed handed to MoveAction is one
        // of 15..24; pieces left of x 240 head left, the others head right.
        int velocity = MathUtils.random(15, 24);
        if (actor.getX(1) < 240.0F) {
            actor.addAction(new MoveAction(-200.0F, 400.0F, velocity, 2.0F));
        } else {
            actor.addAction(new MoveAction(200.0F, 400.0F, velocity, 2.0F));
        }
    }

    private void playWoodEffect(Actor actor) {
        GameUtils.playSound(Assets.stoneBreakSound);
        particles.add(createParticle("particle/wood_effect.p", actor));
    }

    /**
     * Plays a 80 by 250 thunder animation centred horizontally on the piece and starting at its
     * bottom edge; when the animation finishes, its ActorEffectAction callback runs with the
     * piece.
     */
    private void playCrushEffect(Actor actor) {
        AnimatedImage effect = new AnimatedImage(0.05F, Assets.thunderBall);
        effect.setSize(80.0F, 250.0F);
        effect.setPosition(actor.getX(1) - effect.getWidth() / 2.0F, actor.getY());
        gameStage.addActor(effect);
        effect.setFinishEnabled(true);
        effect.setCallback(new ActorEffectAction(this, actor));
    }

    /**
     * Adds a special piece to the firing queue only once, comparing with equals, so a piece
     * reached by two blasts is not fired twice.
     */
    final void queueActor(Actor actor) {
        for (Actor residual : actorQueue)
            if (residual.equals(actor)) return;
        actorQueue.add(actor);
    }

    /**
     * Creates a new piece of the given kind on the cell of an existing actor (same name and
     * position), sized to one cell, and pushes it on top of that cell's stack; clearMatchAt uses
     * it to place a newly made special where a match was cleared.
     */
    private Actor cloneTile(Actor actor, String kindName) {
        Actor clone = BoardBuilder.createActor(kindName);
        clone.setSize(57.6F, 57.6F);
        GameUtils.setOriginCenter(clone);
        clone.setUserObject(kindName);
        clone.setName(actor.getName());
        clone.setPosition(actor.getX(), actor.getY());
        uiStage.addActor(clone);
        cellActors.get(actor.getName()).add(clone);
        return clone;
    }

    /**
     * Creates the piece that enters an empty cell when nothing above it can fall, chooses where
     * above the board it starts, and registers it on the cell's stack; dropIntoCell then animates
     * it down.
     */
    private Actor spawnTile(Image image) {
        Actor actor;
        // A fruit is taken from the level's fruit pool only if one is left, fewer than two fruits
        // are on the board, the spawn counter is at the start of its cycle and the column still
        // has a visible cell below this one; otherwise a random name from pendingNames is used, so
        // with five candies plus cookie each has a 1 in 6 chance.
        if (state.fruitImages.size > 0 && state.fruitsOnBoard < 2 && spawnIndex == 0 && !isColumnClearBelow(image)) {
            actor = state.fruitImages.random();
            state.fruitImages.removeValue((Image) actor, false);
            state.fruitsOnBoard++;
        } else {
            String name = state.pendingNames.get(MathUtils.random(0, state.pendingNames.size() - 1));
            actor = BoardBuilder.createActor(name);
            actor.setUserObject(name);
        }
        actor.setSize(57.6F, 57.6F);

        // Cell names are decimal ids, so id 19 is row 2, column 3.
        int id = Integer.parseInt(image.getName());
        int row = id / 8;
        int col = id % 8;

        // Walks down the column looking for the first cell below whose top piece is not a brick
        // and already sits below originY; gap becomes the row just above it, or 8 if the loop ends
        // without finding one.
        int gap = 9;
        for (int depth = row + 1; depth < 9; depth++) {
            Array<Actor> slot = cellActors.get(col + 8 * depth + "");
            if (slot != null && slot.size > 0 && !isBrick(slot.peek().getUserObject().toString()) && slot.peek().getY() < BoardBuilder.originY) {
                gap = depth - 1;
                break;
            }
            gap = depth;
        }

        // Moves gap up to the nearest visible cell at or above it, so holes in the board are not
        // counted.
        for (int depth = gap; depth >= 0; depth--) {
            if (tiles.get(col + depth * 8).isVisible()) {
                gap = depth;
                break;
            }
        }

        // Start height is 800 plus (gap - row - 1) cells: for row 2 with gap 2 this is 800 - 57.6
        // = 742.4, and for row 0 with gap 2 it is 800 + 57.6 = 857.6, so pieces bound for higher
        // rows start higher and keep their order while falling.
        actor.setPosition(image.getX(), 800.0F + (gap - row - 1) * 57.6F);
        uiStage.addActor(actor);
        actor.setName(image.getName());
        cellActors.get(image.getName()).add(actor);
        // The old value is compared before the increment, so after the spawn that finds 13 the
        // counter goes back to 0.
        if (spawnIndex++ > 12) spawnIndex = 0;
        return actor;
    }

    /**
     * Strips the one-letter special suffix, so "candy3a" gives "candy3"; every other kind,
     * including "candyking", is returned unchanged.
     */
    public static String baseName(String kind) {
        return isSpecialCandy(kind) ? kind.substring(0, 6) : kind;
    }

    /**
     * Falls at 720 pixels per second, so a drop from y 800 to y 368 takes 0.6 s, then bounces 10
     * pixels up and back in 0.06 s before the TurnTimerAction runs.
     */
    private void moveToTile(Actor actor, Image image) {
        float duration = (actor.getY() - image.getY()) / 720.0F;
        actor.addAction(Actions.sequence(Actions.moveTo(image.getX(), image.getY(), duration),
                Actions.moveBy(0.0F, 10.0F, 0.03F),
                Actions.moveBy(0.0F, -10.0F, 0.03F),
                new TurnTimerAction(this)));
    }

    /**
     * Fires beam images outward from the piece: horizontal beams move 800 pixels left and right,
     * vertical beams 800 pixels up and down, each over 0.5 s before being removed.
     */
    private void flashLine(Actor actor, boolean horizontal, boolean fullSize) {
        int count;
        if (fullSize) count = 3;
        else count = 1;

        // Offsets are {0, -1, 1} cells, so a single line uses only the piece's own row or column
        // and the full-size version adds the lines one cell to either side.
        int[] offsets = new int[3];
        offsets[1] = -1;
        offsets[2] = 1;
        GameUtils.playSound(Assets.effectHyperSound);
        if (horizontal) {
            for (int i = 0; i < count; i++) {
                Image left = new Image(Assets.hengshuLeft);
                Image right = new Image(Assets.hengshuLeft);
                gameStage.addActor(left);
                gameStage.addActor(right);
                left.setPosition(actor.getX(1) - left.getWidth() / 2.0F, actor.getY(1) - left.getHeight() / 2.0F + offsets[i] * actor.getHeight());
                right.setPosition(actor.getX(1) - right.getWidth() / 2.0F, actor.getY(1) - right.getHeight() / 2.0F + offsets[i] * actor.getHeight());
                left.addAction(Actions.sequence(Actions.moveBy(-800.0F, 0.0F, 0.5F), Actions.removeActor()));
                right.addAction(Actions.sequence(Actions.moveBy(800.0F, 0.0F, 0.5F), Actions.removeActor()));
            }
        } else {
            for (int i = 0; i < count; i++) {
                Image up = new Image(Assets.hengshuRight);
                Image down = new Image(Assets.hengshuRight);
                gameStage.addActor(up);
                gameStage.addActor(down);
                up.setPosition(actor.getX(1) - up.getWidth() / 2.0F + offsets[i] * actor.getWidth(), actor.getY(1) - up.getHeight() / 2.0F);
                down.setPosition(actor.getX(1) - down.getWidth() / 2.0F + offsets[i] * actor.getWidth(), actor.getY(1) - down.getHeight() / 2.0F);
                up.addAction(Actions.sequence(Actions.moveBy(0.0F, 800.0F, 0.5F), Actions.removeActor()));
                down.addAction(Actions.sequence(Actions.moveBy(0.0F, -800.0F, 0.5F), Actions.removeActor()));
            }
        }
    }

    /**
     * Sends every listed piece through handleTileTap, which removes candies and damages locks,
     * bricks and other obstacles according to their kind.
     */
    private void activateActors(Array<Actor> actors) {
        for (Actor a : actors) handleTileTap(a);
    }

    /**
     * A brick has two layers: "brick2" turns into "brick1" and a throwaway "brick2" image is
     * created in its place and removed with effect to show the lost layer, while "brick1" is taken
     * off the cell and removed itself.
     */
    private void breakBrick(Array<Actor> cell, Actor actor) {
        String key = actor.getUserObject().toString();
        if (key.equals("brick2")) {
            ((Image) actor).setDrawable(GameUtils.getDrawable("brick1"));
            actor.setUserObject("brick1");
            Image brick = (Image) BoardBuilder.createActor("brick2");
            brick.setSize(57.6F, 57.6F);
            GameUtils.setOriginCenter(brick);
            brick.setPosition(actor.getX(), actor.getY());
            removeWithEffect(brick);
        } else {
            cell.removeValue(actor, false);
            removeWithEffect(actor);
        }
    }

    /**
     * Takes a matched piece off the board: goal pieces fly to their badge through
     * removeTileFromBoard, others are detached and have their actions cleared, and fromChain adds
     * a burst effect first.
     */
    void removeMatchedTile(Array<Actor> cell, Actor actor, boolean fromChain) {
        String key = actor.getUserObject().toString();
        if (!isCandyKing(key)) {
            if (fromChain) showTapEffect(actor.getX(1), actor.getY(1));
            if (state.hasTarget(key)) removeTileFromBoard(actor);
            else {
                actor.remove();
                actor.clear();
            }
        } else {
            actor.remove();
            actor.clear();
        }

        // Bricks sit below the piece on a cell's stack, so once the piece is gone, a brick now on
        // top loses a layer.
        cell.removeValue(actor, false);
        if (cell.size > 0) {
            Actor cover = cell.peek();
            if (isBrick(cover.getUserObject().toString())) breakBrick(cell, cover);
        }
    }

    /**
     * Exchanges the top pieces of two cells in both the stacks and the actor names, then slides
     * each piece to the other's spot in 0.2 s; after runs when the second piece arrives. Both
     * pieces are brought to the front so they draw above their neighbours while moving.
     */
    void swapActors(Array<Actor> cellA, Array<Actor> cellB, RunnableAction after) {
        Actor actorA = cellA.pop();
        Actor actorB = cellB.pop();
        uiStage.bringToFront(actorB);
        uiStage.bringToFront(actorA);
        cellA.add(actorB);
        cellB.add(actorA);
        String nameA = actorA.getName();
        actorA.setName(actorB.getName());
        actorB.setName(nameA);
        float xA = actorA.getX();
        float yA = actorA.getY();
        actorA.addAction(Actions.moveTo(actorB.getX(), actorB.getY(), 0.2F));
        actorB.addAction(Actions.sequence(Actions.moveTo(xA, yA, 0.2F), after));
    }

    /**
     * Damages the top piece of a cell next to an explosion: stone and ice go from level 2 to 1 and
     * then disappear, cookies are eliminated, and grass is broken only when fromSwap is true,
     * which is what destroyTile passes.
     */
    private void breakObstacle(Array<Actor> cell, boolean fromSwap) {
        Actor actor = cell.peek();
        String key = actor.getUserObject().toString();

        if (key.equals("stone2")) {
            ((Image) actor).setDrawable(GameUtils.getDrawable("stone1"));
            actor.setUserObject("stone1");
            playWoodEffect(actor);
        } else if (key.equals("stone1")) {
            cell.pop();
            actor.remove();
            actor.clear();
            playWoodEffect(actor);
        } else if (key.equals("cookie")) eliminateTile(cell, actor);
        else if (key.equals("ice2")) {
            ((Image) actor).setDrawable(GameUtils.getDrawable("ice1"));
            actor.setUserObject("ice1");
            playIceEffect(actor);
        } else if (key.equals("ice1")) {
            cell.pop();
            actor.remove();
            actor.clear();
            playIceEffect(actor);
        } else if (fromSwap && isGrass(key)) breakGrass(cell, actor);
        else if (!fromSwap && actor.equals("coin")) launchBolt(cell, actor);

    }

    /**
     * Tests one cell for the match run started by actor: the cell must be visible and non-empty,
     * and its top piece, or the piece under a lock, must be a candy with the same base colour; on
     * success that piece is added to matches. A lock is expected to cover another piece, since
     * get(size - 2) is read.
     */
    private boolean addMatchAt(Array<Actor> matches, Actor actor, int gridPos) {
        Image target = tiles.get(gridPos);
        String srcKind = actor.getUserObject().toString();
        String base = baseName(srcKind);
        if (target.isVisible()) {
            Array<Actor> bucket = cellActors.get("" + gridPos);
            if (bucket.size != 0) {
                Actor residual = bucket.peek();
                String kind = residual.getUserObject().toString();
                if (isLock(kind)) {
                    residual = bucket.get(bucket.size - 2);
                    kind = residual.getUserObject().toString();
                }
                if (isCandy(kind) && baseName(kind).equals(base)) {
                    matches.add(residual);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks one move pattern from findMoveFor's position table: i0 is the cell to swap with, i1
     * the piece itself, and i2 and i3 the cells that must then hold pieces of the same base kind.
     * On success the pair to swap is stored as the hint.
     */
    private boolean matchesPattern(Array<Image> images, String kind, int i0, int i1, int i2, int i3) {
        if ((images.get(i0) != null) && (images.get(i1) != null) && (images.get(i2) != null) && (images.get(i3) != null)) {
            Array<Actor> cellA = cellActors.get(images.get(i0).getName());
            Array<Actor> cellB = cellActors.get(images.get(i1).getName());
            Array<Actor> cellC = cellActors.get(images.get(i2).getName());
            Array<Actor> cellD = cellActors.get(images.get(i3).getName());
            if ((cellA.size > 0) && (cellB.size > 0) && (cellC.size > 0) && (cellD.size > 0)) {
                Actor actA = cellA.peek();
                Actor actB = cellB.peek();
                Actor actC = cellC.peek();
                Actor actD = cellD.peek();
                String nameA = baseName(actA.getUserObject().toString());
                String nameB = baseName(actB.getUserObject().toString());
                String nameC = actC.getUserObject().toString();
                // When the top of a cell is a lock with something under it, the covered piece's
                // kind is used, so locked candies still count toward a match.
                String baseC = baseName(((isLock(nameC)) && (cellC.size > 1) ? cellC.get(cellC.size - 2).getUserObject() : nameC).toString());
                String nameD = actD.getUserObject().toString();
                String baseD = baseName(((isLock(nameD)) && (cellD.size > 1) ? cellD.get(cellD.size - 2).getUserObject() : nameD).toString());
                // The piece swapped in from i0 must be movable (candy, fruit or cookie); i1's kind
                // is not checked here because it is the piece whose moves are being searched.
                if ((isCandy(nameA) || isFruit(nameA) || isCookie(nameA)) && (baseC.equals(kind)) && (baseD.equals(kind))) {
                    hintFirst = actA;
                    hintSecond = actB;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fills one empty cell: if any non-brick piece remains above it in the column, the nearest
     * movable piece above falls in; otherwise a new piece is spawned above the board. A non-null
     * result means a drop was started.
     */
    private Actor dropIntoCell(Image image) {
        Actor actor;
        if (!isColumnClearAbove(image)) {
            int id = Integer.parseInt(image.getName());
            int col = id % 8;
            int row = id / 8 - 1;
            // Scans upward from the row just above; empty or invisible cells are skipped, so
            // pieces fall across gaps in the column.
            for (; row >= 0; row--) {
                Image target = tiles.get(col + row * 8);
                if (target.isVisible()) {
                    Array<Actor> bucket = cellActors.get(target.getName());
                    if (bucket.size > 0) {
                        actor = bucket.peek();
                        String kind = actor.getUserObject().toString();
                        // Candy, coin and cookie fall straight down; the piece moves to this
                        // cell's stack and takes its name before it starts moving.
                        if ((isCandy(kind)) || (isCoin(kind)) || (isCookie(kind))) {
                            uiStage.bringToFront(actor);
                            cellActors.get(image.getName()).add(bucket.pop());
                            actor.setName(image.getName());
                            moveToTile(actor, image);
                            return actor;
                        }
                        // A fruit keeps falling while the column has a visible cell below this
                        // one.
                        if (isFruit(kind)) {
                            uiStage.bringToFront(actor);
                            if (!isColumnClearBelow(image)) {
                                uiStage.bringToFront(actor);
                                cellActors.get(image.getName()).add(bucket.pop());
                                actor.setName(image.getName());
                                moveToTile(actor, image);
                                return actor;
                            }
                            // Fruit on the lowest playable cell of its column is taken off the
                            // board and flown to its goal; the scan then continues upward for a
                            // piece to fill the cell.
                            bucket.pop();
                            gameStage.addActor(actor);
                            state.fruitsOnBoard--;
                            playClearEffect(kind, actor);
                        } else if ((kind.startsWith("stone")) || (isIce(kind)) || (isLock(kind)) || (isGrass(kind))) {
                            Actor neighbor = pullNeighbor(image);
                            if (neighbor != null) {
                                cellActors.get(image.getName()).add(neighbor);
                                neighbor.setName(image.getName());
                                moveToTile(neighbor, image);
                                return actor;
                            }
                            return null;
                        }
                    }
                }
            }
            return null;
        }
        // Nothing can fall from above, so a new piece is spawned for this cell.
        actor = spawnTile(image);
        moveToTile(actor, image);
        return actor;
    }

    /**
     * Returns the visible tile at a column and row, or null when the position is outside columns
     * 0..7 and rows 0..9 or the tile is hidden.
     */
    private Image tileAt(int col, int row) {
        if ((col >= 0) && (col <= 7) && (row >= 0) && (row <= 9)) {
            Image cell = tiles.get(col + row * 8);
            if (cell.isVisible()) return cell;
        }
        return null;
    }

    /**
     * Adds 50 * multiplier points and shows them rising 80 pixels for 0.6 s. The kind's digits
     * pick the digit image set: "candy3" with multiplier 2 adds 100 points drawn with boomNum[3];
     * kinds without digits, such as "candyking", give -1 and add no score.
     */
    void showScorePopup(Actor actor, int multiplier) {
        int idx = parseDigits(actor.getUserObject().toString());
        if (idx != -1) {
            NumberLabel numberLabel = new NumberLabel(Assets.boomNum[idx]);
            numberLabel.setDigitSize(17.0F, 17.0F);
            int points = 50 * multiplier;
            state.score += points;
            numberLabel.setNumber(points);
            numberLabel.setPosition(actor.getX(1) - numberLabel.getWidth() / 2.0F, actor.getY(1) - numberLabel.getHeight() / 2.0F);
            gameStage.addActor(numberLabel);
            numberLabel.addAction(Actions.sequence(Actions.moveBy(0.0F, 80.0F, 0.6F), Actions.removeActor()));
        }
    }

    /**
     * Removes one piece per call, taking the last element, and hands the same, now shorter array
     * to an ArrayClearTask after 0.2 s; once the array is empty the cascade continues through
     * advanceTurn.
     */
    void processMatches(Array<Actor> matches) {
        if (matches.size <= 0) advanceTurn();
        else {
            removeTile(matches.pop());
            RunnableAction e = Actions.run(new ArrayClearTask(this, matches));
            uiStage.addAction(Actions.sequence(Actions.delay(0.2F), e));
        }
    }

    /**
     * Sends a coin along a curve to the point (150, 612) at 400 pixels per second, with a yellow
     * particle trail lasting the whole flight and a ScoreBonusTask at the end.
     */
    private void launchBolt(Array<Actor> cell, Actor actor) {
        cell.pop();
        actor.toFront();
        BezierMoveAction moveAction = new BezierMoveAction();
        float startX = actor.getX();
        float startY = actor.getY();
        int dir = -1;
        if (startX > 480.0F / 2) {
            dir = 1;
        }
        // From (300, 200) the flight is about 438.5 pixels, so it lasts about 1.1 s; since x is
        // over 240, dir is 1 and the control point is (525, 100).
        float dist = GameUtils.distance(startX, startY, 150.0F, 612.0F);
        float duration = dist / 400;

        ArrayList<Vector2> controls = new ArrayList();
        controls.add(new Vector2(startX + 150.0F / 6 + dir * 200, startY - 100.0F));
        controls.add(new Vector2(150.0F, 612.0F));
        moveAction.setPoints(controls);

        moveAction.setDuration(duration);
        RunnableAction act = Actions.run(new ScoreBonusTask(this, actor));
        gameStage.addActor(actor);
        FollowingParticleEffect eff = createAttachedParticle("particle/yellow.p", actor);
        eff.setDuration((int) (1000.0F * duration));
        particles.add(eff);
        actor.addAction(Actions.sequence(moveAction, act));
    }

    public static boolean isBrick(String kind) {
        return kind.startsWith("brick");
    }

    /**
     * Combines two swapped specials by their suffix: two line specials (a or b) both fire; two
     * area specials (c) fire only the first; a with c clears three rows around the a piece, and b
     * with c clears three columns around the b piece. A RefreshTask follows after 0.4 s.
     */
    public void combineSpecials(Actor actorA, Actor actorB) {
        String typeA = actorA.getUserObject().toString().substring(6);
        String typeB = actorB.getUserObject().toString().substring(6);

        if (((typeA.equals("a")) || (typeA.equals("b"))) && ((typeB.equals("a")) || (typeB.equals("b")))) {
            destroyTile(actorA);
            destroyTile(actorB);
        }
        else if ((typeA.equals("c")) && (typeB.equals("c"))) {
            destroyTile(actorA);
        }
        else if (typeA.equals("a")) {
            clearLineArea(actorA, actorB);
        }
        else if (typeB.equals("a")) {
            clearLineArea(actorB, actorA);
        }
        else if (typeA.equals("b")) {
            clearBlastArea(actorA, actorB);
        }
        else {
            clearBlastArea(actorB, actorA);
        }

        RunnableAction action = Actions.run(new RefreshTask(this));
        uiStage.addAction(Actions.sequence(Actions.delay(0.4F), action));
    }

    /**
     * Stretches an animated light beam from the point (dx, dy) back to the actor's centre: the
     * image starts at that point, pivots about its left-middle edge, and its width is set to the
     * distance. For an actor centred at (100, 100) and a point at (100, 200) the angle is -90 and
     * the width 100; when the two coincide nothing is drawn.
     */
    public void drawBeam(Actor actor, float dx, float dy) {
        float originX = actor.getX(1);
        float originY = actor.getY(1);
        int angle;

        //    determine rotation
        if (originX == dx)angle = originY > dy ? 90 : -90;

        else angle = (int) (MathUtils.radiansToDegrees * MathUtils.atan2(originY - dy, originX - dx));

        //  get length
        float dX = originX - dx;
        float dY = originY - dy;
        float distance = (float)Math.sqrt(dX * dX + dY * dY);

        if (distance > 0.0F) {
            AnimatedImage effect = new AnimatedImage(0.08F, Assets.lightEffect);
            effect.setWidth(distance);
            effect.setPosition(dx, dy - effect.getHeight() / 2.0F);
            effect.setOrigin(0.0F, effect.getHeight() / 2.0F);
            effect.setRotation(angle);
            uiStage.addActor(effect);
            effect.setFinishEnabled(true);
        }
    }

    @Override
    public void pause() {
        // Ignored while input is locked, a help panel or pause popup is already open, or the level
        // has not started, so only one pause popup can exist at a time.
        if ((state.locked) || (state.helpShown) || (!state.ready) || (state.pauseShown)) {
            return;
        }
        gameStage.addActor(PopupBuilder.buildPausePopup(state));
    }

    /**
     * Shows the drop marker over the cell under the dragged item, or hides it when there is no
     * cell or the cell is empty. Item 0 may be dropped only on a candy or cookie and item 3 only
     * on a candy; other items accept any non-empty cell. The marker takes the cell's name so
     * onDragEnd knows the target.
     */
    @Override
    public void onDragMove(int itemId, float x, float y) {
        if (state.inputEnabled) {
            Image box = board.findImageAt(tiles, x, y);
            if (box == null) {
                dragMarker.setVisible(false);
            }
            else {
                Array<Actor> bucket = cellActors.get(box.getName());
                if (bucket.size < 1) {
                    dragMarker.setVisible(false);
                }
                else {
                    String kind = bucket.peek().getUserObject().toString();

                    if (itemId == 0) {
                        if ((bucket.size > 0) && (!isCandy(kind)) && (!isCookie(kind))) {
                            dragMarker.setVisible(false);
                            return;
                        }

                    }
                    else if ((itemId == 3) && (bucket.size > 0) && (!isCandy(kind))) {
                        dragMarker.setVisible(false);
                        return;
                    }

                    dragMarker.setPosition(box.getX(1) - dragMarker.getWidth() / 2.0F, box.getY(1) - dragMarker.getHeight() / 2.0F);
                    dragMarker.setName(box.getName());
                    dragMarker.setVisible(true);
                }
            }
        }
    }

    /**
     * Links every piece of one colour to the given piece with a beam: a "candyking" picks a random
     * colour from candy0..candy4 and includes itself, and any other piece uses its base colour.
     * Pieces under locks count, and since the test is startsWith, specials of that colour match
     * too.
     */
    public void clearAllOfKind(Actor actor) {
        GameUtils.playSound(Assets.shootLightSound);
        Array<Actor> items = new Array();
        String kind = actor.getUserObject().toString();
        String base;
        if (isCandyKing(kind)) {
            items.add(actor);
            base = "candy" + MathUtils.random(0, 4);
        }
        else {
            base = baseName(kind);
        }

        // Scans every cell from id 79 down to 0; each matching piece is then handed to showLineTo,
        // which draws its beam and schedules its removal.
        for (int i = 79; i >= 0; i--) {
            Image box = tiles.get(i);
            if (box.isVisible()) {
                Array<Actor> bucket = cellActors.get(box.getName());
                if (bucket.size > 0) {
                    Actor candy = bucket.peek();
                    String cName = candy.getUserObject().toString();
                    if ((isLock(cName) ? bucket.get(bucket.size - 2).getUserObject().toString() : cName).startsWith(base)) {
                        items.add(candy);
                    }
                }
            }
        }

        while (items.size > 0) {
            showLineTo(items.pop(), actor.getX(1), actor.getY(1));
        }
    }

    /**
     * Same as createParticle, but the effect is also told to follow the actor as it moves.
     */
    public FollowingParticleEffect createAttachedParticle(String path, Actor actor) {
        FollowingParticleEffect eff = createParticle(path, actor);
        eff.setTarget(actor);
        return eff;
    }

    /**
     * Clears three whole columns centred on the first special, as when a b special meets a c
     * special; pieces with names under 7 letters go through handleTileTap, and other specials or
     * kings fire their own effect through destroyTile.
     */
    private void clearBlastArea(Actor specialStartActor, Actor specialEndActor) {
        flashLine(specialStartActor, false, true);
        Array<Actor> matches = new Array();
        Array<Actor> specials = new Array();
        matches.add(specialStartActor);
        matches.add(specialEndActor);
        int x = Integer.parseInt(specialStartActor.getName());

        // Columns are clamped to the board, so a special in column 0 clears only columns 0 and 1.
        int minX = x % 8 - 1 >= 0 ? x % 8 - 1 : 0;
        int maxX = x % 8 + 1 < 8 ? x % 8 + 1 : 7;
        for (int i = minX; i <= maxX; i++) {
            for (int j = 0; j < 10; j++) {
                int id = i + j * 8;
                Image box = tiles.get(id);
                if (box.isVisible()) {
                    Array<Actor> bucket = cellActors.get(id + "");
                    if (bucket.size > 0) {
                        Actor actor = bucket.peek();
                        String cname = actor.getUserObject().toString();
                        // Kinds shorter than 7 letters are plain pieces and obstacles (candies,
                        // cookie, stones, ice, locks, bricks, coin), which handleTileTap handles
                        // by kind; the two combining specials were added to matches up front and
                        // are skipped here.
                        if (cname.length() < 7) {
                            matches.add(actor);
                        } else if (((isSpecialCandy(cname)) || (isCandyKing(cname))) &&
                                (!specialStartActor.equals(actor)) && (!specialEndActor.equals(actor))) {
                            specials.add(actor);
                        }
                    }
                }
            }
        }

        activateActors(matches);
        for (int i = 0; i < specials.size; i++) {
            destroyTile(specials.get(i));
        }
    }

    /**
     * Pops the top piece of the cell, so the actor must be that top piece; goal pieces fly to
     * their badge, and others burst in place and are removed.
     */
    private void eliminateTile(Array<Actor> cell, Actor actor) {
        String name = actor.getUserObject().toString();
        cell.pop();
        if (state.hasTarget(name)) playClearEffect(name, actor);
        else playSparkEffect(actor);
    }

    /**
     * True when no visible cell lies below this one in its column, which includes the bottom row;
     * fruit uses it to decide when it has reached the bottom.
     */
    private boolean isColumnClearBelow(Image image) {
        int id = Integer.parseInt(image.getName());
        if (id / 8 != 9) {
            for (int i = id / 8 + 1; i < 10; i++) {
                int checkId = i * 8 + id % 8;
                Image box = tiles.get(checkId);
                if (box.isVisible()) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    public static boolean isCandy(String kind) {
        return kind.startsWith("candy");
    }

    /**
     * Flies a collected goal piece to its badge along a curve at 500 pixels per second, with a
     * trail coloured by kind, and runs a ScoreUpdater on arrival. The piece is put at index 0 of
     * gameStage's root so it draws under everything else there.
     */
    public void playClearEffect(String kind, Actor actor) {
        int type = state.indexOfTarget(kind);
        actor.setScale(0.8F);
        BezierMoveAction moveAction = new BezierMoveAction();
        float startX = actor.getX();
        float startY = actor.getY();
        float endX = goalBadges.get(type).getX() + 15.0F;
        float endY = goalBadges.get(type).getY() + 10.0F;
        int dir = 1;

        if (startX > 240.0F) dir = -1;

        float dist = GameUtils.distance(startX, startY, endX, endY);
        float duration = dist / 500;

        ArrayList<Vector2> controls = new ArrayList();
        // The control point bends the path toward the board centre: dir is -1 for pieces right of
        // x 240, so their curve swings left.
        controls.add(new Vector2(startX + endX / 6.0F + dir * 200, startY / 2.0F + endY / 6.0F));
        controls.add(new Vector2(endX, endY));
        moveAction.setPoints(controls);
        moveAction.setDuration(duration);
        // The goal count is updated at once, before the flight ends.
        state.collect(kind);
        String effectFile = "white.p";
        // Kinds are compared exactly, so specials such as "candy3a" and any kind not listed get
        // the white trail.
        if (kind.equals("candy0")) effectFile = "yellow.p";
        else if (kind.equals("candy1") || isGrass(kind)) effectFile = "green.p";
        else if (kind.equals("candy2")) effectFile = "purple.p";
        else if (kind.equals("candy3") || isBrick(kind)) effectFile = "blue.p";
        else if (kind.equals("candy4")) effectFile = "red.p";

        FollowingParticleEffect eff = createAttachedParticle("particle/" + effectFile, actor);
        eff.setDuration((int) (1000.0F * duration));
        particles.add(eff);

        RunnableAction act = Actions.run(new ScoreUpdater(this, kind, type, actor));
        gameStage.getRoot().addActorAt(0, actor);
        actor.addAction(Actions.sequence(moveAction, act));
    }

    /**
     * Applies the dragged item to the marked cell and returns true; without a visible marker it
     * returns false. The marker is hidden first and the top piece of its cell is the item's
     * target. Each case is an action sequence whose effect on the board happens in its custom
     * action (ActorDropAction, ActorHideAction, ActorShowAction or CollectActorAction).
     */
    @Override
    public boolean onDragEnd(int itemId, float x, float y) {
        if (!dragMarker.isVisible()) {
            return false;
        }

        //    clear marker
        dragMarker.setVisible(false);
        Image prop = new Image(Assets.prop[itemId]);
        Actor item = cellActors.get(dragMarker.getName()).peek();

        switch (itemId) {
            case 0:
                uiStage.addActor(prop);
                // Item 0 swings 40 degrees back and 80 degrees forward around a pivot at its right
                // edge, 16 pixels below the image, before its drop action runs and the image
                // fades.
                prop.setOrigin(prop.getWidth(), -16.0F);
                prop.setPosition(dragMarker.getX() + 40.0F, dragMarker.getY() + 50.0F);
                prop.addAction(Actions.sequence(Actions.rotateBy(-40.0F, 0.4F, Interpolation.sine),
                        Actions.rotateBy(80.0F, 0.4F, Interpolation.sineIn),
                        new ActorDropAction(this, item),
                        Actions.fadeOut(0.3F)));
                break;
            case 1:
                uiStage.addActor(prop);

                prop.setPosition(dragMarker.getX(1) - prop.getWidth() / 2.0F, dragMarker.getY(1) - prop.getHeight() / 2.0F);
                // Item 1 blinks between half and full opacity twice over 1.2 s before acting on
                // the target, then is removed 0.2 s later.
                prop.addAction(Actions.sequence(Actions.alpha(0.5F, 0.3F),
                        Actions.alpha(1.0F, 0.3F),
                        Actions.alpha(0.5F, 0.3F),
                        Actions.alpha(1.0F, 0.3F),
                        new ActorHideAction(this, item, prop),
                        Actions.delay(0.2F, new ImageRemoveAction(this, prop))));

                break;
            case 2:
                GameUtils.playSound(Assets.rocketSound);

                AnimatedImage fire = new AnimatedImage(0.1F, Assets.rockeyFire);
                fire.setFollowTarget(prop, 15, -130);
                gameStage.addActor(fire);
                gameStage.addActor(prop);
                // Item 2 starts just below the board under the marked column, with an animated
                // flame following it.
                prop.setPosition(dragMarker.getX() + 2.0F, BoardBuilder.baseY - prop.getHeight());

                SequenceAction act = Actions.sequence();
                int col = Integer.parseInt(dragMarker.getName()) % 8;

                // The flight is built one row at a time from the bottom row up, 57.6 pixels (one
                // cell) per 0.2 s, with an ActorShowAction added after each step that reaches a
                // visible, non-empty cell, so cells are handled in the order it passes them.
                for (int row = BoardBuilder.lastRow; row >= BoardBuilder.firstRow; row--) {
                    int cellId = col + row * 8;
                    Image dest = tiles.get(cellId);
                    act.addAction(Actions.moveBy(0.0F, 57.6F, 0.2F));
                    if (dest.isVisible()) {
                        Array<Actor> bucket = cellActors.get(cellId + "");
                        if (bucket.size > 0) {
                            act.addAction(new ActorShowAction(this, bucket));
                        }
                    }
                }

                // After the top row it climbs two more cells before it and its flame are removed.
                act.addAction(Actions.moveBy(0.0F, 115.2F, 0.4F));
                act.addAction(new RemoveImageAction(this, prop, fire));
                prop.addAction(act);
                break;
            case 3:
                // Item 3 tilts 45 degrees one way and 90 back, then the panel action runs; the
                // collect action follows after 2 s and the pen is hidden 0.4 s after that.
                prop.setOrigin(16.0F, 16.0F);
                prop.setPosition(dragMarker.getX() - 40.0F, 35.0F + dragMarker.getY());
                AnimatedImage penEffect = new AnimatedImage(0.2F, Assets.penEffect);
                penEffect.setPosition(dragMarker.getX(1) - penEffect.getWidth() / 2.0F, dragMarker.getY(1) - penEffect.getHeight() / 2.0F);
                uiStage.addActor(prop);
                prop.addAction(Actions.sequence(Actions.rotateBy(45.0F, 0.3F, Interpolation.sine),
                        Actions.rotateBy(-90.0F, 0.3F, Interpolation.sineIn),
                        new ClearPanelAction(this, penEffect, prop),
                        Actions.delay(2.0F, new CollectActorAction(this, item, penEffect, prop)),
                        Actions.delay(0.4F, new HideImageAction(this, prop))));
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public void hide() {}

    @Override
    public void resume() {}

    /**
     * Removes effects from a candy group and flies it to its goal badge if its kind is a goal; the
     * actor must be a CandyGroup for the cast to succeed.
     */
    public void removeTileFromBoard(Actor item) {
        String kind = item.getUserObject().toString();
        gameStage.bringToFront(item);
        ((CandyGroup)item).clearEffects();
        if (state.hasTarget(kind)) playClearEffect(kind, item);
    }

    /**
     * Clears three whole rows centred on the special, as when an a special meets a c special;
     * plain pieces go through handleTileTap and other specials fire through destroyTile.
     */
    private void clearLineArea(Actor specialStartActor, Actor specialEndActor) {
        flashLine(specialStartActor, true, true);
        Array<Actor> matches = new Array();
        Array<Actor> specials = new Array();
        matches.add(specialStartActor);
        matches.add(specialEndActor);
        // Rows are clamped to 0..9, so a special in row 9 clears rows 8 and 9 only.
        int y = Integer.parseInt(specialStartActor.getName()) / 8;
        int minY = (y - 1 >= 0 ? y - 1 : 0);
        int maxY = (y + 1 < 10 ? y + 1 : 9);
        for (int j = minY; j <= maxY; j++) {
            for (int i = 0; i < 8; i++) {
                int id = i + j * 8;
                Image box = tiles.get(id);
                if (box.isVisible()) {
                    Array<Actor> bucket = cellActors.get(id + "");
                    if (bucket.size > 0) {
                        Actor actor = bucket.peek();
                        String cname = actor.getUserObject().toString();
                        if (cname.length() < 7) {
                            matches.add(actor);
                        } else if (((isSpecialCandy(cname)) || (isCandyKing(cname))) &&
                                (!specialStartActor.equals(actor)) && (!specialEndActor.equals(actor))) {
                            specials.add(actor);
                        }
                    }
                }
            }
        }

        activateActors(matches);
        for (int i = 0; i < specials.size; i++) {
            destroyTile(specials.get(i));
        }
    }

    /**
     * Grass has two stages: "grass1" becomes "grass2", and "grass2" is taken off the cell and
     * flown to the goals; the leaf effect plays in both cases, and the grass is passed to
     * playClearEffect even if it is not a goal.
     */
    private void breakGrass(Array<Actor> cell, Actor actor) {
        String kind = actor.getUserObject().toString();

        if (kind.equals("grass1")) {
            ((Image) actor).setDrawable(GameUtils.getDrawable("grass2"));
            actor.setUserObject("grass2");
        } else if (kind.equals("grass2")) {
            cell.pop();
            playClearEffect(kind, actor);
        }
        playLeafEffect(actor);
    }

    /**
     * True when every visible cell above this one is empty or has a brick on top, which tells
     * dropIntoCell to spawn a new piece instead of pulling one down; the top row always gets true.
     */
    private boolean isColumnClearAbove(Image image) {
        int id = Integer.parseInt(image.getName());
        if (id / 8 != 0) {
            for (int i = id / 8 - 1; i >= 0; i--) {
                int checkId = id % 8 + i * 8;
                Image checkBox = tiles.get(checkId);
                if (checkBox.isVisible()) {
                    Array<Actor> bucket = cellActors.get(checkId + "");
                    if ((bucket.size > 0) && (!isBrick(bucket.peek().getUserObject().toString()))) {
                        return false;
                    }
                }
            }
            return true;
        }
        return true;
    }

    public static boolean isCoin(String kind) {
        return kind.startsWith("coin");
    }

    /**
     * Collects a fruit: it is drawn in front on gameStage, the fruit count on the board is
     * lowered, and it flies to its goal.
     */
    public void removeAndScore(Actor actor) {
        gameStage.bringToFront(actor);
        String name = actor.getUserObject().toString();
        state.fruitsOnBoard--;
        playClearEffect(name, actor);
    }

    @Override
    public void dispose() {
        disposeResources();
    }

    /**
     * Looks for a piece to slide diagonally into a cell blocked from above: first the cell up-left
     * (id - 9, not in column 0), then up-right (id - 7, not in column 7). Only candy, fruit or
     * cookie can move, and if the chosen neighbour is still animating it returns null at once
     * without trying the other side.
     */
    private Actor pullNeighbor(Image target) {
        int id = Integer.parseInt(target.getName());
        int neighborId = id - 1 - 8;
        Actor actor;
        Array<Actor> bucket;

        if ((neighborId >= 0) && (neighborId <= 79) && (id % 8 != 0)) {
            Image box = tiles.get(neighborId);
            if (box.isVisible()) {
                bucket = cellActors.get(box.getName());
                if (bucket.size > 0) {
                    actor = bucket.peek();
                    String kind = actor.getUserObject().toString();
                    if ((isCandy(kind)) || (isFruit(kind)) || (isCookie(kind))) {
                        if (actor.getActions().size > 0) {
                            return null;
                        }
                        bucket.pop();
                        uiStage.bringToFront(actor);
                        return actor;
                    }
                }
            }
        }
        neighborId = id + 1 - 8;
        if ((neighborId >= 0) && (neighborId <= 79) && (id % 8 != 7)) {
            Image box = tiles.get(neighborId);
            if (box.isVisible()) {
                bucket = cellActors.get(box.getName());
                if (bucket.size > 0) {
                    actor = bucket.peek();
                    String kind = actor.getUserObject().toString();
                    if ((isCandy(kind)) || (isFruit(kind)) || (isCookie(kind))) {
                        if (actor.getActions().size > 0) {
                            return null;
                        }
                        bucket.pop();
                        uiStage.bringToFront(actor);
                        return actor;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Locks have two stages: "lock2" becomes "lock1" and a separate "lock2_fly" image flies off,
     * while "lock1" is taken off the cell and flies off itself, leaving the piece it covered on
     * top.
     */
    void breakLock(Array<Actor> cell, Actor target) {
        String name = target.getUserObject().toString();

        if (name.equals("lock2")) {
            ((Image)target).setDrawable(GameUtils.getDrawable("lock1"));
            target.setUserObject("lock1");

            Image lock = (Image)BoardBuilder.createActor("lock2_fly");
            lock.setSize(57.6F, 57.6F);
            GameUtils.setOriginCenter(lock);
            lock.setPosition(target.getX(), target.getY());
            flyAway(lock);
        } else {
            cell.removeValue(target, false);
            flyAway(target);
        }
    }

    /**
     * Decides what a swap does from the two kinds, checked in order: two kings, king with special,
     * king with plain candy, two specials, fruit, and finally a normal match test at both cells.
     * Returns false only when a fruit swap or a normal swap clears no match; special combinations
     * count as successful.
     */
    boolean handleSwap(Actor first, Actor second) {
        boolean swapped = true;

        String firstKind = first.getUserObject().toString();
        String secondKind = second.getUserObject().toString();

        // Two kings clear two colours; input is switched on again here rather than at the end of a
        // cascade.
        if ((isCandyKing(firstKind)) && (isCandyKing(secondKind))) {
            clearTwoCandyKinds(first, second);
            state.inputEnabled = true;
        }
        else if ((isCandyKing(firstKind)) && (isSpecialCandy(secondKind))) spreadSpecial(first, second);
        else if ((isCandyKing(secondKind)) && (isSpecialCandy(firstKind))) spreadSpecial(second, first);
        else if ((isCandyKing(firstKind)) && (isCandy(secondKind))) blastByKind(first, second);
        else if ((isCandyKing(secondKind)) && (isCandy(firstKind))) blastByKind(second, first);
        else if ((isSpecialCandy(firstKind)) && (isSpecialCandy(secondKind))) combineSpecials(first, second);
        else if (firstKind.startsWith("fruit")) swapped = trySwap(first, second);
        else if (secondKind.startsWith("fruit")) swapped = trySwap(second, first);
        else {
            // Both cells are tested, so a swap that completes matches on both sides clears both; a
            // ReturnToLevelTask follows after 0.2 s if either matched.
            boolean firstMatched = clearMatchAt(first);
            boolean secondMatched = clearMatchAt(second);

            if ((firstMatched) || (secondMatched)) {
                RunnableAction action = Actions.run(new ReturnToLevelTask(this));
                uiStage.addAction(Actions.sequence(Actions.delay(0.2F), action));
            }
            swapped = (firstMatched) || (secondMatched);
        }

        return swapped;
    }

    public static boolean isCookie(String kind) {
        return kind.startsWith("cookie");
    }

    /**
     * Spreads a special's effect to its colour: every top piece starting with the special's base
     * colour is queued to fire, a flame flies to each from the spinning king, and a
     * LabelSuffixTask runs when each flame arrives. The king leaves its cell stack at once and an
     * ActorHideTask runs 0.2 s after the slowest flame lands.
     */
    private void spreadSpecial(Actor bombActor, Actor specialActor) {
        Array<Actor> targets = new Array();
        for (int i = 79; i >= 0; i--) {
            Image box = tiles.get(i);
            if (box.isVisible()) {
                Array<Actor> bucket = cellActors.get(box.getName());
                if (bucket.size > 0) {
                    Actor candy = bucket.peek();
                    // Only the top piece is checked, so pieces under locks are not reached here.
                    if (candy.getUserObject().toString().startsWith(specialActor.getUserObject().toString().substring(0, 6))) {
                        targets.add(candy);
                        queueActor(candy);
                    }
                }
            }
        }

        // Spinning needs the origin at the centre, otherwise the king would rotate around its
        // corner.
        bombActor.setOrigin(bombActor.getWidth() / 2.0F, bombActor.getHeight() / 2.0F);
        bombActor.addAction(Actions.forever(Actions.rotateBy(360.0F, 0.5F)));
        cellActors.get(bombActor.getName()).removeValue(bombActor, false);


        float max = 0.0F;
        for (int i = 0; i < targets.size; i++) {
            Actor dest = targets.get(i);
            Image flame = new Image(Assets.fire);
            gameStage.addActor(flame);

            float sx = bombActor.getX(1) - flame.getWidth() / 2.0F;
            float sy = bombActor.getY(1) - flame.getHeight() / 2.0F;
            flame.setPosition(sx, sy);
            float dx = dest.getX(1) - flame.getWidth() / 2.0F;
            float dy = dest.getY(1) - flame.getHeight() / 2.0F;

            flame.setOrigin(52.0F, 20.0F);
            flame.setRotation(new Vector2(dx - sx, dy - sy).angle());

            // Flames travel at 600 pixels per second, so 300 pixels takes 0.5 s; max keeps the
            // longest flight so the king is hidden only after every flame has landed.
            float len = (float)Math.sqrt(Math.pow(sx - dx, 2.0D) + Math.pow(sy - dy, 2.0D));
            float duration = len / 600.0F;
            if (max <= duration) {
                max = duration;
            }
            RunnableAction act = Actions.run(new LabelSuffixTask(this, specialActor, dest, flame));
            flame.addAction(Actions.sequence(Actions.moveTo(dx, dy, duration, Interpolation.pow2In), act));
        }

        RunnableAction action = Actions.run(new ActorHideTask(this, bombActor));
        uiStage.addAction(Actions.sequence(Actions.delay(max + 0.2F), action));
    }

    public static boolean isFruit(String kind) {
        return kind.startsWith("fruit");
    }

    /**
     * A king swapped with a plain candy removes itself and every piece whose kind, or the kind
     * under a lock, starts with that candy's kind, so "candy2" also takes "candy2a" specials;
     * processMatches removes them one at a time.
     */
    private void blastByKind(Actor specialActor, Actor anchorActor) {
        specialActor.setOrigin(specialActor.getWidth() / 2.0F, specialActor.getHeight() / 2.0F);
        specialActor.addAction(Actions.forever(Actions.rotateBy(360.0F, 1.0F)));

        Array<Actor> targets = new Array();
        targets.add(specialActor);

        for (int i = 79; i >= 0; i--) {
            Image box = tiles.get(i);
            if (box.isVisible()) {
                Array<Actor> bucket = cellActors.get(box.getName());
                if (bucket.size > 0) {
                    Actor target = bucket.peek();
                    String cName = target.getUserObject().toString();
                    if ((isLock(cName) ? bucket.get(bucket.size - 2).getUserObject().toString() : cName).startsWith(anchorActor.getUserObject().toString())) {
                        targets.add(target);
                    }
                }
            }
        }

        processMatches(targets);
    }

    public static boolean isGrass(String kind) {
        return kind.startsWith("grass");
    }

    /**
     * Pulses a piece for the hint: two grow-and-shrink cycles of 0.2 s each, then a 2 s pause,
     * repeated forever. For ordinary candies only the inner image of the CandyGroup pulses; kings
     * and other pieces scale as a whole, which resetTileAppearance undoes in the same two ways.
     */
    public void pulseTile(Actor actor) {
        hintActive = true;

        ScaleByAction actGrow = Actions.scaleBy(0.2F, 0.2F, 0.2F, Interpolation.sineOut);
        ScaleByAction actShrink = Actions.scaleBy(-0.2F, -0.2F, 0.2F, Interpolation.sineOut);
        ScaleByAction actGrow2 = Actions.scaleBy(0.2F, 0.2F, 0.2F, Interpolation.sineOut);
        ScaleByAction actShrink2 = Actions.scaleBy(-0.2F, -0.2F, 0.2F, Interpolation.sineOut);

        DelayAction delay = Actions.delay(2.0F);


        if ((isCandy(actor.getUserObject().toString())) && (!isCandyKing(actor.getUserObject().toString()))) {
            ((CandyGroup) actor).getImage().addAction(Actions.forever(Actions.sequence(actGrow, actShrink, actGrow2, actShrink2, delay)));
        }
        else
        {
            actor.addAction(Actions.forever(Actions.sequence(actGrow, actShrink, actGrow2, actShrink2, delay)));
        }
    }

    /**
     * Fires one piece of a clear: if its cell's top is a lock, only the lock takes damage and the
     * covered piece stays; otherwise kings, line specials and area specials trigger their effect,
     * plain pieces score 50 points and are removed, and then nearby obstacles are damaged.
     */
    private void destroyTile(Actor target) {
        Array<Actor> bucket = cellActors.get(target.getName());
        if (bucket.size < 1) {
            return;
        }
        Actor cover = bucket.peek();

        if (isLock(cover.getUserObject().toString())) {
            breakLock(bucket, cover);
        }
        else {
            String kind = target.getUserObject().toString();
            if (isCandyKing(kind)) {
                clearRandomCandyColor(target);
            } else if (isSpecialCandy(kind)) {
                String part = kind.substring(6);

                if (part.equals("a")) clearRow(target);
                else if (part.equals("b")) clearColumn(target);
                else if (part.equals("c")) explodeArea(target);
            }
            else {
                showScorePopup(target, 1);
                removeMatchedTile(bucket, target, true);
            }

            // The loop spans the 3 by 3 block around the piece, including its own cell, clipped to
            // the board; each visible cell that board.isAdjacent accepts and that is not empty
            // gets breakObstacle with fromSwap true, so grass breaks here too.
            int id = Integer.parseInt(target.getName());
            int row = id / 8;
            int col = id % 8;
            for (int i = row - 1; i < row + 2; i++) {
                for (int j = col - 1; j < col + 2; j++) {
                    if ((j >= 0) && (j <= 7) && (i >= 0) && (i <= 9)) {
                        int cellId = j + i * 8;
                        Image dest = tiles.get(cellId);
                        if ((dest.isVisible()) && (this.board.isAdjacent(this.tiles.get(id), dest)))
                    {
                        Array<Actor> dstBucket = cellActors.get(cellId + "");
                        if (dstBucket.size > 0) breakObstacle(dstBucket, true);
                    }
                    }
                }
            }
        }
    }

    /**
     * Swapping two kings picks two different colours and removes both kings plus every piece of
     * those colours, locked ones included, through processMatches.
     */
    private void clearTwoCandyKinds(Actor first, Actor second) {
        GameUtils.setOriginCenter(first);
        GameUtils.setOriginCenter(second);

        first.addAction(Actions.forever(Actions.rotateBy(360.0F, 1.0F)));
        second.addAction(Actions.forever(Actions.rotateBy(360.0F, 1.0F)));
        Array<Actor> targets = new Array();
        targets.add(first);
        targets.add(second);
        ArrayList<Integer> kinds = new ArrayList();
        for (int i = 0; i < 5; i++) kinds.add(i);
        // MathUtils.random(int) includes its bound, so with 5 entries the index is 0..4, and with
        // 4 left it is 0..3.
        int index = MathUtils.random(kinds.size() - 1);
        int kind1 = kinds.get(index);
        // The list starts as 0..4, so each value equals its index and remove(int) by index drops
        // exactly the colour just picked, keeping the two colours different.
        kinds.remove(kind1);
        index = MathUtils.random(kinds.size() - 1);
        int kind2 = kinds.get(index);

        String base1 = "candy" + kind1;
        String base2 = "candy" + kind2;

        for (int i = 79; i >= 0; i--) {
            Image box = tiles.get(i);
            if (box.isVisible()) {
                Array<Actor> bucket = cellActors.get(box.getName());
                if (bucket.size > 0) {
                    Actor target = bucket.peek();
                    String kind = target.getUserObject().toString();
                    if (isLock(kind)) {
                        kind = bucket.get(bucket.size - 2).getUserObject().toString();
                    }

                    if ((kind.startsWith(base1)) || (kind.startsWith(base2))) {
                        targets.add(target);
                    }
                }

            }
        }

        processMatches(targets);
    }

    public static boolean isIce(String kind) {
        return kind.startsWith("ice");
    }

    /**
     * A king fired by a blast picks one random colour and removes itself and every piece of that
     * colour, locked ones included; the king was added first, so it is removed last.
     */
    private void clearRandomCandyColor(Actor specialActor) {
        Array<Actor> items = new Array();
        items.add(specialActor);
        String base = "candy" + MathUtils.random(0, 4);

        for (int i = 79; i >= 0; i--) {
            Image box = tiles.get(i);
            if (box.isVisible()) {
                Array<Actor> bucket = cellActors.get(box.getName());
                if (bucket.size > 0) {
                    Actor candy = bucket.peek();
                    String kind = candy.getUserObject().toString();
                    if ((isLock(kind) ? bucket.get(bucket.size - 2).getUserObject().toString() : kind).startsWith(base)) {
                        items.add(candy);
                    }
                }
            }
        }
        while (items.size > 0) removeTile(items.pop());
    }

    public static boolean isLock(String kind) {
        return kind.startsWith("lock");
    }

    /**
     * Picks the praise image from the combo count: 3 gives link[0], 4 or 5 gives link[1], 6 or
     * more gives link[2], and fewer than 3 shows nothing; the count is reset in every case.
     */
    public void showComboBonus() {
        int tier = 2;
        if ((comboCount > 2) && (comboCount < 4)) tier = 0;
        else if ((comboCount >= 4) && (comboCount < 6)) tier = 1;
        else if (comboCount < 6) tier = -1;

        if (tier > -1) {
            GameUtils.playSound(Assets.greatSound);
            Image bonus = new Image(Assets.link[tier]);
            gameStage.addActor(bonus);
            bonus.setPosition((480.0F - bonus.getWidth()) / 2.0F, 350.0F);
            bonus.addAction(Actions.sequence(Actions.moveBy(0.0F, 100.0F, 0.6F), Actions.fadeOut(0.2F), Actions.removeActor()));
        }
        comboCount = 0;
    }

    /**
     * Removes a piece with the heavier crush effect and 100 points per scored kind: specials are
     * queued to fire, locks and bricks lose a layer, and everything else is removed with
     * removeMatchedTile.
     */
    void removeTile(Actor actor) {
        playCrushEffect(actor);
        GameUtils.playSound(Assets.bombBlastSound);
        showTapEffect(actor.getX(1), actor.getY(1));
        showScorePopup(actor, 2);

        Array<Actor> cell = cellActors.get(actor.getName());
        if (cell.size > 0) {
            String kind = actor.getUserObject().toString();
            if (isSpecialCandy(kind)) queueActor(actor);
            else if (isLock(kind)) breakLock(cell, actor);
            else if (isBrick(kind)) breakBrick(cell, actor);
            else removeMatchedTile(cell, actor, false);
        }
    }

    /**
     * Special pieces are named by a six-letter candy colour plus one suffix letter, so any
     * 7-letter kind counts; "candyking" has 9 letters and is not special here.
     */
    public static boolean isSpecialCandy(String kind) {
        return kind.length() == 7;
    }

    /**
     * Clears the 3 by 3 block around a piece: plain pieces go through handleTileTap, other
     * specials and kings fire through destroyTile and are removed from the queue so they do not
     * fire twice.
     */
    private void explodeArea(Actor actor) {
        showFlashEffect(actor);
        Array<Actor> matches = new Array();
        if (isSpecialCandy(actor.getUserObject().toString())) matches.add(actor);

        Array<Actor> specials = new Array();

        int id = Integer.parseInt(actor.getName());

        int row = id / 8;
        int col = id % 8;
        for (int i = row - 1; i < row + 2; i++) {
            for (int j = col - 1; j < col + 2; j++) {
                int cellId = j + i * 8;
                Image dest = tileAt(j, i);

                if ((dest != null) && (dest.isVisible())) {
                    Array<Actor> bucket = cellActors.get(cellId + "");
                    if (bucket.size > 0) {
                        Actor target = bucket.peek();
                        String kind = target.getUserObject().toString();
                        if (kind.length() < 7) {
                            matches.add(target);
                        } else if (((isSpecialCandy(kind)) || (isCandyKing(kind))) && (!actor.equals(target))) {
                            specials.add(target);
                            // The piece fires now, so it is taken off the queue if it was waiting
                            // there.
                            if (actorQueue.contains(target, true)) {
                                actorQueue.removeValue(target, true);
                            }
                        }
                    }
                }
            }
        }
        activateActors(matches);

        for (int i = 0; i < specials.size; i++) {
            destroyTile(specials.get(i));
        }
    }

    public static boolean isCandyKing(String kind) {
        return kind.equals("candyking");
    }

    /**
     * Shows the level goals on a panel that slides in from the left, pauses, and leaves to the
     * right. The icons and count labels are moved from their lists into the panel, and each icon
     * later runs a FlyItemAction toward its badge; a ShowResultAction runs once the panel has
     * left.
     */
    public void showGoalPanel() {
        GameUtils.playSound(Assets.usePropSound);
        Group group = new Group();

        Image panel = new Image(Assets.reviveBg);
        group.setSize(panel.getWidth(), panel.getHeight());
        group.addActor(panel);

        GameUtils.centerOnScreen(group);

        Image caption = new Image(Assets.wordTarget);
        caption.setPosition(134.0F, 132.0F);
        group.addActor(caption);
        ArrayList<Vector2> positions = new ArrayList();
        // Lays out one slot per goal; the icon is drawn 15 pixels right of its slot and the label
        // is centred 44 pixels right of it.
        LevelState.layoutSlots(goalIcons.size(), 160, 50, 75, positions);
        for (int i = 0; i < goalIcons.size(); i++) {
            group.addActor((Actor)goalIcons.get(i));
            group.addActor((Actor)goalCountLabels.get(i));
            Image icon = goalIcons.get(i);
            DigitLabel label = goalCountLabels.get(i);
            BounceGroup bounce = goalBadges.get(i);

            icon.setScale(1.0F);
            icon.setPosition((15 + positions.get(i).x), positions.get(i).y + 10);
            label.setPosition(44.0F + positions.get(i).x - goalCountLabels.get(i).getWidth() / 2.0F, positions.get(i).y + 3.0F);

            // Icon i pulses at 0.6 + 0.3 * i s and starts its fly action 0.2 * (n - i) s after the
            // pulse, so with three goals they leave at 1.4, 1.5 and 1.6 s, 0.1 s apart.
            icon.addAction(Actions.sequence(Actions.delay(0.6F + 0.3F * i), Actions.scaleBy(0.3F, 0.3F, 0.1F),
                    Actions.scaleBy(-0.3F, -0.3F, 0.1F),
                    Actions.delay(0.2F * (goalIcons.size() - i)),
                    new FlyItemAction(this, icon, label, bounce)));
        }

        // The panel starts one panel width off the left edge.
        float startX = group.getX();
        group.setX(-group.getWidth());

        // The moves add up to an overshoot to startX + 40, a return to startX, a 20-pixel step
        // back after 2 s, and a final slide to x 480.
        group.addAction(Actions.sequence(Actions.moveBy(40.0F + (group.getWidth() + startX), 0.0F, 0.4F, Interpolation.sine),
                Actions.moveBy(-40.0F, 0.0F, 0.2F, Interpolation.sine),
                Actions.delay(2.0F, Actions.moveBy(-40.0F / 2.0F, 0.0F, 0.3F, Interpolation.sine)),
                Actions.moveBy(480.0F - startX + 40.0F / 2.0F, 0.0F, 0.2F, Interpolation.sineIn),
                new ShowResultAction(this),
                Actions.removeActor(group)));
        gameStage.addActor(group);
    }

    /**
     * Keeps only the decimal digits of the text after trimming and parses them, so "stone2" gives
     * 2 and "candy3a" gives 3; text with no digits gives -1.
     */
    public Integer parseDigits(String digits) {
        digits = digits.trim();

        String result = "";
        if ((digits == null) || ("".equals(digits))) {
            result = "";
        } else {
            for (int i = 0; i < digits.length(); i++) {
                if ((digits.charAt(i) >= '0') && (digits.charAt(i) <= '9')) {
                    result = result + digits.charAt(i);
                }
            }
        }

        return result.equals("") ? Integer.valueOf(-1) : Integer.valueOf(Integer.parseInt(result));
    }

    /**
     * Marks the level as started; in timed levels a TimerTickTask runs on gameStage every second
     * from now on, until something clears gameStage's actions, and the goal panel is shown.
     */
    public void startLevel() {
        state.ready = true;
        if (state.mode.equals("time")) {
            RunnableAction action = Actions.run(new TimerTickTask(this));
            gameStage.addAction(Actions.forever(Actions.delay(1.0F, action)));
        }
        showGoalPanel();
    }

    /**
     * Clears the special's whole column: plain pieces go through handleTileTap, other specials and
     * kings fire through destroyTile and leave the queue.
     */
    private void clearColumn(Actor actor) {
        flashLine(actor, false, false);
        Array<Actor> matches = new Array();
        Array<Actor> specials = new Array();
        matches.add(actor);
        int x = Integer.parseInt(actor.getName());

        int col = x % 8;
        for (int j = 0; j < 10; j++) {
            int id = col + j * 8;
            Image box = tiles.get(id);
            if (box.isVisible()) {
                Array<Actor> bucket = cellActors.get(id + "");
                if (bucket.size > 0) {
                    Actor candy = bucket.peek();
                    String cname = candy.getUserObject().toString();
                    if (cname.length() < 7) {
                        matches.add(candy);
                    } else if (((isSpecialCandy(cname)) || (isCandyKing(cname))) && (!actor.equals(candy))) {
                        specials.add(candy);
                        // The piece fires now, so it is taken off the queue in case it was already
                        // queued.
                        if (this.actorQueue.contains(candy, true)) {
                            this.actorQueue.removeValue(candy, true);
                        }
                    }
                }
            }
        }

        this.activateActors(matches);
        for (int i = 0; i < specials.size; i++) {
            this.destroyTile(specials.get(i));
        }
    }

    /**
     * Clears the special's whole row in the same way as clearColumn does for a column.
     */
    private void clearRow(Actor actor) {
        flashLine(actor, true, false);
        Array<Actor> matches = new Array();
        Array<Actor> specials = new Array();
        matches.add(actor);
        int y = Integer.parseInt(actor.getName());

        int row = y / 8;

        for (int j = 0; j < 8; j++) {
            int id = j + row * 8;
            Image box = tiles.get(id);
            if (box.isVisible()) {
                Array<Actor> bucket = cellActors.get(id + "");
                if (bucket.size > 0) {
                    Actor candy = bucket.peek();
                    String cname = candy.getUserObject().toString();
                    if (cname.length() < 7) {
                        matches.add(candy);
                    } else if (((isSpecialCandy(cname)) || (isCandyKing(cname))) && (!actor.equals(candy))) {
                        specials.add(candy);
                        if (actorQueue.contains(candy, true)) {
                            actorQueue.removeValue(candy, true);
                        }
                    }
                }
            }
        }

        activateActors(matches);
        for (int i = 0; i < specials.size; i++) {
            destroyTile(specials.get(i));
        }
    }

    /**
     * Moves the shown score toward the real score by 100 while more than 100 behind, by 10 while
     * more than 10 behind, and otherwise snaps to it; gold and the progress bar are updated in the
     * same frame.
     */
    public void animateScore() {
        if (displayedScore < (state.score - 100))
            displayedScore += 100;
        else if (displayedScore < state.score - 10)
            displayedScore += 10;
        else
            displayedScore = state.score;

        animateGoldTo(Game2.data.x_gold);

        this.progressBar.setScore(this.displayedScore);
    }

    /**
     * Final bonus after a win: up to five random plain candies, capped by the moves or seconds
     * left, are hit by flames from the top of the screen, staggered 0.2 s apart, and a ReloadTask
     * runs 0.2 s after the last flame lands.
     */
    final void triggerFinalBonus() {
        int size = state.timeLeft >= 5 ? 5 : state.timeLeft;
        Array ids = new Array();
        for (int i = 0; i < 80; i++) {
            Image box = this.tiles.get(i);
            if (box.isVisible()) {
                Array<Actor> bucket = this.cellActors.get(box.getName());
                if (bucket.size > 0) {
                    Actor candy = bucket.peek();
                    String kind = candy.getUserObject().toString();
                    if ((isCandy(kind)) && (!isSpecialCandy(kind)) && (!isCandyKing(kind))) {
                        ids.add(box.getName());
                    }
                }
            }
        }

        Array<Actor> extraSpawnQueue = new Array();
        // Each pick is removed from ids, so no cell is picked twice, and the loop stops early when
        // fewer candies exist than the cap.
        for (int i = 0; i < size && ids.size > 0; i++) {
            int pick = MathUtils.random(0, ids.size - 1);
            String candyId = (String)ids.removeIndex(pick);
            Array bucket = this.cellActors.get(candyId);
            if (bucket.size > 0) {
                Actor candy = (Actor)bucket.peek();
                String kind = candy.getUserObject().toString();
                if (isCandy(kind)) {
                    extraSpawnQueue.add(candy);
                }
            }

        }

        float delay = 0.0F;

        // fireBonusAt returns the arrival time of its flame; the largest one decides when the
        // ReloadTask runs.
        for (int i = 0; i < extraSpawnQueue.size; i++) {
            float step = fireBonusAt(extraSpawnQueue.get(i), i);
            if (delay < step) delay = step;
        }

        uiStage.addAction(Actions.sequence(Actions.delay(delay + 0.2F), Actions.run(new ReloadTask(this))));
    }

    /**
     * Fires one piece without the lock check or the obstacle damage that destroyTile does: kings,
     * line and area specials trigger, plain candies score and are removed, and cookies are
     * eliminated; other kinds are left alone.
     */
    final void triggerTile(Actor actor) {
        Array<Actor> bucket = this.cellActors.get(actor.getName());
        if (bucket.size < 1) return;

        Actor cover = bucket.peek();
        String coverKind = cover.getUserObject().toString();

        String kind = actor.getUserObject().toString();
        if (isCandyKing(kind)) {
            this.clearRandomCandyColor(actor);
        } else if (isSpecialCandy(kind)) {
            String spType = kind.substring(6);
            if (spType.equals("a")) {
                this.clearRow(actor);
            } else if (spType.equals("b")) {
                this.clearColumn(actor);
            } else if (spType.equals("c")) {
                this.explodeArea(actor);
            }
        } else if (isCandy(kind)) {
            this.showScorePopup(actor, 1);
            this.removeMatchedTile(bucket, actor, true);
        } else if (isCookie(kind)) {
            this.eliminateTile(bucket, actor);
        }
    }


    /**
     * Returns the unbroken run of same-colour pieces to the right and then to the left of the
     * piece, stopping each way at the first cell that does not match; the piece itself is not
     * included, so five in a row with the piece in the middle gives four.
     */
    private Array<Actor> collectRowMatches(Actor actor) {
        Array<Actor> matches = new Array();
        int id = Integer.parseInt(actor.getName());

        int row = id / 8;

        int col = id % 8;
        for (int i = col + 1; i < 8; i++) {
            if (!this.addMatchAt(matches, actor, row * 8 + i)) break;
        }

        for (int i = col - 1; i > -1; i--) {
            if (!this.addMatchAt(matches, actor, row * 8 + i)) break;
        }

        return matches;
    }

    /**
     * Queues every special and king still on the board, then starts a RestartTask after 0.2 s.
     */
    private void clearAllSpecials() {
        for (int i = 0; i < 80; i++) {
            Image box = this.tiles.get(i);
            if (box.isVisible()) {
                Array<Actor> bucket = this.cellActors.get(box.getName());
                if (bucket.size > 0) {
                    Actor candy = bucket.peek();
                    String name = candy.getUserObject().toString();
                    if ((isSpecialCandy(name)) || (isCandyKing(name))) {
                        queueActor(candy);
                    }
                }
            }
        }
        RunnableAction action = Actions.run(new RestartTask(this));
        this.uiStage.addAction(Actions.sequence(Actions.delay(0.2F), action));
    }


    /**
     * Disables input and tries to fill every empty cell, plus each cell whose top is a brick, from
     * id 79 down, so lower cells fill first and the cells they emptied above are handled later in
     * the same pass. Returns true when at least one piece started falling.
     */
    final boolean fillEmptyCells() {
        boolean replenished = false;
        state.inputEnabled = false;
        for (int i = 79; i >= 0; i--) {
            Image box = this.tiles.get(i);
            if (box.isVisible()) {
                Array<Actor> bucket = this.cellActors.get(box.getName());
                if ((bucket.size != 0) && (!isBrick(bucket.peek().getUserObject().toString()))) {
                    continue;
                }
                Actor fresh = this.dropIntoCell(box);
                if (fresh != null) {
                    this.dropStarted = true;
                    this.fallingCount += 1;
                    replenished = true;
                }
            }
        }
        return replenished;
    }

    /**
     * Searches for a swap that would make a match with this piece, storing the swap pair in
     * hintFirst and hintSecond on success. Each pattern first, then the special-piece neighbour
     * rules in findNeighborMatch, is tried.
     */
    private boolean findMoveFor(Actor actor) {
        int id = Integer.parseInt(actor.getName());

        int col = id % 8;
        int row = id / 8;

        String base = baseName(actor.getUserObject().toString());

        // Positions around the piece, by index; entry 8 is the piece's own cell, and tiles off the
        // board or hidden become null in imageList.
        int[][] positions = {{col + 1, row}, {col + 2, row}, {col + 3, row}, {col - 1, row + 1}, {col, row + 1}, {col + 1, row + 1}, {col, row + 2},
                {col, row + 3}, {col, row}, {col + 2, row + 1}, {col - 2, row + 1}, {col + 1, row + 2}, {col - 1, row}, {col - 1, row + 2},
                {col, row - 1}, {col + 1, row - 1}, {col + 2, row - 1}, {col - 1, row - 1}, {col - 2, row - 1}, {col + 1, row - 2},
                {col - 1, row - 2}, {col - 2, row}, {col, row - 2}, {col, row - 3}, {col - 3, row}};


        Array<Image> imageList = new Array();
        for (int[] pos : positions) {
            imageList.add(tileAt(pos[0], pos[1]));
        }


        // Each row is {swap cell, piece, needed, needed}: {4, 8, 3, 5} means moving the piece down
        // one row puts it between (col - 1, row + 1) and (col + 1, row + 1), and {0, 8, 1, 2}
        // means moving it right lines it up with columns col + 2 and col + 3.
        int[][] patternCoord = {{4, 8, 3, 5}, {4, 8, 6, 7}, {4, 8, 5, 9}, {4, 8, 3, 10}, {0, 8, 1, 2}, {0, 8, 5, 11}, {0, 8, 15, 19}, {0, 8, 5, 15},
                {12, 8, 3, 13}, {12, 8, 3, 17}, {12, 8, 17, 20}, {12, 8, 21, 24}, {14, 8, 15, 16}, {14, 8, 17, 18}, {14, 8, 22, 23}, {14, 8, 15, 17}};

        for (int i = 0; i < patternCoord.length; i++) {
            if (matchesPattern(imageList, base, patternCoord[i][0], patternCoord[i][1], patternCoord[i][2], patternCoord[i][3])) {
                return true;
            }
        }

        return findNeighborMatch(actor);
    }

    private String getTileKind(Actor actor) {
        return actor.getUserObject().toString();
    }

    /**
     * Fires the most recently queued special, if it is still on the stage: kings through
     * destroyTile, a specials clear their row, b specials their column, c specials their area.
     * Returns false only when the queue was empty, so a piece already gone still counts as work
     * done.
     */
    private boolean processNextActor() {
        boolean hasItems = true;

        if (actorQueue.size == 0) {
            hasItems = false;
        } else {
            Actor queued = actorQueue.pop();
            if (queued.hasParent()) {
                String kind = queued.getUserObject().toString();
                if (isCandyKing(kind)) {
                    destroyTile(queued);
                    return hasItems;
                }

                String part = kind.substring(6);
                if (part.equals("a")) {
                    clearRow(queued);
                    return hasItems;
                }
                if (part.equals("b")) {
                    clearColumn(queued);
                    return hasItems;
                }
                if (part.equals("c")) {
                    explodeArea(queued);
                    return hasItems;
                }
            }

            hasItems = true;
        }
        return hasItems;
    }

    /**
     * Column counterpart of collectRowMatches: the unbroken run below and then above the piece,
     * excluding the piece itself.
     */
    private Array<Actor> collectColumnMatches(Actor actor) {
        Array<Actor> matches = new Array();

        int id = Integer.parseInt(actor.getName());

        int row = id / 8;
        int col = id % 8;
        for (int i = row + 1; i < 10; i++) {
            if (!addMatchAt(matches, actor, i * 8 + col)) break;
        }

        for (int i = row - 1; i > -1; i--) {
            if (!addMatchAt(matches, actor, i * 8 + col)) break;
        }

        return matches;
    }

    /**
     * One step of the cascade, with input disabled until it settles. Falling pieces are dealt with
     * before matches, matches before queued specials, and only when nothing happens is the turn
     * settled.
     */
    final void advanceTurn() {
        state.inputEnabled = false;

        // When pieces have started falling, this step does nothing else.
        if (!fillEmptyCells())
        {
            if (clearAllMatches()) {
                uiStage.addAction(Actions.delay(0.1F, Actions.run(new RefreshTask(this))));
            } else if (processNextActor()) {
                uiStage.addAction(Actions.delay(0.1F, Actions.run(new ResetTask(this))));
            } else {
                showComboBonus();
                // A finished level with moves or seconds left first stops all gameStage actions,
                // such as the timer, and grants the final bonus; state.won is set after
                // awardCoins, so its first call shows the bonus message and later calls fire the
                // bonus flames.
                if (isLevelComplete()) {
                    if (this.state.timeLeft > 0) {
                        // Clearing gameStage's actions also ends the repeating tasks loadLevel and
                        // startLevel put there.
                        gameStage.getRoot().clearActions();
                        awardCoins();
                        this.state.won = true;
                    }
                    else if (!hasSpecialCandy()) {
                        gameStage.addActor(PopupBuilder.buildLevelCompletePopup(this, state));
                    } else {
                        finishSpecials();
                    }
                } else if (this.state.timeLeft <= 0) {
                    uiStage.getRoot().clearActions();
                    gameStage.addActor(PopupBuilder.buildReviveDialog(this, state));
                } else {
                    uiStage.addAction(Actions.delay(0.2F, Actions.run(new ResumeInputTask(this))));
                }
            }
        }
    }

    /**
     * Creates the 80 cells row by row, each with a cube image and a checkerboard background chosen
     * by (col + row) % 2, both named with the cell id and placed one 57.6-pixel cell apart, with
     * rows going down the screen.
     */
    private void buildBoard() {
        for (int row = 0; row < 10; row++) {
            for (int col = 0; col < 8; col++) {
                Image tile = new Image(Assets.cube);
                tile.setName(row * 8 + col + "");
                this.tiles.add(tile);
                tile.setSize(57.6F, 57.6F);
                tile.setPosition(BoardBuilder.originX + col * tile.getWidth(), BoardBuilder.originY - row * tile.getHeight());
                this.uiStage.addActor(tile);


                Image back = new Image(Assets.tile[((col + row) % 2)]);
                back.setName(row * 8 + col + "");
                this.backgrounds.add(back);
                back.setSize(57.6F, 57.6F);
                back.setPosition(BoardBuilder.originX + col * back.getWidth(), BoardBuilder.originY - row * back.getHeight());
                this.uiStage.addActor(back);
            }
        }
    }

    /**
     * Finds and clears a match through this candy. Runs of two or more others in a row or column
     * are added; if only one direction has a run, each piece of that run is checked for a crossing
     * run, giving an L or T shape. Three or more pieces are destroyed and may leave a special on
     * the board.
     */
    private boolean clearMatchAt(Actor actor) {
        boolean matched = false;
        if (isCandy(actor.getUserObject().toString())) {
            Array<Actor> horizontal = collectRowMatches(actor);
            Array<Actor> vertical = collectColumnMatches(actor);
            Array<Actor> group = new Array();
            Actor pivot = null;

            group.add(actor);
            if (horizontal.size > 1) group.addAll(horizontal);

            // When the vertical run is used, horizontal is replaced by the crossing run of the
            // first vertical piece that has one, and the same holds the other way round, so both
            // sizes below may describe different lines.
            if (vertical.size > 1) {
                group.addAll(vertical);
                if (horizontal.size <= 1) {
                    for (int i = 0; i < vertical.size; i++) {
                        horizontal = collectRowMatches(vertical.get(i));
                        if (horizontal.size > 1) {
                            pivot = vertical.get(i);
                            group.addAll(horizontal);
                            break;
                        }
                    }
                }
            } else if (horizontal.size > 1) {
                for (int i = 0; i < horizontal.size; i++) {
                    vertical = collectColumnMatches(horizontal.get(i));
                    if (vertical.size > 1) {
                        pivot = horizontal.get(i);
                        group.addAll(vertical);
                        break;
                    }
                }
            }

            // Kind of special created, by run sizes: crossing runs of two or more give a c special
            // at the pivot, three others in a row (four in a line) give a b, three in a column
            // give an a, and four others in either direction give a king; the special is cloned
            // onto the already cleared cell.
            if (group.size >= 3) {
                for (Actor member : group) {
                    destroyTile(member);
                }

                String name = baseName(actor.getUserObject().toString());
                if ((horizontal.size >= 2) && (vertical.size >= 2)) {
                    if (pivot == null) pivot = actor;
                    Actor special = cloneTile(pivot, name + "c");
                    playSpecialCreatedEffect(special);
                }
                else if (horizontal.size == 3) {
                    Actor special = cloneTile(actor, name + "b");
                    playSpecialCreatedEffect(special);
                }
                else if (vertical.size == 3) {
                    Actor special = cloneTile(actor, name + "a");
                    playSpecialCreatedEffect(special);
                }
                else if ((horizontal.size == 4) || (vertical.size == 4)) {
                    Actor special = cloneTile(actor, "candyking");
                    playSpecialCreatedEffect(special);
                }
                matched = true;
            }
        }
        return matched;
    }

    /**
     * Tests the top piece of every visible cell for a match, clearing all it finds in one pass,
     * and adds one to the combo count if any cleared.
     */
    private boolean clearAllMatches() {
        boolean found = false;

        for (int i = 0; i < 80; i++) {
            Image box = tiles.get(i);
            if (box.isVisible()) {
                Array<Actor> bucket = cellActors.get(box.getName());
                if ((bucket.size > 0) && (clearMatchAt(bucket.peek()))) {
                    found = true;
                    GameUtils.playSound(Assets.buttonDownSound);
                }
            }
        }

        if (found) comboCount++;
        return found;
    }

    /**
     * Move rules for special pieces that need no line of three: a king can be swapped with any
     * neighbouring candy, and a special with a neighbouring special. Non-candy pieces get false;
     * neighbours are the cells at id - 8, id + 8, id - 1 and id + 1 within 0..79.
     */
    private boolean findNeighborMatch(Actor actor) {
        boolean matched = false;
        int id = Integer.parseInt(actor.getName());

        int[] neighbors = {id - 8, id + 8, id - 1, id + 1};
        String kind = getTileKind(actor);
        if (isCandy(kind)){

            if (isCandyKing(kind)) {
                Array<Actor> itemBucket;

                for (int i = 0; i < neighbors.length; i++) {
                    if ((neighbors[i] >= 0) && (neighbors[i] <= 79)) {
                        itemBucket = cellActors.get(neighbors[i] + "");
                        if (itemBucket != null) {
                            if (itemBucket.size > 0) {
                                Actor item = itemBucket.peek();
                                if (isCandy(getTileKind(item))) {
                                    matched = true;
                                    hintFirst = actor;
                                    hintSecond = item;
                                    break;
                                }
                            }
                        }
                    }
                }
            } else if (isSpecialCandy(kind)){

                Array<Actor> itemBucket;

                for (int i = 0; i < neighbors.length; i++) {
                    if ((neighbors[i] >= 0) && (neighbors[i] <= 79)) {
                        itemBucket = cellActors.get(neighbors[i] + "");
                        if (itemBucket != null) {
                            if (itemBucket.size > 0) {
                                Actor item = itemBucket.peek();
                                if (isSpecialCandy(getTileKind(item))) {
                                    matched = true;
                                    hintFirst = actor;
                                    hintSecond = item;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return matched;
    }

    /**
     * Reshuffles the board when no move exists: each visible cell with a candy on top tries one
     * random partner cell, and the two swap only if the partner's top is a candy, neither piece is
     * moving, and they differ. The moves take 0.6 s and a CheckStateTask runs at 0.7 s, just after
     * they finish.
     */
    final void shuffleBoard() {
        GameUtils.playSound(Assets.noMatchSound);
        state.inputEnabled = false;
        Image marker = new Image(Assets.noMatchEffect);
        marker.setPosition(240.0F - marker.getWidth() / 2.0F, 400.0F);
        marker.setOrigin(67.0F, 62.0F);
        marker.setScale(2.5F);
        marker.addAction(Actions.sequence(Actions.rotateBy(720.0F, 0.6F), Actions.removeActor()));
        gameStage.addActor(marker);

        for (int i = 0; i < 80; i++) {
            Image box = this.tiles.get(i);
            if (box.isVisible()) {
                Array<Actor> bucket = this.cellActors.get(box.getName());
                if (bucket.size > 0) {
                    Actor target = bucket.peek();
                    if (isCandy(target.getUserObject().toString())) {
                        int otherId = MathUtils.random(0, 79);
                        Image otherBox = this.tiles.get(otherId);
                        if (otherBox.isVisible()) {
                            Array<Actor> otherBucket = this.cellActors.get(otherBox.getName());
                            if (otherBucket.size > 0) {
                                Actor sibling = otherBucket.peek();
                                // Pieces under locks are not shuffled, since only top candies are
                                // taken, and a piece already given a move is skipped by the idle
                                // check.
                                if ((isCandy(sibling.getUserObject().toString())) &&
                                        (sibling.getActions().size == 0) &&
                                        (target.getActions().size == 0) && (!target.equals(sibling))) {
                                    this.uiStage.bringToFront(target);
                                    this.uiStage.bringToFront(sibling);

                                    bucket.removeValue(target, false);
                                    otherBucket.removeValue(sibling, false);

                                    target.setName(otherBox.getName());
                                    sibling.setName(box.getName());

                                    bucket.add(sibling);
                                    otherBucket.add(target);

                                    target.addAction(Actions.moveTo(otherBox.getX(), otherBox.getY(), 0.6F));
                                    sibling.addAction(Actions.moveTo(box.getX(), box.getY(), 0.6F));
                                }
                            }
                        }
                    }
                }
            }
        }
        // The check runs after the swaps, so one pass may be followed by another if still no move
        // exists.
        RunnableAction action = Actions.run(new CheckStateTask(this));
        gameStage.addAction(Actions.delay(0.7F, action));
    }

    private void showFlashEffect(Actor target) {
        GameUtils.playSound(Assets.bombBlastSound);
        AnimatedImage flash = new AnimatedImage(0.05F, Assets.boom);
        flash.setPosition(target.getX(1) - flash.getWidth() / 2.0F, target.getY(1) - flash.getHeight() / 2.0F);
        gameStage.addActor(flash);
        flash.setFinishEnabled(true);
    }

    /**
     * True when any visible cell has a special or king on top; the scan does not stop at the first
     * hit.
     */
    private boolean hasSpecialCandy() {
        boolean hasSpecial = false;

        for (int i = 0; i < 80; i++) {
            Image box = tiles.get(i);
            if (box.isVisible()) {
                Array<Actor> bucket = cellActors.get(box.getName());
                if (bucket.size > 0) {
                    Actor target = bucket.peek();
                    String name = target.getUserObject().toString();
                    if ((isSpecialCandy(name)) || (isCandyKing(name))) {
                        hasSpecial = true;
                    }
                }
            }
        }
        return hasSpecial;
    }

    /**
     * Removes an obstacle layer with a sound: goal kinds fly to their badge, others tumble away
     * like flyAway, with an ActorEndTask after 2 s.
     */
    private void removeWithEffect(Actor target) {
        GameUtils.playSound(Assets.brickThrowSound);
        String name = target.getUserObject().toString();
        if (state.hasTarget(name)) {
            playClearEffect(name, target);
        } else {
            gameStage.getRoot().addActorAt(0, target);
            RunnableAction ended = Actions.run(new ActorEndTask(this, target));
            target.addAction(Actions.sequence(Actions.delay(2.0F), ended));
            target.addAction(Actions.forever(Actions.rotateBy(-360.0F, 0.5F)));

            int velocity = MathUtils.random(15, 24);
            if (target.getX(1) < 240.0F) {
                target.addAction(new MoveAction(-200.0F, 400.0F, velocity, 2.0F));
            } else {
                target.addAction(new MoveAction(200.0F, 400.0F, velocity, 2.0F));
            }
        }
    }

    private void playSparkEffect(Actor actor) {
        GameUtils.playSound(Assets.cookieSound);
        AnimatedImage spark = new AnimatedImage(0.1F, Assets.stoneBoom);
        spark.setPosition(actor.getX(1) - spark.getWidth() / 2.0F, actor.getY(1) - spark.getHeight() / 2.0F);
        gameStage.addActor(spark);
        spark.setFinishEnabled(true);
        actor.remove();
    }

    /**
     * Stops at the first top candy with a move, so the stored hint pair always comes from that
     * candy.
     */
    final boolean hasPossibleMove() {
        for (int i = 0; i < 80; i++) {
            Image box = tiles.get(i);
            if (box.isVisible()) {
                Array<Actor> bucket = cellActors.get(box.getName());
                if (bucket.size > 0) {
                    Actor target = bucket.peek();
                    if ((isCandy(target.getUserObject().toString())) && (findMoveFor(target))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void playLeafEffect(Actor actor) {
        GameUtils.playSound(Assets.stoneBreakSound);
        particles.add(createParticle("particle/leaf.p", actor));
    }

    /**
     * A level is complete only when the score has reached the target and every goal count is met.
     */
    private boolean isLevelComplete() {
        return (this.state.score >= this.state.targetScore) && (this.state.isComplete());
    }

    /**
     * The first call sets the bonus moves, adds "coin" to the spawn names so coins can now fall
     * (one chance in six or seven, depending on cookies), and slides a message in and out over 2.5
     * s before an ImageRefreshTask runs; once state.won is set, calls fire the final bonus
     * instead.
     */
    private void awardCoins() {
        if (!this.state.won) {
            this.state.bonusMoves = state.timeLeft;
            GameUtils.playSound(Assets.finalTrySound);
            this.state.pendingNames.add("coin");
            Image message = new Image(Assets.finalBonus);
            message.setPosition(-message.getWidth(), 400.0F);
            gameStage.addActor(message);
            RunnableAction removeAction = Actions.run(new ImageRefreshTask(this, message));
            message.addAction(Actions.sequence(Actions.moveTo(240.0F - message.getWidth() / 2.0F, 400.0F, 1.0F), Actions.delay(0.5F, Actions.moveTo(-message.getWidth(), 400.0F, 1.0F)), removeAction));
        } else {
            triggerFinalBonus();
        }
    }

    private void playIceEffect(Actor actor) {
        GameUtils.playSound(Assets.iceBoomSound);
        particles.add(createParticle("particle/ice_effect.p", actor));
    }

    /**
     * Counts down only while the board is idle and playable; at zero it shuffles when no move
     * exists, and otherwise pulses the pair stored by hasPossibleMove.
     */
    final void checkIdleHint() {
        if ((state.inputEnabled) && (!state.locked) && (!state.helpShown) && (!state.pauseShown) && (state.ready)) {
            this.idleCountdown -= 1;
            if (this.idleCountdown == 0) {
                if (!hasPossibleMove()) {
                    shuffleBoard();
                } else {
                    pulseTile(this.hintFirst);
                    pulseTile(this.hintSecond);
                }
            }
        }
    }

    final void playSpecialCreatedEffect(Actor actor) {
        GameUtils.playSound(Assets.candySpGrowSound);
        AnimatedImage effect = new AnimatedImage(0.05F, Assets.propCreated);
        effect.setSize(100.0F, 100.0F);
        effect.setPosition(actor.getX(1) - effect.getWidth() / 2.0F, actor.getY(1) - effect.getHeight() / 2.0F);
        gameStage.addActor(effect);
        effect.setFinishEnabled(true);
    }

    /**
     * Fires one bonus flame from the top centre of the screen at 800 pixels per second, added
     * after 0.2 * index s, and returns when it lands: index 2 with a 400-pixel flight gives 0.4 +
     * 0.5 = 0.9 s. A CandySpawnTask runs on arrival.
     */
    public float fireBonusAt(Actor item, int index) {
        Image fire = new Image(Assets.fire);

        this.uiStage.addAction(Actions.sequence(Actions.delay(0.2F * index), new AddImageAction(this, fire)));

        float startX = 240.0F - fire.getWidth() / 2.0F;
        float startY = 800.0F;
        fire.setPosition(startX, startY);

        float sx = item.getX(1) - fire.getWidth() / 2.0F;
        float sy = item.getY(1) - fire.getHeight() / 2.0F;

        float len = (float)Math.sqrt(Math.pow(startX - sx, 2.0D) + Math.pow(startY - sy, 2.0D));
        float duration = len / 800.0F;
        fire.setOrigin(52.0F, 20.0F);
        fire.setRotation(new Vector2(sx - startX, sy - startY).angle());

        RunnableAction act = Actions.run(new CandySpawnTask(this, item, fire));
        fire.addAction(Actions.sequence(Actions.moveTo(sx, sy, duration, Interpolation.pow2In), act));

        return 0.2F * index + duration;
    }

    /**
     * Turns a drag that left a tile into the neighbour it points to. Four triangles, each from the
     * tile's centre to two corners of a square reaching 800 pixels beyond the tile, cover the
     * left, top, right and bottom; the one holding the point picks the neighbour. Top means row -
     * 1 because rows go down the screen; a touch still on the tile, or a missing neighbour, gives
     * null.
     */
    public Image findAdjacentTile(Image mainTile, float tx, float ty) {
        Image destTile = null;

        if (mainTile != null) {
            if (mainTile.hit(tx - mainTile.getX(), ty - mainTile.getY(), true) != mainTile) {
                int id = Integer.parseInt(mainTile.getName());
                int col = id % 8;
                int row = id / 8;

                float[][][] sides = new float[4][][];
                sides[0] = new float[][] {new float[] {mainTile.getX() - 800.0f, mainTile.getY() - 800.0f}, new float[] {mainTile.getX() - 800.0f, 800.0f + mainTile.getTop()}};
                sides[1] = new float[][] {new float[] {mainTile.getX() - 800.0f, 800.0f + mainTile.getTop()}, new float[] {800.0f + mainTile.getRight(), 800.0f + mainTile.getTop()}};
                sides[2] = new float[][] {new float[] {800.0f + mainTile.getRight(), 800.0f + mainTile.getTop()}, new float[] {800.0f + mainTile.getRight(), mainTile.getY() - 800.0f}};
                sides[3] = new float[][] {new float[] {800.0f + mainTile.getRight(), mainTile.getY() - 800.0f}, new float[] {mainTile.getX() - 800.0f, mainTile.getY() - 800.0f}};

                for (int i = 0; i < 4; i++) {
                    if (Intersector.isPointInTriangle(tx, ty, mainTile.getX(1), mainTile.getY(1), sides[i][0][0], sides[i][0][1], sides[i][1][0], sides[i][1][1])) {
                        switch (i) {
                            case 0:
                                destTile = tileAt(col - 1, row);
                                break;
                            case 1:
                                destTile = tileAt(col, row - 1);
                                break;
                            case 2:
                                destTile = tileAt(col + 1, row);
                                break;
                            case 3:
                                destTile = tileAt(col, row + 1);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        }

        return destTile;
    }

    /**
     * Loads a particle effect from the internal file using the game atlas, places it at the
     * actor's centre and starts it; the caller adds it to the particle pool.
     */
    public FollowingParticleEffect createParticle(String path, Actor actor) {
        FollowingParticleEffect eff = new FollowingParticleEffect();
        eff.load(Gdx.files.internal(path), Assets.gameAtlas);
        eff.setPosition(actor.getX(1), actor.getY(1));
        eff.start();
        return eff;
    }

    /**
     * Starts music, builds the level, and routes input to gameStage first and then uiStage, so
     * gameStage listeners see touches first.
     */
    @Override
    public void show() {
        GameUtils.playMusic(Assets.bgMusic);
        Game2.platform.gameResume();
        Game2.platform.hideAds();

        loadLevel();

        inputMultiplexer = new InputMultiplexer();
        inputMultiplexer.addProcessor(gameStage);
        inputMultiplexer.addProcessor(uiStage);
        Gdx.input.setInputProcessor(inputMultiplexer);

        gameStage.addActor(particles);
        gameStage.addListener(new PauseKeyListener(this));
        state.startTime = System.currentTimeMillis();
    }

    /**
     * Refreshes the moves or seconds label each frame; while the pause popup is open neither stage
     * acts, freezing animations and tasks, but both still draw.
     */
    @Override
    public void render(float delta) {
        movesLabel.setText("" + state.timeLeft);
        movesLabel.setX(61.0F - movesLabel.getWidth() / 2.0F);
        if (!state.pauseShown) {
            uiStage.act();
            gameStage.act();
            this.animateScore();
        }
        uiStage.draw();
        gameStage.draw();
    }

    public void showTapEffect(float x, float y) {
        AnimatedImage effect = new AnimatedImage(0.05F, Assets.boomCommon);
        effect.setSize(80.0F, 80.0F);
        effect.setPosition(x - effect.getWidth() / 2.0F, y - effect.getHeight() / 2.0F);
        gameStage.addActor(effect);
        effect.setFinishEnabled(true);
    }

    /**
     * Moves the shown gold toward the target by adding 1, 10, 100 and so on while each step still
     * fits, up to six steps per call. From 0 to 345 it shows 111, 222, 333, 344, then 345.
     */
    public void animateGoldTo(int destValue) {
        int step = 1;
        int i = 0;
        if (displayedGold < destValue) {
            for (; i < 6 && displayedGold + step <= destValue; step *= 10, i++) {
                displayedGold += step;
            }
        } else if (displayedGold > destValue) {
            for (; i < 6 && displayedGold - step >= destValue; step *= 10, i++) {
                displayedGold -= step;
            }
        }

        goldLabel.setText("" + displayedGold);
        goldLabel.setPosition(246.0F - goldLabel.getWidth() / 2.0F, 631.0F);
    }

    @Override
    public void onDragStart(int itemId, float x, float y) {
        uiStage.bringToFront(dragMarker);
    }

    @Override
    public void resize(int width, int height) {
    }

    /**
     * Handles a piece hit by a blast: burst effect, 100 points for a scored kind, then damage by
     * kind: locks and bricks lose a layer, candies are removed, coins fly off, and other obstacles
     * go through breakObstacle with fromSwap false.
     */
    public void handleTileTap(Actor actor) {
        showTapEffect(actor.getX(1), actor.getY(1));
        showScorePopup(actor, 2);

        Array<Actor> bucket = this.cellActors.get(actor.getName());
        if (bucket.size > 0) {
            String kind = actor.getUserObject().toString();

            if (isLock(kind)) {
                breakLock(bucket, actor);
            } else if (isBrick(kind)) {
                breakBrick(bucket, actor);
            } else if (isCandy(kind)) {
                removeMatchedTile(bucket, actor, false);
            } else if (isCoin(kind)) {
                launchBolt(bucket, actor);
            } else {
                breakObstacle(bucket, false);
            }
        }
    }

    /**
     * Draws a beam to the point and, 0.24 s later, runs an UpdateActorAction for the piece.
     */
    public void showLineTo(Actor actor, float x, float y) {
        drawBeam(actor, x, y);
        GameUtils.playSound(Assets.bombBlastSound);
        uiStage.addAction(Actions.delay(0.24F, new UpdateActorAction(this, actor)));
    }

    @Override
    public void onEmptyTap(ItemSlot slot) {
        PopupBuilder.showRewardPopup(this.gameStage.getRoot(), slot);
    }

    /**
     * Switching off sets the input processor to null, which blocks all touches on both stages
     * until switched back on.
     */
    public void setInputEnabled(boolean switchValue) {
        if (switchValue) {
            Gdx.input.setInputProcessor(inputMultiplexer);
        } else {
            Gdx.input.setInputProcessor(null);
        }
    }

    /**
     * Swap involving a fruit: the other piece is tested for a match, and if it matched and
     * actor1's cell has no visible cell below, the fruit is taken off its cell and collected. A
     * ResumeTask runs 0.2 s after a match.
     */
    public boolean trySwap(Actor actor1, Actor actor2) {
        Image box = tiles.get(Integer.parseInt(actor1.getName()));
        boolean cleared = isColumnClearBelow(box);
        boolean matched = clearMatchAt(actor2);
        if (cleared && matched){
            Array<Actor> bucket = cellActors.get(box.getName());
            bucket.pop();
            gameStage.addActor(actor1);
            removeAndScore(actor1);
        }
        if (matched) {
            uiStage.addAction(Actions.sequence(Actions.delay(0.2F), Actions.run(new ResumeTask(this))));
        }
        return matched;
    }

    public void playHammerEffect(Actor item) {
        particles.add(createParticle("particle/hummer.p", item));
    }

    public void finishSpecials() {
        clearAllSpecials();
    }

    /**
     * Undoes pulseTile, choosing the inner image or the whole piece by the same rule, and resets
     * rotation and scale.
     */
    public void resetTileAppearance(Actor tile) {
        if ((isCandy(tile.getUserObject().toString())) && (!isCandyKing(tile.getUserObject().toString()))) {
            ((CandyGroup) tile).getImage().clearActions();
            ((CandyGroup) tile).getImage().setRotation(0.0F);
            ((CandyGroup) tile).getImage().setScale(1.0F);
        } else {
            tile.clearActions();
            tile.setRotation(0.0F);
            tile.setScale(1.0F);
        }
    }

    /**
     * Builds the whole level: two stages, background and HUD, the level settings from the config,
     * the board cells, their visibility and edges, the pieces, goals and badges, item controls and
     * listeners. cellActors exists only after buildCandies, so goal loading and everything later
     * must follow it.
     */
    public void loadLevel() {
        uiStage = new GameStage();
        gameStage = new GameStage();
        setStage(gameStage);
        board = new BoardBuilder(uiStage);

        tiles = new Array();
        backgrounds = new Array();
        uiStage.addActor(new Image(Assets.gameBg));

        Image moveIcon = new Image(Assets.movesIcon);
        moveIcon.setPosition(10.0F, 700.0F);
        uiStage.addActor(moveIcon);


        // Level files are numbered from 1, so level index 0 reads gamedata/lv1.txt.
        HashMap cfg = BoardBuilder.parseLevel(Gdx.files.internal("gamedata/lv" + (this.state.levelIndex + 1) + ".txt").readString());
        state.mode = cfg.get("type").toString();
        state.targetScore = Integer.parseInt(cfg.get("target").toString());
        state.bestScore = Game2.data.getScoreInLevel(state.levelIndex);
        state.hasCookie = ((cfg.get("hascookie") != null) && (cfg.get("hascookie").equals("1")));
        // Spawn names start as the five candy colours, with cookie added when the level has
        // cookies; spawnTile picks among them evenly.
        for (int i = 0; i < 5; i++) {
            state.pendingNames.add("candy" + i);
        }
        if (state.hasCookie) {
            state.pendingNames.add("cookie");
        }

        state.inputEnabled = false;

        state.timeLeft = Integer.parseInt(cfg.get("parameter").toString());
        // The config target is replaced by a formula: a timed level of 60 seconds at index 0 needs
        // 150 * 24 * 1 = 3600, and a 20-move level at index 50 needs 20 * 130 * 1.5 = 3900.
        if (state.mode.equals("time"))
            state.targetScore = ((int) (150.0F * (state.timeLeft / 2.5F) * (state.levelIndex * 1f / 100 + 1)));
        else {
            state.targetScore = ((int) (state.timeLeft * 130 * (state.levelIndex * 1f / 100 + 1)));
        }

        movesLabel = new DigitLabel(Assets.numMove, 0.8F);
        movesLabel.setText("" + state.timeLeft);

        movesLabel.setPosition(61.0F - movesLabel.getWidth() / 2.0F, 718.0F);
        uiStage.addActor(movesLabel);

        progressBar = new ProgressBar(state.targetScore);
        progressBar.setPosition(0.0F, 650.0F);
        uiStage.addActor(progressBar);

        board.computeLayout(cfg);
        buildBoard();

        board.applyBoxVisibility(tiles, backgrounds, cfg);
        board.buildEdges(tiles);

        cellActors = board.buildCandies(tiles, cfg);

        state.loadTargets(cfg, tiles, cellActors);

        // One badge per goal on the HUD; the icon and count label are built now but placed later
        // by showGoalPanel.
        for (int i = 0; i < state.targetNames.size(); i++) {
            BounceGroup slot = new BounceGroup();

            slot.setPosition(state.slotPositions.get(i).x - slot.getWidth() / 2.0F, state.slotPositions.get(i).y);

            goalBadges.add(slot);
            uiStage.addActor(slot);
            Image icon = GameUtils.createImage(state.targetNames.get(i));

            GameUtils.setOriginCenter(icon);
            icon.setScale(0.8F);
            icon.setPosition(7.0F, 5.0F);
            goalIcons.add(icon);

            DigitLabel numberLabel = new DigitLabel(Assets.numPanelTarget, 0.8F);
            numberLabel.setPosition(36.0F - numberLabel.getWidth() / 2.0F, 3.0F);
            numberLabel.setText("" + state.targetCounts.get(i));
            goalCountLabels.add(numberLabel);
        }

        // The marker never takes touches, so it does not block drags over the board.
        dragMarker = new Image(Assets.gameBoxSelect);
        dragMarker.setVisible(false);
        dragMarker.setTouchable(Touchable.disabled);
        uiStage.addActor(dragMarker);

        PressableImage retryBtn = new PressableImage(Assets.pauseButton);
        retryBtn.setPosition(422.0F, 738.0F);
        uiStage.addActor(retryBtn);
        retryBtn.addListener(new RetryClickListener(this));

        createHud();
        uiStage.addAction(new UpdateAction(this));
        uiStage.addListener(new BoardTouchListener(this));

        // Repeats a BoardUpdateTask on gameStage every second, until gameStage's actions are
        // cleared at the end of the level.
        RunnableAction action = Actions.run(new BoardUpdateTask(this));
        gameStage.addAction(Actions.forever(Actions.delay(1.0F, action)));
    }

    /**
     * Pops the moves label to 1.5 times its size in 0.1 s, runs a MoveCounterTask at its largest,
     * and shrinks it back; clearing first lets a new pulse restart a running one cleanly.
     */
    public void pulseMovesLabel() {
        GameUtils.setOriginCenter(movesLabel);
        movesLabel.clearActions();
        movesLabel.setScale(1.0F);

        movesLabel.addAction(Actions.sequence(Actions.scaleBy(0.5F, 0.5F, 0.1F), Actions.run(new MoveCounterTask(this)), Actions.scaleBy(-0.5F, -0.5F, 0.1F)));
    }

    /**
     * Adds the gold bar with its label and four item slots with ids 0..3, spaced 112 pixels apart
     * from x 18 along the bottom.
     */
    public void createHud() {
        Image hud = new Image(Assets.coinBar);
        hud.setPosition(154.0F, 617.0F);
        uiStage.addActor(hud);

        goldLabel = new DigitLabel(Assets.numGold, 0.7F);
        goldLabel.setText(Game2.data.x_gold + "");

        goldLabel.setPosition(246.0F - goldLabel.getWidth() / 2.0F, 631.0F);
        uiStage.addActor(goldLabel);

        ItemSlot itemSlotA = new ItemSlot(0, this, state);
        itemSlotA.setPosition(18.0F, 1.0F);
        uiStage.addActor(itemSlotA);

        ItemSlot itemSlotB = new ItemSlot(1, this, state);
        itemSlotB.setPosition(112.0F + itemSlotA.getX(), itemSlotA.getY());
        uiStage.addActor(itemSlotB);

        ItemSlot itemSlotC = new ItemSlot(2, this, state);
        itemSlotC.setPosition(224.0F + itemSlotA.getX(), itemSlotA.getY());
        uiStage.addActor(itemSlotC);

        ItemSlot itemSlotD = new ItemSlot(3, this, state);
        itemSlotD.setPosition(336.0F + itemSlotA.getX(), itemSlotA.getY());
        uiStage.addActor(itemSlotD);
    }

    /**
     * Releases the screen and disposes both stages; the stages must not be used afterwards.
     */
    public void disposeResources() {
        Game2.releaseScreen();
        uiStage.dispose();
        gameStage.dispose();
    }

    /**
     * Tutorial overlay for a few early levels: it puts a help text over the board, brings chosen
     * pieces to the front, and makes the first two of them touchable and pulsing as the swap to
     * show.
     */
    public class HelpPanel
            extends Group {
        int[] levelIds = {1, 2, 3, 4, 5, 6, 8, 11, 14, 16};
        int[][] panelPositions = {{60, 510}, {60, 510}, {60, 510}, {60, 510}, {60, 510}, {60, 510}, {60, 510}, {60, 510},
                {60, 510}, {60, 510}};

        /**
         * Cell ids per help level; for level 1, {20, 28, 27, 29} names row 2 column 4 and row 3
         * column 4 as the pair to swap and two more cells of row 3 to highlight.
         */
        int[][] tileIndices = {{20, 28, 27, 29}, {20, 28, 26, 27, 29}, {21, 22, 37, 19, 20, 29}, {11, 19, 17, 18, 20, 21},
                {20, 12, 18, 19, 21}, {17, 18}, {12, 13, 10, 11}, {28, 36, 27, 29}, {35, 36}, {29, 21, 28, 30}};

        final GameScreen screen = GameScreen.this;
        Actor[] highlightImages = new Actor[2];
        Actor[] highlightActors = new Actor[2];

        public HelpPanel() {
            addListener(new PopupTouchListener(this));
        }

        public void hide() {
            remove();
            GameScreen.this.state.helpShown = false;
        }

        /**
         * Does nothing for levels without help; otherwise it locks board input, adds itself to
         * uiStage as the only focus actor and marks help as shown, which also pauses the idle hint
         * and the pause key.
         */
        public void showHelp() {
            int choice = -1;
            for (int i = 0; i < this.levelIds.length; i++)
                if (GameScreen.this.state.levelIndex + 1 == this.levelIds[i]) {
                    choice = i;
                }
            if (choice == -1) {
                return;
            }
            Image background = PopupBuilder.buildBackground();
            addActor(background);
            setName("help_window");
            setSize(background.getWidth(), background.getHeight());
            GameScreen.this.state.inputEnabled = false;
            GameScreen.this.uiStage.addActor(HelpPanel.this);
            GameScreen.this.uiStage.setFocusActors(new Actor[]{HelpPanel.this});

            GameScreen.this.state.helpShown = true;
            Image scroll = new Image(Assets.reviveBg);
            Image text = new Image(Assets.help[choice]);

            addActor(scroll);
            addActor(text);

            scroll.setPosition(this.panelPositions[choice][0], this.panelPositions[choice][1]);
            text.setPosition(scroll.getX() + scroll.getWidth() / 2.0F - text.getWidth() / 2.0F, scroll.getY() + 20.0F);

            int[] targets = this.tileIndices[choice];
            for (int k = 0; k < targets.length; k++) {
                Array<Actor> bucket = GameScreen.this.cellActors.get("" + targets[k]);
                Actor target = bucket.get(bucket.size - 1);
                GameScreen.this.uiStage.bringToFront(target);
                // Only the first two listed cells become touchable and pulse, and they are stored
                // so the panel can refer to them later.
                if (k < 2) {
                    Image tile = GameScreen.this.tiles.get(targets[k]);
                    tile.setTouchable(Touchable.enabled);
                    this.highlightImages[k] = tile;
                    GameScreen.this.pulseTile(target);
                    this.highlightActors[k] = target;
                }
            }
        }
    }
}
