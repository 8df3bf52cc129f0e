/*
 * Completion step of a swap-back animation that reopens input and resets the hint through the
 * owning listener's screen.
 */
package com.game.hp.level;

class SwapResetTask implements Runnable {
    final SwapTask task;

    SwapResetTask(SwapTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.screen.state.inputEnabled = true;
        task.owner.screen.resetHint();
    }
}
