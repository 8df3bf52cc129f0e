/*
 * When run, removes the stored actor from the scene graph and then clears its pending actions and
 * listeners.
 */
package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Actor;

class ActorFinishTask implements Runnable {
    private final Actor actor;
    final GameScreen board;

    ActorFinishTask(GameScreen board, Actor actor) {
        this.board = board;
        this.actor = actor;
    }

    @Override
    public void run() {
        actor.remove();
        actor.clear();
    }
}
