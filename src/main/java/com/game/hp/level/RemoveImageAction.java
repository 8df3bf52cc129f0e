package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.hp.helper.AnimatedImage;

/**
 * Action that takes the image off its parent, clears its actions and listeners, resets the
 * animated panel, and then advances the turn, finishing on its first act.
 */
class RemoveImageAction extends Action {
    final GameScreen screen;
    private final Image image;
    private final AnimatedImage panel;

    RemoveImageAction(GameScreen screen, Image image, AnimatedImage panel) {
        this.screen = screen;
        this.image = image;
        this.panel = panel;
    }

    @Override
    public boolean act(float delta) {
        image.remove();
        image.clear();
        panel.reset();
        screen.advanceTurn();
        return true;
    }
}
