/*
 * A runnable that subtracts one from the screen state's timeLeft each time it runs.
 */
package com.game.hp.level;

class MoveCounterTask implements Runnable {
    final GameScreen board;

    MoveCounterTask(GameScreen board) {
        this.board = board;
    }

    @Override
    public void run() {
        board.state.timeLeft--;
    }
}
