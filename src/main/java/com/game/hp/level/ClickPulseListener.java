package com.game.hp.level;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Click listener on a level button that plays a short grow-and-shrink pulse, then starts the level
 * with its stored index through StartLevelAction.
 */
class ClickPulseListener extends ClickListener {
    final LevelSelectScreen.LevelPage.LevelButton owner;
    private final int index;

    ClickPulseListener(LevelSelectScreen.LevelPage.LevelButton button, int mouseButton, int number) {
        // The mouseButton argument tells ClickListener which button fires clicked.
        super(mouseButton);
        owner = button;
        index = number;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Scaling by +0.1 and then by -0.1, each over 0.1 s, brings the button back to its earlier
        // scale about 0.2 s before the level starts.
        owner.addAction(Actions.sequence(
                Actions.scaleBy(0.1f, 0.1f, 0.1f, Interpolation.sine),
                Actions.scaleBy(-0.1f, -0.1f, 0.1f, Interpolation.sine),
                new StartLevelAction(this, index)));
    }
}
