/*
 * Frames of a vertical sprite strip: each frame starts at x 0, is frameWidth wide and frameHeight
 * tall, so frame n starts at y = n * frameHeight. paintFrame and paintFrameAt draw a chosen frame,
 * and paintNext steps through the frames in a loop.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteAnimation {
    public SpriteAnimation() {
        this.frameIndex = 0;
    }

    public SpriteAnimation(Image image, int width, int height) {
        this.frameIndex = 0;
        this.image = image;
        this.frameWidth = width;
        this.frameHeight = height;
        this.imageHeight = image.getHeight();
        // frames are stacked vertically in the strip
        this.frameCount = this.imageHeight / height;
        this.frameIndex = 0;
    }

    public final void paintFrame(int frame, int x, int y, int transform, Graphics g) {
        // Out-of-range frames are skipped without drawing; anchor 20 is TOP | LEFT.
        if (frame >= 0 && frame < this.frameCount) {
            g.drawRegion(this.image, 0, frame * this.frameHeight, this.frameWidth, this.frameHeight, transform, x, y, 20);
        }
    }

    public final void paintFrameAt(int frame, int x, int y, int transform, int anchor, Graphics g) {
        if (frame >= 0 && frame < this.frameCount) {
            g.drawRegion(this.image, 0, frame * this.frameHeight, this.frameWidth, this.frameHeight, transform, x, y, anchor);
        }
    }

    public final void paintNext(int x, int y, int transform, Graphics g) {
        // The index advances before drawing, so the first call after construction draws frame 1,
        // and after the last frame it wraps to 0.
        ++this.frameIndex;
        if (this.frameIndex >= this.frameCount) {
            this.frameIndex = 0;
        }

        g.drawRegion(this.image, 0, this.frameIndex * this.frameHeight, this.frameWidth, this.frameHeight, transform, x, y, 20);
    }

    public int frameWidth;
    public int frameHeight;
    private int frameCount;
    private int frameIndex;
    private Image image;
    private int imageHeight;
}
