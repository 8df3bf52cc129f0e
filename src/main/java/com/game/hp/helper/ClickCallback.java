/*
 * Abstract hook that the image listeners run on a click; forActor builds one that removes an
 * actor.
 */
package com.game.hp.helper;

import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class ClickCallback {
    public static ClickCallback forActor(Actor actor) {
        return new ActorCallback(actor);
    }
    public abstract void run();
}
