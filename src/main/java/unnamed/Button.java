package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A labelled action for soft keys, dialogs and pop-up menus. Subclasses draw icons instead.
 */
public class Button {
	public String label;
	public Command2 action;

	public Button(String label, Command2 action) {
		this.label = label;
		this.action = action;
	}

	/** Draws the label centred on x, y. */
	public void paint(Graphics g, int x, int y) {
		TextRenderer.drawText(g, label, x, y, UiTheme.buttonColors[0], Graphics.HCENTER | Graphics.VCENTER);
	}
}
