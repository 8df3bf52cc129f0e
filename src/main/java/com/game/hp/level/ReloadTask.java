/*
 * A runnable that only advances the screen's turn when run.
 */
package com.game.hp.level;

class ReloadTask implements Runnable {
    final GameScreen board;

    ReloadTask(GameScreen board) {
        this.board = board;
    }

    @Override
    public void run() {
        board.advanceTurn();
    }
}
