package com.game.hp.level;

import com.game.hp.helper.ClickCallback;

/**
 * Restart button: a new GameScreen is built for the same level index; nothing from the current
 * screen is passed on.
 */
class RestartLevelClick extends ClickCallback {
    private final LevelState state;

    /**
     * Constructs a new instance with the specified LevelState.
     *
     * @param state The LevelState instance to associate with this instance.
     */
    RestartLevelClick(LevelState state) {
        this.state=state;
    }
    /**
     * Runs the actions associated with this click callback.
     * Sets the current screen to a new GameScreen with the level to restart.
     */
    @Override
    public void run() {
        Game2.game.setScreen(new GameScreen(state.levelIndex));
    }
}
