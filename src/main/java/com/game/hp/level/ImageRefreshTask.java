/*
 * A runnable that starts the screen's final bonus step, then removes its image from the parent so
 * it is no longer drawn.
 */
package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

class ImageRefreshTask implements Runnable {
    private final Image image;
    final GameScreen board;

    ImageRefreshTask(GameScreen board, Image image) {
        this.board = board;
        this.image = image;
    }

    @Override
    public void run() {
        board.triggerFinalBonus();
        image.remove();
    }
}
