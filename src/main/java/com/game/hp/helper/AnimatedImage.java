/*
 * Image that steps through a frame animation as it draws, and can be pinned to another actor at a
 * fixed offset. The animation clock advances in draw, not act, using the global frame delta, and
 * each key frame is copied into one shared drawable. When finishing is enabled and the animation
 * reports it has finished, the callback runs and the image removes itself and clears its actions
 * and listeners. Click handling lives in AnimatedImageListener, which reads the pressEffect and
 * action fields.
 */
package com.game.hp.helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class AnimatedImage extends Image {
    boolean paused = false;
    TextureRegionDrawable drawable;
    Actor target;
    Action action;
    boolean pressEffect = false;
    int offsetX, offsetY;
    ClickCallback callback;
    boolean finishEnabled = false;

    Animation<TextureRegion> animation;
    float stateTime;

    public boolean isFinished() {
        return animation.isAnimationFinished(stateTime);
    }

    public AnimatedImage(float frameDuration, TextureRegion[] regions) {
        this.animation = new Animation<TextureRegion>(frameDuration, regions);
        stateTime = 0;
        // regions must hold at least one frame; the first one sizes the image and is shown until
        // the first draw.
        this.init(regions[0]);
    }

    private void init(TextureRegion region) {
        Image image = new Image(region);

        drawable = new TextureRegionDrawable(region);
        this.setDrawable(drawable);

        this.setSize(image.getWidth(), image.getHeight());
        GameUtils.setOriginCenter(this);
        // LOOP is the default; callers change it through setPlayMode.
        setPlayMode(Animation.PlayMode.LOOP);
        addListener(new AnimatedImageListener(this));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (target != null){
            // The position is set again on every tick from the target's bottom-left corner, so the
            // offsets are stage units relative to that corner.
            this.setPosition(target.getX()+offsetX, target.getY()+offsetY);
        }
    }

    public void setPlayMode(Animation.PlayMode loop) {
        animation.setPlayMode(loop);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (!paused) {
            // While paused, stateTime stops, so the shown frame freezes and isFinished keeps its
            // last answer.
            stateTime += Gdx.graphics.getDeltaTime();
            drawable.setRegion(animation.getKeyFrame(stateTime));
        }
        // This check also runs while paused, and after the frame swap, so the callback fires on
        // the same draw in which stateTime passes the end.
        if (finishEnabled && isFinished()) {
            if (callback != null)
                callback.run();
            this.remove();
            this.clear();
        }
    }

    public void setFollowTarget(Actor target, int offsetX, int offsetY) {
        this.target = target;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void setCallback(ClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setSize(float width, float height) {
        this.setWidth(width);
        this.setHeight(height);
    }

    public void setFinishEnabled(boolean finishEnabled) {
        this.finishEnabled = finishEnabled;
    }

    public void reset() {
        this.remove();
        this.clear();
    }
}
