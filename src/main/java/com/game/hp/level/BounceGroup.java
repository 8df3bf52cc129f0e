/*
 * A target panel that swings about a fixed pivot in a damped back-and-forth animation, and can
 * stamp a tick icon that shrinks into place and then starts another swing. bounce builds one
 * sequence of rotations and ends it with ClearFlagAction, which resets the animating flag so later
 * bounce calls are accepted again.
 */
package com.game.hp.level;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.hp.helper.GameUtils;

// Target hint group with bounce animation
public class BounceGroup extends Group {

    float scaleFactor = 0.5f;
    /**
     * Set by bounce and cleared by ClearFlagAction at the end of the sequence, so overlapping
     * bounce calls are dropped.
     */
    boolean animating = false;
    int swingAngle = 20;
    float bounceDuration = 0.25f;

    public BounceGroup() {
        Image panel = new Image(Assets.targetPanel);
        setSize(panel.getWidth(), panel.getHeight());
        addActor(panel);
        // Pivot for every rotation in bounce, in the panel's local coordinates.
        setOrigin(36.0f, 92.0f);
    }

    public void bounce() {
        if (animating) return;
        animating = true;

        SequenceAction anim = Actions.sequence();
        anim.addAction(Actions.rotateBy(swingAngle, bounceDuration, Interpolation.sineOut));

        // Damped oscillation: each swing alternates direction and shrinks by scaleFactor
        for (int i = 0; i < 4; i++) {
            float scaleSum = scaleAt(i) + scaleAt(i + 1);
            // With scaleFactor 0.5 and swingAngle 20, the angle goes +20, then -30 to -10, +15 to
            // 5, -7.5 to -2.5, +3.75 to 1.25, and the last step of -1.25 returns it to 0.
            float swing = (float) Math.pow(-1, i + 1) * scaleSum * swingAngle;
            anim.addAction(Actions.rotateBy(swing, 2.0f * bounceDuration * scaleAt(i), Interpolation.sine));
        }

        anim.addAction(Actions.rotateBy(-swingAngle * scaleAt(4), bounceDuration * scaleAt(4), Interpolation.sine));
        anim.addAction(new ClearFlagAction(this));
        addAction(anim);
    }

    public void flashIcon() {
        // Each call adds a new icon actor; it shrinks from scale 2 to 1 over 0.5 s before
        // RestartBounceAction swings the panel.
        Image icon = new Image(Assets.tickIcon);
        GameUtils.setOriginCenter(icon);
        icon.setScale(2.0f);
        icon.setPosition(38.0f, 10.0f);
        icon.addAction(Actions.sequence(
                Actions.scaleTo(1.0f, 1.0f, 0.5f, Interpolation.sineIn),
                new RestartBounceAction(this)));
        addActor(icon);
    }

    /**
     * Returns scaleFactor to the power i, so with 0.5 it gives 1, 0.5, 0.25 and so on.
     */
    public float scaleAt(int i) {
        return (float) Math.pow(scaleFactor, i);
    }
}
