/*
 * Two-state image button: setSelected shows the on or off drawable, and ToggleImageListener runs
 * the callback on a click. A click doesn't flip the state by itself, so the callback must call
 * setSelected to change the look.
 */
package com.game.hp.helper;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class ToggleImage extends Image {
    Drawable onDrawable, offDrawable;
    ClickCallback callback = null;
    boolean selected = false;

    public ToggleImage(Drawable onDrawable, Drawable offDrawable) {
        // The on drawable shows at first even though selected is false, until setSelected is
        // called.
        super(onDrawable);
        this.onDrawable = onDrawable;
        this.offDrawable = offDrawable;

        addListener(new ToggleImageListener(this));
    }

    public ToggleImage(TextureAtlas.AtlasRegion[] regions) {
        // regions[0] is the on look and regions[1] the off look.
        this(new TextureRegionDrawable(regions[0]), new TextureRegionDrawable(regions[1]));
    }

    public void setCallback(ClickCallback callback) {
        this.callback = callback;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        setDrawable(this.selected ? onDrawable : offDrawable);
    }
}
