/*
 * A one-shot action that asks the screen to remove a tile actor, then hides a separate image
 * rather than detaching it, so that image stays in its parent but is not drawn.
 */
package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class ActorHideAction extends Action {
    private final Actor actor;
    private final Image image;
    final GameScreen board;

    ActorHideAction(GameScreen board, Actor actor, Image image) {
        this.board = board;
        this.actor = actor;
        this.image = image;
    }

    @Override
    public boolean act(float delta) {
        board.removeTile(actor);
        image.setVisible(false);
        return true;
    }
}
