/*
 * Burst of eleven particles moving outward from a center point on a growing circle. show places
 * them all at the center and loads four 7-by-7 sprite strips. update moves them, then hides and
 * releases everything once the timer passes the lifetime. paint draws frame 3 of a strip per
 * particle, cycling through the four strips.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ParticleEffect extends Widget {
    private int lifetime = 80;
    private int angleStep = 36;
    private SpriteAnimation[] sprites;

    public final void show(int x, int y) {
        super.show(x, y);
        this.items.removeAllElements();

        // i runs from 0 to 10 inclusive, so there are eleven particles, at angles 0, 36, ... 360.
        for (int i = 0; i <= 10; ++i) {
            ScreenPosition particle;
            (particle = new ScreenPosition(x, y)).anchor = 2;
            this.items.addElement(particle);
        }

        this.sprites = new SpriteAnimation[4];

        for (int k = 0; k < 4; ++k) {
            this.sprites[k] = new SpriteAnimation(ResourceBank.instance.flashImages[k], 7, 7);
        }

    }

    public final void paint(Graphics g) {
        if (this.visible) {
            int count = this.items.size();

            for (int i = 0; i < count; ++i) {
                ScreenPosition pos = (ScreenPosition) this.items.elementAt(i);
                this.sprites[i % 4].paintFrame(3, pos.x, pos.y, 0, g);
            }
        }

    }

    public final void update() {
        if (this.visible) {
            int itemCount = this.items.size();

            int iteration;
            ScreenPosition pos;
            // spread the particles on a circle whose radius grows with the timer
            for (iteration = 0; iteration < itemCount; ++iteration) {
                pos = (ScreenPosition) this.items.elementAt(iteration);
                // The step is 36 degrees per particle.
                int angle = iteration * this.angleStep;
                // The radius equals the timer. At timer 20, the particle at 36 degrees sits about
                // 11 pixels right of and 16 below the center (sin 36° ≈ 0.59, cos 36° ≈ 0.81),
                // truncated to int; angle 0 points straight down.
                pos.x = (int) (Math.sin(Math.toRadians(angle)) * this.timer + this.bounds.x);
                pos.y = (int) (Math.cos(Math.toRadians(angle)) * this.timer + this.bounds.y);
            }

            // The radius grows 4 pixels per update; past lifetime 80 the effect hides and drops
            // its particles and sprites.
            this.timer += 4;
            if (this.timer > this.lifetime) {
                this.visible = false;
                this.items.removeAllElements();
                this.items = null;
                itemCount = this.sprites.length;

                for (iteration = 0; iteration < itemCount; ++iteration) {
                    this.sprites[iteration] = null;
                }

                this.sprites = null;
            }
        }

    }
}
