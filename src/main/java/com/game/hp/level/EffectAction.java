package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.hp.helper.GameUtils;

class EffectAction extends Action {
    private final Group group;

    EffectAction(Group group) {
        this.group = group;
    }

    @Override
    public boolean a(float delta) {

        GameUtils.playSound(Assets.getStarSound);

        group.a(GameUtils.createShakeAction());

        return true;
    }
}
