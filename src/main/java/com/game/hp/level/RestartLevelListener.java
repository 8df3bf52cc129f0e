/*
 * Restarts the level by switching to a new GameScreen for the same level index; the current
 * screen's state is not carried over.
 */
package com.game.hp.level;

import com.game.hp.helper.ClickCallback;

class RestartLevelListener extends ClickCallback {
    private final LevelState levelState;

    RestartLevelListener(LevelState levelState) {
        this.levelState = levelState;
    }

    @Override
    public void run() {
        Game2.game.setScreen(new GameScreen(levelState.levelIndex));
    }
}
