package com.game.hp.level;

/**
 * Runs the idle-hint check when executed from an action sequence.
 */
class BoardUpdateTask implements Runnable {
    final GameScreen board;

    BoardUpdateTask(GameScreen board) {
        this.board = board;
    }

    @Override
    public void run() {
        board.checkIdleHint();
    }
}
