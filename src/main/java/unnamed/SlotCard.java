/*
 * Holds one player's card data and draws it in four layouts: drawBox for the full stats panel, the
 * five-argument paint for a ranking row, drawName for a seat with cursor and name, and drawTooltip
 * for a speech bubble. Gold, Xu and Gcoin live in values[0..2]. addMoney and subtractMoney only
 * queue changes, and each tick call moves the values toward the target and rebuilds their texts.
 * The drawn strings are cached: nameText and the money texts come from refreshTexts, levelText
 * from setLevel or setLevelText, dvText from setPoints or addReputation, and shortName from
 * updateShortName. These setters must therefore run before the matching draw.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;

public final class SlotCard extends InfoPopup
{
	public int rank;
	/**
	 * Decimal text of rank, kept by setRank; category 5 rows show it.
	 */
	public String rankText;
	/**
	 * Avatar index. drawBox, the ranking row and drawName draw any value at or below 0 as avatar
	 * 0.
	 */
	public int icon;
	public boolean on;
	public int slotIndex;
	public String tag;
	public String hint = "";
	private int level2;
	/**
	 * Either 0 or 1, flipped every 10 ticks; it indexes colors for blinking special names.
	 */
	private int blinkPhase;
	/**
	 * Per currency, the part of a queued change that tick has not yet added to values.
	 */
	private int[] pendingGain;
	/**
	 * Per currency, the amount tick moves on each call, with the same sign as pendingGain.
	 */
	private int[] stepGain;
	private String nameText;
	private String levelText;
	private String goldText;
	/**
	 * Shown as the Gold figure in category 4 rows; set by setExtraText.
	 */
	public String stolenText;
	private Vector lines2;
	/**
	 * Decimal texts of values[0..2], as last set or stepped.
	 */
	private String[] valueTexts = new String[3];
	public String password;
	private String shortName;
	public int count = 0;
	public String place = "";
	/**
	 * Level progress in percent, from updateLevel; drawBox turns it into the bar height.
	 */
	private float fillPercent;
	public boolean special;
	/**
	 * Red and yellow as 0xRRGGBB; blinkPhase picks one.
	 */
	private int[] colors = { 16711680, 16776960 };
	public boolean active;
	public boolean locked;
	/**
	 * Number of drawTooltip calls since the last setLines.
	 */
	private int linesAge;
	/**
	 * Tick counter for blinking, reset to 0 once it passes 999999.
	 */
	private int tickCount;
	public String mood = "";
	private String gcoinText;
	private String xuText;
	public int age;
	/**
	 * Origin of the last drawBox call, taken after the small-screen y override.
	 */
	public int posY;
	public int posX;
	public Graphics graphics;
	public int exp;
	public boolean highlighted;
	public int addFriendStatus;
	public boolean isFriend;
	/**
	 * DV points, shown through dvText.
	 */
	private int value;
	private String dvText;
	/**
	 * Replaces the DV points and rebuilds dvText; addReputation adds to them instead.
	 */
	public final void setPoints(final int value) {
		this.value = value;
		this.dvText = this.value + " DV";
	}
	public final void addReputation(final int amount) {
		this.value += amount;
		this.dvText = this.value + " DV";
	}
	/**
	 * Both queues start empty with zero steps, and boxHeight is fixed at 55.
	 */
	public SlotCard() {
		this.icon = 0;
		this.linesAge = 0;
		this.lines2 = new Vector();
		this.pendingGain = new int[3];
        this.pendingGain[0] = 0;
        this.pendingGain[1] = 0;
        this.pendingGain[2] = 0;
		this.stepGain = new int[3];
        this.stepGain[0] = 0;
        this.stepGain[1] = 0;
        this.stepGain[2] = 0;
		this.boxHeight = 55;
	}
	
	/**
	 * Level L starts at L*(L-1)*50 exp and spans L*100 exp to the next level. Example: level 3
	 * with 350 exp gives (350-300)/300*100, about 16.7. Levels 0 and 1 show a full bar, and exp
	 * below the start gives a negative percent.
	 */
	public final void updateLevel() {
		if (this.level2 <= 1) {
			this.fillPercent = 100.0f;
		}
		else {
			final float n = (float)(this.exp - this.level2 * (this.level2 - 1) * 50);
			final float n2 = (float)(this.level2 * 100);
			this.fillPercent = n / n2 * 100.0f;
		}
	}
	
	/**
	 * Reward of type -2 (GameDataCache.addItem): stat 1 is experience, 2 the DV points.
	 */
	public final void addStat(final int amount, final int stat) {
		// Experience goes through setLevel with the current level, so it adds exp and refreshes
		// the bar but never triggers the level-up notice. Other stat values are ignored.
		if (stat == 1) {
			this.setLevel(amount, this.level2);
		}
		else if (stat == 2) {
			this.addReputation(amount);
		}
	}
	
	public final int getLevel() {
		return this.level2;
	}
	
	// Queues a currency gain that tick() applies in steps of a fifth
	public final void addMoney(int amount, final int currency) {
		// Zero is ignored, so the current step stays as it is.
		if (amount == 0) {
			return;
		}
        this.pendingGain[currency] += amount;
		// The step is recomputed from the whole pending total and is at least 1 toward it, so
		// small amounts still drain. Example: pending 12 gives step 2, pending 3 gives step 1,
		// pending -3 step -1. currency must be 0, 1 or 2.
		this.stepGain[currency] = this.pendingGain[currency] / 5;
		if (this.stepGain[currency] == 0) {
			this.stepGain[currency] = this.pendingGain[currency] > 0 ? 1 : -1;
		}
	}
	
	/**
	 * Queues a decrease, the same as addMoney with the amount negated.
	 */
	public final void subtractMoney(int amount, final int currency) {
		if (amount == 0) {
			return;
		}
        this.pendingGain[currency] -= amount;
		// Same step rule as addMoney.
		this.stepGain[currency] = this.pendingGain[currency] / 5;
		if (this.stepGain[currency] == 0) {
			this.stepGain[currency] = this.pendingGain[currency] > 0 ? 1 : -1;
		}
	}
	
	/**
	 * exp is added to, not replaced, while the level is replaced. FarmScreen.notifyLevelUp runs
	 * only when the new level is above the old one, so an equal or lower level stays silent. The
	 * bar is recomputed after both changes.
	 */
	public final void setLevel(final int exp, final int level2) {
		this.exp += exp;
		final int n = level2;
		boolean b = false;
		if (this.level2 < n) {
			b = true;
		}
		this.level2 = n;
		this.levelText = this.level2 + "";
		if (b) {
            FarmScreen.getInstance();
            FarmScreen.notifyLevelUp();
		}
		this.updateLevel();
	}
	
	/**
	 * Draws the avatar at the point with icon as given, without the clamp to 0 that the other
	 * layouts use.
	 */
	public final void paint(final Graphics graphics, final int n, final int n2) {
		ResourceBank.instance.drawAvatar(graphics, this.icon, n, n2, 0);
	}
	
	/**
	 * Each currency moves by its step while more than one step remains; then the remainder lands
	 * at once and the queue clears. Example: addMoney(12, 0) gives step 2, and six ticks add 2
	 * each, the last through the else branch, for 12 in total.
	 */
	public final void tick() {
		for (int i = 0; i < 3; ++i) {
			if (this.pendingGain[i] != 0) {
                if (Math.abs(this.pendingGain[i]) > Math.abs(this.stepGain[i])) {
                    this.values[i] += this.stepGain[i];
                    this.pendingGain[i] -= this.stepGain[i];
					this.valueTexts[i] = this.values[i] + "";
					this.refreshTexts();
				}
				else {
                    this.values[i] += this.pendingGain[i];
					this.valueTexts[i] = this.values[i] + "";
                    this.pendingGain[i] = 0;
					this.refreshTexts();
				}
			}
		}
		++this.tickCount;
		// Flips blinkPhase once every 10 ticks.
		if (this.tickCount % 10 == 0) {
			this.blinkPhase = 1 - this.blinkPhase;
		}
		if (this.tickCount > 999999) {
			this.tickCount = 0;
		}
	}
	
	/**
	 * Writes the amount straight into values, bypassing the inherited setValue. A gain still in
	 * pendingGain is applied on top by later ticks.
	 */
	public final void setCurrency(final int currency, final int amount) {
		this.values[currency] = amount;
		this.valueTexts[currency] = amount + "";
		this.refreshTexts();
	}

	/** Amounts read from the server (lists, seats) are shown as they are set. */
	public final void setValue(final int currency, final int amount) {
		// pendingGain is left untouched, so a queued change is still added by later ticks.
		super.setValue(currency, amount);
		this.valueTexts[currency] = amount + "";
		this.refreshTexts();
	}
	
	/**
	 * Needs name to be set. Names longer than 6 characters are cut to 6 plus three dots, so
	 * "abcdefgh" becomes "abcdef...". The money texts read values as they stand.
	 */
	public final void refreshTexts() {
		this.nameText = this.name;
		if (this.nameText.length() > 6) {
			this.nameText = this.nameText.substring(0, 6);
			this.nameText += "...";
		}
		this.goldText = this.values[0] + " " + "Gold";
		this.xuText = this.values[1] + " " + "Xu";
		this.gcoinText = this.values[2] + " " + "Gcoin";
	}
	
	/**
	 * Lays out the avatar, five text rows and the exp bar from the given point, and stores
	 * boxWidth.
	 */
	@Override
	public final void drawBox(final Graphics graphics, final int n, int n2) {
        // On screens under 240 px tall, y is forced to -3 whatever was passed.
        if (GameCanvas.screenHeight < 240) {
            n2 = -3;
        }
		this.graphics = graphics;
		this.posX = n;
		this.posY = n2;
		final int n3 = n;
		final int n4 = n2;
		// boxWidth is the widest of the gold, xu, gcoin and name texts plus 40; dvText and
		// levelText are not measured.
		final int textWidth = TextRenderer.font.stringWidth(this.goldText);
		final int textWidth2 = TextRenderer.font.stringWidth(this.xuText);
		final int textWidth3 = TextRenderer.font.stringWidth(this.gcoinText);
		int n5;
		if (textWidth > textWidth2) {
			n5 = textWidth;
		}
		else {
			n5 = textWidth2;
		}
		int n6;
		if (n5 > (n6 = TextRenderer.font.stringWidth(this.nameText))) {
			n6 = n5;
		}
		int n8;
		if (textWidth3 > n6) {
			n8 = textWidth3;
		}
		else {
			n8 = n6;
		}
		this.boxWidth = n8 + 40;
		
		Image levelIcon = ResourceBank.instance.levelIcon;
		final int icon = this.icon;
		int n9;
		if (icon <= 0) {
			n9 = 0;
		}
		else {
			n9 = icon;
		}
		ResourceBank.instance.drawAvatar(graphics, n9, n3, n4 + 5, 0);
		// Texts start 38 px right of the avatar and step down 11 px: name, Gold, Xu, Gcoin, then
		// DV at y+49.
		final int n10 = n3 + 38;
		int n11 = n4 + 5;
		TextRenderer.drawText(graphics, this.nameText, n10, n11, UiTheme.textColors[0], UiTheme.shadowColors[0], 6);
		n11 += 11;
		TextRenderer.drawText(graphics, this.goldText, n10, n11, UiTheme.textColors[1], UiTheme.shadowColors[1], 6);
		n11 += 11;
		TextRenderer.drawText(graphics, this.xuText, n10, n11, UiTheme.textColors[1], UiTheme.shadowColors[1], 6);
		n11 += 11;
		TextRenderer.drawText(graphics, this.gcoinText, n10, n11, UiTheme.textColors[1], UiTheme.shadowColors[1], 6);
        n11 += 11;
        TextRenderer.drawText(graphics, this.dvText, n10, n11, UiTheme.textColors[0], UiTheme.shadowColors[0], 6);
		final int width = levelIcon.getWidth();
		// Experience bar next to the icon
		graphics.setColor(0);
		graphics.fillRect(n3 + 32, n4 + 5, 4, 30);
		graphics.setColor(16776960);
		// The yellow fill rises from y+35. The percent is cast to int before scaling: fill 16.7
		// gives 30*16/100 = 4 px, and fill 50 gives 15 px starting at y+20.
		graphics.fillRect(n3 + 33, n4 + 35 - 30 * (int)this.fillPercent / 100, 2, 30 * (int)this.fillPercent / 100);
		final int n12 = 65280;
		// The level text and its icon sit on the DV row near x+16; the icon is shifted right by
		// half the level text's width.
		TextRenderer.drawText(graphics, this.levelText, n3 + 16 - width / 2, n11, n12, 0, 3);
        graphics.drawImage(levelIcon, n3 + 16 + TextRenderer.stringWidth(this.levelText) / 2 - width / 2, n11, 6);
	}
	
	/**
	 * Draws one ranking row: a 36x36 backdrop with the icon, On or Off near the right edge, then
	 * its name and one of its own values, chosen by category.
	 */
	@Override
	public final void paint(final Graphics graphics, final int n, final int n2, final int n3, final int n4) {
		// The 36x36 backdrop sits behind the avatar. n3 is the row width, used to place On or Off
		// 30 px from its right end.
		graphics.setColor(9633702);
		graphics.fillRect(n, n2, 36, 36);
		
		final int icon = this.icon;
		int n5;
		if (icon <= 0) {
			n5 = 0;
		}
		else {
			n5 = icon;
		}
		ResourceBank.instance.drawAvatar(graphics, n5, n, n2 + 2, 0);
		if (this.on) {
            TextRenderer.drawText(graphics, "On", n + n3 - 30, n2 + 18, 65280, 0, 6);
		}
		else {
            TextRenderer.drawText(graphics, "Off", n + n3 - 30, n2 + 18, UiTheme.textColors[0], UiTheme.shadowColors[0], 6);
		}
		final int n6 = n + 54;
		// The second line depends on which ranking list is shown
		if (FarmScreen.getInstance().selectedCategory == -1) {
			TextRenderer.drawText(graphics, this.name, n6 - 15, n2 + 18 - 12, UiTheme.textColors[1], UiTheme.shadowColors[1], 6);
			final int n7 = n6 - 15;
			final int n8 = n2 + 18 + 5;
			TextRenderer.drawText(graphics, "C\u1ea5p \u0111\u1ed9", n7, n8, UiTheme.textColors[1], UiTheme.shadowColors[1], 6);
			TextRenderer.drawText(graphics, this.levelText, n6 + 27, n2 + 18 + 5, 65280, 0, 6);
		}
		else if (FarmScreen.getInstance().selectedCategory == 0 && GameDataCache.getInstance().levelRanking != null) {
			TextRenderer.drawText(graphics, this.name, n6 - 15, n2 + 18 - 12, UiTheme.textColors[1], UiTheme.shadowColors[1], 6);
			final int n9 = n6 - 15;
			final int n10 = n2 + 18 + 5;
			TextRenderer.drawText(graphics, "C\u1ea5p \u0111\u1ed9", n9, n10, UiTheme.textColors[1], UiTheme.shadowColors[1], 6);
			TextRenderer.drawText(graphics, new StringBuffer().append(" ").append(this.level2).toString(), n6 + 27, n2 + 18 + 5, 65280, 0, 6);
		}
		else if (FarmScreen.getInstance().selectedCategory == 1 && GameDataCache.getInstance().landlordRanking != null) {
			TextRenderer.drawText(graphics, this.name, n6 - 15, n2 + 18 - 12, UiTheme.textColors[1], UiTheme.shadowColors[1], 6);
			final int n11 = n6 - 15;
			final int n12 = n2 + 18 + 5;
			TextRenderer.drawText(graphics, "Gold", n11, n12, UiTheme.textColors[1], UiTheme.shadowColors[1], 6);
			TextRenderer.drawText(graphics, this.valueTexts[0], n6 + 27, n2 + 18 + 5, 65280, 0, 6);
		}
		else if (FarmScreen.getInstance().selectedCategory == 2 && GameDataCache.getInstance().tycoonRanking != null) {
			TextRenderer.drawText(graphics, this.name, n6 - 15, n2 + 18 - 12, UiTheme.textColors[1], UiTheme.shadowColors[1], 6);
			final int n13 = n6 - 15;
			final int n14 = n2 + 18 + 5;
			TextRenderer.drawText(graphics, "Xu", n13, n14, UiTheme.textColors[1], UiTheme.shadowColors[1], 6);
			TextRenderer.drawText(graphics, this.valueTexts[1], n6 + 27, n2 + 18 + 5, 65280, 0, 6);
		}
		else if (FarmScreen.getInstance().selectedCategory == 3 && GameDataCache.getInstance().masterRanking != null) {
			TextRenderer.drawText(graphics, this.name, n6 - 15, n2 + 18 - 12, UiTheme.textColors[1], UiTheme.shadowColors[1], 6);
			final int n15 = n6 - 15;
			final int n16 = n2 + 18 + 5;
            TextRenderer.drawText(graphics, "Gcoin", n15, n16, UiTheme.textColors[1], UiTheme.shadowColors[1], 6);
			TextRenderer.drawText(graphics, this.valueTexts[2], n6 + 27, n2 + 18 + 5, 65280, 0, 6);
		}
		else if (FarmScreen.getInstance().selectedCategory == 4 && GameDataCache.getInstance().thiefRanking != null) {
			TextRenderer.drawText(graphics, this.name, n6 - 15, n2 + 18 - 12, UiTheme.textColors[1], UiTheme.shadowColors[1], 6);
			final int n17 = n6 - 15;
			final int n18 = n2 + 18 + 5;
			TextRenderer.drawText(graphics, "Gold", n17, n18, UiTheme.textColors[1], UiTheme.shadowColors[1], 6);
			TextRenderer.drawText(graphics, this.stolenText, n6 + 27, n2 + 18 + 5, 65280, 0, 6);
		}
        else if (FarmScreen.getInstance().selectedCategory == 5 && GameDataCache.getInstance().craneRanking != null) {
            TextRenderer.drawText(graphics, this.name, n6 - 15, n2 + 18 - 12, UiTheme.textColors[1], UiTheme.shadowColors[1], 6);
            final int n17 = n6 - 15;
            final int n18 = n2 + 18 + 5;
            TextRenderer.drawText(graphics, "Điểm", n17, n18, UiTheme.textColors[1], UiTheme.shadowColors[1], 6);
            TextRenderer.drawText(graphics, this.rankText, n6 + 27, n2 + 18 + 5, 65280, 0, 6);
        }
        else if (FarmScreen.getInstance().selectedCategory == 6 && GameDataCache.getInstance().fameRanking != null) {
            TextRenderer.drawText(graphics, this.name, n6 - 15, n2 + 18 - 12, UiTheme.textColors[1], UiTheme.shadowColors[1], 6);
            final int n17 = n6 - 15;
            final int n18 = n2 + 18 + 5;
            TextRenderer.drawText(graphics, "Điểm", n17, n18, UiTheme.textColors[1], UiTheme.shadowColors[1], 6);
            TextRenderer.drawText(graphics, this.dvText, n6 + 27, n2 + 18 + 5, 65280, 0, 6);
        }
	}
	
	/**
	 * Keeps rankText in step with rank.
	 */
	public final void setRank(final int rank) {
		this.rank = rank;
		this.rankText = new StringBuffer().append("").append(this.rank).toString();
	}
	
	/**
	 * The short widens to int for the avatar index.
	 */
	public final void setIconIndex(final short n) {
		this.icon = n;
	}
	
	/**
	 * Same cut as nameText but stored separately for drawName; it must run after name is set.
	 */
	public final void updateShortName() {
		String string = this.name;
		if (string.length() > 6) {
			string = string.substring(0, 6);
			string = string + "...";
		}
		this.shortName = string;
	}
	
	/**
	 * Sets the level without touching exp, notifying a level-up or recomputing fillPercent.
	 */
	public final void setLevelText(final int level2) {
		this.level2 = level2;
		this.levelText = level2 + "";
	}
	
	/**
	 * Text for the category 4 Gold figure.
	 */
	public final void setExtraText(final int n) {
		this.stolenText = n + "";
	}
	
	/**
	 * Replaces any bubble text and restarts its age, so a new message gets the full display time.
	 * The text is split by font.splitLines with 60.
	 */
	public final void setLines(final String s) {
		this.lines2.removeAllElements();
		this.linesAge = 0;
		final String[] split = TextRenderer.font.splitLines(s, 60);
		for (int i = 0; i < split.length; ++i) {
			this.lines2.addElement(split[i]);
		}
	}
	
	/**
	 * n3 is passed on as the text anchor. When it is 8, the cursor moves to x-10 and the texts
	 * start at x; otherwise both sit at x+30. A highlighted card gets cursor frame 0, an active
	 * unlocked one frame 1, and any other card no cursor.
	 */
	public final void drawName(final Graphics graphics, final int n, final int n2, final int n3) {
		int n4 = n + 30;
		int n5 = n + 30;
		if (8 == n3) {
			n4 = n - 10;
			n5 = n;
		}
		if (this.highlighted) {
			ResourceBank.instance.cursorSprite.paintFrame(0, n4, n2 + 5, 0, graphics);
		}
		else if (this.active && !this.locked) {
			ResourceBank.instance.cursorSprite.paintFrame(1, n4, n2 + 5, 0, graphics);
		}
		
		final int icon = this.icon;
		int n6;
		if (icon <= 0) {
			n6 = 0;
		}
		else {
			n6 = icon;
		}
		ResourceBank.instance.drawAvatar(graphics, n6, n, n2 + 5, 0);
		// Special names alternate red and yellow with blinkPhase.
		if (this.special) {
			TextRenderer.drawText(graphics, this.shortName, n5, n2 + 15, this.colors[this.blinkPhase], 0, n3);
		}
		else {
			TextRenderer.drawText(graphics, this.shortName, n5, n2 + 15, UiTheme.textColors[1], UiTheme.shadowColors[1], n3);
		}
		// The third line is the Gcoin text from valueTexts[2], in green.
		TextRenderer.drawText(graphics, this.valueTexts[2], n5, n2 + 30, 65280, 0, n3);
	}
	
	// Speech bubble; cleared after it has been drawn 80 times
	public final void drawTooltip(final Graphics graphics, final int n, final int n2, final int n3) {
		
		// With no text, nothing is drawn and linesAge does not grow.
		if (this.lines2.size() > 0) {
			// Chat screens place an 80 px wide bubble from y-5, right of the avatar at x+33, or at
			// x-60 when n3 is 8.
			if (GameTable.instance instanceof ChatScreen) {
                final int n4 = 15 * this.lines2.size();
                final int n5 = n2 - 5;
				int n6 = n + 33;
				int n7 = n + 30;
				if (n3 == 8) {
					n6 = n - 60;
					n7 = n;
				}
                UiTheme.drawPanel(graphics, n6, n5, 80, n4, 1, 16777215, 7519981);
                for (int size = this.lines2.size(), i = 0; i < size; ++i) {
                    TextRenderer.drawText(graphics, (String) this.lines2.elementAt(i), n7 + 5, n5 + i * 15, 0, n3);
                }
            }
            else {
                // Elsewhere the bubble, 15 px per line, sits above the point, so 3 lines give a 45
                // px panel from y-45. With n3 of 2 it starts at y and x+35 instead.
                final int n8 = 15 * this.lines2.size();
                int n9 = n2 - n8;
                int n10 = n;
                if (n3 == 2) {
                    n9 = n2;
                    n10 = n + 35;
                }
                UiTheme.drawPanel(graphics, n10, n9, 80, n8, 1, 16777215, 7519981);
                for (int size2 = this.lines2.size(), j = 0; j < size2; ++j) {
                    TextRenderer.drawText(graphics, (String) this.lines2.elementAt(j), n10 + 5, n9 + j * 15, 0, 20);
                }
            }
			
			// setLines resets the age; the 81st draw pushes it past 80 and clears the lines.
			++this.linesAge;
			if (this.linesAge > 80) {
				this.lines2.removeAllElements();
			}
		}
	}
	
	public final void drawOverlay(final Graphics graphics, final int n, final int n2) {
	}
}
