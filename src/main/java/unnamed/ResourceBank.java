/*
 * Keeps the game's shared images and sprite sheets in one static instance created when the class
 * is initialized. The constructor loads the images needed from the start, first by numeric id and
 * then by name through ImageLoader, and builds the cursor and flash sprites. loadSprites runs
 * once, guarded by the static loaded flag, and fills the remaining sprites and images from
 * GameDataCache's big images, so it must come after those images exist and before any draw method
 * that uses them. The draw methods paint one frame of a sprite at a point, and readCpid reads a
 * small number from a bundled text file.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.LongVuongMidlet;

public final class ResourceBank {
   /**
    * Static fields initialize in textual order, so this constructor runs while gameTitle and
    * spinLabel are still null; the constructor does not read them.
    */
   public static ResourceBank instance = new ResourceBank();
   /**
    * Fixed title prefix joined with LongVuongMidlet.version, read once at class initialization.
    */
   public static String gameTitle = (new StringBuffer()).append("Long Vương Garden ").append(LongVuongMidlet.version).toString();
   public static String spinLabel = "Quay số";
   public Image barImage;
   public Image cardImage;
   public Image cursorImage;
   public Image shadowImage;
   public Image arrowImage;
   public Image cornerImage;
   public Image tickImage;
   public Image headerImage;
   public Image frameImage;
   public Image knobImage;
   public Image dotImage;
   public Image lockImage;
   public Image bubbleImage;
   public Image panelBgImage;
   public Image buttonImage;
   public Image coinIcon;
   public Image gemIcon;
   public Image starIcon;
   public Image iconOne;
   public Image iconTwo;
   public Image iconThree;
   public Image iconFour;
   public Image iconFive;
   public Image iconSix;
   public Image iconSeven;
   public Image iconZero;
   /**
    * Ten slots filled in two stages: slots 0 to 7 in the constructor from image ids 21 to 28,
    * slots 8 and 9 in loadSprites, so the last two stay null until it runs. WanderingCharacter
    * indexes this array with id - 1.
    */
   public Image[] numberImages;
   /**
    * Four images, ids 31 to 34; RewardEffect cuts index 2 into 7 by 7 frames.
    */
   public Image[] flashImages;
   public Image titleImage;
   public Image logoImage;
   public Image pointerImage;
   public Image spinImage;
   public Image shineImage;
   public Image handImage;
   public Image glowImage;
   public Image flagImage;
   public Image overlayImage;
   public Image wheelImage;
   public Image ringImage;
   public Image badgeImage;
   public Image crownImage;
   // Drawn by the screens but never loaded in the first version: blank placeholders from /img.
   public Image cardBack;
   public Image iconSheet;
   public Image markerImage;
   public Image iconImage;
   public Image chatIcon;
   public Image levelIcon;
   public Image checkboxSheet;
   public Image spriteSheet;
   public Image backdropTop;
   public Image backdropBottom;
   public Image pillarImage;
   public Image decorCenterRight;
   public Image decorCenterLeft;
   public Image decorFarLeft;
   public Image decorRight;
   public Image decorLeft;
   public Image sideLeftImage;
   public Image sideRightImage;
   public Image backgroundImage;
   public Image shelfImage;
   public Image railMiddleImage;
   public Image railEndImage;
   /**
    * Built in the constructor, unlike the private sprites below.
    */
   public SpriteAnimation flashSprite;
   public SpriteAnimation flashFrames;
   /**
    * These sprites, with thirdSprite and tenthSprite, stay null until loadSprites runs; calling
    * their draw method before that throws NullPointerException.
    */
   private SpriteAnimation fourthSprite;
   private SpriteAnimation firstSprite;
   private SpriteAnimation fifthSprite;
   private SpriteAnimation secondSprite;
   private SpriteAnimation eighthSprite;
   private SpriteAnimation sixthSprite;
   private SpriteAnimation avatarSprite;
   public SpriteAnimation thirdSprite;
   private SpriteAnimation ninthSprite;
   public SpriteAnimation tenthSprite;
   /**
    * Cut in the constructor from image id 43 into frames 20 wide and 15 high.
    */
   public SpriteAnimation cursorSprite;
   /**
    * Static, so shared by every ResourceBank; loadSprites sets it to true before loading anything,
    * so a load that throws part-way is not retried and leaves the later fields null.
    */
   public static boolean loaded = false;

   /**
    * Paints the given frame of firstSprite at x, y through SpriteAnimation.paintFrame with
    * transform 0; the transform argument is not passed on, and the same holds for every draw
    * method up to drawNinthSprite.
    */
   public final void drawFirstSprite(Graphics graphics, int frame, int x, int y, int transform) {
      this.firstSprite.paintFrame(frame, x, y, 0, graphics);
   }

   public final void drawSecondSprite(Graphics graphics, int frame, int x, int y, int transform) {
      this.secondSprite.paintFrame(frame, x, y, 0, graphics);
   }

   public final void drawIcon(Graphics graphics, int frame, int x, int y, int transform) {
      this.thirdSprite.paintFrame(frame, x, y, 0, graphics);
   }

   public final void drawFourthSprite(Graphics graphics, int frame, int x, int y, int transform) {
      this.fourthSprite.paintFrame(frame, x, y, 0, graphics);
   }

   public final void drawFifthSprite(Graphics graphics, int frame, int x, int y, int transform) {
      this.fifthSprite.paintFrame(frame, x, y, 0, graphics);
   }

   public final void drawSixthSprite(Graphics graphics, int frame, int x, int y, int transform) {
      this.sixthSprite.paintFrame(frame, x, y, 0, graphics);
   }

   public final void drawAvatar(Graphics graphics, int frame, int x, int y, int transform) {
      this.avatarSprite.paintFrame(frame, x, y, 0, graphics);
   }

   public final void drawEighthSprite(Graphics graphics, int frame, int x, int y, int transform) {
      this.eighthSprite.paintFrame(frame, x, y, 0, graphics);
   }

   public final void drawNinthSprite(Graphics graphics, int frame, int x, int y, int transform) {
      this.ninthSprite.paintFrame(frame, x, y, 0, graphics);
   }

   /**
    * The only sprite draw method here that forwards its transform argument, so tenthSprite frames
    * can be drawn transformed.
    */
   public final void drawTenthSprite(Graphics graphics, int frame, int x, int y, int transform) {
      this.tenthSprite.paintFrame(frame, x, y, transform, graphics);
   }

   /**
    * Frames of the arrow image are square, stacked vertically.
    */
   public final void drawArrow(Graphics graphics, int frame, int x, int y, int transform) {
      // For a 16-pixel-wide arrow image, frame 2 is the 16 by 16 region starting at y = 32, drawn
      // with its top-left corner at x, y using the given transform.
      int size = this.arrowImage.getWidth();
      graphics.drawRegion(this.arrowImage, 0, frame * size, size, size, transform, x, y, Graphics.TOP | Graphics.LEFT);
   }

   public ResourceBank() {
      // All loads share one try block: the first one that throws skips every later load, leaving
      // those fields null, and the exception is only printed, so construction still completes.
      try {
         this.titleImage = ImageLoader.loadImage(12);
         this.logoImage = ImageLoader.loadImage(16);
         this.frameImage = ImageLoader.loadImage(37);
         buttonImage = ImageLoader.loadImage(11);
         this.headerImage = ImageLoader.loadImage(42);
         this.coinIcon = ImageLoader.loadImage(7);
         this.gemIcon = ImageLoader.loadImage(8);
         this.starIcon = ImageLoader.loadImage(9);
         this.iconOne = ImageLoader.loadImage(1);
         this.iconTwo = ImageLoader.loadImage(2);
         this.iconThree = ImageLoader.loadImage(3);
         this.iconFour = ImageLoader.loadImage(4);
         this.iconFive = ImageLoader.loadImage(5);
         this.iconSix = ImageLoader.loadImage(6);
         this.iconSeven = ImageLoader.loadImage(10);
         this.iconZero = ImageLoader.loadImage(0);
         this.barImage = ImageLoader.loadImage(19);
         this.cardImage = ImageLoader.loadImage(18);
         this.cornerImage = ImageLoader.loadImage(30);
         this.shadowImage = ImageLoader.loadImage(35);
         this.arrowImage = ImageLoader.loadImage(39);
         this.tickImage = ImageLoader.loadImage(29);
         // Sized 10 although only 8 are filled here; loadSprites adds slots 8 and 9.
         this.numberImages = new Image[10];

         for(int index = 0; index < 8; ++index) {
            // Slot index gets image id index + 21, e.g. slot 0 gets id 21 and slot 7 gets id 28.
            this.numberImages[index] = ImageLoader.loadImage(index + 21);
         }

         this.flashImages = new Image[4];
         this.flashImages[0] = ImageLoader.loadImage(31);
         this.flashImages[1] = ImageLoader.loadImage(32);
         this.flashImages[2] = ImageLoader.loadImage(33);
         this.flashImages[3] = ImageLoader.loadImage(34);
         this.cursorImage = ImageLoader.loadImage(38);
         this.lockImage = ImageLoader.loadImage(41);
         this.knobImage = ImageLoader.loadImage(13);
         this.dotImage = ImageLoader.loadImage(17);
         this.bubbleImage = ImageLoader.loadImage(40);
         this.panelBgImage = ImageLoader.loadImage(15);
         Image cursorSheet = ImageLoader.loadImage(43);
         this.cursorSprite = new SpriteAnimation(cursorSheet, 20, 15);
         this.flagImage = ImageLoader.loadImage(20);
         this.wheelImage = ImageLoader.loadImage(44);
         this.spinImage = ImageLoader.loadImage(14);
         this.handImage = ImageLoader.loadImage(36);
         // From here images are loaded by name through a second ImageLoader.loadImage overload.
         this.cardBack = ImageLoader.loadImage("cardBack");
         this.iconSheet = ImageLoader.loadImage("iconSheet");
         this.markerImage = ImageLoader.loadImage("markerImage");
         this.iconImage = ImageLoader.loadImage("iconImage");
         this.chatIcon = ImageLoader.loadImage("chatIcon");
         this.levelIcon = ImageLoader.loadImage("levelIcon");
         this.checkboxSheet = ImageLoader.loadImage("checkboxSheet");
         this.spriteSheet = ImageLoader.loadImage("spriteSheet");
         this.backdropTop = ImageLoader.loadImage("backdropTop");
         this.backdropBottom = ImageLoader.loadImage("backdropBottom");
         this.pillarImage = ImageLoader.loadImage("pillarImage");
         this.decorCenterRight = ImageLoader.loadImage("decorCenterRight");
         this.decorCenterLeft = ImageLoader.loadImage("decorCenterLeft");
         this.decorFarLeft = ImageLoader.loadImage("decorFarLeft");
         this.decorRight = ImageLoader.loadImage("decorRight");
         this.decorLeft = ImageLoader.loadImage("decorLeft");
         this.sideLeftImage = ImageLoader.loadImage("sideLeftImage");
         this.sideRightImage = ImageLoader.loadImage("sideRightImage");
         this.backgroundImage = ImageLoader.loadImage("backgroundImage");
         this.shelfImage = ImageLoader.loadImage("shelfImage");
         this.railMiddleImage = ImageLoader.loadImage("railMiddleImage");
         this.railEndImage = ImageLoader.loadImage("railEndImage");
         // Flash frames: 20 x 20, eight frames; the rotating flash: one 20 x 20 frame.
         this.flashFrames = new SpriteAnimation(ImageLoader.loadImage("flashFrames"), 20, 20);
         this.flashSprite = new SpriteAnimation(ImageLoader.loadImage("flashSprite"), 20, 20);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Reads /cpid.txt from the application's resources and returns its trimmed text parsed as a
    * byte. Any exception returns 1: a missing file leaves the buffer empty so parsing throws, and
    * text such as 300 is out of byte range. For example, text 7 followed by a newline gives 7.
    */
   public static byte readCpid() {
      try {
         InputStream stream = (new byte[1]).getClass().getResourceAsStream("/cpid.txt");
         StringBuffer buffer = new StringBuffer();

         if(stream != null) {
            int ch;
            // Each byte becomes one char, so only single-byte characters read as written.
            while((ch = stream.read()) != -1) {
               buffer.append((char)ch);
            }
            stream.close();
         }

         byte cpid = Byte.parseByte(buffer.toString().trim());
         return cpid;
      } catch (Exception e) {
         return 1;
      }
   }

   /**
    * Only the first call does work. It builds the sprites from GameDataCache big images 0 to 6 and
    * 8 to 10, takes plain images from 7 and 11 to 17, and fills numberImages slots 8 and 9.
    * WanderingCharacter kind -1 and kinds 9 and 10 read images set here.
    */
   public final void loadSprites() {
      if(!loaded) {
         loaded = true;
         // Frame sizes are width by height in pixels. For example, avatarSprite's sheet is cut
         // into 31 by 31 frames.
         this.avatarSprite = new SpriteAnimation(GameDataCache.getInstance().getBigImage(0), 31, 31);
         this.fifthSprite = new SpriteAnimation(GameDataCache.getInstance().getBigImage(1), 22, 22);
         this.firstSprite = new SpriteAnimation(GameDataCache.getInstance().getBigImage(2), 33, 30);
         this.fourthSprite = new SpriteAnimation(GameDataCache.getInstance().getBigImage(3), 30, 20);
         this.thirdSprite = new SpriteAnimation(GameDataCache.getInstance().getBigImage(4), 21, 21);
         this.sixthSprite = new SpriteAnimation(GameDataCache.getInstance().getBigImage(5), 22, 22);
         this.ninthSprite = new SpriteAnimation(GameDataCache.getInstance().getBigImage(6), 17, 17);
         // Big image 7 is stored twice, as pointerImage and as numberImages[9].
         this.pointerImage = GameDataCache.getInstance().getBigImage(7);
         this.tenthSprite = new SpriteAnimation(GameDataCache.getInstance().getBigImage(8), 21, 21);
         this.secondSprite = new SpriteAnimation(GameDataCache.getInstance().getBigImage(9), 21, 21);
         this.eighthSprite = new SpriteAnimation(GameDataCache.getInstance().getBigImage(10), 22, 22);
         // WanderingCharacter reads slot 8 for id 9, which its paint places differently.
         this.numberImages[8] = GameDataCache.getInstance().getBigImage(11);
         this.numberImages[9] = this.pointerImage;
         this.overlayImage = GameDataCache.getInstance().getBigImage(12);
         this.glowImage = GameDataCache.getInstance().getBigImage(13);
         this.badgeImage = GameDataCache.getInstance().getBigImage(14);
         this.ringImage = GameDataCache.getInstance().getBigImage(15);
         this.crownImage = GameDataCache.getInstance().getBigImage(16);
         this.shineImage = GameDataCache.getInstance().getBigImage(17);
      }

   }
}
