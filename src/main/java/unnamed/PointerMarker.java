package unnamed;

import javax.microedition.lcdui.Graphics;

/// <summary>
/// Cell that draws an icon from ResourceBank and, while the animation
/// runs, a pulsing marker over it.
/// </summary>
public final class PointerMarker extends Item {

    // Shared pointer sprite used across all PointerMarker instances
    private static SpriteAnimation sprite;

    /**
     * The marker frames are indices 0 to 7; frame 7 means the pulse has ended.
     */
    private int frame = 0;
    private int tick = 0;

    // Animation frame sequence for the pulsing marker
    private static byte[] frameSequence = { 0, 1, 2, 3, 2, 1, 0 };

    static {
        // Load the pointer sprite from sprite bank index 2
        sprite = new SpriteAnimation(ResourceBank.instance.flashImages[2], 7, 7);
    }

    /**
     * The static initializer reads ResourceBank.instance, so it must be set before the first
     * PointerMarker is created.
     */
    public PointerMarker() {
        width = 21;
        height = 21;
        timer = 0;
    }

    /// <summary>
    /// Draws the icon at the given position.
    /// The special id (-99) uses a different image source.
    /// </summary>
    public final void paint(Graphics g, int x, int y) {
        // Id -99 draws ResourceBank.instance.markerImage.
        if (id == -99) {
            g.drawImage(ResourceBank.instance.markerImage, x - 10, y - 10, Graphics.TOP | Graphics.LEFT);
            return;
        }
        // Ids are 1-based, so the sprite index is id - 1.
        ResourceBank.instance.drawSecondSprite(g, id - 1, x - 10, y - 10, 0);
    }

    public final void paint(Graphics g, int x, int y, int width, int height) {
    }

    /**
     * Id -1 skips timing. The period grows with id: id 5 restarts the pulse when timer reaches
     * 116.
     */
    public final void update() {
        if (id != -1) {
            ++timer;
            if (timer > 100 + id * 3) {
                timer = 0;
                frame = 0;
            }
        }
    }

    /**
     * Draws the active-ring and the icon with
     * a pulsing marker while the animation runs.
     */
    public final void drawPointer(Graphics g, int x, int y) {
        int drawX = x - 10;
        if (active) {
            // Draw selection ring background
            ResourceBank.instance.drawTenthSprite(g, 0, drawX, y + width / 2, 3);
        }

        if (id >= 0) {
            // Draw the icon
            ResourceBank.instance.drawSecondSprite(g, id - 1, drawX, y, 0);

            // Draw the pulsing marker at 3 positions
            if (frame < 7) {
                // Only frames 0 to 6 index frameSequence. At frame 7 the marker stops until
                // update resets it.
                sprite.paintFrame(frameSequence[frame], drawX + 10, y + 5, 0, g);
                sprite.paintFrame(frameSequence[frame], drawX + 5, y, 0, g);
                sprite.paintFrame(frameSequence[frame], drawX, y + 10, 0, g);

                // The frame advances every third draw, so one pulse lasts 21 draws.
                ++tick;
                if (tick > 2) {
                    ++frame;
                    tick = 0;
                }
            }
        }
    }
}
