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
        // The name must have at least six characters. For example, "candy3a" gives the image
        // "candy3" plus the "a" overlay, and "candy3" alone gives no overlay.
        effects = new Array<Image>();
        effect = new DigitLabel(Assets.numMove, 1.0F);
        dirty = false;
        image = GameUtils.createImage(name.substring(0, 6));
        addActor(image);
        // The initial width is the reference for effect scaling. For example, a width of 80
        // resized to 60 scales overlays by 0.75.
        scale = image.getWidth();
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
            effects.get(i).remove();
        }

        effects.clear();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The overlay is drawn after the children, so it always sits on top of the candy and
        // effects.
        super.draw(batch, parentAlpha);
        if (timer > 0) {
            effect.draw(batch, parentAlpha);
        }
    }

    @Override
    public void clearActions() {
        // Clears only the base image's actions; the group's own actions and the effect sprites
        // keep running.
        image.clearActions();
    }

    @Override
    public void setSize(float x, float y) {
        super.setSize(x, y);
        image.setSize(x, y);
        GameUtils.setOriginCenter(image);

        for (int i = 0; i < effects.size; i++) {
            effects.get(i).setScale(x / scale);
        }
    }

    /**
     * Adds a visual overlay according to the given candy {@code name}.
     *
     * @param name candy identifier such as {@code candy2a}
     */
    public void addEffect(String name) {
        // Any previous overlay is removed first, so a candy carries at most one effect. The name
        // needs at least seven characters.
        clearEffects();
        String suffix = name.substring(6, 7);
        if (suffix.equals("a")) {
            AnimatedImage arrow = new AnimatedImage(0.1F, Assets.arrowRegions);
            GameUtils.setOriginCenter(arrow);
            arrow.setPosition(image.getX(1) - arrow.getWidth() / 2,
                    image.getY(1) - arrow.getHeight() / 2);
            // Overlays go just above the base image in draw order and ignore touches, so input
            // reaches the tile.
            addActorAfter(image, arrow);
            effects.add(arrow);
            arrow.setTouchable(Touchable.disabled);
        } else if (suffix.equals("b")) {
            AnimatedImage arrow = new AnimatedImage(0.1F, Assets.arrowRegions);
            GameUtils.setOriginCenter(arrow);
            arrow.setPosition(image.getX(1) - arrow.getWidth() / 2,
                    image.getY(1) - arrow.getHeight() / 2);
            // "b" uses the same arrow as "a", turned a quarter turn.
            arrow.setRotation(90.0F);
            addActorAfter(image, arrow);
            effects.add(arrow);
            arrow.setTouchable(Touchable.disabled);
        } else {
            // Any suffix other than "a" or "b" gives a bomb pinned to the image's bottom-right
            // corner.
            AnimatedImage bomb = new AnimatedImage(0.1F, Assets.bombRegions);
            GameUtils.setOriginCenter(bomb);
            bomb.setPosition(image.getRight() - bomb.getWidth(),
                    image.getY());
            addActorAfter(image, bomb);
            effects.add(bomb);
            bomb.setTouchable(Touchable.disabled);
        }
    }

    @Override
    public void setRotation(float degrees) {
        // Only the base image rotates; the group and its overlays keep their rotation.
        image.setRotation(degrees);
    }
}
