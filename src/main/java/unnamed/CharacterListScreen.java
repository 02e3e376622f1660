/*
 * Scrollable list of menu entries drawn over its parent screen inside a themed box, with Menu,
 * Select and Exit soft keys. The caller sets the rows with setItems, then calls show or open. The
 * layout pass feeds the row count into the shared progress bar and the canvas scroller. Paint then
 * asks for the visible row range and draws only those rows, shifted by the shared scroll offset.
 * Tapping the already selected row runs the center key's action.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class CharacterListScreen extends BaseScreen
{
	/**
	 * Lazily created single instance shared by every caller of getInstance.
	 */
	private static CharacterListScreen instance;
	private Vector items = null;

	/**
	 * Row index used as the paint loop counter; after a paint it holds the end of the visible
	 * range.
	 */
	public int currentIndex;

	public byte mode;
	private final Button menuButton;
	private final Button selectButton;
	private final Button exitButton;

	public static CharacterListScreen getInstance()
	{
		if (instance == null)
		{
			instance = new CharacterListScreen();
		}
		return instance;
	}

	public CharacterListScreen()
	{
		// The three default buttons are kept in fields so open can fall back to them when a caller
		// passes null.
		leftButton = menuButton = new Button("Menu", new CharacterMenuCommand(this));
		centerButton = selectButton = new Button("Chọn", new SelectCharacterCommand(this));
		rightButton = exitButton = new Button("Thoát", new ExitCharacterListCommand(this));
	}

	/**
	 * A first tap on a row only selects it through the base class. A second tap on the same row
	 * acts like pressing Select.
	 */
	public final void selectItem(int index)
	{
		if (index != selectedIndex)
		{
			super.selectItem(index);
		}
		else
		{

			centerButton.action.execute();

		}
	}

	public final void setItems(Vector newItems)
	{
		// The vectors are FarmScreen's and GameDataCache's caches, so they are not emptied here.
		this.items = newItems;
		// Rows must be set before show or paint, since layoutItems and paint call items.size()
		// without a null check.
		layoutItems();
	}

	public final void show()
	{
		layoutItems();
		super.show();
	}

	/**
	 * Always opens over the farm screen with the first row selected. On screens wider than 160
	 * pixels the themed box is 40 pixels narrower and shorter than the screen.
	 */
	public final void show(String text)
	{
		this.selectedIndex = 0;

		parentScreen = GameCanvas.currentScreen = FarmScreen.getInstance();

		if (GameCanvas.screenWidth > 160)
		{
			UiTheme.getInstance().setup(text, "", GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 40, 1);
		}
		else
		{
			UiTheme.getInstance().setup(text, "", GameCanvas.screenWidth, GameCanvas.screenHeight, 1);
		}

		super.show();
	}

	/**
	 * Back to the screen beneath; the rows and the selection are kept.
	 */
	public final void onClose()
	{
		parentScreen.show();
	}

	/**
	 * Shows the list with the given soft keys; a null key keeps the list's own one.
	 */
	public final void open(String title, Button left, Button center, Button right)
	{
		show(title);
		// open calls show first, so these assignments replace whatever buttons were active before
		// this call.
		leftButton = left != null ? left : menuButton;
		centerButton = center != null ? center : selectButton;
		rightButton = right != null ? right : exitButton;
	}

	public final int getItemCount()
	{
		// The only item-count path that tolerates a list that was never set; it reports 0.
		return items == null ? 0 : items.size();
	}

	private void layoutItems()
	{
		// Track height is the screen height minus 74, and content height is 40 pixels per row,
		// e.g. 6 rows give 240.
		ProgressBar.getInstance().setup(GameCanvas.screenHeight - (36 + 35 + 3), items.size() * 40, ScrollCursor.scrollY);

		// Scroll area starts at x=20 and y=rowHeight+25, with 40-pixel rows. Its visible height is
		// the screen minus three row heights and 20 pixels.
		GameCanvas.scroller.setup(20, rowHeight + 25, GameCanvas.screenWidth - 40, 40, GameCanvas.screenWidth - 40, items.size() * 40, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - rowHeight * 3 - 20, items.size());
	}

	public final void onEnter()
	{
		// Called each frame so the progress bar follows the scroller's current and target offsets.
		ProgressBar.getInstance().update(ScrollCursor.scrollY, ScrollCursor.targetY);
	}

	public final void paint(Graphics g)
	{
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);


		// The parent is painted first, so the list appears as an overlay on it.
		this.parentScreen.paint(g);
		UiTheme.getInstance().paint(g);

		int rowY;
		if (GameCanvas.screenWidth > 160)
		{
			g.translate(0, rowHeight + 25);
			g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

			ProgressBar.getInstance().paint(g, GameCanvas.screenWidth - 30, 0);
			// range.x is the first visible row and range.y is one past the last, matching the loop
			// bounds below.
			ScreenPosition range = GameCanvas.createScrollThumb(ScrollCursor.scrollY, 40, this.items.size(), 1, GameCanvas.screenHeight - 40);

			// rowY is a position in the full list. The translate by -scrollY below moves it on
			// screen, e.g. with scrollY 120 and range.x 3, row 3 at y=120 lands at the top.
			rowY = 0 + range.x * 40;
			// Clip keeps rows clear of the 20-pixel scroll-bar strip and the bottom soft-key area.
			// Screens narrower than 150 pixels get 10 extra pixels.
			g.setClip(0, 0, GameCanvas.screenWidth - 20, GameCanvas.screenHeight - 50 - rowHeight + ((GameCanvas.screenWidth < 150) ? 10 : 0));

			g.translate(0, -ScrollCursor.scrollY);

			for (this.currentIndex = range.x; this.currentIndex < range.y; this.currentIndex++)
			{
				if (this.currentIndex == this.selectedIndex)
				{
					UiTheme.drawHighlight(g, 25, rowY, GameCanvas.screenWidth - 50, 36);
				}
				MenuEntry entry;
				(entry = (MenuEntry) this.items.elementAt(this.currentIndex)).paint(g, 25, rowY, GameCanvas.screenWidth - 50, 36);
				rowY += 40;
			}
		}
		else
		{
			g.translate(0, rowHeight);
			g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

			// The narrow layout puts the bar 5 pixels from the right edge and lets rows span the
			// full width.
			ProgressBar.getInstance().paint(g, GameCanvas.screenWidth - 5, 0);
			ScreenPosition range = GameCanvas.createScrollThumb(ScrollCursor.scrollY, 40, this.items.size(), 1, GameCanvas.screenHeight - 40);

			rowY = 0 + range.x * 40;
			g.setClip(0, 0, GameCanvas.screenWidth - 5, GameCanvas.screenHeight - 20 - rowHeight + ((GameCanvas.screenWidth < 150) ? 10 : 0));
			g.translate(0, -ScrollCursor.scrollY);

			for (this.currentIndex = range.x; this.currentIndex < range.y; this.currentIndex++)
			{
				if (this.currentIndex == this.selectedIndex)
				{
					UiTheme.drawHighlight(g, 5, rowY, GameCanvas.screenWidth, 36);
				}
				MenuEntry entry;
				(entry = (MenuEntry) this.items.elementAt(this.currentIndex)).paint(g, 5, rowY, GameCanvas.screenWidth, 36);
				rowY += 40;
			}
		}
		super.paint(g);
	}

	public final MenuEntry getSelectedItem()
	{
		// Returns null for an empty list or a selection past its end, rather than throwing.
		if (this.selectedIndex < 0 || this.selectedIndex >= items.size())
		{
			return null;
		}
		return (MenuEntry) items.elementAt(this.selectedIndex);
	}
}
