/*
 * Modal panel of labelled input fields drawn over whatever screen was current when it opened. open
 * lays the fields out in rows with a label column on the left and gives the first field focus. The
 * fields slide in horizontally frame by frame in onEnter. Up/down keys or taps move focus, and the
 * focused field's own button becomes the right soft key. Key codes go to each focused field, and
 * close restores the parent.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class OptionListScreen extends BaseScreen
{
	// items
	public InputField[] items;
	private String[] itemLabels;

	private int fieldWidth, fieldX;

	private Button closeButton;

	/**
	 * Used only by this class's key handling; it is separate from the inherited selectedIndex it
	 * hides.
	 */
	private int selectedIndex = 0;

	private String title;

	/**
	 * fields must hold at least one element, since field 0 is focused and its button is used in
	 * show.
	 */
	public final void open(InputField[] fields, String[] labels, Button btnCenter, String sTitle)
	{
		this.items = fields;
		this.itemLabels = labels;
		this.centerButton = btnCenter;
		this.title = sTitle;
		if (GameCanvas.screenWidth > 160)
		{
			this.panelWidth = GameCanvas.threeQuartersWidth;
			this.panelX = (GameCanvas.screenWidth - this.panelWidth) / 2;
			// Fits four rows (or as many as there are fields) plus 40 pixels of margin; with
			// lineHeight 12 the box is 4 * 14 + 40 = 96 high.
			this.panelHeight = Math.max(4, fields.length) * (rowHeight + 2) + 10 + 30;
			this.panelY = (GameCanvas.screenHeight - this.panelHeight) / 2;
		}
		else
		{
			this.panelWidth = GameCanvas.screenWidth;
			this.panelX = 0;
			this.panelHeight = Math.max(4, fields.length) * (rowHeight + 2) + 10 + 30;
			this.panelY = 10;
		}
		// Fields start 70 pixels into the panel, leaving that space for labels, and end 10 pixels
		// before its right edge.
		this.fieldWidth = this.panelWidth - 80;
		this.fieldX = this.panelX + 70;
		// The first row sits 15 pixels below the panel top plus half a row height.
		int itemY = this.panelY + 15 + (rowHeight + 2) / 2;
		for (int i = 0; i < this.items.length; i++)
		{
			// Only y is set here. x is left as it is and moved toward fieldX over frames in
			// onEnter.
			this.items[i].y = itemY;
			this.items[i].width = this.fieldWidth;
			this.items[i].height = rowHeight + 2;
			this.items[i].focused = false;
			// Rows advance by rowHeight+4 while each field is rowHeight+2 high, leaving a 2-pixel
			// gap.
			itemY += rowHeight + 4;
		}
		this.items[0].focused = true;
		// A new close button is built on every open.
		this.closeButton = new Button("Đóng", new CollectGarbageAction(this));
		this.show();
	}

	public final void show()
	{
		this.parentScreen = GameCanvas.currentScreen;
		// The right key is always field 0's button on show, whichever field was last selected.
		rightButton = this.items[0].inputButton;
		leftButton = this.closeButton;
		super.show();
	}

	public final void onClose()
	{

		// All soft keys are cleared and the scroller is switched off before returning to the
		// parent.
		centerButton = rightButton = leftButton = null;

		GameCanvas.scroller.active = false;
		this.parentScreen.show();
	}

	public final void onEnter()
	{
		// The parent keeps updating underneath while this panel is open.
		this.parentScreen.onEnter();
		for (int i = 0; i < this.items.length; i++)
		{
			InputField item;
			// slide each item halfway towards its target x
			if ((item = this.items[i]).x != this.fieldX)
			{
				// The sum is computed before the shift, so this adds half the remaining distance,
				// rounded up. From x=0 to fieldX=90 the steps are +45, +23, +11 and so on, and the
				// final +1 reaches 90.
				item.x += this.fieldX - item.x + 1 >> 1;
			}
			item.update();
		}
	}

	public final void handleKeys()
	{
		// A tap focuses the touched field and unfocuses all others. A tap outside every field
		// unfocuses them all and leaves the right key unchanged.
		if (GameCanvas.pointerReleased)
		{
			int length = this.items.length;
			for (int i = 0; i < length; i++)
			{
				InputField item;
				if (GameCanvas.isTouchInRect((item = this.items[i]).x, item.y, item.width, item.height))
				{
					this.selectedIndex = i;
					item.focused = true;
					rightButton = item.inputButton;
				}
				else
				{
					item.focused = false;
				}
			}
		}
		// Keys 2 and 8 move the selection up and down, wrapping at both ends.
		if (GameCanvas.justPressed[2])
		{
			this.selectedIndex--;
			if (this.selectedIndex < 0)
			{
				this.selectedIndex = this.items.length - 1;
			}
		}
		else if (GameCanvas.justPressed[8])
		{
			this.selectedIndex++;
			if (this.selectedIndex >= this.items.length)
			{
				this.selectedIndex = 0;
			}
		}
		if (GameCanvas.justPressed[2] || GameCanvas.justPressed[8])
		{
			// The flags were read just above, so clearing them here does not affect this frame's
			// move.
			GameCanvas.clearJustPressed();
			int length = this.items.length;
			for (int i = 0; i < length; i++)
			{
				InputField item = this.items[i];
				if (this.selectedIndex == i)
				{
					item.focused = true;
					rightButton = item.inputButton;
				}
				item.focused = this.selectedIndex == i;
			}
		}
		super.handleKeys();
	}

	/**
	 * Xử lý sự kiện bàn phím trong đối tượng
	 * @param keyCode mã bàn phím
	 */
	public final void onKey(int keyCode)
	{
		int length = this.items.length;
		for (int i = 0; i < length; i++)
		{
			// Each focused field gets the key, so only one field should be focused at a time.
			if (this.items[i].focused)
			{
				this.items[i].keyPressed(keyCode);
			}
		}
		super.onKey(keyCode);
	}

	public final void paint(Graphics g)
	{
		this.parentScreen.paint(g);
		// Any translation left by the parent's paint is undone, so the panel draws in absolute
		// coordinates.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		// The clip is a little larger than the panel so its border is not cut off.
		g.setClip(this.panelX - 2, this.panelY - 2, this.panelWidth + 6, this.panelHeight + 6);
		UiTheme.drawPanel(g, this.panelX, this.panelY, this.panelWidth, this.panelHeight);
		TextRenderer.drawText(g, this.title, this.panelX + this.panelWidth / 2, this.panelY + 5, UiTheme.textColors[0], UiTheme.outlineColors[0], Graphics.HCENTER);
		// There must be no more labels than fields, since each label is placed at items[i].y.
		int length = this.itemLabels.length;
		for (int i = 0; i < length; i++)
		{
			TextRenderer.drawText(g, this.itemLabels[i], this.panelX + 10, this.items[i].y + 4, UiTheme.textColors[1], UiTheme.outlineColors[1], Graphics.LEFT);
		}
		length = this.items.length;
		for (int i = 0; i < length; i++)
		{
			this.items[i].paint(g);
		}
		super.paint(g);
	}
}
