package unnamed;

/**
 * The shop's "Chọn": FarmScreen.buyItem for the selected item.
 */
final class ResetDataAction2 implements Command2 {

    public final void execute() {
        FarmScreen.buyItem();
    }
}
