/*
 * A click callback that, when run, asks the game screen to play its hammer effect on the one actor
 * given at construction.
 */
package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.hp.helper.ClickCallback;

class ActorEffectAction extends ClickCallback {
    final GameScreen board;
    private final Actor actor;

    ActorEffectAction(GameScreen board, Actor actor) {
        this.board = board;
        this.actor = actor;
    }

    @Override
    public void run() {
        board.playHammerEffect(actor);
    }
}
