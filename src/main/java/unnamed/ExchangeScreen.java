package unnamed;

/**
 * The Gcoin exchange (FarmScreen.showExchangeScreen, "Đổi Gcoin"): asks how many Gcoin to turn
 * into Gold.
 */
public final class ExchangeScreen {

    private static ExchangeScreen instance;

    public static ExchangeScreen getInstance() {
        if (instance == null) {
            instance = new ExchangeScreen();
        }
        return instance;
    }

    public final void show() {
        new ExchangeGcoinToGoldAction(this).execute();
    }
}
