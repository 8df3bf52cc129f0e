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
        if (board.state.inputEnabled && !board.state.popupShowing && board.gameStage.l().b("popup_window") == null) {
            source = board.board.tileAt(board.tiles, x, y);
            if (source != null) {
                board.uiStage.f(board.dragMarker);
                board.dragMarker.a(source.a(1) - board.dragMarker.o() / 2, source.b(1) - board.dragMarker.p() / 2);
                board.dragMarker.a(source.B());
                board.dragMarker.a(true);
                board.resetHint();
                return true;
            }
        }
        return false;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (board.state.inputEnabled) {
            board.state.inputEnabled = false;
            board.dragMarker.a(false);
            target = board.findAdjacentTile(source, x, y);
            if (target != null && !target.equals(source) && board.board.isAdjacent(source, target)) {
                Array s = board.cellActors.get(source.B());
                Array t = board.cellActors.get(target.B());
                if (s.size != 0 && t.size != 0) {
                    Actor se = (Actor) s.b();
                    Actor te = (Actor) t.b();
                    String sa = se.l().toString();
                    String ta = te.l().toString();
                    boolean sb = sa.startsWith("stone") || GameScreen.isIce(sa) ||
                            GameScreen.isLock(sa) || GameScreen.isBrick(sa) || GameScreen.isGrass(sa);
                    boolean tb = ta.startsWith("stone") || GameScreen.isIce(ta) ||
                            GameScreen.isLock(ta) || GameScreen.isBrick(ta) || GameScreen.isGrass(ta);
                    if (!sb && !tb) {
                        RunnableAction action = Actions.run(new SwapTask(this, se, te, s, t));
                        board.swapActors(s, t, action);
                    } else {
                        board.state.inputEnabled = true;
                    }
                } else {
                    board.state.inputEnabled = true;
                }
            } else {
                board.state.inputEnabled = true;
            }
        }
    }
}
