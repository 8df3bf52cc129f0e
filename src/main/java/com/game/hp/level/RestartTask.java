/*
 * A runnable that does nothing beyond advancing the screen's turn.
 */
package com.game.hp.level;

class RestartTask implements Runnable {
    final GameScreen board;

    RestartTask(GameScreen board) {
        this.board = board;
    }

    @Override
    public void run() {
        board.advanceTurn();
    }
}
