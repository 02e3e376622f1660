/*
 * Base for screens with three soft keys. paint draws the left, right and centre buttons, and
 * handleTouch runs a button's action when its soft-key area is tapped or its key is pressed.
 * Subclasses set the buttons; a null button or null action is ignored.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public abstract class Screen {
	Button leftButton;
	Button rightButton;
	Button centerButton;

	public void paint(Graphics g) {
		// Undoing any translation and resetting the clip first keeps the buttons at fixed screen
		// positions, whatever a subclass drew before.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		UiTheme.drawButtons(g, this.leftButton,
				this.rightButton, this.centerButton);
	};

	public void onKey(int key) {}

	public void handleTouch() {

		// Touches on the three soft-key areas
		if (GameCanvas.pointerReleased) {
			// softKeys indexes 0, 1 and 2 map to the left, right and centre buttons; each area is
			// 60 by 22 pixels from its stored corner.
			for (int i = 0; i < 3; ++i) {
				if (GameCanvas.isTouchInRect(
						BaseScreen.softKeys[i].x,
						BaseScreen.softKeys[i].y, 60, 22)) {
					switch (i) {
					case 0:
						if ((this.leftButton != null)
								&& (this.leftButton.action != null)) {
							this.leftButton.action
									.execute();
						}
						break;
					case 1:
						if ((this.rightButton != null)
								&& (this.rightButton.action != null)) {
							this.rightButton.action
									.execute();
						}
						break;
					case 2:
						if ((this.centerButton != null)
								&& (this.centerButton.action != null)) {
							this.centerButton.action
									.execute();
						}
						break;
					}
				}
			}
			// The release is consumed whether or not a soft key was hit, so one tap is handled
			// once.
			GameCanvas.pointerReleased = false;
		}

		// Soft-key presses
		if (GameCanvas.justPressed[5]) {
			// Key 5 fires the right button, 12 the left and 13 the centre. Each flag is cleared
			// before its action runs, so the same press is not handled again on the next call.
			GameCanvas.justPressed[5] = false;
			if ((this.rightButton != null)
					&& (this.rightButton.action != null)) {
				this.rightButton.action.execute();
			}
		}
		if (GameCanvas.justPressed[12]) {
			GameCanvas.justPressed[12] = false;
			if ((this.leftButton != null)
					&& (this.leftButton.action != null)) {
				this.leftButton.action.execute();
			}
		}
		if (GameCanvas.justPressed[13]) {
			GameCanvas.justPressed[13] = false;
			if ((this.centerButton != null)
					&& (this.centerButton.action != null)) {
				this.centerButton.action.execute();
			}
		}
	}
}
