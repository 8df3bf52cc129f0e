/*
 * Image button that shows a pressed drawable and a grey tint while touched, and runs its callback
 * on a release over it; PressableImageListener does this work using these fields. When disabled,
 * its look doesn't change and the callback doesn't run.
 */
package com.game.hp.helper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class PressableImage extends Image {
    Drawable normalDrawable, pressedDrawable;
    ClickCallback callback = null;
    boolean enabled = true;
    /**
     * A multiplying tint that lowers each colour channel to 90% while pressed.
     */
    final Color pressedColor = new Color(0.9f, 0.9f, 0.9f, 1);

    public PressableImage(TextureAtlas.AtlasRegion region) {
        // Both states use the same region, so a press shows only as the tint.
        this(new TextureRegionDrawable(region), new TextureRegionDrawable(region));
    }
    public PressableImage(Drawable normalDrawable, Drawable pressedDrawable) {
        super(normalDrawable);
        this.normalDrawable = normalDrawable;
        this.pressedDrawable = pressedDrawable;

        addListener(new PressableImageListener(this));
    }

    public PressableImage(TextureAtlas.AtlasRegion[] regions) {
        // regions[0] is the normal look and regions[1] the pressed one, so the array needs at
        // least two entries.
        this(new TextureRegionDrawable(regions[0]), new TextureRegionDrawable(regions[1]));
    }

    public void setCallback(ClickCallback callback) {
        this.callback = callback;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
