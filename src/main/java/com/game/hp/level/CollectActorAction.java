package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.hp.helper.AnimatedImage;

/**
 * Action that clears every board actor of the same kind as the given actor through
 * GameScreen.clearAllOfKind, then resets the animated panel and hides the image, finishing on its
 * first act.
 */
class CollectActorAction extends Action {
    final GameScreen screen;
    private final AnimatedImage panel;
    private final Image image;
    private final Actor actor;

    CollectActorAction(GameScreen screen, Actor actor, AnimatedImage panel, Image image) {
        this.screen = screen;
        this.actor = actor;
        this.panel = panel;
        this.image = image;
    }

    @Override
    public boolean act(float delta) {
        screen.clearAllOfKind(actor);
        panel.reset();
        image.setVisible(false);
        return true;
    }
}
