/*
 * Builds one in-level item slot for one of four booster types; type indexes prices, Assets.prop
 * and the per-type Game2.data fields (0 shovel, 1 bomb, 2 rocket, 3 colorpen). The constructor
 * reads a state and count from Game2.data, then buildSlot lays out the icon, plus sign, count
 * bubble and a hidden drag copy and attaches a SlotInputListener. addCount and the listener's drop
 * handling both change count and state, and each writes the new count back to the matching
 * Game2.data counter.
 */
package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.hp.helper.DigitLabel;

public class ItemSlot extends Group {
    public int count;
    /**
     * Indexed by type; BuyUpgradeClick charges prices[slot.type] and buildSlot prints the same
     * value on the price bar, so type 2 costs 1500.
     */
    static final int[] prices = new int[]{500, 1000, 1500, 2000};
    DragHandler handler;
    Image icon, emptyIcon;
    LevelState levelState;
    int type, state;//0：空，1：有道具，2：锁住了
    Group dragGroup, priceGroup, countGroup;
    DigitLabel countLabel;
    boolean interactive = true;

    public ItemSlot(int slotType, DragHandler dragHandler, LevelState level) {
        dragGroup = new Group();
        priceGroup = new Group();
        countGroup = new Group();
        this.type = slotType;
        levelState = level;
        // The active check comes first, so an inactive type shows the lock even when its stored
        // count is positive; count is copied only when state becomes 1 and otherwise stays 0.
        switch (type) {
            case 0:
                if (Game2.data.x_shovel_active == 0) {
                    state = 2;
                    break;
                }
                if (Game2.data.x_shovel_count > 0) {
                    state = 1;
                    count = Game2.data.x_shovel_count;
                    break;
                }
                state = 0;
                break;
            case 1:
                if (Game2.data.x_bomb_active == 0) {
                    state = 2;
                    break;
                }
                if (Game2.data.x_bomb_count > 0) {
                    state = 1;
                    count = Game2.data.x_bomb_count;
                    break;
                }
                state = 0;
                break;
            case 2:
                if (Game2.data.x_rocket_active == 0) {
                    state = 2;
                    break;
                }
                if (Game2.data.x_rocket_count > 0) {
                    state = 1;
                    count = Game2.data.x_rocket_count;
                    break;
                }
                state = 0;
                break;
            case 3:
                if (Game2.data.x_colorpen_active == 0) {
                    state = 2;
                    break;
                }
                if (Game2.data.x_colorpen_count > 0) {
                    state = 1;
                    count = Game2.data.x_colorpen_count;
                    break;
                }
                state = 0;
                break;
        }
        handler = dragHandler;
        buildSlot();
    }

    /**
     * Adds actors in draw order: the empty frame, the type icon, the plus sign and the count
     * bubble, the lock image when locked, and the drag copy last so it draws above the rest.
     */
    public void buildSlot() {
        Image image = new Image(Assets.propNull);
        image.setPosition(10, 5);
        addActor(image);

        icon = new Image(Assets.prop[type]);
        addActor(icon);
        switch (type) {
            case 0:
                icon.setPosition(22, 18);
                break;
            case 1:
                icon.setPosition(16, 18);
                break;
            case 2:
                icon.setPosition(11, 18);
                break;
            case 3:
                icon.setPosition(23, 18);
                break;
        }

        // The drag copy starts on top of the icon; SlotInputListener moves it by touch deltas and
        // puts it back here after every release.
        dragGroup.setPosition(icon.getX(), icon.getY());
        image = new Image(Assets.priceBar);
        image.setX(5);
        priceGroup.addActor(image);
        DigitLabel label = new DigitLabel(Assets.numMoney, 0.6f);
        label.setPosition(32, 10);
        label.setText("" + prices[type]);
        priceGroup.addActor(label);
        priceGroup.setVisible(false);
        emptyIcon = new Image(Assets.propPlus);
        emptyIcon.setPosition(70, 63);
        addActor(emptyIcon);
        emptyIcon.setVisible(false);
        image = new Image(Assets.bubble);
        countGroup.addActor(image);
        countGroup.setPosition(70, 63);
        countLabel = new DigitLabel(Assets.numProp, 0.6f);
        countLabel.setText(count + "");
        // Centres the count text on x 18 inside the bubble; the label width depends on the digit
        // count, so addCount repeats this after each new text.
        countLabel.setPosition(18 - countLabel.getWidth() / 2, 5);
        countGroup.addActor(countLabel);
        countGroup.setVisible(false);
        addActor(countGroup);
        // Only one state's visuals are switched on: 0 shows the price and plus sign, 1 the count
        // bubble, and 2 hides the icon behind a lock image.
        switch (state) {
            case 0:
                priceGroup.setVisible(true);
                emptyIcon.setVisible(true);
                break;
            case 1:
                countGroup.setVisible(true);
                break;
            case 2:
                icon.setVisible(false);
                image = new Image(Assets.propLock);
                image.setPosition(14, 13);
                addActor(image);
                break;
        }
        dragGroup.addActor(new Image(Assets.prop[type]));
        image = new Image(Assets.propFinger);
        image.setPosition(-3, 26);
        dragGroup.addActor(image);
        addActor(dragGroup);
        dragGroup.setVisible(false);
        addListener(new SlotInputListener(this));
    }

    /**
     * Ignores zero or negative c. Otherwise it raises both this type's stored counter and count by
     * c and switches to state 1, so an empty slot given 5 by BuyUpgradeClick shows 5 and hides the
     * plus sign.
     */
    public void addCount(int c) {
        if (c > 0) {
            switch (type) {
                case 0:
                    Game2.data.x_shovel_count += c;
                    break;
                case 1:
                    Game2.data.x_bomb_count += c;
                    break;
                case 2:
                    Game2.data.x_rocket_count += c;
                    break;
                case 3:
                    Game2.data.x_colorpen_count += c;
                    break;
            }
            count += c;
            state = 1;
            countLabel.setText(count + "");
            countLabel.setPosition(18 - countLabel.getWidth() / 2, 5);
            countGroup.setVisible(true);
            emptyIcon.setVisible(false);
        }
    }

    /**
     * Callbacks made by SlotInputListener: onDragStart gets the touch point in slot coordinates,
     * while move and end get the drag copy's position in the slot's parent coordinates plus
     * offsets of 5 and 80. onEmptyTap fires on a tap on a state-0 slot, and onDragEnd returning
     * true spends one item.
     */
    public interface DragHandler {
        void onDragStart(int type, float stageX, float stageY);

        void onDragMove(int type, float stageX, float stageY);

        boolean onDragEnd(int type, float stageX, float stageY);

        void onEmptyTap(ItemSlot slot);
    }
}
