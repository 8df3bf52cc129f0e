/*
 * Turns touches on an ItemSlot into drag-and-drop item use. touchDown on a stocked slot shows the
 * drag copy, dims the icon and reports onDragStart. touchDragged moves the copy and reports
 * onDragMove. touchUp restores the icon and asks onDragEnd; when that returns true, it spends one
 * item and writes the new count back to Game2.data. A tap on an empty slot only calls onEmptyTap,
 * and the handlers do nothing while inputEnabled is false.
 */
package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class SlotInputListener extends InputListener {
    /**
     * The last touch point in slot coordinates; each drag moves the copy by the change since then.
     */
    float lastX, lastY;
    final ItemSlot slot;

    SlotInputListener(ItemSlot itemSlot) {
        this.slot = itemSlot;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        if (slot.levelState.inputEnabled) {
            slot.dragGroup.moveBy(x - lastX, y - lastY);
            lastX = x;
            lastY = y;
            slot.handler.onDragMove(slot.type, slot.dragGroup.getX() + slot.getX() + 5, slot.dragGroup.getY() + slot.getY() + 80);
        }
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning false declines the touch, so scene2d sends this listener no drag or up events
        // for it; only state 1 returns true.
        if (!slot.levelState.inputEnabled || slot.levelState.locked) {
            return false;
        } else if (slot.state == 1) {
            lastX = x;
            lastY = y;
            slot.dragGroup.setVisible(true);
            // Halves the icon's alpha while dragging; touchUp doubles it back.
            slot.icon.setColor(slot.icon.getColor().r, slot.icon.getColor().g, slot.icon.getColor().b, 0.5f * slot.icon.getColor().a);
            slot.handler.onDragStart(slot.type, x, y);
            // Raises the slot above its siblings so the drag copy draws over neighbouring slots.
            slot.toFront();
            return true;
        } else if (slot.state == 0) {
            slot.handler.onEmptyTap(slot);
            return false;
        } else {
            return false;
        }
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (slot.levelState.inputEnabled) {

            slot.icon.setColor(slot.icon.getColor().r, slot.icon.getColor().g, slot.icon.getColor().b, 2 * slot.icon.getColor().a);
            slot.dragGroup.setVisible(false);

            // Uses the same point formula as touchDragged.
            if (slot.handler.onDragEnd(slot.type, slot.dragGroup.getX() + slot.getX() + 5, slot.dragGroup.getY() + slot.getY() + 80)) {

                if (slot.state == 1) {
                    slot.count--;

                    switch (slot.type) {
                        case 0:
                            Game2.data.x_shovel_count = slot.count;
                            break;
                        case 1:
                            Game2.data.x_bomb_count = slot.count;
                            break;
                        case 2:
                            Game2.data.x_rocket_count = slot.count;
                            break;
                        case 3:
                            Game2.data.x_colorpen_count = slot.count;
                            break;
                    }
                    // At zero the slot becomes empty: the bubble hides and the price and plus sign
                    // show, so the next tap goes to onEmptyTap.
                    if (slot.count > 0) {
                        slot.countLabel.setText(slot.count + "");
                    } else {
                        slot.state = 0;
                        slot.countGroup.setVisible(false);
                        slot.priceGroup.setVisible(true);
                        slot.emptyIcon.setVisible(true);
                    }
                }
            }
            // Snaps the copy back onto the icon whether or not the drop was used.
            slot.dragGroup.setPosition(slot.icon.getX(), slot.icon.getY());
        }
    }
}
