package com.game.hp.level;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.hp.helper.DigitLabel;
import com.game.hp.helper.GameUtils;

/**
 * Moves an item image and its count label to the top level, then slides both onto a target badge
 * over 0.3 s. The image shrinks to 0.8 and FlyItemDoneAction places it inside the badge. The label
 * waits 0.05 s after it arrives, then FlyItemHintAction places it inside the badge and makes the
 * badge bounce.
 */
class FlyItemAction extends Action {
    final GameScreen screen;
    private final Image image;
    private final DigitLabel label;
    private final BounceGroup badge;

    FlyItemAction(GameScreen screen, Image image, DigitLabel label, BounceGroup badge) {
        this.screen = screen;
        this.image = image;
        this.label = label;
        this.badge = badge;
    }

    @Override
    public boolean act(float delta) {
        GameUtils.moveToTopLevel(image);
        GameUtils.moveToTopLevel(label);
        // Distances are read inside act, after the move to the top level, so they use the
        // positions the actors have there.
        image.addAction(Actions.sequence(
                Actions.scaleTo(0.8f, 0.8f),
                Actions.moveBy(7.0f + (badge.getX() - image.getX()),
                        5.0f + (badge.getY() - image.getY()),
                        0.3f,
                        Interpolation.sineIn),
                new FlyItemDoneAction(this, image, badge)));
        // The label aims at badge x + 36 minus half its own width, so its center lands 36 px right
        // of the badge; a 20 px wide label ends at badge x + 26.
        label.addAction(Actions.sequence(
                Actions.moveBy(36.0f + (badge.getX() - label.getX()) - label.getWidth() / 2.0f,
                        3.0f + (badge.getY() - label.getY()),
                        0.3f,
                        Interpolation.sineIn),
                Actions.delay(0.05f),
                new FlyItemHintAction(this, label, badge)));
        return true;
    }
}
