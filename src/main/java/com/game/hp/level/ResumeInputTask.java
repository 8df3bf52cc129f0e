/*
 * A runnable that reopens input, then shuffles the board when the screen reports no possible move.
 */
package com.game.hp.level;

class ResumeInputTask implements Runnable {
    final GameScreen board;

    ResumeInputTask(GameScreen board) {
        this.board = board;
    }

    @Override
    public void run() {
        board.state.inputEnabled = true;
        if (!board.hasPossibleMove()) {
            board.shuffleBoard();
        }
    }
}
