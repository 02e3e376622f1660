package unnamed;

/**
 * "Xóa dữ liệu": deletes the cached catalogs and images; clearAllData shows the result.
 */
final class ClearDataAction implements Command2 {

    ClearDataAction(LoginScreen screen) {
    }

    public final void execute() {
        GameDataCache.clearAllData();
    }
}
