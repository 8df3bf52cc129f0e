package com.game.hp.level;

class RefreshTask2 implements Runnable {
    final GameScreen screen;

    RefreshTask2(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.advanceTurn();
    }
}
