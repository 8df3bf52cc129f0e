/*
 * Input listener for AnimatedImage: it grows the image by 0.1 of its scale while pressed when
 * pressEffect is on, and on a release over the image it plays the button sound and starts the
 * owner's action.
 */
package com.game.hp.helper;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.hp.level.Assets;

class AnimatedImageListener extends ClickListener {
    final AnimatedImage owner;
    AnimatedImageListener(AnimatedImage owner) {
        this.owner = owner;
    }
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        super.touchDown(event, x, y, pointer, button);
        if (owner.pressEffect) {
            // scaleBy is relative; the scaleBy of -0.1 in touchUp undoes it, so the two calls must
            // stay paired.
            owner.addAction(Actions.scaleBy(0.1f, 0.1f, 0.1f));
        }
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        // hit with touchable set to true returns null when the release point is outside the image.
        if (owner.hit(x,y,true) != null){
            if (owner.action != null) {
                GameUtils.playSound(Assets.buttonDownSound);
                owner.addAction(owner.action);
            }
        }
        if (owner.pressEffect) {
            owner.addAction(Actions.scaleBy(-0.1f, -0.1f, 0.1f));
        }
    }
}
