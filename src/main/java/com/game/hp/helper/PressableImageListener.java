/*
 * Drives PressableImage's press feedback and its callback from touch events.
 */
package com.game.hp.helper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.hp.level.Assets;

class PressableImageListener extends ClickListener {
    final PressableImage owner;

    PressableImageListener (PressableImage owner) {
        this.owner = owner;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        super.touchDragged(event, x, y, pointer);
        // While dragging, the drawable follows whether the finger is still over the image; moving
        // back onto it restores the pressed drawable but not the grey tint.
        if (owner.enabled) {
            if (owner.hit(x, y, true) != null) {
                owner.setDrawable(owner.pressedDrawable);
            } else {
                owner.setDrawable(owner.normalDrawable);
                owner.setColor(Color.WHITE);
            }
        }
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        super.touchDown(event, x, y, pointer, button);
        // The sound plays on every press, even when the button is disabled.
        GameUtils.playSound(Assets.buttonDownSound);
        if (owner.enabled) {
            owner.setDrawable(owner.pressedDrawable);
            owner.setColor(owner.pressedColor);
        }
        // Returning true claims the touch, so drag and release events reach this listener.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        if (owner.enabled) {
            // The callback runs only on a release over the image, so dragging off cancels the
            // click.
            if (owner.hit(x, y, true) != null
                    && owner.callback != null) {
                owner.callback.run();
            }
            // The reset comes after the callback, so it replaces any drawable or colour the
            // callback set.
            owner.setDrawable(owner.normalDrawable);
            owner.setColor(Color.WHITE);
        }
    }
}
