/*
 * A one-shot action that advances the turn and then detaches its image, returning true so it
 * finishes in the same frame.
 */
package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class ImageRemoveAction extends Action {
    private final Image image;
    final GameScreen board;

    ImageRemoveAction(GameScreen board, Image image) {
        this.board = board;
        this.image = image;
    }

    @Override
    public boolean act(float delta) {
        board.advanceTurn();
        image.remove();
        return true;
    }
}
