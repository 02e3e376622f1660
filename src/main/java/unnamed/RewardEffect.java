/*
 * Widget that draws an item at its bounds with six sparkles around it, while update lifts it two
 * pixels per tick and hides it once its timer passes 30. paint advances the sparkle animation, so
 * its speed follows paint calls rather than update calls.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class RewardEffect extends Widget {
   private Item target;
   private int patternIndex = 0;
   private int frameTick = 0;
   /**
    * Sparkle frames rise to 3 and fall back to 0; each step is held for three paint calls, so one
    * full pulse lasts 21 paints.
    */
   private static byte[] flashPattern = new byte[]{(byte)0, (byte)1, (byte)2, (byte)3, (byte)2, (byte)1, (byte)0};
   /**
    * Built when the class initializes, from ResourceBank's third flash image cut into 7 by 7
    * frames, so ResourceBank must have loaded flashImages first.
    */
   private static SpriteAnimation flashSprite = new SpriteAnimation(ResourceBank.instance.flashImages[2], 7, 7);

   public final void show(Item item, int x, int y, int width, int height) {
      super.show(x, y);
      this.target = item;
   }

   public final void paint(Graphics graphics) {
      if(this.visible) {
         this.target.paint(graphics, this.bounds.x, this.bounds.y);
         // The x offset is redrawn each paint, so the sparkle group shakes sideways.
         int baseX = this.bounds.x - RandomUtil.randomBetween(1, 5);
         int baseY = this.bounds.y;
         flashSprite.paintFrame(flashPattern[this.patternIndex], baseX + 10, baseY + 5, 0, graphics);
         flashSprite.paintFrame(flashPattern[this.patternIndex], baseX - 5, baseY, 0, graphics);
         flashSprite.paintFrame(flashPattern[this.patternIndex], baseX, baseY - 5, 0, graphics);
         flashSprite.paintFrame(flashPattern[this.patternIndex], baseX - 10, baseY + 5, 0, graphics);
         flashSprite.paintFrame(flashPattern[this.patternIndex], baseX + 5, baseY, 0, graphics);
         flashSprite.paintFrame(flashPattern[this.patternIndex], baseX, baseY - 5, 0, graphics);
         ++this.frameTick;
         if(this.frameTick > 2) {
            ++this.patternIndex;
            this.frameTick = 0;
         }

         if(this.patternIndex >= 7) {
            this.patternIndex = 0;
         }
      }

   }

   public final void update() {
      if(this.visible) {
         this.bounds.y -= 2;
         ++this.timer;
         if(this.timer > 30) {
            this.visible = false;
         }
      }

   }
}
