/*
 * When the grid's selected entry is an Item and tab 6 is open, asks to confirm the avatar change,
 * passing a SelectEntryAction that holds that entry. Any other selection does nothing.
 */
package unnamed;

import main.GameCanvas;

final class ChangeAvatarAction implements Command2
{
	ChangeAvatarAction(final ItemGridPanel itemListMenu) {
	}
	
	public final void execute() {
		final MenuEntry entry;
		if ((entry = ItemGridPanel.getInstance().getSelectedItem()) instanceof Item) {
			if (ItemGridPanel.getInstance().currentTab == 6) {
				GameCanvas.showConfirm("B\u1ea1n c\u00f3 mu\u1ed1n \u0111\u1ed5i Avatar n\u00e0y kh\u00f4ng?", new SelectEntryAction(this, entry));
			}
			return;
		}
	}
}
