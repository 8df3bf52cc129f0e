/*
 * Pause-menu handler that reports event code 1 with the 1-based level number to the platform, then
 * switches to the level select screen for the current level index.
 */
package com.game.hp.level;

import com.game.hp.helper.ClickCallback;

class ExitToMenuListener extends ClickCallback {
    private final LevelState levelState;

    ExitToMenuListener(LevelState levelState) {
        this.levelState = levelState;
    }

    @Override
    public void run() {
        Game2.platform.gamePause(1,levelState.levelIndex+1);

        Game2.game.setScreen(new LevelSelectScreen(levelState.levelIndex));
    }
}
