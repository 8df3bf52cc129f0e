package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Each act decrements fallingCount and advances the turn when it reaches zero; otherwise, after a
 * drop has started, it tries filling empty cells and clears dropStarted once that succeeds.
 */
class TurnTimerAction extends Action {
    final GameScreen board;

    TurnTimerAction(GameScreen board) {
        this.board = board;
    }

    @Override
    public boolean act(float delta) {
        board.fallingCount--;
        if (board.fallingCount == 0) {
            board.advanceTurn();
        } else if (board.dropStarted && board.fillEmptyCells()) {
            board.dropStarted = false;
        }
        board.resetHint();
        return true;
    }
}
