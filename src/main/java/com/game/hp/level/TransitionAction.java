/*
 * Action that starts two animations and finishes at once. The gold group pops in from 10% scale
 * with the coin sound over 0.5 seconds. The next button slides up 289 pixels, pops, then runs
 * ResumeAction, which re-enables input and tries the item reward. The two sequences run
 * independently.
 */
package com.game.hp.level;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.hp.helper.GameUtils;
import com.game.hp.helper.PressableImage;

class TransitionAction extends Action {
    private final Group goldGroup;
    private final PressableImage nextButton;
    private final GameScreen screen;
    private final Group panel;
    private final LevelState state;

    TransitionAction(Group goldGroup, PressableImage nextButton, GameScreen screen, Group panel, LevelState state) {
        this.goldGroup = goldGroup;
        this.nextButton = nextButton;
        this.screen = screen;
        this.panel = panel;
        this.state = state;
    }

    @Override
    public boolean act(float delta) {
        // Shrunk before it is made visible, so it never appears at full size first.
        goldGroup.addAction(Actions.sequence(
                Actions.scaleTo(0.1f, 0.1f),
                Actions.visible(true),
                new PlaySoundAction(this),
                Actions.scaleTo(1, 1, 0.5f)));

        nextButton.addAction(Actions.sequence(
                Actions.moveBy(0, 289, 0.3f, Interpolation.sine),
                GameUtils.createPopAction(),
                new ResumeAction(this, screen, panel, state)));

        return true;
    }
}
