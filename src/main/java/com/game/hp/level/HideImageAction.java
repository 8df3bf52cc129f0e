package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Action that advances the game turn, then takes the image off its parent and clears its actions
 * and listeners, finishing on its first act.
 */
class HideImageAction extends Action {
    final GameScreen screen;
    private final Image image;

    HideImageAction(GameScreen screen, Image image) {
        this.screen = screen;
        this.image = image;
    }

    @Override
    public boolean act(float delta) {
        screen.advanceTurn();
        image.remove();
        image.clear();
        return true;
    }
}
