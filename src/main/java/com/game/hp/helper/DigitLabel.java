/*
 * Group that draws a number from a strip of digit glyphs, one glyph per character, placed left to
 * right. The constructor cuts the strip into equal cells, and setText stores the string and widens
 * the group to fit it.
 */
package com.game.hp.helper;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.hp.level.Assets;

public class DigitLabel extends Group{
    private String text;
    private TextureRegion[] glyphs;
    private float glyphWidth, glyphHeight;
    float scale;

    public DigitLabel(TextureRegion region, float scale) {
        this(region, 10, scale);
    }

    public DigitLabel(TextureRegion region, int count, float scale) {
        // The gold strip gets 0.3 more spacing, matched by reference; for example, scale 1.0
        // becomes 1.3.
        scale += region == Assets.numGold ? 0.3f : 0;
        text = "";
        // The region is a horizontal strip of equally wide glyphs.
        glyphs = region.split(region.getRegionWidth() / count, region.getRegionHeight())[0];
        glyphWidth = glyphs[0].getRegionWidth();
        glyphHeight = glyphs[0].getRegionHeight();
        this.scale = scale;
        // The width starts as the spacing of one glyph; the height ignores scale.
        setSize(glyphWidth * this.scale, this.glyphHeight);
    }

    public static int charCode(String original) {
        // Reads the first byte in the platform default encoding; an empty string throws an index
        // exception.
        return original.getBytes()[0];
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        for (int i=0;i<text.length();i++) {
            TextureRegion glyph = glyphs[digitValue(text.substring(i, i + 1))];
            float x = this.getX();
            // Scale only sets the spacing, and each glyph is drawn at its native size; with
            // glyphWidth 20 and scale 1.3, the third digit sits at x + 52.
            batch.draw(glyph, i * glyphWidth * scale + x, this.getY(), glyphWidth, glyphHeight);
        }
    }

    // Characters other than 0-9 map to the first glyph.
    public int digitValue(String value) {
        int v = charCode(value);
        // '7' gives 55 - 48 = 7, and '-' gives 0.
        return (v >= charCode("0") && v <= charCode("9")) ? (v - charCode("0"))
                : 0;
    }

    public void setText(String text) {
        this.text = text;
        // For example, "123" with 20-pixel glyphs at scale 1 is 60 wide.
        setSize(glyphWidth*this.text.length()*scale, glyphHeight);
    }
}
