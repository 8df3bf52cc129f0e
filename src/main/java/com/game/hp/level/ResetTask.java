/*
 * When run, this runnable just advances the screen's turn.
 */
package com.game.hp.level;

class ResetTask implements Runnable {
    final GameScreen board;

    ResetTask(GameScreen board) {
        this.board = board;
    }

    @Override
    public void run() {
        board.advanceTurn();
    }
}
