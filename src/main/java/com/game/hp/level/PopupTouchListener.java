package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class PopupTouchListener extends InputListener {
    private Image hovered = null;
    private Image pressed = null;
    final GameScreen.HelpPanel state;

    PopupTouchListener(GameScreen.HelpPanel state) {
        this.state = state;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        state.screen.state.resumeNeeded = true;
        if (state.highlightImages[0] == null) {
            state.hide();
            state.screen.uiStage.clearFocusActors();
            state.screen.state.animating = false;
        } else {
            hovered = state.screen.board.findImageAt(state.screen.tiles, x, y);
            if (hovered != null && !hovered.equals(state.highlightImages[0]) && !hovered.equals(state.highlightImages[1])) {
                hovered = null;
            }
            return true;
        }
        return false;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        pressed = state.screen.findAdjacentTile(hovered, x, y);
        if (hovered != null && pressed != null) {
            if (pressed.equals(state.highlightImages[0]) || pressed.equals(state.highlightImages[1])) {
                state.hide();
                state.screen.resetTileAppearance(state.highlightActors[0]);
                state.screen.resetTileAppearance(state.highlightActors[1]);
                state.screen.uiStage.clearFocusActors();
                state.screen.state.animating = false;
            } else {
                state.screen.state.resumeNeeded = false;
                hovered = null;
                pressed = null;
                state.screen.dragMarker.setVisible(false);
            }
        } else {
            state.screen.state.resumeNeeded = false;
            hovered = null;
            pressed = null;
            state.screen.dragMarker.setVisible(false);
        }
    }
}
