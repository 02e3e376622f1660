package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

/**
 * Prompt with one input field (GameCanvas.sharedData). The caller makes it the active dialog;
 * the OK action reads field and closes it.
 */
public final class SharedData extends PopupDialog {
	public InputField field = new InputField();
	private String prompt = "";
	private final Button closeButton = new Button("Đóng", new ClosePopupCommand(this));

	public final void show(String prompt, Command2 onOk, int mode) {
		this.prompt = prompt;
		field.setMode(mode);
		field.setText("");
		field.focused = true;
		field.width = GameCanvas.screenWidth * 3 / 4 - 20;
		field.height = BaseScreen.rowHeight + 2;
		field.x = (GameCanvas.screenWidth - field.width) / 2;
		field.y = GameCanvas.screenHeight / 2;
		leftButton = closeButton;
		rightButton = field.inputButton;
		centerButton = new Button("OK", onOk);
	}

	public final void onKey(int key) {
		field.keyPressed(key);
		if (key >= 48 && key <= 57) {
			// typed into the field: not a digit key for the screen below (a bag tab)
			GameCanvas.digitPressed[key - 48] = false;
		}
	}

	public final void handleTouch() {
		field.update();
		if (GameCanvas.pointerReleased && GameCanvas.isTouchInRect(field.x, field.y, field.width, field.height)) {
			GameCanvas.pointerReleased = false;
			field.inputButton.action.execute();
		}
		super.handleTouch();
	}

	public final void paint(Graphics g) {
		super.paint(g);
		int w = GameCanvas.screenWidth * 3 / 4;
		int h = 2 * BaseScreen.rowHeight + 30;
		int top = field.y - BaseScreen.rowHeight - 10;
		UiTheme.drawPanel(g, (GameCanvas.screenWidth - w) / 2, top, w, h);
		TextRenderer.drawText(g, prompt, GameCanvas.screenWidth / 2, top + 5, UiTheme.textColors[0], Graphics.HCENTER);
		field.paint(g);
	}
}
