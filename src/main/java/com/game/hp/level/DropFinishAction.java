/*
 * Delayed follow-up of ActorDropAction: when acted, it advances the turn on its owner's screen and
 * finishes at once.
 */
package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;

class DropFinishAction extends Action {
    final ActorDropAction owner;

    DropFinishAction(ActorDropAction owner) {
        this.owner = owner;
    }

    @Override
    public boolean act(float delta) {
        owner.board.advanceTurn();
        return true;
    }
}
