/*
 * A character that wanders the farm screen, drawn from a three-frame vertical sheet chosen by its
 * kind and animated in a 0, 1, 2, 1 cycle. Each updateMovement call is one tick: in state 0 it
 * moves and bounces off the screen edges, in state 1 it stays put, and random timers switch
 * between the two. While FarmScreen.fishingActive is set, ids 8 and -1 steer toward a target and
 * call flee on contact, and other ids are pushed along by the hook. The width and height of
 * position hold the per-tick x and y speed, not a size.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;

public final class WanderingCharacter extends Item {
   private static int[] frameOrder = new int[]{0, 1, 2, 1};
   public ScreenPosition position;
   public SpriteAnimation sprite;
   /**
    * 1 or -1, set from the sign of the x speed at the end of each updateMovement; 1 is drawn with
    * transform 2 and -1 with transform 0.
    */
   private int direction;
   private int frameIndex;
   private int frameTimer;
   /**
    * 0 means moving with a random frame pace; 1 means standing still and stepping frames only
    * after more than 8 ticks.
    */
   private int state;
   public boolean hasLabel;
   private int rightLimit;
   public short foodId;
   public short maxX;
   /**
    * wanderTimer counts resting ticks up to 50, turnTimer moving ticks up to 120 before a possible
    * new heading, idleTimer moving ticks up to 240 before a possible switch to resting.
    */
   private short wanderTimer;
   private short turnTimer;
   private short idleTimer;
   /**
    * Ticks since the last chase heading; a new heading is chosen when it passes 3, so every fourth
    * tick.
    */
   private int chaseTimer;

   public final void setPosition(int x, int y) {
      this.position.x = x;
      this.position.y = y;
   }

   /**
    * Draws only the top third of the sheet as a still icon centred on x, y with a TOP | LEFT
    * anchor; id 9 instead has its left edge 22 pixels left of x and sits 2 pixels higher. For a 30
    * by 60 image, the 30 by 20 region is drawn at x - 15, y - 10. Ids whose slot lies past the
    * array draw nothing.
    */
   public final void paint(Graphics graphics, int x, int y) {
      if(this.id - 1 < ResourceBank.instance.numberImages.length) {
         Image image = ResourceBank.instance.numberImages[this.id - 1];
         int frameHeight = image.getHeight() / 3;
         if(this.id == 9) {
            graphics.drawRegion(image, 0, 0, image.getWidth(), frameHeight, 0, x - 22, y - frameHeight / 2 - 2, 20);
            return;
         }

         graphics.drawRegion(image, 0, 0, image.getWidth(), frameHeight, 0, x - image.getWidth() / 2, y - frameHeight / 2, 20);
      }

   }

   /**
    * List-row form: the icon is centred 18 pixels into the row, the name starts at x + 46, and the
    * right end shows "Đói" in theme colours when hasLabel is set, or "No" in colour 65280 with
    * outline 0.
    */
   public final void paint(Graphics graphics, int x, int y, int width, int height) {
      this.paint(graphics, x + 18, y + 18);
      TextRenderer.drawText(graphics, this.name, x + 36 + 10, y + 18, UiTheme.textColors[1], UiTheme.outlineColors[1], 6);
      if(this.hasLabel) {
         TextRenderer.drawText(graphics, "Đói", x + width - 20, y + 18, UiTheme.textColors[0], UiTheme.outlineColors[0], 6);
         return;
      }

      TextRenderer.drawText(graphics, "No", x + width - 20, y + 18, 65280, 0, 6);
   }

   public WanderingCharacter(int kind) {
      this.position = new ScreenPosition();
      this.wanderTimer = 0;
      this.turnTimer = 0;
      this.idleTimer = 0;
      // Kind -1 uses pointerImage, other kinds numberImages[kind - 1]; frames are the full image
      // width wide and a third of its height tall. Kinds past the array get an empty
      // SpriteAnimation, and width and height come from whichever sprite was built.
      if(kind == -1) {
         Image pointer = ResourceBank.instance.pointerImage;
         this.sprite = new SpriteAnimation(pointer, pointer.getWidth(), pointer.getHeight() / 3);
      } else if(kind - 1 < ResourceBank.instance.numberImages.length) {
         Image image = ResourceBank.instance.numberImages[kind - 1];
         this.sprite = new SpriteAnimation(image, image.getWidth(), image.getHeight() / 3);
      } else {
         this.sprite = new SpriteAnimation();
      }

      this.direction = 1;
      this.frameTimer = 0;
      this.frameIndex = 0;
      this.width = this.sprite.frameWidth;
      this.height = this.sprite.frameHeight;
      // Math.abs makes both start coordinates non-negative, so a y drawn between -maxScrollY and
      // screenHeight, such as -40, is mirrored to 40.
      this.position.x = Math.abs(RandomUtil.nextInt(GameCanvas.minWidth));
      this.position.y = Math.abs(RandomUtil.randomBetween(-FarmScreen.maxScrollY, GameCanvas.screenHeight));
      // Starting x speed comes from randomBetween(-3, 3) with 0 replaced by 1, so the character
      // starts moving, facing left when the speed is negative.
      this.position.width = RandomUtil.randomBetween(-3, 3);
      if(this.position.width == 0) {
         this.position.width = 1;
      }

      if(this.position.width < 0) {
         this.direction = -1;
      }

      this.position.height = 1;
      this.state = 0;
      this.id = kind;
      this.rightLimit = GameCanvas.minWidth + 20;
   }

   public final void paint(Graphics graphics) {
      if(this.direction == 1) {
         this.sprite.paintFrame(frameOrder[this.frameIndex], this.position.x, this.position.y, 2, graphics);
      } else {
         this.sprite.paintFrame(frameOrder[this.frameIndex], this.position.x, this.position.y, 0, graphics);
      }

      if(this.hasLabel) {
         TextRenderer.drawText(graphics, "Đói", this.position.x + this.sprite.frameWidth / 2, this.position.y, UiTheme.textColors[0], UiTheme.outlineColors[0], 3);
      }

   }

   public final void updateMovement() {
      ++this.frameTimer;
      // The threshold is redrawn from randomBetween(3, 8) each tick, so the frame step in state 0
      // comes at an irregular pace.
      if(this.frameTimer > RandomUtil.randomBetween(3, 8)) {
         switch(this.state) {
         case 0:
            ++this.frameIndex;
            this.frameIndex %= 4;
            this.frameTimer = 0;
            break;
         case 1:
            if(this.frameTimer > 8) {
               ++this.frameIndex;
               this.frameIndex %= 4;
               this.frameTimer = 0;
            }
         }
      }

      // After more than 50 resting ticks a roll is made: remainder 0 mod 10 keeps resting, any
      // other resumes moving with a new random speed, an x speed of 0 becoming -1.
      if(this.state == 1) {
         ++this.wanderTimer;
         if(this.wanderTimer > 50) {
            switch(RandomUtil.nextInt(100) % 10) {
            case 0:
               this.state = 1;
               break;
            default:
               this.state = 0;
               this.position.height = RandomUtil.randomBetween(-1, 1);
               this.position.width = RandomUtil.randomBetween(-3, 3);
               if(this.position.width == 0) {
                  this.position.width = -1;
               }
            }

            this.wanderTimer = 0;
         }
      }

      if(this.state == 0) {
         ++this.turnTimer;
         if(this.turnTimer > 120) {
            // Case 0 falls through to default, so turnTimer resets after every check, whether or
            // not a new heading was picked.
            switch(RandomUtil.nextInt(100) % 2) {
            case 0:
               this.position.height = RandomUtil.randomBetween(-1, 1);
               this.position.width = RandomUtil.randomBetween(-3, 3);
               if(this.position.width == 0) {
                  this.position.width = -1;
               }
            default:
               this.turnTimer = 0;
            }
         }

         ++this.idleTimer;
         if(this.idleTimer > 240) {
            // Same fall-through: idleTimer resets after each check, and remainder 0 mod 5 switches
            // to resting.
            switch(RandomUtil.nextInt(100) % 5) {
            case 0:
               this.state = 1;
            default:
               this.idleTimer = 0;
            }
         }

         // An x speed of 0, as left by the chase code when aligned with its target, is replaced by
         // randomBetween(-2, 2), with 0 becoming 1.
         if(this.position.width == 0) {
            this.position.width = RandomUtil.randomBetween(-2, 2);
            if(this.position.width == 0) {
               this.position.width = 1;
            }
         }

         this.position.x += this.position.width;
         this.position.y += this.position.height;
         // Horizontal edges clamp x to -50 or rightLimit and reverse the x speed. For example, x =
         // 118 with rightLimit 120 and speed 3 becomes 121, is clamped to 120, and the speed turns
         // to -3.
         if(this.position.x < -50) {
            this.position.x = -50;
            this.position.width = -this.position.width;
         }

         if(this.position.x > this.rightLimit) {
            this.position.x = this.rightLimit;
            this.position.width = -this.position.width;
         }

         // Vertical edges are screenHeight at the bottom and -maxScrollY at the top; there a y
         // speed of 0 is replaced by -nextInt(2) or nextInt(2), which may still be 0, and any
         // other is reversed.
         if(this.position.y >= GameCanvas.screenHeight) {
            this.position.y = GameCanvas.screenHeight;
            if(this.position.height == 0) {
               this.position.height = -RandomUtil.nextInt(2);
            } else {
               this.position.height = -this.position.height;
            }
         } else if(this.position.y <= -FarmScreen.maxScrollY) {
            this.position.y = -FarmScreen.maxScrollY;
            if(this.position.height == 0) {
               this.position.height = RandomUtil.nextInt(2);
            } else {
               this.position.height = -this.position.height;
            }
         }
      }

      // Hook reactions run in either state after the move, so the speeds they set take effect on
      // the next moving tick.
      if(FarmScreen.fishingActive) {
         int targetX = FarmScreen.fishingHook.position.x + FarmScreen.fishingHook.width / 2;
         int targetY = FarmScreen.fishingHook.position.y + FarmScreen.fishingHook.height / 2;
         int selfX = this.position.x + this.width / 2;
         int selfY = this.position.y + this.height / 2;
         int distance;
         // Id 9 enters this branch but matches neither inner case, so it ignores the hook.
         if(this.id == -1 || this.id == 8 || this.id == 9) {
            WanderingCharacter prey;
            if(this.id == 8) {
               // Distance is the integer square root of the squared centre offset; 10 or more
               // keeps chasing, anything less is a catch and calls flee(1).
               if(Math.abs(distance = (int)Math.sqrt((double)((selfX - targetX) * (selfX - targetX) + (selfY - targetY) * (selfY - targetY)))) >= 10) {
                  ++this.chaseTimer;
                  if(this.chaseTimer > 3) {
                     // Heading rule: x speed 4 toward the target unless within 2 pixels; y speed 4
                     // when horizontally within one body width, 2 otherwise, and 0 within 5 pixels
                     // vertically. For self centre (100, 80), target (130, 60) and width 20, x
                     // speed is 4 and y speed is -2.
                     if(Math.abs(selfX - targetX) > 2) {
                        if(selfX > targetX) {
                           this.position.width = -4;
                        } else {
                           this.position.width = 4;
                        }
                     } else {
                        this.position.width = 0;
                     }

                     if(Math.abs(selfY - targetY) > 5) {
                        if(Math.abs(selfX - targetX) < this.width) {
                           if(selfY > targetY) {
                              this.position.height = -4;
                           } else {
                              this.position.height = 4;
                           }
                        } else if(selfY > targetY) {
                           this.position.height = -2;
                        } else {
                           this.position.height = 2;
                        }
                     } else {
                        this.position.height = 0;
                     }

                     this.chaseTimer = 0;
                  }
               } else {
                  this.flee(1);
               }
            } else if(this.id == -1 && (prey = GameDataCache.getInstance().findAnimal(9)) != null) {
               targetX = prey.position.x + prey.width / 2;
               targetY = prey.position.y + prey.height / 2;
               selfX = this.position.x + this.width / 2;
               selfY = this.position.y + this.height / 2;
               if(Math.abs(distance = (int)Math.sqrt((double)((selfX - targetX) * (selfX - targetX) + (selfY - targetY) * (selfY - targetY)))) >= 10) {
                  ++this.chaseTimer;
                  if(this.chaseTimer > 3) {
                     if(Math.abs(selfX - targetX) > 2) {
                        if(selfX > targetX) {
                           this.position.width = -4;
                        } else {
                           this.position.width = 4;
                        }
                     } else {
                        this.position.width = 0;
                     }

                     if(Math.abs(selfY - targetY) > 5) {
                        if(Math.abs(selfX - targetX) < this.width) {
                           if(selfY > targetY) {
                              this.position.height = -4;
                           } else {
                              this.position.height = 4;
                           }
                        } else if(selfY > targetY) {
                           this.position.height = -2;
                        } else {
                           this.position.height = 2;
                        }
                     } else {
                        this.position.height = 0;
                     }

                     this.chaseTimer = 0;
                  }
               } else {
                  this.flee(2);
               }
            }
         } else if(FarmScreen.fishingHook.direction * this.direction > 0) {
            if(Math.abs(distance = (int)Math.sqrt((double)((selfX - targetX) * (selfX - targetX) + (selfY - targetY) * (selfY - targetY)))) < FarmScreen.fishingHook.width) {
               if(this.state == 1) {
                  this.state = 0;
               }

               if(FarmScreen.fishingHook.position.width > 0) {
                  this.position.width = 3;
               } else {
                  this.position.width = -3;
               }

               if(FarmScreen.fishingHook.position.height > 0) {
                  this.position.height = 1;
               } else {
                  this.position.height = -1;
               }
            }
         } else if(Math.abs(distance = (int)Math.sqrt((double)((selfX - targetX) * (selfX - targetX) + (selfY - targetY) * (selfY - targetY)))) < FarmScreen.fishingHook.width) {
            if(this.state == 1) {
               this.state = 0;
            }

            if(FarmScreen.fishingHook.position.width > 0) {
               this.position.width = 3;
            } else {
               this.position.width = -3;
            }

            if(FarmScreen.fishingHook.position.height > 0) {
               this.position.height = 1;
            } else {
               this.position.height = -1;
            }
         }
      }

      // An x speed of 0 counts as facing right.
      if(this.position.width < 0) {
         this.direction = -1;
      } else {
         this.direction = 1;
      }

   }

   /**
    * Ends a hunt: puts this character and the hook into state 1, spawns four type 0 particles 18
    * pixels left and right and 28 pixels above and below its centre and three type 3 particles at
    * the centre with random arguments, then clears fishingActive and shows
    * FarmScreen.fishingMessage.
    */
   private void flee(int mode) {
      this.state = 1;
      FarmScreen.fishingHook.state = 1;
      Particle particle = new Particle();
      particle.spawn(this.position.x + this.width / 2 + 18, this.position.y + this.height / 2, 0, 0, (byte)0);
      particle = new Particle();
      particle.spawn(this.position.x + this.width / 2 - 18, this.position.y + this.height / 2, 0, 0, (byte)0);
      particle = new Particle();
      particle.spawn(this.position.x + this.width / 2, this.position.y + this.height / 2 + 28, 0, 0, (byte)0);
      particle = new Particle();
      particle.spawn(this.position.x + this.width / 2, this.position.y + this.height / 2 - 28, 0, 0, (byte)0);
      particle = new Particle();
      particle.spawn(this.position.x + this.width / 2, this.position.y + this.height / 2, RandomUtil.nextInt(4), RandomUtil.randomBetween(-8, -5), (byte)3);
      particle = new Particle();
      particle.spawn(this.position.x + this.width / 2, this.position.y + this.height / 2, RandomUtil.nextInt(4), RandomUtil.randomBetween(-8, -5), (byte)3);
      particle = new Particle();
      particle.spawn(this.position.x + this.width / 2, this.position.y + this.height / 2, RandomUtil.nextInt(4), RandomUtil.randomBetween(-8, -5), (byte)3);
      // Mode 2, used by the id -1 chase, also sets the hunted id 9 animal to state 1.
      if(mode == 2 && GameDataCache.getInstance().findAnimal(9) != null) {
         GameDataCache.getInstance().findAnimal(9).state = 1;
      }
      // The catch ends the shark event with the result the server sent (-75).
      FarmScreen.fishingActive = false;
      GameCanvas.showMessage(FarmScreen.fishingMessage);

   }
}
