/*
 * Scene2d action that plays the coin-added sound once and finishes in the same frame;
 * TransitionAction runs it while the gold group grows.
 */
package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.game.hp.helper.GameUtils;

class PlaySoundAction extends Action {
    final TransitionAction transition;

    PlaySoundAction(TransitionAction transitionAction) {
        this.transition = transitionAction;
    }

    @Override
    public boolean act(float delta) {
        GameUtils.playSound(Assets.coinAddedSound);
        return true;
    }
}
