package com.game.hp.level;

import com.game.hp.helper.ClickCallback;

/**
 * Continue button after a level: opens the next level, or returns to level select after the last
 * one.
 */
class NextLevelClick extends ClickCallback {
    private final LevelState state;

    /**
     * Constructs a new instance with the specified LevelState.
     *
     * @param state The LevelState instance to associate with this instance.
     */
    NextLevelClick(LevelState state) {
        this.state=state;
    }
    /**
     * Runs the actions associated with this click callback.
     * If there are more levels available, it sets the current screen to the next game screen.
     * Otherwise, it sets the screen to the level selection screen.
     */
    @Override
    public void run() {
        // 79 is the highest index this opens, so 78 leads to 79. From 79 it goes to level select
        // on that level's page.
        if(state.levelIndex + 1<=79)
            Game2.game.setScreen(new GameScreen(state.levelIndex+1));
        else
            Game2.game.setScreen(new LevelSelectScreen(state.levelIndex));
    }
}
