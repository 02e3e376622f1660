/*
 * Resets the game reached through the stored action, then empties the cached friend list, search
 * results and diary entries and sets those GameDataCache fields to null.
 */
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
        // The game is looked up through the stored action's menu with FarmMenuAction.getGame, not
        // kept in a field.
        FarmMenuAction.getGame(AskDownloadGameAction.getMenu(this.action)).resetGame();
        
        GameDataCache.clearVector(GameDataCache.getInstance().friendList);
        GameDataCache.clearVector(GameDataCache.getInstance().searchResults);
        GameDataCache.clearVector(GameDataCache.getInstance().diaryEntries);
        
        // Drop all cached references
        GameDataCache.getInstance().diaryEntries = null;
        GameDataCache.getInstance().searchResults = null;
        GameDataCache.getInstance().friendList = null;
    }
}
