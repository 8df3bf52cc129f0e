package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Click listener that calls pause() on the game screen each time its actor is clicked, wherever
 * the pointer is.
 */
class RetryClickListener extends ClickListener {
    final GameScreen screen;

    RetryClickListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.pause();
    }
}
