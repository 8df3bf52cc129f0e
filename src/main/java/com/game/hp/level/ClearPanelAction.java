package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.hp.helper.AnimatedImage;
import com.game.hp.helper.GameUtils;

/**
 * Action that plays the power-collect sound and adds the given panel and image to the game
 * screen's UI stage, finishing on its first act.
 */
class ClearPanelAction extends Action {
    final GameScreen screen;
    private final AnimatedImage panel;
    private final Image image;

    ClearPanelAction(GameScreen screen, AnimatedImage panel, Image image) {
        this.screen = screen;
        this.panel = panel;
        this.image = image;
    }

    @Override
    public boolean act(float delta) {
        GameUtils.playSound(Assets.powerCollectSound);
        // The panel is added before the image, so the image is drawn on top of it.
        screen.uiStage.addActor(panel);
        screen.uiStage.addActor(image);
        return true;
    }
}
