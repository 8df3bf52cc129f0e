package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.game.hp.helper.GameUtils;

/**
 * Last step of a level button's click pulse: it plays the button sound and replaces the current
 * screen with a new GameScreen for the stored level index.
 */
class StartLevelAction extends Action {
    final ClickPulseListener parent;
    private final int index;

    StartLevelAction(ClickPulseListener listener, int number) {
        this.parent = listener;
        index = number;
    }

    @Override
    public boolean act(float delta) {
        GameUtils.playSound(Assets.buttonDownSound);
        Game2.game.setScreen(new GameScreen(index));
        return true;
    }
}
