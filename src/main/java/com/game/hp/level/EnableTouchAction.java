package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * One-shot action that turns level input back on. It fits at the end of an action sequence.
 */
class EnableTouchAction extends Action {
    private final LevelState state;

    /**
     * Constructs a new instance with the specified LevelState.
     *
     * @param level The LevelState instance to associate with this action.
     */
    EnableTouchAction(LevelState level) {
        state=level;
    }

    /**
     * Sets the inputEnabled flag to true and returns true to indicate the action is complete.
     *
     * @param delta The time in seconds since the last frame.
     * @return True to indicate the action is complete.
     */
    @Override
    public boolean act(float delta) {
        // Returning true ends the action after its first act call.
        state.inputEnabled = true;
        return true;
    }
}
