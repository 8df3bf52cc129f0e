package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.game.hp.helper.DigitLabel;
import com.game.hp.helper.GameUtils;

/**
 * Last step of the label's flight in FlyItemAction: it places the count label inside the badge,
 * then starts a bounce, which is dropped if one is already running.
 */
class FlyItemHintAction extends Action {
    final FlyItemAction parent;
    private final DigitLabel label;
    private final BounceGroup badge;

    FlyItemHintAction(FlyItemAction parent, DigitLabel label, BounceGroup badge) {
        this.parent = parent;
        this.label = label;
        this.badge = badge;
    }

    @Override
    public boolean act(float delta) {
        GameUtils.moveToGroup(label, badge);
        badge.bounce();
        return true;
    }
}
