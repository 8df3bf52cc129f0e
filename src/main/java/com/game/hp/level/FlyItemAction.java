package com.game.hp.level;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.hp.helper.DigitLabel;
import com.game.hp.helper.GameUtils;

class FlyItemAction extends Action {
    final GameScreen screen;
    private final Image image;
    private final DigitLabel item;
    private final BounceGroup hint;

    FlyItemAction(GameScreen screen, Image image, DigitLabel item, BounceGroup hint) {
        this.screen = screen;
        this.image = image;
        this.item = item;
        this.hint = hint;
    }

    @Override
    public boolean act(float delta) {
        GameUtils.moveToTopLevel(image);
        GameUtils.moveToTopLevel(item);
        image.addAction(Actions.sequence(
                Actions.scaleTo(0.8f, 0.8f),
                Actions.moveBy(7.0f + (hint.getX() - image.getX()),
                        5.0f + (hint.getY() - image.getY()),
                        0.3f,
                        Interpolation.sineIn),
                new FlyItemDoneAction(this, image, hint)));
        item.addAction(Actions.sequence(
                Actions.moveBy(36.0f + (hint.getX() - item.getX()) - item.getWidth() / 2.0f,
                        3.0f + (hint.getY() - item.getY()),
                        0.3f,
                        Interpolation.sineIn),
                Actions.delay(0.05f),
                new FlyItemHintAction(this, item, hint)));
        return true;
    }
}
