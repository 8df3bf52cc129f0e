package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.game.hp.helper.DigitLabel;
import com.game.hp.helper.GameUtils;

class FlyItemHintAction extends Action {
    final FlyItemAction parent;
    private final DigitLabel item;
    private final BounceGroup hint;

    FlyItemHintAction(FlyItemAction parent, DigitLabel item, BounceGroup hint) {
        this.parent = parent;
        this.item = item;
        this.hint = hint;
    }

    @Override
    public boolean act(float delta) {
        GameUtils.moveToGroup(item, hint);
        hint.bounce();
        return true;
    }
}
