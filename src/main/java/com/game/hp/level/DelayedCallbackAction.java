package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;

class DelayedCallbackAction extends Action {
    private final GameScreen listener;

    DelayedCallbackAction(GameScreen listener) {
        this.listener = listener;
    }

    @Override
    public boolean act(float delta) {
        listener.setInputEnabled(true);
        return true;
    }
}
