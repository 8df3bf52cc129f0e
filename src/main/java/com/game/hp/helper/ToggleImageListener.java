/*
 * Click listener for ToggleImage that plays the button sound and runs the callback on a release
 * over the image.
 */
package com.game.hp.helper;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.hp.level.Assets;

class ToggleImageListener extends ClickListener {
    final ToggleImage owner;

    ToggleImageListener (ToggleImage owner) {
        this.owner = owner;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        // ClickListener's own touchDown claims the press, so this touchUp is delivered.
        super.touchUp(event, x, y, pointer, button);
        // The sound plays only when a callback is set.
        if (owner.hit(x, y, true) != null
                && owner.callback != null) {
            GameUtils.playSound(Assets.buttonDownSound);
            owner.callback.run();
        }
    }
}
