package com.game.hp.level;

/**
 * Runnable that advances the game screen to its next turn.
 */
class ResumeTask implements Runnable {
    final GameScreen screen;

    ResumeTask(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.advanceTurn();
    }
}
