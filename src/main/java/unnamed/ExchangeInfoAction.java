/*
 * Shows a confirm prompt about exchanging Gcoin for Gold; the command it runs is
 * ConfirmExchangeAction, built with this action.
 */
package unnamed;

final class ExchangeInfoAction implements Command2 {
    ExchangeInfoAction(ExchangeGcoinToGoldAction owner) {
    }

    public final void execute() {
        main.GameCanvas.showConfirm("T\u1ec9 l\u1ec7 quy \u0111\u1ed5i l\u00e0 1Gcoin = 10Gold, ph\u00ed chuy\u1ec3n \u0111\u1ed5i 10%. B\u1ea1n c\u00f3 mu\u1ed1n \u0111\u1ed5i Gcoin sang Gold?", new ConfirmExchangeAction(this));
    }
}
