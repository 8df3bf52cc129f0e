/*
 * One-shot stage action that turns input back on for a GameScreen and finishes on its first act
 * call by returning true.
 */
package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;

class DelayedCallbackAction extends Action {
    private final GameScreen screen;

    DelayedCallbackAction(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean act(float delta) {
        screen.setInputEnabled(true);
        return true;
    }
}
