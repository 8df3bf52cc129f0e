package com.game.hp.level;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.game.hp.helper.ClickCallback;

/**
 * Buys five of a slot's item for gold. The price is taken from the array at the slot's type index.
 */
class BuyUpgradeClick extends ClickCallback {
    private final int[] prices;
    private final ItemSlot slot;
    private final Group popup;
    private final Group shopGroup;

    /**
     * Constructs a new instance with the specified prices, slot, popup, and shop group.
     *
     * @param prices The prices to associate with this instance.
     * @param slot The item slot to associate with this instance.
     * @param popup The popup group to associate with this instance.
     * @param group The shop group to associate with this instance.
     */
    BuyUpgradeClick(int[] prices, ItemSlot slot, Group popup, Group group) {
        this.prices = prices;
        this.slot = slot;
        this.popup = popup;
        shopGroup = group;
    }

    /**
     * Runs the actions associated with this click callback.
     * If the player has enough gold, it deducts the gold, adds items to the slot, and dismisses the popup.
     * Otherwise, it dismisses the popup and shows the shop popup.
     */
    @Override
    public void run() {
        // Having exactly the price is enough: with 500 gold and a price of 500 the purchase goes
        // through and leaves 0.
        if (Game2.data.x_gold >= prices[slot.type]) {
            Game2.data.x_gold -= prices[slot.type];
            slot.addCount(5);
            popup.remove();
        } else {
            // Without enough gold this popup closes and the shop popup opens in the shop group
            // instead.
            popup.remove();
            PopupBuilder.showShopPopup(shopGroup);
        }
    }
}
