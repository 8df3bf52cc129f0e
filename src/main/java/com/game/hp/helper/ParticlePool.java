/*
 * Acts as a scene2d Actor that owns the effects given to it, advancing each one in act and drawing
 * the remaining ones in draw.
 */
package com.game.hp.helper;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

/**
 * Updates and draws the particle effects handed to it, and drops each one once it is complete.
 */
public class ParticlePool extends Actor {
    private final Array<FollowingParticleEffect> effects = new Array<FollowingParticleEffect>();

    public void add(FollowingParticleEffect effect) {
        effects.add(effect);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The loop runs backward so that removing index i does not shift effects that have not
        // been visited yet.
        for (int i = effects.size - 1; i >= 0; i--) {
            FollowingParticleEffect effect = effects.get(i);
            effect.update(delta);
            if (effect.isComplete()) {
                // The pool disposes a finished effect itself, so callers must not keep using an
                // effect after handing it over.
                effects.removeIndex(i).dispose();
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        for (FollowingParticleEffect effect : effects) {
            effect.draw(batch);
        }
    }
}
