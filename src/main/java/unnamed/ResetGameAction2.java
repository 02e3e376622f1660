package unnamed;

/**
 * "Xóa dữ liệu": deletes the cached catalogs and images; clearAllData shows the result.
 */
final class ResetGameAction2 implements Command2 {

    ResetGameAction2(LoginScreen screen) {
    }

    public final void execute() {
        GameDataCache.clearAllData();
    }
}
