package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A flower: the seed in the bag (type 0) and the crop growing in a pot (FishingSpot.hook). id is
 * the flower id (-1: no crop), quantity the flowers left to harvest, state the crop stage code
 * the server sends (-52 growing, -51 grown, -50 and -49 ripe; -1 none), slotIndex the seconds
 * left in the stage.
 */
public final class FlowerItem extends Item {
    public int level;
    public short maxX;
    public short output;
    public short duration;
    public int state = -1;
    public int slotIndex;
    public boolean needsWater;
    public boolean showEffect;
    public boolean done;
    public int growth;
    public short quality;
    public int busyFlag = -1;
    public int offsetY;
    public int pullPosition;
    public int defaultPosition;
    public int lastId = -1;

    public FlowerItem() {
        id = -1;
    }

    public final void setIconIndex(short stage) {
        state = stage;
    }

    /** Plants a flower from its catalog entry at the given stage. */
    public final void applyCatch(FlowerInfo flower, short stage) {
        id = flower.id;
        name = flower.name;
        quantity = flower.duration;
        duration = flower.duration;
        output = flower.output;
        maxX = flower.limit;
        level = flower.level;
        slotIndex = flower.level;
        growth = 0;
        offsetY = 0;
        needsWater = false;
        setIconIndex(stage);
        showEffect = true;
    }

    /** Fertilizer shortens the time left in the stage by level percent. */
    public final void setFertilizer(short percent) {
        if (percent > 0 && percent <= 100) {
            slotIndex -= slotIndex * percent / 100;
        }
    }

    /** Per frame: the stem grows up to 10 px while growing; each 40 frames ends one cycle. */
    public final void update() {
        ++timer;
        if (timer > 40) {
            timer = 0;
            done = true;
            if (state == -52 && offsetY < 10) {
                ++offsetY;
            }
        }
    }

    /** Per second: counts the stage time down; at zero the crop is ripe. */
    public final void refresh() {
        if (id != -1 && slotIndex > 0) {
            --slotIndex;
            ++growth;
            if (slotIndex == 0) {
                state = -49;
                showEffect = true;
            }
        }
    }

    /** Restarts the drop cycle (money picked up); the crop stays (FishingSpot.clear empties it). */
    public final void reset() {
        timer = 0;
        done = false;
    }

    public final void resetHook() {
        pullPosition = defaultPosition;
        offsetY = 0;
    }

    /** Draws the flower above the pot, raised by its stem. */
    public final void paintHook(Graphics g, int x, int y) {
        if (id > 0) {
            ResourceBank.instance.drawIcon(g, id - 1, x - 10, y - 10 - offsetY, 0);
        }
    }

    public final void drawLine(Graphics g, int x, int y) {
        g.setColor(0x00A000);
        g.drawLine(x, y, x, y - offsetY);
    }
}
