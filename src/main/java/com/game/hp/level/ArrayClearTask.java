/*
 * A runnable that passes its stored array to the screen's match processing, using whatever the
 * array holds when the task runs.
 */
package com.game.hp.level;

import com.badlogic.gdx.utils.Array;

class ArrayClearTask implements Runnable {
    final GameScreen board;
    private final Array items;

    ArrayClearTask(GameScreen board, Array items) {
        this.board = board;
        this.items = items;
    }

    @Override
    public void run() {
        board.processMatches(items);
    }
}
