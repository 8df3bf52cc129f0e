/*
 * A runnable whose single step is advancing the screen's turn.
 */
package com.game.hp.level;

class RefreshTask implements Runnable {
    final GameScreen board;

    RefreshTask(GameScreen board) {
        this.board = board;
    }

    @Override
    public void run() {
        board.advanceTurn();
    }
}
