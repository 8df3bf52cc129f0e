package com.game.hp.level;

class SwapResetTask implements Runnable {
    final SwapTask task;

    SwapResetTask(SwapTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.board.state.resumeNeeded = true;
        task.owner.board.resetHint();
    }
}
