package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.hp.helper.GameUtils;

/**
 * Last step of the image's flight in FlyItemAction: it places the flown image inside the badge
 * group, so it then moves and rotates with the badge.
 */
class FlyItemDoneAction extends Action {
    final FlyItemAction parent;
    private final Image image;
    private final BounceGroup badge;

    FlyItemDoneAction(FlyItemAction parent, Image image, BounceGroup badge) {
        this.parent = parent;
        this.image = image;
        this.badge = badge;
    }

    @Override
    public boolean act(float delta) {
        GameUtils.moveToGroup(image, badge);
        return true;
    }
}
