package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

/**
 * Applies a hit to one board actor. It shows a tap effect at the actor's center, plays the hammer
 * effect and a score popup, then acts on the actor's cell: special candies are queued, locks are
 * broken, and anything else is removed as a matched tile.
 */
class UpdateActorAction extends Action {
    final GameScreen screen;
    private final Actor actor;

    UpdateActorAction(GameScreen screen, Actor actor) {
        this.screen = screen;
        this.actor = actor;
    }

    @Override
    public boolean act(float delta) {
        // Align value 1 is center, so the tap effect appears at the actor's midpoint.
        screen.showTapEffect(actor.getX(1), actor.getY(1));
        screen.playHammerEffect(actor);
        screen.showScorePopup(actor, 2);
        Array<Actor> cell = screen.cellActors.get(actor.getName());
        // The cell is found by the actor's name; if it is empty, only the effects above happen.
        if (cell.size > 0) {
            String actorName = actor.getUserObject().toString();
            if (GameScreen.isSpecialCandy(actorName)) {
                screen.queueActor(actor);
            } else if (GameScreen.isLock(actorName)) {
                screen.breakLock(cell, actor);
            } else {
                screen.removeMatchedTile(cell, actor, false);
            }
        }
        return true;
    }
}
