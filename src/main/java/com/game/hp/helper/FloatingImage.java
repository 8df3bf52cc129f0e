/*
 * Image that drifts in a small circle around a base position and can also wobble its horizontal
 * scale; a release starts the action field through FloatingImageListener. Place it with
 * setBasePosition, because act overwrites any plain setPosition on every frame.
 */
package com.game.hp.helper;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class FloatingImage extends Image {
    private float baseX, baseY, amplitude;
    private boolean bobbing = false;
    Action action = null;
    TextureRegionDrawable drawable = new TextureRegionDrawable();
    private float bobRatio = 0.05f;
    /**
     * MathUtils.random(int) returns a whole number, so the starting phase is 0 or 1 radian.
     */
    private float phase = MathUtils.random(1);
    public FloatingImage(TextureRegion region) {
        super(region);
        drawable.setRegion(region);
        GameUtils.setOriginCenter(this);
        this.addListener(new FloatingImageListener(this));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        phase += delta;
        // Drift around the base position.
        this.setPosition(baseX + amplitude * MathUtils.sin(phase), baseY + amplitude * MathUtils.cos(phase));
        if (bobbing) {
            // The horizontal scale swings between 0.98 and 1.02 in step with the drift.
            this.setScale(MathUtils.sin(phase) * 0.02f + 1f, 1f);
        }
    }

    public void setBobbing(boolean bobbing) {
        this.bobbing = bobbing;
        if (!this.bobbing)
            this.setScale(1.f);
    }

    public void setBobRatio(float bobRatio) {
        this.bobRatio = bobRatio;
        setBasePosition(baseX, baseY);
    }

    public void setBasePosition(float x, float y) {
        super.setPosition(x, y);
        // The amplitude is bobRatio of the current width, so 0.05 × 200 gives 10 pixels; the width
        // must already be set, and setBobRatio calls this again with the stored base.
        amplitude = bobRatio * this.getWidth();
        baseX = x;
        baseY = y;
    }
}
