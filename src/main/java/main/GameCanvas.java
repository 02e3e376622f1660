/*
 * Full-screen canvas that drives the game: a thread runs a loop of roughly 50 ms per frame that
 * updates the chat panel, the current screen, scroll easing and either the active dialog or the
 * loading screen, then repaints. Key presses are forwarded to onKey and are also recorded, along
 * with pointer events, in static flag arrays and fields that screens poll. Painting draws every
 * layer into an off-screen image and copies it to the display once. The static show* helpers reuse
 * one message dialog and one list dialog and publish them through activeDialog. initScreens must
 * run before paint, because paint uses the loadingScreen and ripples that it creates.
 */
package main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.BaseScreen;
import unnamed.Button;
import unnamed.ChatPanel;
import unnamed.Command2;
import unnamed.FarmScreen;
import unnamed.LoadingScreen;
import unnamed.LoginScreen;
import unnamed.MessageDialog;
import unnamed.QuestDialog;
import unnamed.ScreenPosition;
import unnamed.ScrollCursor;
import unnamed.Screen;
import unnamed.SharedData;

public final class GameCanvas extends Canvas
  implements Runnable, CommandListener
{ 
  /**
   * Slots by logical key: 2 up, 8 down, 4 left, 6 right, 5 fire/select, 10 star, 11 pound, and 12
   * and 13 the two soft keys; no other index is written here. A justPressed entry is set on press
   * and stays set until clearJustPressed runs.
   */
  public static boolean[] justPressed = new boolean[14];
  /**
   * Set on release only for slots 5, 10, 11, 12 and 13, never for the arrows; nothing in this
   * class clears it.
   */
  public static boolean[] justReleased = new boolean[14];
  /**
   * Level state: true from the press to the release of the mapped key.
   */
  public static boolean[] held = new boolean[14];
  /**
   * Indexed by digit 0-9; set by keyPressed and cleared only by clearDigitKeys.
   */
  public static boolean[] digitPressed = {
	    false, false, false, false, false, 
	    false, false, false, false, false
  };
 
  /**
   * Set in initScreens; when true, keyPressed and keyReleased check getGameAction first and return
   * early for the four directions and fire.
   */
  private static boolean hasSoftKeys;
  /**
   * Time of the last key press or pointer press; drags and releases do not update it. The loop
   * compares it with the current time for the idle exit.
   */
  private long lastInputTime = 0L;
  /**
   * Counted down once per frame; when it reaches zero the loop calls vibrate(0).
   */
  private int vibrateTicks;
  public static ScrollCursor scroller = new ScrollCursor();

  public static GameCanvas current;
  private static boolean running; 
  /**
   * Cross drawn at the pointer after a press; its arm length grows every second frame and the
   * effect ends once the length passes 3.
   */
  private boolean rippleActive = false;
  private int rippleRadius = 1;
  public static boolean pointerDown;
  public static boolean pointerReleased;
  public static int pointerX;
  public static int pointerY;
  public static int pressX;
  public static int pressY;
  /**
   * Incremented every loop frame and reset after 10000; paint uses its parity to pace the press
   * cross.
   */
  private static int frameCounter;
  /**
   * Set in the constructor and again in initScreens. The back buffer keeps the constructor's size
   * because sizeChanged does nothing.
   */
  public static int screenWidth;
  public static int screenHeight;
  public static int halfWidth;
  public static int halfHeight;
  public static int twoThirdsWidth;
  public static int threeQuartersWidth;
  public static int margin;
  public static SharedData sharedData = new SharedData();
  public static BaseScreen currentScreen;
  /**
   * One message dialog shared by every show* helper except the two list helpers; its showSpinner
   * flag persists between shows until closeDialog resets it.
   */
  private static MessageDialog dialogScreen = new MessageDialog();
  private static QuestDialog listScreen = new QuestDialog();

  public static FarmScreen gameManager;
  public static LoadingScreen loadingScreen;
  public static LoginScreen mainMenu;
   
  /**
   * The single modal dialog, or null. While it is set, it receives keys and touch handling, is
   * painted instead of the loading screen, and scroll easing pauses.
   */
  public static Screen activeDialog;
  /**
   * Counted down by one each frame and stops at zero.
   */
  private static int cooldown;
  /**
   * Drag points; paint draws each as a growing cross for three frames and then removes it.
   */
  public static Vector ripples;
  private Image backBuffer;
  /**
   * The screen width, but never less than 240.
   */
  public static int minWidth;
 
  /**
   * Cancel button shared by all confirm dialogs; its listener calls closeDialog.
   */
  private static Button defaultCancel = new Button("Không", new CancelDialogListener());

  public GameCanvas() {	
    // Full-screen mode is set before getWidth and getHeight are read, so the back buffer matches
    // the full canvas size.
    setFullScreenMode(true);
    current = this;
 
    if ((screenWidth = getWidth()) < 240) {
       minWidth = 240; 
    }
    else {
      minWidth = screenWidth;
    }
    
    screenHeight= current.getHeight();
     backBuffer = Image.createImage(screenWidth, screenHeight);
  }

  protected final void keyPressed(int keyCode) 
  {
    this.lastInputTime = System.currentTimeMillis();
    // key codes 48..57 are the digit keys 0..9
    int scancode = keyCode - 48;
    // Digit flags are set before any routing, so they register even on soft-key devices and while
    // a dialog is open.
    if ((scancode >= 0) && (scancode <= 9)) {
      digitPressed[scancode] = true;
    }

    int gameAction;
    // The game actions UP(1), DOWN(6), LEFT(2), RIGHT(5) and FIRE(8) set their slot and return. On
    // these devices those keys therefore never reach a dialog, the chat panel or a screen's onKey.
    if (hasSoftKeys) {
      gameAction = getGameAction(keyCode);

      switch (gameAction) 
      {
        case 6:
          held[8] = true;
          justPressed[8] = true;
          return;
        case 1:
          held[2] = true;
          justPressed[2] = true;
          return;
        case 5:
          held[6] = true;
          justPressed[6] = true;
          return;
        case 2:
          held[4] = true;
          justPressed[4] = true;
          return;
        case 8:
          held[5] = true;
          justPressed[5] = true;
          return;
        default:
          // Other keys fall through. Codes -21 and -22 are rewritten to -6 and -7 so that
          // receivers see one code per soft key.
          if (keyCode == -21) {
        	  keyCode = -6;
          }
          else if (keyCode == -22)
        	  keyCode = -7;
      }
      
    }
    // A dialog gets the key first. If there is no dialog and the loading screen is active, the key
    // goes to no receiver. Otherwise the open chat panel takes it instead of the current screen.
    if (activeDialog != null) 
      activeDialog.onKey(keyCode);
    else if(!LoadingScreen.active){
    	if(ChatPanel.getInstance().isActive){
    		ChatPanel chat = ChatPanel.getInstance();
    		if (chat.isActive) {
    			chat.panel.keyPressed(keyCode);
    		}
    		// an emptied chat input closes the chat panel
    		if (chat.panel.getText().equals("")) {
    			chat.isActive = false;
    		}
		}else{
			GameCanvas.currentScreen.onKey(keyCode);
		}
    }
    // After routing, the key is also recorded in the flag arrays, whichever receiver handled it.
    // For example, keyCode -5 or 10 sets held[5] and justPressed[5]; unmapped codes such as
    // letters set nothing.
    switch (keyCode) 
    {
    case -1:
    case -38:
      held[2] = true;
      justPressed[2] = true;
      break;
    case -2:
    case -39:
      held[8] = true;
      justPressed[8] = true;
      break;
    case -3:
      held[4] = true;
      justPressed[4] = true;
      break;
    case -4:
      held[6] = true;
      justPressed[6] = true;
      break;
    case -5:
    case 10:
      held[5] = true;
      justPressed[5] = true;
      break;
    case -6:
    case -21:
      held[12] = true;
      justPressed[12] = true;
      break;
    case -7:
    case -22:
      held[13] = true;
      justPressed[13] = true;
      break;
    case 35:
      held[11] = true;
      justPressed[11] = true;
      break;
    case 42:
      held[10] = true;
      justPressed[10] = true;
      break;
    }
  }

  /**
   * Mirrors keyPressed's mapping but only clears held, and nothing is forwarded to a screen or
   * dialog. Only the second switch raises justReleased. So on a soft-key device, a fire release
   * that arrives as game action 8 clears held[5] without setting justReleased[5].
   */
  protected final void keyReleased(int keyCode)
  {
    int gameAction;
    if (hasSoftKeys) {
      gameAction = getGameAction(keyCode);
      switch (gameAction) {
        case 6:
          held[8] = false;
          return;
        case 1:
          held[2] = false;
          return;
        case 5:
          held[6] = false;
          return;
        case 2:
          held[4] = false;
          return;
        case 8:
          held[5] = false;
          return;
        default:
          if (keyCode == -21) {
        	  keyCode = -6;
          }
          else if (keyCode == -22) {
        	  keyCode = -7;
          }
          break;
      }
      
    }
    
    switch (keyCode) {
      case -1:
      case -38:
        held[2] = false;
        break;
      case -2:
      case -39:
        held[8] = false;
        break;
      case -3:
        held[4] = false;
        break;
      case -4:
        held[6] = false;
        break;
      case -5:
      case 10:
        held[5] = false;
        justReleased[5] = true;
        break;
      case -6:
      case -21:
        held[12] = false;
        justReleased[12] = true;
        break;
      case -7:
      case -22:
        held[13] = false;
        justReleased[13] = true;
        break;
      case 35:
        held[11] = false;
        justReleased[11] = true;
        break;
      case 42:
        held[10] = false;
        justReleased[10] = true;
        break;
    }
  }

  /**
   * The edges are inclusive. For example, x=10, width=20
   * accepts pointerX from 10 to 30. A hit is only possible while the pointer is down or in the
   * frame of its release.
   */
  public static boolean isTouchInRect(int x, int y, int width, int height) {
    if ((pointerDown) || (pointerReleased)) 
    {
      if ((pointerX >= x) && (pointerX <= x + width) && (pointerY >= y) && (pointerY <= y + height)) 
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Consumes one frame of press edges and any pending pointer release; held and justReleased are
   * left unchanged.
   */
  public static void clearJustPressed() {
    pointerReleased = false;
    for (int i = 0; i < 14; i++) {
      justPressed[i] = false;
    }
  }
 
  /**
   * Also drops a pending pointer release, as clearJustPressed does.
   */
  public static void clearDigitKeys() {
    pointerReleased = false;
    for (int i = 0; i < 10; i++) {
      digitPressed[i] = false;
    }
  }

  /**
   * Draws every layer into backBuffer in this order: the current screen, its message, the chat
   * panel, effects, then the dialog or else the loading screen, then the press cross and drag
   * marks. The finished image is copied to the display in one call at the end.
   */
  protected final void paint(Graphics g) {
	  
    Graphics g2 = this.backBuffer.getGraphics();

    if (currentScreen != null) 
    {
      currentScreen.paint(g2);	
      if (BaseScreen.message != null) {
        BaseScreen.paintMessage(g2);
        g2.setClip(0, 0, screenWidth, screenHeight);
      }
      // Subtracting the current translation returns the origin to 0,0, whatever translation the
      // screen left applied.
      g2.translate(-g2.getTranslateX(), -g2.getTranslateY());
     
      if (ChatPanel.getInstance().isActive) {
    	  // The chat input is pinned above the bottom margin on every frame; with height 320 and
    	  // margin 20 its y is 278.
    	  ChatPanel.getInstance().panel.y = screenHeight - margin - 22;
    	  ChatPanel.getInstance().panel.paint(g2);
      }
    }
     
    BaseScreen.paintEffects(g2);
    g2.translate(-g2.getTranslateX(), -g2.getTranslateY());
    g2.setClip(0, 0, screenWidth, screenHeight);
    // A dialog hides the loading screen. loadingScreen must already exist, which initScreens
    // ensures.
    if (activeDialog != null) 
      activeDialog.paint(g2);
      else if(loadingScreen.active){
    	  loadingScreen.paint(g2);
      }
    g2.setColor(15269122);
    if (this.rippleActive) 
    {
      // (rippleRadius * 2) / 2 equals rippleRadius, so this draws a vertical line of length 2r+1
      // through pointerX, and the next line draws the horizontal arm. With r = 2 the cross spans
      // pointerY-2 to pointerY+2.
      g2.fillRect(pointerX - this.rippleRadius + (this.rippleRadius * 2) / 2, pointerY - this.rippleRadius, 1, this.rippleRadius * 2 + 1);
      g2.fillRect(pointerX - this.rippleRadius, pointerY - this.rippleRadius + (this.rippleRadius * 2) / 2, this.rippleRadius * 2 + 1, 1);
      if (frameCounter % 2 == 0) {
        rippleRadius += 1;
      }
      // The largest cross drawn has radius 3, then the effect switches off. The radius resets to
      // 0, so later presses start at 0 while the first press starts at 1.
      if (this.rippleRadius > 3) {
        this.rippleActive = false;
        this.rippleRadius = 0;
      }
    }
    
    // Each mark's anchor is incremented before drawing, so a mark is drawn at sizes 1, 2 and 3 and
    // removed after the third frame. After a removal, i and rc step back so the element that
    // shifts into slot i is not skipped.
    if ((hasPointerEvents()) && (ripples.size() > 0)) 
    {
      int rc = ripples.size();
      for (int i = 0; i < rc; i++) 
      {
        ScreenPosition ripple = (ScreenPosition)ripples.elementAt(i);
        ripple.anchor += 1;
        g2.fillRect(ripple.x + ripple.anchor / 2, ripple.y, 1, ripple.anchor);
        g2.fillRect(ripple.x, ripple.y + ripple.anchor / 2, ripple.anchor, 1);
        if (ripple.anchor > 2) {
          ripples.removeElement(ripple);
          i--;
          rc--;
        }
      }
    }
    g.drawImage(this.backBuffer, 0, 0, 0);
  }

  /**
   * Adds a drag mark and moves the current pointer position; pointerDown and lastInputTime keep
   * the values pointerPressed set.
   */
  protected final void pointerDragged(int x, int y)
  {
    ripples.addElement(new ScreenPosition(x, y));
    pointerX = x;
    pointerY = y;
  }

  /**
   * pressX and pressY keep the point where the touch started, while drags move pointerX and
   * pointerY. The press also starts the cross in paint.
   */
  protected final void pointerPressed(int x, int y) {
    this.lastInputTime = System.currentTimeMillis();
    this.rippleActive = true;
    pointerDown = true;
    pressX = x;
    pressY = y;
    pointerX = x;
    pointerY = y;
  }

  /**
   * pointerReleased stays true until the end of the current loop frame or until clearJustPressed,
   * so isTouchInRect can still hit at the release position for one frame.
   */
  protected final void pointerReleased(int x, int y) {
	  pointerDown = false;pointerReleased = true;pointerX = x;pointerY = y;
  }
  protected final void sizeChanged(int width, int height) {
  }

  public final void commandAction(Command command, Displayable displayable)
  {
  }

  public final void run() {
    running = true;
    while (running) { 
    	// The per-frame try keeps the loop alive: an exception from any screen is printed and the
    	// next frame goes ahead.
    	try {
            if (this.vibrateTicks > 0) {
              this.vibrateTicks -=1;
              if (this.vibrateTicks == 0) {
                Display.getDisplay(LongVuongMidlet.instance).vibrate(0);
              }
            }

            long now = System.currentTimeMillis();
            frameCounter += 1;
            // About every 10001 frames (roughly 8 minutes at 50 ms), the MIDlet exits if it is on
            // the main menu with no key press or touch for 20 s.
            if (frameCounter > 10000) {
              if (System.currentTimeMillis() - this.lastInputTime > 20000L && GameCanvas.currentScreen == mainMenu)
            	  LongVuongMidlet.instance.notifyDestroyed();
              frameCounter = 0; 
            }
            if (cooldown > 0) {
              cooldown -= 1;
            }
            // All screen work is skipped while currentScreen is null.
            if (currentScreen != null) {
            	if(ChatPanel.getInstance().isActive){
            		ChatPanel.getInstance().panel.update();
            	}
            	FarmScreen.getInstance().checkMessages();
              // onEnter is called on every frame, before scrolling and input handling.
              currentScreen.onEnter();
              if (scroller.active) {
                ScrollCursor cursor = scroller;
                // Scroll easing pauses while the loading screen or a dialog is shown.
                if (!LoadingScreen.active && activeDialog == null) {
                  // ease the scroll position toward its target in 1/16 pixel steps
                  if (ScrollCursor.scrollX != ScrollCursor.targetX) {
                    // Example: with target 100, scroll 0 and remainder 0, velocity is 400, scroll
                    // moves by 25 and remainder becomes 0. On the next frame velocity is 300,
                    // scroll moves by 18 and remainder is 12. Each step covers about a quarter of
                    // the gap, and the kept low four bits carry the fraction forward.
                    cursor.velocityX = (ScrollCursor.targetX - ScrollCursor.scrollX) << 2;
                    cursor.remainderX += cursor.velocityX;
                    ScrollCursor.scrollX += cursor.remainderX >> 4;
                    cursor.remainderX &= 0xf;
                  }
                  if (ScrollCursor.scrollY != ScrollCursor.targetY) {
                    cursor.velocityY = (ScrollCursor.targetY - ScrollCursor.scrollY) << 2;
                    cursor.remainderY += cursor.velocityY;
                    ScrollCursor.scrollY += cursor.remainderY >> 4;
                    cursor.remainderY &= 0xf;
                  }
                  // snap back inside the scroll bounds once close enough
                  if (Math.abs(ScrollCursor.targetX - ScrollCursor.scrollX) < 15 && ScrollCursor.scrollX < 0) {
                    ScrollCursor.targetX = 0;
                  }
                  // Overscroll past maxX snaps back at a closer distance (10) than overscroll
                  // below 0 (15); the Y checks use the same pair of distances.
                  if (Math.abs(ScrollCursor.targetX - ScrollCursor.scrollX) < 10 && ScrollCursor.scrollX > cursor.maxX) {
                    ScrollCursor.targetX = cursor.maxX;
                  }
                  if (Math.abs(ScrollCursor.targetY - ScrollCursor.scrollY) < 15 && ScrollCursor.scrollY < 0) {
                    ScrollCursor.targetY = 0;
                  }
                  if (Math.abs(ScrollCursor.targetY - ScrollCursor.scrollY) < 10 && ScrollCursor.scrollY > cursor.maxY) {
                    ScrollCursor.targetY = cursor.maxY;
                  }
                }
              }
              // Only one input consumer runs per frame: the dialog, else the loading screen, else
              // the current screen followed by scroller.update.
              if (activeDialog != null)
                activeDialog.handleTouch();
              else if (loadingScreen.active)
              {
                loadingScreen.handleKeys();
                loadingScreen.update();
              }
              else 
              {
                currentScreen.handleKeys();
                if (scroller.active) {
                  scroller.update();
                }
              }
            }
            // Runs on every frame, even when there is no current screen.
            BaseScreen.updateMessages();
            // Cleared after all handlers have run, so a release is visible to exactly one frame of
            // handling.
            pointerReleased = false;
            
            repaint();
            // serviceRepaints blocks until paint has finished, so dt includes drawing time.
            serviceRepaints();
            long end = System.currentTimeMillis();
            long dt = end - now;
            try
            {
            // Pads each frame to 50 ms: a 12 ms frame sleeps 38 ms, and a frame of 50 ms or more
            // still sleeps 1 ms.
            if (dt < 50L)
              Thread.sleep(50L - dt);
            else
              Thread.sleep(1L); 
            }catch (InterruptedException ex)
            {
            }
      	} catch (Exception e) {
			e.printStackTrace();
		}
    	
    }
  }

  /**
   * Starts run on a new thread; each call starts another loop on the same canvas.
   */
  public final void startLoop() {
    new Thread(this).start();
  }

  public final void initScreens()
  {
    // Computed only here, so key mapping treats the device as having no soft keys until
    // initScreens has run.
    hasSoftKeys = getKeyCode(8) == -20;

    screenWidth = current.getWidth();
    screenHeight= current.getHeight();
    // For a 240x320 screen: halfWidth 120, halfHeight 160, twoThirdsWidth 160, threeQuartersWidth
    // 180.
    halfWidth = screenWidth / 2;
    halfHeight = screenHeight / 2;
    twoThirdsWidth = 2 * screenWidth / 3;
    threeQuartersWidth = 3 * screenWidth / 4;
    margin = 20;
    // The login screen is built first because the farm screen takes its groundImage from the login
    // screen's backgroundImage.
    mainMenu = new LoginScreen();
    gameManager = FarmScreen.getInstance();
    gameManager.groundImage = mainMenu.backgroundImage;
    ripples = new Vector();
    loadingScreen = new LoadingScreen();
  }

  /**
   * Returns x = y / lineHeight (0 when y is not positive) and y = maxLength. If maxLength rows of
   * lineHeight do not fit in height - lineHeight, y becomes x + height / lineHeight + 1, capped at
   * maxLength. Example: y 45, lineHeight 15, maxLength 20 and height 100 give x 3 and y 10.
   * lineHeight must not be zero.
   */
  public static ScreenPosition createScrollThumb(int y, int lineHeight, int maxLength, int offset, int height)
  {
    ScreenPosition channel = new ScreenPosition(0, maxLength);
    if (y > 0) {
      channel.x = (y / lineHeight);
    }

    if (channel.y * lineHeight > height - lineHeight)
    {
      channel.y = (channel.x + height / lineHeight + 1);
      if (channel.y > maxLength) {
        channel.y = maxLength;
      }
    }

    return channel;
  }

  /**
   * Also clears the spinner, so a spinner left by showLoading does not carry over into the next
   * message shown in the shared dialog.
   */
  public static void closeDialog()
  {
    dialogScreen.showSpinner = false;
    activeDialog = null;
  }

  /**
   * Every show* helper calls closeDialog first, then configures a shared dialog and publishes it
   * through activeDialog. Here the OK button's listener only nulls activeDialog.
   */
  public static void showMessage(String message){
		closeDialog();
		dialogScreen.show(message, 
				new Button("OK", new DialogCancelListener()), null);
		activeDialog = dialogScreen;
	}
  
  /**
   * The fixed button has an empty label and dismisses by nulling activeDialog; the menu vector
   * supplies the choices.
   */
  public static void showMenu(String message, Vector menu)
  {
    closeDialog();
    dialogScreen.show(message, 
      new Button("", new DialogDismissListener()), menu);
    activeDialog = dialogScreen;
  }

  /**
   * The first button runs onYes; the shared defaultCancel closes the dialog.
   */
  public static void showConfirm(String message, Command2 onYes)
  {
    Vector menu = new Vector();
    menu.addElement(new Button("Có", onYes));
    menu.addElement(defaultCancel);
    showMenu(message, menu);
  }

  public static void showInfo(String message, Command2 onClose)
  {
    Vector menu = new Vector();
    menu.addElement(new Button("OK", onClose));
    showMenu(message, menu);
  }

  /**
   * No buttons are given, so the spinner dialog stays open until closeDialog runs or another show*
   * call replaces it.
   */
  public static void showLoading(String message)
  {
    closeDialog();
    dialogScreen.showSpinner = true;
    dialogScreen.show(message, null, null);
    activeDialog = dialogScreen;
  }

  /**
   * Same as showLoading, but with fixed text.
   */
  public static void showWaitMessage()
  {
    closeDialog();
    dialogScreen.showSpinner = true;
    dialogScreen.show("Xin chờ", null, null);
    activeDialog = dialogScreen;
  }
  /**
   * Uses the list dialog with a title and an OK button that calls closeDialog; showList below
   * takes the caller's button and shows no title.
   */
  public static void showListDialog(String title, int x, int y, int width, int height, Vector items)
  {
    closeDialog();
    listScreen.setButton(new Button("OK", new CloseListDialogListener()));
    listScreen.show(title, x, y, width, height, items);
    activeDialog = listScreen;
  }
  public static void showList(int x, int y, int width, int height, Vector items,Button button){
	  closeDialog();
	  listScreen.setButton(button);
	  listScreen.show(x, y, width, height, items);
	  activeDialog = listScreen;
  }
 
}
