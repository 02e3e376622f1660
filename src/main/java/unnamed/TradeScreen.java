package unnamed;

import main.GameCanvas;

/**
 * Result of a trade (-76): result 1 brings the item received, which goes into the inventory;
 * result 0 means the trade did not happen.
 */
public final class TradeScreen {

    private static TradeScreen instance;
    public Item tradeItem;

    public static TradeScreen getTradeScreen() {
        if (instance == null) {
            instance = new TradeScreen();
        }
        return instance;
    }

    public final void setTradeItem(byte result, Item item) {
        tradeItem = item;
        if (result == 1 && item != null) {
            GameDataCache.getInstance().addItem(item.type, item.id, item.quantity);
            GameCanvas.showMessage(new StringBuffer().append("Giao dịch thành công, bạn nhận được ").append(item.quantity).append(" ")
                    .append(item.name).toString());
        } else {
            GameCanvas.showMessage("Giao dịch không thành công");
        }
    }
}
