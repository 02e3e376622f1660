package unnamed;

import javax.microedition.lcdui.Graphics;

/// <summary>
/// Falling particle effect. Particles spawn at random offsets from the
/// anchor and fall downward; the effect hides itself after maxFrames ticks.
/// </summary>
public final class BubbleEffect extends Widget {

    /**
     * Number of update ticks before the effect hides and drops its particles and sprites.
     */
    public int maxFrames = 50;
    public int count = 5;
    private SpriteAnimation[] sprites;

    public BubbleEffect() {
    }

    public final void show(int cx, int cy) {
        super.show(cx, cy);
        // Clears particles from an earlier show so the count does not build up.
        items.removeAllElements();

        // Spawn initial random particles around the anchor x position
        for (int i = 0; i < count; ++i) {
            // The x position is cx plus RandomUtil.nextInt(10), and every particle starts at cy.
            ScreenPosition pos = new ScreenPosition(RandomUtil.nextInt(10) + cx, cy);
            // The anchor field is reused as the fall speed; update adds it to y on every tick.
            pos.anchor = 4 - RandomUtil.nextInt(3);
            items.addElement(pos);
        }

        // Load 4 default sprite animations
        sprites = new SpriteAnimation[4];
        // These four sprites are shared by particle index in paint.
        for (int i = 0; i < 4; ++i) {
            sprites[i] = new SpriteAnimation(ResourceBank.instance.flashImages[i], 7, 7);
        }
    }

    /// <summary>
    /// Shows the particle system and uses a single sprite for all particles.
    /// </summary>
    public final void show(int cx, int cy, int useId, int type) {
        super.show(cx, cy);
        items.removeAllElements();

        for (int i = 0; i < count; ++i) {
            // Uses a narrower random spread (nextInt(3)) than the default show.
            ScreenPosition pos = new ScreenPosition(RandomUtil.nextInt(3) + cx, cy);
            pos.anchor = 4 - RandomUtil.nextInt(3);
            items.addElement(pos);
        }

        // With one sprite, i % 1 is always 0, so every particle uses sprite useId.
        sprites = new SpriteAnimation[1];
        sprites[0] = new SpriteAnimation(ResourceBank.instance.flashImages[useId], 7, 7);
    }

    public final void paint(Graphics g) {
        if (!visible)
            return;
        int total = items.size();
        for (int i = 0; i < total; ++i) {
            ScreenPosition pos = (ScreenPosition) items.elementAt(i);
            // Sprites repeat by index: with 4 sprites and 5 particles, particle 4 reuses sprite 0.
            sprites[i % sprites.length].paintNext(pos.x, pos.y, 0, g);
        }
    }

    /// <summary>
    /// Updates particle positions. When a particle falls past the
    /// bounds, it is immediately
    /// respawned at the top with a new random X offset.
    /// After maxFrames ticks, the effect auto-hides and clears resources.
    /// </summary>
    public final void update() {
        if (!visible)
            return;

        int total = items.size();
        for (int i = 0; i < total; ++i) {
            ScreenPosition pos = (ScreenPosition) items.elementAt(i);
            pos.y += pos.anchor;

            // Once a particle is more than 50 pixels below bounds.y it is replaced at the same
            // index, so the list size and the loop bound stay fixed.
            if (pos.y > bounds.y + 50) {
                items.removeElementAt(i);
                ScreenPosition respawn = new ScreenPosition(
                        RandomUtil.nextInt(10) + bounds.x, bounds.y);
                respawn.anchor = 4 - RandomUtil.nextInt(3);
                items.insertElementAt(respawn, i);
            }
        }

        timer++;
        // With maxFrames 50, the effect hides on the tick where timer reaches 51.
        if (timer > maxFrames) {
            visible = false;
            items.removeAllElements();
            // Once items is null, paint and update must return early through the visible check.
            items = null;

            int spriteCount = sprites.length;
            for (int j = 0; j < spriteCount; ++j)
                sprites[j] = null;
            sprites = null;
        }
    }
}
