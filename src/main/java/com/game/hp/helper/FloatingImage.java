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
    private float phase = MathUtils.a(1);
    public FloatingImage(TextureRegion region) {
        super(region);
        drawable.setRegion(region);
        GameUtils.b(this);
        this.a(new FloatingImageListener(this));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        phase += delta;
        // Drift around the base position.
        this.a(baseX + amplitude * MathUtils.a(phase), baseY + amplitude * MathUtils.b(phase));
        if (bobbing) {
            this.f(MathUtils.a(phase) * 0.02f + 1f, 1f);
        }
    }

    public void setBobbing(boolean bobbing) {
        this.bobbing = bobbing;
        if (!this.bobbing)
            this.g(1.f);
    }

    public void setBobRatio(float bobRatio) {
        this.bobRatio = bobRatio;
        setBasePosition(baseX, baseY);
    }

    public void setBasePosition(float x, float y) {
        super.a(x, y);
        amplitude = bobRatio * this.o();
        baseX = x;
        baseY = y;
    }
}
