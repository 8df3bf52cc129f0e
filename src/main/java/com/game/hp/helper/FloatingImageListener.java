/*
 * Release listener for FloatingImage that adds the owner's action.
 */
package com.game.hp.helper;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class FloatingImageListener extends ClickListener {
    final FloatingImage owner;
    FloatingImageListener(FloatingImage owner) {
        this.owner = owner;
    }
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        super.touchDown(event, x, y, pointer, button);
        // Returning true claims the touch, so touchUp is delivered to this listener.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        // No hit test is made here, so a release outside the image also starts the action.
        if (owner.action != null) {
            owner.addAction(owner.action);
        }
    }
}
