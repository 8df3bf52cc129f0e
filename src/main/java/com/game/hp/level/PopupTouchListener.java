/*
 * Handles touches on the help panel. With no highlighted pair, any touch closes the panel.
 * Otherwise, a drag must start on a highlighted tile and end on one of the pair; that closes the
 * panel and restores both tiles' look. Any other drag locks input again and hides the drag marker.
 */
package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class PopupTouchListener extends InputListener {
    private Image hovered = null;
    private Image pressed = null;
    final GameScreen.HelpPanel panel;

    PopupTouchListener(GameScreen.HelpPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Every touch opens input here; touchUp locks it again unless the guided drag succeeds.
        panel.screen.state.inputEnabled = true;
        if (panel.highlightImages[0] == null) {
            panel.hide();
            panel.screen.uiStage.clearFocusActors();
            panel.screen.state.helpShown = false;
        } else {
            hovered = panel.screen.board.findImageAt(panel.screen.tiles, x, y);
            // A start tile outside the highlighted pair is dropped, so touchUp takes the rejecting
            // path.
            if (hovered != null && !hovered.equals(panel.highlightImages[0]) && !hovered.equals(panel.highlightImages[1])) {
                hovered = null;
            }
            return true;
        }
        // Returning false after closing means no touchUp follows for this touch.
        return false;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        pressed = panel.screen.findAdjacentTile(hovered, x, y);
        if (hovered != null && pressed != null) {
            if (pressed.equals(panel.highlightImages[0]) || pressed.equals(panel.highlightImages[1])) {
                panel.hide();
                panel.screen.resetTileAppearance(panel.highlightActors[0]);
                panel.screen.resetTileAppearance(panel.highlightActors[1]);
                panel.screen.uiStage.clearFocusActors();
                panel.screen.state.helpShown = false;
            } else {
                panel.screen.state.inputEnabled = false;
                hovered = null;
                pressed = null;
                panel.screen.dragMarker.setVisible(false);
            }
        } else {
            panel.screen.state.inputEnabled = false;
            hovered = null;
            pressed = null;
            panel.screen.dragMarker.setVisible(false);
        }
    }
}
