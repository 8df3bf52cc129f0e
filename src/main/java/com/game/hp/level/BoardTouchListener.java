/*
 * Turns a drag between two neighbouring board tiles into a swap request. touchDown picks the tile
 * under the finger and centres the drag marker on it; touchUp locks input, finds the tile the drag
 * points to, and if both cells hold a movable last actor, asks the screen to animate the swap with
 * a SwapTask as its completion step. Input stays locked until that chain reopens it, while every
 * rejected case reopens it at once.
 */
package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

class BoardTouchListener extends InputListener {
    /**
     * Tile chosen at touch down; touchUp reads it, which the stage only calls after touchDown
     * returned true.
     */
    private Image source = null;
    private Image target = null;
    final GameScreen screen;

    BoardTouchListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Touches are ignored while input is locked, the pause overlay is up or an actor named
        // popup_window is on the game stage; returning false then stops the matching touchUp.
        if (screen.state.inputEnabled && !screen.state.pauseShown && screen.gameStage.getRoot().findActor("popup_window") == null) {
            source = screen.board.findImageAt(screen.tiles, x, y);
            if (source != null) {
                screen.uiStage.bringToFront(screen.dragMarker);
                // getX(1) and getY(1) give the tile's centre, since 1 is the centre alignment, so
                // subtracting half the marker size centres the marker on the tile.
                screen.dragMarker.setPosition(source.getX(1) - screen.dragMarker.getWidth() / 2, source.getY(1) - screen.dragMarker.getHeight() / 2);
                screen.dragMarker.setName(source.getName());
                screen.dragMarker.setVisible(true);
                screen.resetHint();
                return true;
            }
        }
        return false;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (screen.state.inputEnabled) {
            // Locking first keeps a second release from starting another swap while this one is
            // checked or animated; every path that starts no swap must reopen input.
            screen.state.inputEnabled = false;
            screen.dragMarker.setVisible(false);
            target = screen.findAdjacentTile(source, x, y);
            // The found tile must exist, differ from the source and be its board neighbour.
            if (target != null && !target.equals(source) && screen.board.isAdjacent(source, target)) {
                // cellActors is keyed by tile name; the last actor in each cell's array is the one
                // that would move.
                Array sourceCell = screen.cellActors.get(source.getName());
                Array targetCell = screen.cellActors.get(target.getName());
                // An empty cell on either side cancels the swap.
                if (sourceCell.size != 0 && targetCell.size != 0) {
                    Actor sourceActor = (Actor) sourceCell.peek();
                    Actor targetActor = (Actor) targetCell.peek();
                    String sourceKind = sourceActor.getUserObject().toString();
                    String targetKind = targetActor.getUserObject().toString();
                    // A side is blocked when its user object starts with stone or the screen
                    // classes it as ice, lock, brick or grass; either side blocked cancels the
                    // swap.
                    boolean sourceBlocked = sourceKind.startsWith("stone") || GameScreen.isIce(sourceKind) ||
                            GameScreen.isLock(sourceKind) || GameScreen.isBrick(sourceKind) || GameScreen.isGrass(sourceKind);
                    boolean targetBlocked = targetKind.startsWith("stone") || GameScreen.isIce(targetKind) ||
                            GameScreen.isLock(targetKind) || GameScreen.isBrick(targetKind) || GameScreen.isGrass(targetKind);
                    if (!sourceBlocked && !targetBlocked) {
                        // SwapTask runs when the swap animation ends and decides whether the move
                        // stands or is swapped back.
                        RunnableAction action = Actions.run(new SwapTask(this, sourceActor, targetActor, sourceCell, targetCell));
                        screen.swapActors(sourceCell, targetCell, action);
                    } else {
                        screen.state.inputEnabled = true;
                    }
                } else {
                    screen.state.inputEnabled = true;
                }
            } else {
                screen.state.inputEnabled = true;
            }
        }
    }
}
