/*
 * A one-shot scene2d action that plays the collected sound, runs the hammer effect and tile
 * trigger for one actor, then schedules a turn advance 0.2 seconds later.
 */
package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.hp.helper.GameUtils;

class ActorDropAction extends Action {
    private final Actor actor;
    final GameScreen board;

    ActorDropAction(GameScreen board, Actor actor) {
        this.board = board;
        this.actor = actor;
    }

    @Override
    public boolean act(float delta) {
        GameUtils.playSound(Assets.collectedSound);
        board.playHammerEffect(actor);
        board.triggerTile(actor);
        board.uiStage.addAction(Actions.delay(0.2F, new DropFinishAction(this)));
        // Returning true ends the action at once, so these steps run a single time.
        return true;
    }
}
