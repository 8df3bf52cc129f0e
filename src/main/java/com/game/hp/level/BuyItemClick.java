package com.game.hp.level;

import com.game.hp.helper.ClickCallback;

/**
 * Click callback that buys one entry of the item ID array. The index is fixed when the callback is
 * built.
 */
class BuyItemClick extends ClickCallback {
    private final int index;
    private final String[] items;

    /**
     * Constructs a new instance with the specified item IDs.
     *
     * @param item The list of item IDs.
     * @param index The index of the item to buy.
     */
    BuyItemClick(String[] item, int index) {
        items = item;
        this.index=index;
    }

    /**
     * Executes the purchase of the specified item.
     *
     * This method calls the purchase method and the onClickBuyItem method
     * to handle the purchase process of the item based on the given index.
     */
    @Override
    public void run() {
        // Both calls get the same item ID: the purchase first, then the click notification.
        Game2.platform.purchase(items[index]);// 调用购买商品的方法，传入商品ID
        Game2.platform.onClickBuyItem(items[index]); // 调用点击购买商品的方法，传入商品ID
    }
}
