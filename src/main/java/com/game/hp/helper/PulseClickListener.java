/*
 * Click listener for PulseButton: it plays the button sound on press and adds the stored action on
 * a release over the button.
 */
package com.game.hp.helper;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.hp.level.Assets;

class PulseClickListener extends ClickListener {
    final PulseButton owner;
    private final Action action;

    PulseClickListener (PulseButton owner, Action action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        super.touchDown(event, x, y, pointer, button);
        GameUtils.playSound(Assets.buttonDownSound);
        // Returning true claims the touch, so touchUp follows.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        // A release outside the button does nothing.
        if (owner.hit(x, y, true) != null) {
            owner.addAction(action);
        }
    }
}
