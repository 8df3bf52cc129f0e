/*
 * Click callback that, when run, removes the given actor from its parent.
 */
package com.game.hp.helper;

import com.badlogic.gdx.scenes.scene2d.Actor;

class ActorCallback extends ClickCallback {
    private final Actor actor;
    ActorCallback(Actor actor){
        this.actor = actor;
    }

    @Override
    public void run() {
        actor.remove();
    }
}
