/*
 * Draws the level score bar with three star markers. setScore turns a score into a fill fraction
 * of 2.5 times the goal and lights stars, each with a sound, as the score-to-goal ratio passes
 * GameConfig.starRatios. draw then crops the fill region to that fraction on every frame. Stars
 * only light up and never go dark again.
 */
package com.game.hp.level;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.hp.helper.GameUtils;

public class ProgressBar extends Actor {

    TextureRegion fillRegion, capRegion;
    float progress, barWidth, barHeight;

    float starScale = 2.5f;
    int maxScore, fullScore;
    int starsEarned = 0;
    TextureRegion[] starRegions = new TextureRegion[3];
    int[][] starPositions = new int[][]{
            new int[]{131, 17},
            new int[]{203, 17},
            new int[]{303, 17}
    };

    public ProgressBar(int max) {
        maxScore = max;
        // fullScore is the score that fills the bar: a goal of 500 gives 1250, so the third star
        // at ratio 2.2 (1100) lights before the bar is full.
        fullScore = (int) (starScale * maxScore);
        starRegions = new TextureRegion[3];
        for (int i = 0; i < starRegions.length; i++) {
            starRegions[i] = new TextureRegion(Assets.gameStar[1]);
        }
        fillRegion = new TextureRegion(Assets.progress[0]);
        capRegion = new TextureRegion(Assets.progress[1]);
        setSize(fillRegion.getRegionWidth(), fillRegion.getRegionHeight());
        setBarSize(fillRegion.getRegionWidth(), fillRegion.getRegionHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Setting the region width crops the texture instead of stretching it, so the fill image
        // is revealed from left to right.
        fillRegion.setRegionWidth((int) (barWidth * progress));
        batch.draw(capRegion, getX() + 78, getY() + 20);
        batch.draw(fillRegion, 1 + getX() + 78, 20 + getY(),
                fillRegion.getRegionWidth(), fillRegion.getRegionHeight());
        for (int i = 0; i < starRegions.length; i++) {
            batch.draw(starRegions[i], getX() + 78 + starPositions[i][0]
                    , getY() + starPositions[i][1]);
        }
    }

    public void setScore(int score) {
        // Clamped above at 1 but not below. A score of 625 against a goal of 500 gives a 0.5 fill
        // and a ratio of 1.25, which lights only the first star.
        progress = (score * 1.0f / fullScore);
        if (progress > 1) progress = 1;
        float ratio = score * 1.0f / maxScore;
        // The three checks run in order, so one large jump can light two or three stars in a
        // single call, each with its own sound.
        if (ratio >= GameConfig.starRatios[0] && starsEarned < 1) {
            GameUtils.playSound(Assets.reachStarSound);
            starsEarned = 1;
            starRegions[0].setRegion(new TextureRegion(Assets.gameStar[0]));
        }
        if (ratio >= GameConfig.starRatios[1] && starsEarned < 2) {
            GameUtils.playSound(Assets.reachStarSound);
            starsEarned = 2;
            starRegions[1].setRegion(new TextureRegion(Assets.gameStar[0]));

        }
        if (ratio >= GameConfig.starRatios[2] && starsEarned < 3) {
            GameUtils.playSound(Assets.reachStarSound);
            starsEarned = 3;
            starRegions[2].setRegion(new TextureRegion(Assets.gameStar[0]));
        }
    }

    public void setBarSize(float w, float h) {
        barWidth = w;
        barHeight = h;
    }
}
