package com.game.hp.helper;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * The screens' stage: a 480x800 world that hands keys to its screen's listener
 * and can keep touches to a few actors while a help panel is up.
 */
public class GameStage extends Stage {
    /** Hears the keys pressed on the stage it is added to. */
    public interface KeyListener extends EventListener {
        void onKey(int keyCode);

        /**
         * Only key-down input events reach onKey. Anything else returns false so it stays
         * unhandled; a handled key returns true.
         */
        @Override
        default boolean handle(Event event) {
            if (!(event instanceof InputEvent) || ((InputEvent) event).getType() != InputEvent.Type.keyDown) {
                return false;
            }
            onKey(((InputEvent) event).getKeyCode());
            return true;
        }
    }

    private Actor[] focusActors;
    private final Vector2 point = new Vector2();

    public GameStage() {
        super(new StretchViewport(480, 800));
    }

    /** Moves the actor on top of everything this stage draws. */
    public void bringToFront(Actor actor) {
        // A direct child of the root is only moved to the end of its list. Any other actor is
        // added to the root, which appends it and so draws it last.
        if (actor.getParent() == getRoot()) {
            actor.toFront();
        } else {
            addActor(actor);
        }
    }

    public void setFocusActors(Actor[] focusActors) {
        this.focusActors = focusActors;
    }

    public void clearFocusActors() {
        focusActors = null;
    }

    /**
     * While focus actors are set, only they and their children can be hit, tried in array order.
     * Every other touch, or every touch with an empty array, hits nothing.
     */
    @Override
    public Actor hit(float stageX, float stageY, boolean touchable) {
        if (focusActors == null) {
            return super.hit(stageX, stageY, touchable);
        }
        for (Actor actor : focusActors) {
            // The shared vector is reset to the stage point for each actor, because the conversion
            // overwrites it in place.
            actor.stageToLocalCoordinates(point.set(stageX, stageY));
            Actor hit = actor.hit(point.x, point.y, touchable);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }
}
