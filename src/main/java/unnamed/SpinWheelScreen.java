/*
 * Singleton wheel screen whose four equal rows form the sides of a square ring. execute sends the
 * spin request. onSpinResult updates the balances and sets how many steps the light still moves.
 * Each onEnter call moves the light one cell until those steps run out, then shows the result
 * message.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.LongVuongMidlet;

/**
 * Lucky wheel ("Quay số"): the four rows of -92 are the four sides of a square ring of cells.
 * "Quay" asks the server to spin; the light runs round the ring and stops on the slot of the -59
 * result. luckyVersion is the version of the cached cells; visible is set once they are loaded.
 */
public final class SpinWheelScreen extends BaseScreen implements Command2 {

    public static int luckyVersion;
    public static boolean visible;
    private static SpinWheelScreen instance;
    public Vector[] cells;
    /**
     * Ring index of the lit cell, side * perRow + i. It stays where the last spin stopped.
     */
    private int light;
    private boolean spinning;
    /**
     * Stays -1 while waiting for the result, so onEnter keeps the light moving with no limit. A
     * positive count then runs down to 0, which ends the spin.
     */
    private int stepsLeft = -1;
    private String resultText;
    private final Button spinButton = new Button("Quay", this);
    private final Button closeButton = new Button("Đóng", new CloseScreenAction(this));

    public static SpinWheelScreen getInstance() {
        if (instance == null) {
            instance = new SpinWheelScreen();
        }
        return instance;
    }

    public final void show() {
        visible = true;
        if (GameCanvas.currentScreen != this) {
            parentScreen = GameCanvas.currentScreen;
        }
        rightButton = spinButton;
        leftButton = closeButton;
        super.show();
    }

    private int ringSize() {
        // The ring counts four times row 0's length, and paint and onSpinResult index every side
        // by that length.
        return cells == null ? 0 : 4 * cells[0].size();
    }

    /** "Quay". */
    public final void execute() {
        // Ignores presses during a spin and before cells are loaded.
        if (spinning || ringSize() == 0) {
            return;
        }
        spinning = true;
        stepsLeft = -1;
        FarmController.getInstance().spinWheel();
    }

    /**
     * The three ints are the new Gold, Xu and Gcoin balances. Result 1 wins the item in slot,
     * result 0 wins nothing.
     */
    public final void onSpinResult(byte result, int gold, int xu, int gcoin, int slot, int bonus) {
        LongVuongMidlet.m_myPlayerInfo.setCurrency(0, gold);
        LongVuongMidlet.m_myPlayerInfo.setCurrency(1, xu);
        LongVuongMidlet.m_myPlayerInfo.setCurrency(2, gcoin);
        int ring = ringSize();
        if (result == 1 && ring > 0) {
            int perRow = cells[0].size();
            // The slot splits into side and position: perRow 5 and slot 12 give cells[2] element
            // 2.
            Item item = (Item) cells[slot / perRow].elementAt(slot % perRow);
            GameDataCache.getInstance().addItem(item.type, item.id, item.quantity);
            resultText = new StringBuffer().append("Chúc mừng bạn nhận được ").append(item.quantity).append(" ").append(item.name).toString();
            // The count is one full lap plus the forward distance from light to slot. With ring
            // 20, light 15 and slot 3, ((3-15)%20+20)%20 = 8, so 28 steps end on slot 3; adding
            // ring keeps Java's negative remainder in range.
            stepsLeft = ring + ((slot - light) % ring + ring) % ring;
        } else {
            resultText = "Chúc bạn may mắn lần sau";
            // A loss runs exactly one lap and stops where it started.
            stepsLeft = ring;
        }
    }

    public final void onEnter() {
        if (!spinning) {
            return;
        }
        int ring = ringSize();
        if (stepsLeft != 0) {
            light = (light + 1) % ring;
            if (stepsLeft > 0) {
                stepsLeft--;
            }
        }
        if (stepsLeft == 0) {
            spinning = false;
            stepsLeft = -1;
            GameCanvas.showMessage(resultText);
        }
    }

    public final void paint(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.setColor(0);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        TextRenderer.drawText(g, "Quay số", GameCanvas.screenWidth / 2, 4, UiTheme.textColors[0], 17);
        if (cells != null && cells[0].size() > 0) {
            int perRow = cells[0].size();
            int size = Math.min((GameCanvas.screenWidth - 10) / (perRow + 1), (GameCanvas.screenHeight - 60) / (perRow + 1));
            int left = (GameCanvas.screenWidth - size * (perRow + 1)) / 2;
            int top = 24;
            for (int side = 0; side < 4; side++) {
                for (int i = 0; i < perRow; i++) {
                    // The sides run clockwise: along row 0, down column perRow, back along the
                    // bottom, then up column 0. With perRow 5, side 2 and i 1, the cell is at
                    // column 4, row 5.
                    int col = side == 0 ? i : side == 1 ? perRow : side == 2 ? perRow - i : 0;
                    int row = side == 0 ? 0 : side == 1 ? i : side == 2 ? perRow : perRow - i;
                    int x = left + col * size;
                    int y = top + row * size;
                    g.setColor(side * perRow + i == light ? 0xFFFF77 : 0x336699);
                    g.fillRect(x + 1, y + 1, size - 2, size - 2);
                    ((Item) cells[side].elementAt(i)).paint(g, x + size / 2, y + size / 2);
                }
            }
        }
        super.paint(g);
    }
}
