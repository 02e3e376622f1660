package unnamed;

import java.util.Vector;

import main.GameCanvas;

final class ShowUpgradeMenuAction implements Command2
{
	private final FarmScreen screen;
	
	ShowUpgradeMenuAction(final FarmScreen screen) {
		this.screen = screen;
	}
	
	/**
	 * Offers the upgrade paid in Gold, Xu or Gcoin, plus a close button. The nested actions reach
	 * the screen through getOwner.
	 */
	public final void execute() {
		final Vector elements = new Vector();
        elements.addElement(new Button("Gold", new UseFirstItemAction(this)));
        elements.addElement(new Button("Xu", new UseSecondItemAction(this)));
        elements.addElement(new Button("Gcoin", new UseThirdItemAction(this)));
        elements.addElement(new Button("Đóng", new CloseCommand(this)));
        GameCanvas.showMenu("Nâng cấp bằng ", elements);
	}
	
	static FarmScreen getOwner(final ShowUpgradeMenuAction showUpgradeMenuAction) {
		return showUpgradeMenuAction.screen;
	}
}
