/*
 * A one-shot action whose single step starts the level on the screen, finishing in the same frame.
 */
package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;

class UpdateAction extends Action {
    final GameScreen board;

    UpdateAction(GameScreen board) {
        this.board = board;
    }

    @Override
    public boolean act(float delta) {
        board.startLevel();
        return true;
    }
}
