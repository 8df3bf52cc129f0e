package com.game.hp.level;

import com.game.hp.helper.ClickCallback;

class StartLevelClick extends ClickCallback {
    private final LevelState state;

    /**
     * Constructs a new instance with the specified LevelState.
     *
     * @param state The LevelState instance to associate with this instance.
     */
    StartLevelClick(LevelState state) {
        this.state=state;
    }
    /**
     * Runs the actions associated with this click callback.
     * Sets the screen to the level selection screen, showing the current level's page.
     */
    @Override
    public void run() {
        // Goes to level select scrolled to the current level's page, the same as
        // OpenLevelSelectClick.
        Game2.game.setScreen(new LevelSelectScreen(state.levelIndex));
    }
}
