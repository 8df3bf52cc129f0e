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
    boolean animating = false;
    int bounceHeight = 20;
    float bounceDuration = 0.25f;

    public BounceGroup() {
        Image panel = new Image(Assets.targetPanel);
        c(panel.o(), panel.p());
        c(panel);
        e(36.0f, 92.0f);
    }

    public void bounce() {
        if (animating) return;
        animating = true;

        SequenceAction anim = Actions.b();
        anim.a(Actions.a(bounceHeight, bounceDuration, Interpolation.x));

        // Damped oscillation: each swing alternates direction and shrinks by scaleFactor
        for (int i = 0; i < 4; i++) {
            float scaleSum = scaleAt(i) + scaleAt(i + 1);
            float yOffset = (float) Math.pow(-1, i + 1) * scaleSum * bounceHeight;
            anim.a(Actions.a(yOffset, 2.0f * bounceDuration * scaleAt(i), Interpolation.v));
        }

        anim.a(Actions.a(-bounceHeight * scaleAt(4), bounceDuration * scaleAt(4), Interpolation.v));
        anim.a(new ClearFlagAction(this));
        a(anim);
    }

    public void flashIcon() {
        Image icon = new Image(Assets.tickIcon);
        GameUtils.setOriginCenter(icon);
        icon.g(2.0f);
        icon.a(38.0f, 10.0f);
        icon.a(Actions.a(
                Actions.c(1.0f, 1.0f, 0.5f, Interpolation.w),
                new RestartBounceAction(this)));
        c(icon);
    }

    public float scaleAt(int i) {
        return (float) Math.pow(scaleFactor, i);
    }
}
