package unnamed;

import main.GameCanvas;

/**
 * Confirms the avatar change for the chosen avatar.
 */
final class SelectEntryAction implements Command2 {

    private final MenuEntry entry;

    SelectEntryAction(ChangeAvatarAction owner, MenuEntry entry) {
        this.entry = entry;
    }

    public final void execute() {
        FarmController.getInstance().changeAvatar(((Item) entry).id);
        GameCanvas.closeDialog();
    }
}
