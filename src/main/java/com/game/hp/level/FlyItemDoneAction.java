package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.hp.helper.GameUtils;

class FlyItemDoneAction extends Action {
    final FlyItemAction parent;
    private final Image image;
    private final BounceGroup hint;

    FlyItemDoneAction(FlyItemAction parent, Image image, BounceGroup hint) {
        this.parent = parent;
        this.image = image;
        this.hint = hint;
    }

    @Override
    public boolean act(float delta) {
        GameUtils.moveToGroup(image, hint);
        return true;
    }
}
