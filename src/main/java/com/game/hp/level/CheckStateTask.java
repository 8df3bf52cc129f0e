/*
 * Runnable that reshuffles the board when the game screen finds no possible move, and otherwise
 * advances to the next turn.
 */
package com.game.hp.level;

class CheckStateTask implements Runnable {
    final GameScreen screen;

    CheckStateTask(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        if (!screen.hasPossibleMove()) {
            screen.shuffleBoard();
        } else {
            screen.advanceTurn();
        }
    }
}
