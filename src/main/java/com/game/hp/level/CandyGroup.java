package com.game.hp.level;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.game.hp.helper.AnimatedImage;
import com.game.hp.helper.DigitLabel;
import com.game.hp.helper.GameUtils;

/**
 * A tile actor that displays a candy with optional directional effects.
 */
public class CandyGroup extends Group {
    /** Overlay drawn while {@link #timer} is positive. */
    private DigitLabel effect;
    /** Currently active effect sprites. */
    private Array<Image> effects;
    /** Base candy image. */
    private Image image;
    /** The overlay is drawn while this is positive. */
    private int timer;
    private boolean dirty;
    /** Initial extent of the base image, used to scale the effect sprites. */
    private float scale;

    /**
     * Creates a candy tile of the given type. A seven-character name also
     * adds the effect given by its last character.
     *
     * @param name candy identifier such as {@code candy3a}
     */
    public CandyGroup(String name) {
        effects = new Array<Image>();
        effect = new DigitLabel(Assets.numMove, 1.0F);
        dirty = false;
        image = GameUtils.createImage(name.substring(0, 6));
        c(image);
        scale = image.o();
        if (name.length() == 7) {
            addEffect(name);
        }
    }

    /**
     * @return the base candy image
     */
    public Image getImage() {
        return image;
    }

    /**
     * Remove all overlay effect sprites.
     */
    public void clearEffects() {
        for (int i = 0; i < effects.size; i++) {
            effects.a(i).a();
        }

        effects.d();
    }

    @Override
    public void a(Batch batch, float parentAlpha) {
        super.a(batch, parentAlpha);
        if (timer > 0) {
            effect.draw(batch, parentAlpha);
        }
    }

    @Override
    public void c() {
        image.c();
    }

    @Override
    public void c(float x, float y) {
        super.c(x, y);
        image.c(x, y);
        GameUtils.setOriginCenter(image);

        for (int i = 0; i < effects.size; i++) {
            effects.a(i).g(x / scale);
        }
    }

    /**
     * Adds a visual overlay according to the given candy {@code name}.
     *
     * @param name candy identifier such as {@code candy2a}
     */
    public void addEffect(String name) {
        clearEffects();
        String suffix = name.substring(6, 7);
        if (suffix.equals("a")) {
            AnimatedImage arrow = new AnimatedImage(0.1F, Assets.arrowRegions);
            GameUtils.setOriginCenter(arrow);
            arrow.a(image.a(1) - arrow.o() / 2,
                    image.b(1) - arrow.p() / 2);
            a(image, arrow);
            effects.a(arrow);
            arrow.setTouchable(Touchable.disabled);
        } else if (suffix.equals("b")) {
            AnimatedImage arrow = new AnimatedImage(0.1F, Assets.arrowRegions);
            GameUtils.setOriginCenter(arrow);
            arrow.a(image.a(1) - arrow.o() / 2,
                    image.b(1) - arrow.p() / 2);
            arrow.h(90.0F);
            a(image, arrow);
            effects.a(arrow);
            arrow.setTouchable(Touchable.disabled);
        } else {
            AnimatedImage bomb = new AnimatedImage(0.1F, Assets.bombRegions);
            GameUtils.setOriginCenter(bomb);
            bomb.a(image.r() - bomb.o(),
                    image.n());
            a(image, bomb);
            effects.a(bomb);
            bomb.setTouchable(Touchable.disabled);
        }
    }

    @Override
    public void h(float degrees) {
        image.h(degrees);
    }
}
