package com.game.hp.helper;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Particle effect that keeps its position on a target actor.
 */
public class FollowingParticleEffect extends ParticleEffect {
    Actor target;

    @Override
    public void update(float delta) {
        super.update(delta);
        if (target != null)
            this.setPosition(target.getX(1), target.getY(1));
    }

    public void setTarget(Actor target) {
        this.target = target;
    }
}
