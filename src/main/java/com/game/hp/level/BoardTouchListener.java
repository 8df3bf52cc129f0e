package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

class BoardTouchListener extends InputListener {
    private Image source = null;
    private Image target = null;
    final GameScreen board;

    BoardTouchListener(GameScreen board) {
        this.board = board;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (board.state.resumeNeeded && !board.state.hintShown && board.gameStage.getRoot().findActor("popup_window") == null) {
            source = board.board.findImageAt(board.tiles, x, y);
            if (source != null) {
                board.uiStage.bringToFront(board.dragMarker);
                board.dragMarker.setPosition(source.getX(1) - board.dragMarker.getWidth() / 2, source.getY(1) - board.dragMarker.getHeight() / 2);
                board.dragMarker.setName(source.getName());
                board.dragMarker.setVisible(true);
                board.resetHint();
                return true;
            }
        }
        return false;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (board.state.resumeNeeded) {
            board.state.resumeNeeded = false;
            board.dragMarker.setVisible(false);
            target = board.findAdjacentTile(source, x, y);
            if (target != null && !target.equals(source) && board.board.isAdjacent(source, target)) {
                Array s = board.cellActors.get(source.getName());
                Array t = board.cellActors.get(target.getName());
                if (s.size != 0 && t.size != 0) {
                    Actor se = (Actor) s.peek();
                    Actor te = (Actor) t.peek();
                    String sa = se.getUserObject().toString();
                    String ta = te.getUserObject().toString();
                    boolean sb = sa.startsWith("stone") || GameScreen.isIce(sa) ||
                            GameScreen.isLock(sa) || GameScreen.isBrick(sa) || GameScreen.isGrass(sa);
                    boolean tb = ta.startsWith("stone") || GameScreen.isIce(ta) ||
                            GameScreen.isLock(ta) || GameScreen.isBrick(ta) || GameScreen.isGrass(ta);
                    if (!sb && !tb) {
                        RunnableAction action = Actions.run(new SwapTask(this, se, te, s, t));
                        board.swapActors(s, t, action);
                    } else {
                        board.state.resumeNeeded = true;
                    }
                } else {
                    board.state.resumeNeeded = true;
                }
            } else {
                board.state.resumeNeeded = true;
            }
        }
    }
}
