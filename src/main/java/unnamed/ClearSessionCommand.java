package unnamed;

/**
 * Closes the owner's game screen and clears the cached lists.
 */
final class ClearSessionCommand implements Command2 {

    private final AskDownloadGameAction action;

    ClearSessionCommand(AskDownloadGameAction action) {
        this.action = action;
    }

    public final void execute() {
        // The owner's game closes before any cached list is cleared.
        FarmMenuAction.getGame(AskDownloadGameAction.getMenu(this.action)).resetGame();
        
        // Each list is emptied first, then its field is set to null, so the cache holds none of
        // them afterwards.
        GameDataCache.clearVector(GameDataCache.getInstance().cachedListI);
        GameDataCache.clearVector(GameDataCache.getInstance().cachedListJ);
        GameDataCache.clearVector(GameDataCache.getInstance().cachedListK);
        
        // Drop all cached references
        GameDataCache.getInstance().cachedListK = null;
        GameDataCache.getInstance().cachedListJ = null;
        GameDataCache.getInstance().cachedListI = null;
    }
}
