/*
 * Runs one fishing slot: a hook (FlowerItem) and up to five splash drops stored as ScreenPosition
 * objects in drops. In each drop, height picks the mode (0 falls, anything else rises), width
 * counts update calls and anchor is the speed factor. update moves the drops against the water
 * line y + height / 2, and paintSelected draws them with the shared splash animation. reset and
 * resetHook send every drop upward and plant empties the list, while update, paintSelected and
 * drawLine skip hook work whenever their hook.id check finds -1.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Ô câu cá – quản lý hook và các giọt nước
 */
public final class FishingSpot extends Item {
    public Vector drops; // danh sách điểm bọt nước
    public FlowerItem hook;
    private static SpriteAnimation splash;
    private int timer;

    public FishingSpot() {
        drops = new Vector();
        timer = 0;
        width = 32;
        height = 32;
        hook = new FlowerItem();
    }

    public final void setFocused(boolean selected) {
        super.setFocused(selected);
        hook.setFocused(selected);
    }

    /** Vẽ ô câu + mồi câu */
    public final void paint(Graphics g, int x, int y) {
        g.drawImage(ResourceBank.instance.iconImage, x, y, 3);
        // Sprites use id - 1. In paintSelected an id of -1 means no bait sprite is drawn.
        ResourceBank.instance.drawFifthSprite(g, id - 1, x - 11, y - 15, 0);
    }

    /** Vẽ label số lượng mồi */
    public final void paintLabel(Graphics g, int x, int y) {
        ResourceBank.instance.drawFifthSprite(g, id - 1, x - 10, y - 10, 0);
        TextRenderer.drawText(g, quantity + "", x + 8, y - 2, 0xFFFF00, 0, 3);
    }

    /** Vẽ chi tiết khi đang thao tác câu */
    public final void paintSelected(Graphics g, int x, int y) {
        if (selected) {
            // đang chọn → nhấp nháy
            animFrame++;
            // animFrame rises once per call: the bait shows at 1 to 4, hides at 5 to 10, and 11
            // resets it to 0, so it is visible for 4 calls in every 11.
            if (animFrame < 5) {
                ResourceBank.instance.drawFifthSprite(g, id - 1, x - 11, y - 11, 0);
            } else if (animFrame > 10) {
                animFrame = 0;
            }
            if (flagged) {
                ResourceBank.instance.drawTenthSprite(g, 1, x - 10, y - height / 2 - 21, 0);
            }
        } else {
            // Unselected, the flag sprite rides up with hook.offsetY, except in hook state -49,
            // where it sits 60 pixels above y.
            if (flagged && hook.state != -49) {
                ResourceBank.instance.drawTenthSprite(g, 0, x - 10, y - height / 2 - 21 - hook.offsetY, 0);
            } else if (flagged && hook.state == -49) {
                ResourceBank.instance.drawTenthSprite(g, 0, x - 10, y - 60, 0);
            }
            if (id != -1) {
                ResourceBank.instance.drawFifthSprite(g, id - 1, x - 11, y - 11, 0);
                hook.paintHook(g, x, y - 11);
            }
            int waterY = y + height / 2;
            for (int i = 0; i < drops.size(); i++) {
                ScreenPosition drop = (ScreenPosition) drops.elementAt(i);
                // A drop resting on the water line shows frame 0; any other drop cycles frames by
                // width % 5.
                if (drop.y == waterY) {
                    splash.paintFrame(0, drop.x - 5, drop.y - 5, 0, g);
                } else {
                    splash.paintFrame(drop.width % 5, drop.x - 5, drop.y - 5, 0, g);
                }
            }
        }
    }

    /** Sinh giọt nước mới */
    public final void placeAt(int x, int y) {
        // Tops the list up to five drops, each starting at y with width 0 and an x offset from
        // RandomUtil.nextInt(width / 2).
        while (drops.size() < 5) {
            int rand = RandomUtil.nextInt(width / 2);
            ScreenPosition drop = new ScreenPosition(x + rand, y, -7);
            drop.width = 0;
            drops.addElement(drop);
        }
    }

    /** Update drop + hook logic */
    public final void update(int x, int y) {
        if (hook.id != -1) {
            timer++;
            hook.update();
            if (hook.done) {
                // A finished hook cycle adds at most one drop, still capped at five, then clears
                // hook.done so the next finish is seen.
                if (drops.size() < 5) {
                    int rand = RandomUtil.nextInt(width / 2);
                    ScreenPosition drop = new ScreenPosition(rand + x, y, -7);
                    drop.width = 0;
                    drops.addElement(drop);
                }
                timer = 0;
                hook.done = false;
            }
        }

        int waterY = y + height / 2;
        for (int i = 0; i < drops.size(); i++) {
            ScreenPosition drop = (ScreenPosition) drops.elementAt(i);
            if (drop.height == 0) {
                // rơi xuống mặt nước
                drop.y = (int) (drop.y + 1.0 * drop.anchor * drop.width * drop.width / 200.0);
                // Going above waterY - 50 pins the drop there and restarts its fall with anchor 9;
                // passing the water line pins it there with anchor 0, so it rests.
                if (drop.y < waterY - 50) {
                    drop.anchor = 9;
                    drop.y = waterY - 50;
                    drop.width = 0;
                }
                if (drop.y > waterY) {
                    drop.anchor = 0;
                    drop.y = waterY;
                }
            } else {
                // nổi lên
                drop.y -= drop.anchor;
                // Rising drops climb anchor pixels per call and leave the list once they are above
                // waterY - 80.
                if (drop.y < waterY - 80) {
                    drops.removeElementAt(i);
                }
            }
            drop.width++;
        }
    }

    public final void paint(Graphics g, int x, int y, int w, int h) {}

    /** Reset lại drop + hook */
    public final void reset() {
        for (int i = 0; i < drops.size(); i++) {
            ScreenPosition drop = (ScreenPosition) drops.elementAt(i);
            drop.width = 0;
            drop.height = 1;
            // Each drop restarts in rising mode with speed 4 plus RandomUtil.nextInt(3) % 3.
            drop.anchor = 4 + RandomUtil.nextInt(3) % 3;
        }
        hook.reset();
    }

    /** Cập nhật lại trạng thái hook */
    public final void refreshHook() {
        if (hook != null) {
            hook.refresh();
            if (hook.state == -49) {
                resetHook();
            }
        }
    }

    /** Reset hook + drop */
    public final void resetHook() {
        for (int i = 0; i < drops.size(); i++) {
            ScreenPosition drop = (ScreenPosition) drops.elementAt(i);
            drop.width = 0;
            drop.height = 1;
            drop.anchor = 4 + RandomUtil.nextInt(3) % 3;
        }
        hook.resetHook();
    }

    /** Hook còn thời gian hay không */
    public final boolean isHooked() {
        // True only while time is left (slotIndex positive).
        return (hook.slotIndex <= 0) ? false : true;
    }

    /** Reset hoàn toàn hook */
    public final void clear() {
        hook.state = -1;
        hook.pullPosition = hook.defaultPosition;
        hook.lastId = -1;
        hook.id = -1;
        hook.offsetY = 0;
    }

    /** Áp dữ liệu mới cho hook và xoá các giọt nước */
    public final void plant(FlowerInfo catchData, short time) {
        // A new catch clears the drops outright rather than letting them rise away.
        hook.applyCatch(catchData, time);
        drops.removeAllElements();
    }

    public final void setItemId(int itemId) {
        this.id = itemId;
    }

    public final int getLineLength() {
        if (height + hook.offsetY > 32)
            return height + hook.offsetY;
        return 32;
    }

    public final void drawLine(Graphics g, int x, int y) {
        if (hook.id != -1)
            hook.drawLine(g, x, y - 11);
    }

    static {
        // Built once at class load and shared by every spot, so ResourceBank.instance must already
        // exist; frames are 11 by 11, which is why paintSelected offsets them by 5.
        splash = new SpriteAnimation(ResourceBank.instance.spriteSheet, 11, 11);
    }
}
