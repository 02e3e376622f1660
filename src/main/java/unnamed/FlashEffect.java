/*
 * Short-lived flash drawn at a point. Types 0 and 1 alternate between two frames of flashFrames,
 * while type 2 draws flashSprite frame 0 and flips its transform. update hides the effect once its
 * timer passes 40.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class FlashEffect extends Widget {
    private int effectType;
    private int frame;
    private int baseFrame;
    private int offset;

    public final void start(int type, int x, int y) {
        super.show(x, y);
        this.effectType = type;
        // Each type picks the first of its two frames: type 0 uses 6 and 7, type 1 uses 3 and 4.
        // Any other type keeps the baseFrame and offset left by an earlier start.
        switch (this.effectType) {
            case 0:
                this.baseFrame = 6;
                break;
            case 1:
                this.baseFrame = 3;
                break;
            case 2:
                this.baseFrame = 0;
                this.offset = 0;
                break;
            default:
                break;
        }
        this.frame = 0;
    }

    public final void paint(Graphics g) {
        if (this.visible) {
            if (this.effectType == 2) {
                ResourceBank.instance.flashSprite.paintFrame(0, this.bounds.x, this.bounds.y, this.offset, g);
                return;
            }

            ResourceBank.instance.flashFrames.paintFrame(this.baseFrame + this.frame % 2, this.bounds.x, this.bounds.y, 0, g);
        }

    }

    public final void update() {
        if (this.visible) {
            ++this.timer;
            // Frames change on every fifth update. For type 2 the transform swaps between 0 (none)
            // and 5, the drawRegion value for a 90-degree rotation.
            if (this.timer % 5 == 0) {
                ++this.frame;
                if (this.effectType == 2) {
                    // toggle the draw transform between 0 and 5
                    this.offset = 5 - this.offset;
                }
            }

            if (this.timer > 40) {
                this.visible = false;
            }
        }

    }
}
