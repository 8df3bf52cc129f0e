package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Last step of the next-button sequence in TransitionAction. It turns input back on, then may show
 * an item reward.
 */
class ResumeAction extends Action {
    final TransitionAction transition;

    private final GameScreen screen;
    private final Group panel;
    private final LevelState state;

    /**
     * Constructs a new instance with the specified transition, screen, panel, and state.
     *
     * @param tr The transition to associate with this action.
     * @param screen The game screen to associate with this action.
     * @param panel The panel to associate with this action.
     * @param state The level state to associate with this action.
     */
    ResumeAction(TransitionAction tr,GameScreen screen, Group panel, LevelState state) {
        // Initialize the transition field with the provided transition
        transition = tr;
        this.screen=screen;
        this.panel=panel;
        this.state=state;
    }
    @Override
    public boolean act(float delta) {
        screen.setInputEnabled(true);
        // The panel must still be attached here, since the reward popup goes into its parent.
        PopupBuilder.tryShowItemReward(panel.getParent(),state);
        return true;
    }
}
