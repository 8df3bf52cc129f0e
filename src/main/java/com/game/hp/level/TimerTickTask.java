package com.game.hp.level;

/**
 * Countdown step: it lowers timeLeft and, at zero or below, stops the actions on the game stage's
 * root.
 */
class TimerTickTask implements Runnable {
    final GameScreen screen;

    TimerTickTask(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.state.timeLeft--;
        if (screen.state.timeLeft <= 0) {
            // Turning input off before the popup is added means later ticks below zero skip this
            // block, so only one game-over popup appears.
            if (screen.state.inputEnabled) {
                screen.state.inputEnabled = false;
                screen.uiStage.getRoot().clearActions();
                screen.gameStage.addActor(PopupBuilder.buildGameOverPopup(screen, screen.state));
            }
            screen.gameStage.getRoot().clearActions();
        }
    }
}
