/*
 * A one-shot action that plays the eliminate sound and hands the last element of a shared array to
 * the screen's tile-tap handler.
 */
package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.game.hp.helper.GameUtils;

class ActorShowAction extends Action {
    private final Array items;
    final GameScreen board;

    ActorShowAction(GameScreen board, Array items) {
        this.board = board;
        this.items = items;
    }

    @Override
    public boolean act(float delta) {
        // The array is read when the action runs, not when it is built; peek leaves the element in
        // place and throws on an empty array.
        Actor actor = (Actor) items.peek();
        GameUtils.playSound(Assets.elimateSound);
        board.handleTileTap(actor);
        return true;
    }
}
