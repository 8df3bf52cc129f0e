/*
 * Draws an integer from a strip of ten equal-width digit frames cut from one texture region,
 * placing one frame per decimal digit side by side from the actor's position.
 */
package com.game.hp.level;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class NumberLabel extends Actor {
	private String text = "";
	private TextureRegion[] digitRegions;
	private float digitWidth;
	private float digitHeight;

	public NumberLabel(TextureRegion region) {
		// The strip is cut into tenths: a 200-pixel-wide region gives ten 20-pixel frames, and
		// frame n is drawn for digit n.
		TextureRegion[][] split = region.split((int)(region.getRegionWidth() / 10.0F), region.getRegionHeight());
		this.digitRegions = split[0];
		this.digitWidth = this.digitRegions[0].getRegionWidth();
		this.digitHeight = this.digitRegions[0].getRegionHeight();
		this.setSize(this.digitWidth, this.digitHeight);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		for(int i = 0; i < this.text.length(); ++i) {
			int index = Integer.parseInt(this.text.substring(i, i + 1));
			TextureRegion code = this.digitRegions[index];
			float offsetX = this.getX();
			batch.draw(code, offsetX + i * this.digitWidth, this.getY(), this.digitWidth, this.digitHeight);
		}

	}

	public void setNumber(int number) {
		this.text = "" + number;
		// Width follows the digit count: 305 has three digits, so the width becomes 3 *
		// digitWidth.
		this.setSize(this.digitWidth * this.text.length(), this.digitHeight);
	}

	public void setDigitSize(float digitWidth, float digitHeight) {
		this.digitWidth = digitWidth;
		this.digitHeight = digitHeight;
		// Rescales the drawn digits and recomputes the width for the current text.
		this.setSize(this.digitWidth * this.text.length(), digitHeight);
	}
}
