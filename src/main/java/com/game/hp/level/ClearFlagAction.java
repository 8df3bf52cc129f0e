/*
 * Final step of BounceGroup.bounce: it clears the owner's animating flag so a new bounce can
 * start, and it finishes in one act.
 */
package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Action;

class ClearFlagAction extends Action {
    final BounceGroup owner;

    ClearFlagAction(BounceGroup group) {
        owner = group;
    }

    @Override
    public boolean act(float delta) {
        owner.animating = false;
        return true;
    }
}
