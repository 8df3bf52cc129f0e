/*
 * One-shot action, queued after each star lands in addStars, that plays the star sound and adds a
 * shake action to the given group, finishing on its first act call.
 */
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
    public boolean act(float delta) {

        GameUtils.playSound(Assets.getStarSound);

        group.addAction(GameUtils.createShakeAction());

        return true;
    }
}
