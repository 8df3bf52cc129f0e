package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.game.hp.helper.GameUtils;

/**
 * One-shot step for action sequences: plays the prop use sound once when reached, then lets the
 * sequence move on.
 */
class PlaySecondSoundAction extends Action {
    /**
     * Plays the prop use sound and finishes at once.
     *
     * @param delta The time elapsed since the last frame in seconds.
     * @return Always true.
     */
    @Override
    public boolean act(float delta) {
        GameUtils.playSound(Assets.usePropSound);
        return true;
    }
}
