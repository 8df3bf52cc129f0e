/*
 * Image button that pulses forever, growing and shrinking by 0.08 of its scale around its centre
 * over one second each way, and starts the given action when clicked, through PulseClickListener.
 */
package com.game.hp.helper;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Image that pulses forever and runs the given action when clicked.
 */
public class PulseButton extends Image {

    float pulseAmount = 0.08f;
    float pulseDuration = 1.0f;
    TextureRegionDrawable drawable;

    public PulseButton(TextureRegion region, Action action) {
        super(region);
        drawable = new TextureRegionDrawable(region);
        // Each scaleBy is relative, so every cycle ends at the starting scale; sine easing smooths
        // both halves.
        addAction(Actions.forever(new SequenceAction(
                Actions.scaleBy(pulseAmount, pulseAmount, pulseDuration, Interpolation.sine),
                Actions.scaleBy(-pulseAmount, -pulseAmount, pulseDuration, Interpolation.sine))));
        // A centred origin makes the pulse grow from the middle instead of the bottom-left corner.
        GameUtils.setOriginCenter(this);
        this.addListener(new PulseClickListener(this, action));
    }

}
