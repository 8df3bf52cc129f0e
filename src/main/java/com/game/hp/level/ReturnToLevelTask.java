package com.game.hp.level;

/**
 * Runnable that calls GameScreen.advanceTurn, moving play on to the next turn.
 */
class ReturnToLevelTask implements Runnable {
    final GameScreen screen;

    ReturnToLevelTask(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.advanceTurn();
    }
}
