/*
 * Modal message box centered on the canvas. It shows wrapped text, an optional spinner and a
 * single soft key. When a list of option buttons is given, the box shows one option at a time
 * between arrows, and left/right keys or side taps cycle through them. Cycling copies the chosen
 * option's action into the shared right button, so pressing it runs the visible option. show must
 * be called before paint or handleTouch, since it sets the size, position and lines.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class MessageDialog extends Screen
{
	private String[] lines;
	private Vector options = new Vector();
	private int selectedOption = 0;
	private int width, height;
	private int x, y;
	public boolean showSpinner = false;
	private int optionCount = 0;
	/**
	 * Static, so every dialog shares one spinner frame sequence.
	 */
	private static SpriteAnimation spinnerIcon = new SpriteAnimation(ResourceBank.instance.spinImage, 16, 16);
	/**
	 * Alternates between 2 and 0 on each paint to make the arrows blink.
	 */
	private int blinkPhase = 2;

	public final void show(String text, Button button, Vector optionList)
	{
		this.width = GameCanvas.threeQuartersWidth;

		this.lines = TextRenderer.font.splitLines(text, this.width - 2 * 8);
		// Fifteen pixels per line plus 30 for the button row, at least 55. For example 1 line
		// gives 45 and is raised to 55, while 3 lines give 75.
		this.height = this.lines.length * 15 + 2 * 15;
		if (this.height < 55)
		{
			this.height = 55;
		}
		this.x = GameCanvas.halfWidth - (this.width / 2);
		this.y = GameCanvas.halfHeight - (this.height / 2);

		this.rightButton = null;
		this.rightButton = button;

		this.selectedOption = 0;
		if (optionList != null)
		{
			if (this.options != null)
			{
				this.options.removeAllElements();
				this.options = null;
			}
			// The caller's vector is kept by reference, so later changes to it affect this dialog.
			this.options = optionList;
			// The button passed in must be non-null here, because its action is replaced with the
			// first option's.
			button.action = ((Button) optionList.elementAt(this.selectedOption)).action;
		}
		else
		{
			// Without options, the dialog's own vector is emptied so old options are not shown.
			this.options.removeAllElements();
		}
		// The count is cached, and paint and moveSelection rely on it rather than on the vector.
		this.optionCount = this.options.size();
	}

	public final void paint(Graphics g)
	{
		super.paint(g);
		UiTheme.drawPanel(g, this.x, this.y, this.width, this.height);

		if (this.showSpinner)
		{
			spinnerIcon.paintNext(GameCanvas.halfWidth - 10, this.y + this.height - 15 - 15, 3, g);
		}

		int y = this.y + this.height - 20;
		if (this.optionCount > 0)
		{
			Button option = (Button) this.options.elementAt(this.selectedOption);
			TextRenderer.drawText(g, option.label, GameCanvas.halfWidth, y, UiTheme.buttonColors[0], Graphics.HCENTER);
			if (this.optionCount > 1)
			{
				int labelWidth = TextRenderer.font.stringWidth(option.label);
				UiTheme.drawArrows(g, GameCanvas.halfWidth - labelWidth / 2 - 15, y, labelWidth + 30, this.blinkPhase);
				this.blinkPhase = 2 - this.blinkPhase;
			}
		}
		else if (rightButton != null)
		{
			TextRenderer.drawText(g, rightButton.label, GameCanvas.halfWidth, y, UiTheme.buttonColors[0], Graphics.HCENTER);
		}
		y = this.y + 5;
		for (int i = 0; i < this.lines.length; i++)
		{
			// Empty lines are skipped without advancing y, so blank wrap results leave no gap.
			if (this.lines[i].length() > 0)
			{
				TextRenderer.drawText(g, this.lines[i], GameCanvas.halfWidth, y, 16776960, 0, Graphics.HCENTER);
				y += 15;
			}
		}
	}

	/**
	 * Moves the shown option and wraps at both ends. With 3 options, -1 from 0 gives 2, and +1
	 * from 2 gives 0. It also rewires the right button to run the new option.
	 */
	private void moveSelection(int offset)
	{
		if (this.optionCount > 0)
		{
			this.selectedOption += offset;
			if (this.selectedOption < 0)
			{
				this.selectedOption = this.optionCount - 1;
			}
			if (this.selectedOption >= this.optionCount)
			{
				this.selectedOption = 0;
			}
			Button option = (Button) this.options.elementAt(this.selectedOption);
			rightButton.action = option.action;
		}
	}

	public final void handleTouch()
	{
		int buttonWidth;
		int touchOffset;
		if (GameCanvas.justPressed[4])
		{
			// The key flag is cleared so the same press does not move the selection twice.
			GameCanvas.justPressed[4] = false;
			moveSelection(-1);
		}
		else if (GameCanvas.justPressed[6])
		{
			GameCanvas.justPressed[6] = false;
			moveSelection(1);
		}
		if (GameCanvas.pointerReleased)
		{
			if (this.options != null && this.options.size() > 0)
			{
				Button option = (Button) this.options.elementAt(this.selectedOption);
				// Hit width is the label width plus 17 pixels, centered on the screen.
				buttonWidth = TextRenderer.font.stringWidth(option.label) + 17;
			}
			else if (rightButton != null)
			{
				buttonWidth = TextRenderer.font.stringWidth(rightButton.label) + 17;
			}
			else
			{
				buttonWidth = 0;
			}
			int y = this.y + this.height - 20;
			// A tap on the centered label runs the current action. A tap elsewhere in the bottom
			// 20-pixel band may switch options instead.
			if (rightButton != null && GameCanvas.isTouchInRect(GameCanvas.halfWidth - buttonWidth / 2, y, buttonWidth, 20))
			{
				rightButton.action.execute();
			}
			else if (GameCanvas.isTouchInRect(this.x, y, this.width, 20))
			{
				// a touch left or right of the button switches the option
				if ((touchOffset = GameCanvas.halfWidth - GameCanvas.pointerX) > buttonWidth / 2)
				{
					moveSelection(-1);
				}
				else
				{
					if (touchOffset < -buttonWidth / 2)
					{
						moveSelection(1);
					}
				}
			}
		}
		super.handleTouch();
	}
}
