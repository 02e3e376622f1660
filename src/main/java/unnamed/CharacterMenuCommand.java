/*
 * Opens a one-entry menu over the character list. Its only button, "Đóng", runs
 * ExitCharacterListCommand for the same screen.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

/**
 * The list's own "Menu": only closing it.
 */
final class CharacterMenuCommand implements Command2 {
    private final CharacterListScreen screen;

    CharacterMenuCommand(CharacterListScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        Vector items = new Vector();
        items.addElement(new Button("Đóng", new ExitCharacterListCommand(this.screen)));
        GameCanvas.loadingScreen.show(items, 0);
    }
}
