package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Action that starts a BounceGroup bounce after the tick icon has shrunk in; if a bounce is
 * already running, it does nothing.
 */
class RestartBounceAction extends Action {
    final BounceGroup owner;

    RestartBounceAction(BounceGroup group) {
        owner = group;
    }

    @Override
    public boolean act(float delta) {
        owner.bounce();
        return true;
    }
}
