/*
 * A one-shot action that pulses the moves label, plays the shoot sound and inserts an image into
 * the game stage root.
 */
package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.hp.helper.GameUtils;

class AddImageAction extends Action {
    private final Image image;
    final GameScreen board;

    AddImageAction(GameScreen board, Image image) {
        this.board = board;
        this.image = image;
    }

    @Override
    public boolean act(float delta) {
        board.pulseMovesLabel();
        GameUtils.playSound(Assets.shootSound);
        // Index 0 makes the image the root's first child, so it draws beneath every actor already
        // there.
        board.gameStage.getRoot().addActorAt(0, image);
        return true;
    }
}
