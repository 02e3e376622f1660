/*
 * Floating text label. setText or setTextStyled places and shows it, and update raises it 2 pixels
 * per frame and hides it once its timer passes 30. paint draws it with its shadow color at the
 * stored anchor.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TextEffect extends Widget {
    private String text;
    private int color;
    private int shadowColor;
    private int anchor = Graphics.HCENTER | Graphics.VCENTER;

    /**
     * Keeps the current anchor, which is the centered default unless an earlier setTextStyled
     * changed it.
     */
    public final void setText(String text, int x, int y, int color, int shadowColor) {
        super.show(x, y);
        this.text = text;
        this.shadowColor = shadowColor;
        this.color = color;
    }

    public final void setTextStyled(String text, int x, int y, int position, int unusedValue, int unusedFlag) {
        this.text = text;
        this.shadowColor = 0;
        // Styled text is always drawn in 0xFFFF00 with shadow 0.
        this.color = 16776960;
        // the position picks both the anchor and the starting x
        switch (position) {
            case 0:
            case 2:
                this.anchor = Graphics.HCENTER | Graphics.VCENTER;
                x = main.GameCanvas.halfWidth;
                break;
            case 1:
                this.anchor = Graphics.LEFT | Graphics.VCENTER;
                x = 5;
                break;
            case 3:
                this.anchor = Graphics.RIGHT | Graphics.VCENTER;
                x = main.GameCanvas.screenWidth;
                break;
            default:
                this.anchor = Graphics.HCENTER | Graphics.VCENTER;
                break;
        }

        super.show(x, y);
    }

    public final void paint(Graphics g) {
        if (this.visible) {
            TextRenderer.drawText(g, this.text, this.bounds.x, this.bounds.y, this.color, this.shadowColor, this.anchor);
        }

    }

    public final void update() {
        if (this.visible) {
            this.bounds.y -= 2;
            ++this.timer;
            if (this.timer > 30) {
                this.visible = false;
            }
        }

    }
}
