/*
 * Login and registration screen. The constructor builds a background image once, lays out three
 * input fields for the screen width, and restores the remembered credentials and volume. Each
 * frame, onEnter eases the fields and title panel into place and picks the center soft button, and
 * paint draws the scene. handleKeys and onKey route touch and key input to the focused field.
 * Three flags choose the layout: registerMode shows the confirm field, forgotMode hides the
 * password field, and volumeMode overlays a ten-bar volume picker. startLogin writes the remember
 * flag and the credentials back through RandomUtil.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class LoginScreen extends BaseScreen {

  /**
   * Storage keys read and written through RandomUtil. checkKey holds 0 when remember-me is on and
   * 1 when it is off. A stored volume of -1 is treated as no saved level.
   */
  private static String nameKey = "GO_nameplayer";
  private static String passKey = "GO_passplayer";
  private static String checkKey = "GO_check";
  private static String volumeKey = "GO_volume_sound";
  public static String lastUser;
  public static String lastPass;
  boolean rememberMe = false;
  boolean registerMode = false;
  boolean forgotMode = false;
  public InputField accountInput;
  public InputField passwordInput;
  public InputField confirmInput;
  private int selectedIndex;
  /**
   * The x position, not a y, that the input fields slide to in onEnter. resetPositions parks them
   * at -restingY, left of the screen.
   */
  private int restingY;
  /**
   * Title drop animation state. bounceOffset starts 40 pixels above the panel and moves until
   * bounceSpeed turns negative. reset does not restart it.
   */
  private int bounceSpeed = 0;
  private int bounceOffset = -40;
  private int bounceDirection = 1;
  private final Button menuButton;
  private final Button okButton;
  Button loginButton;
  private Button rememberButton;
  private Button registerButton;
  private Button forgotButton;
  public Image backgroundImage;
  private boolean volumeMode;
  /**
   * Level from 0 to 100 in steps of 10, chosen by tapping the bars. The bars themselves are drawn
   * from the volume control's current level.
   */
  private int volumeLevel = 50;
  private ScreenPosition[] sprites;
  /**
   * panelY eases toward this value, GameCanvas.halfHeight - 70, starting from -50.
   */
  private int targetPanelY;

  /**
   * Puts the panel back at -50 and the fields off screen, so onEnter plays the slide-in again. The
   * bounce animation and the three mode flags are left unchanged.
   */
  public final void reset() {
    panelY = -50;
    resetPositions();
    selectedIndex = 0;
    popup = null;
    super.reset();
  }

  public static void exitApp() {
    LongVuongMidlet.instance.notifyDestroyed();
  }

  /**
   * Needs ResourceBank.instance, the GameCanvas sizes and LongVuongMidlet.instance to be ready,
   * since all of them are read here.
   */
  public LoginScreen() {
    sprites = new ScreenPosition[7];
    for (int i = 0; i < 7; ++i) {
      sprites[i] = new ScreenPosition(RandomUtil.nextInt(GameCanvas.screenWidth),
          RandomUtil.nextInt(GameCanvas.halfHeight) + 20, Math.abs(RandomUtil.nextInt(2)) % 3);
    }

    // The background is as tall as both backdrop pieces together and minWidth wide, so paint can
    // draw it in one call at the screen bottom.
    int bgHeight = ResourceBank.instance.backdropTop.getHeight()
        + ResourceBank.instance.backdropBottom.getHeight();
    backgroundImage = Image.createImage(GameCanvas.minWidth, bgHeight);
    Graphics bgGraphics;
    (bgGraphics = backgroundImage.getGraphics()).setColor(38375);
    bgGraphics.fillRect(0, 0, GameCanvas.minWidth, bgHeight);

    Image panelCorner = ResourceBank.instance.backdropBottom;
    int panelCornerBottomY = bgHeight - ResourceBank.instance.backdropBottom.getHeight();
    // horizontal shift that centers the 320 pixel wide artwork on narrower screens
    int scrollY = 0;
    if (GameCanvas.minWidth < 320) {
      scrollY = (320 - GameCanvas.minWidth) / 2;
    }

    // Anchor 20 is TOP|LEFT. For example, minWidth 240 gives scrollY 40, so both backdrops are
    // drawn at x -40 and 40 pixels are cut from each side.
    bgGraphics.drawImage(ResourceBank.instance.backdropTop, -scrollY, 5, 20);
    bgGraphics.drawImage(panelCorner, -scrollY, panelCornerBottomY, 20);

    Image pillarRightImg = ResourceBank.instance.pillarImage;
    int pillarRightY = bgHeight - pillarRightImg.getHeight();
    // The right pillar is drawn with transform 2, the MIDP mirror. Adding scrollY pushes it
    // outward by the same amount that the left one is shifted.
    int pillarX = GameCanvas.minWidth - pillarRightImg.getWidth() + scrollY;
    bgGraphics.drawRegion(pillarRightImg, 0, 0, pillarRightImg.getWidth(), pillarRightImg.getHeight(), 2,
        pillarX, pillarRightY, 0);
    bgGraphics.drawImage(pillarRightImg, -scrollY, pillarRightY, 20);
    // The decor stands on the top edge of the lower backdrop.
    int imageAnchor = Graphics.BOTTOM | Graphics.LEFT;
    bgGraphics.drawImage(ResourceBank.instance.decorCenterRight, GameCanvas.minWidth / 2 + 50, panelCornerBottomY, imageAnchor);
    bgGraphics.drawImage(ResourceBank.instance.decorCenterLeft, GameCanvas.minWidth / 2 - 100, panelCornerBottomY - 20, imageAnchor);
    bgGraphics.drawImage(ResourceBank.instance.decorFarLeft, GameCanvas.minWidth / 2 - 140, panelCornerBottomY + 10, imageAnchor);
    bgGraphics.drawImage(ResourceBank.instance.decorRight, GameCanvas.minWidth - 50, panelCornerBottomY + 10, imageAnchor);
    bgGraphics.drawImage(ResourceBank.instance.decorLeft, -scrollY - 50, panelCornerBottomY + 20, imageAnchor);
    targetPanelY = GameCanvas.halfHeight - 70;
    panelY = -50;

    // Field width is the screen width minus 30, clamped to 70..99. For example, width 240 gives 99
    // and restingY (240-99)/2+20 = 90. Screens 128 wide or less use a fixed 80, so 128 gives
    // restingY 24+10 = 34.
    int fillWidth = GameCanvas.screenWidth - 30;
    if (fillWidth < 70) {
      fillWidth = 70;
    }
    if (fillWidth > 99) {
      fillWidth = 99;
    }
    restingY = ((GameCanvas.screenWidth - fillWidth) >> 1) + 20;
    if (GameCanvas.screenWidth <= 128) {
      fillWidth = 80;
      restingY = ((GameCanvas.screenWidth - 80) >> 1) + 10;
    }
    accountInput = new InputField();
    // Rows stack around the vertical center: account above it, password just below, confirm 24
    // pixels lower. paint places the remember row at confirmInput.y even when the confirm field is
    // hidden.
    accountInput.y = (GameCanvas.halfHeight - rowHeight) - 10;
    accountInput.width = fillWidth - 15;
    accountInput.height = rowHeight + 2;
    accountInput.focused = true;
    accountInput.setMode(3);
    // InputDoneListener reads these statics to go back to this canvas after a text box, so they
    // must be set before any field opens one.
    InputField.midlet = LongVuongMidlet.instance;
    InputField.canvas = GameCanvas.current;
    passwordInput = new InputField();
    passwordInput.y = GameCanvas.halfHeight - 5;
    passwordInput.width = fillWidth - 15;
    passwordInput.height = rowHeight + 2;
    passwordInput.focused = false;
    passwordInput.setMode(2);
    confirmInput = new InputField();
    confirmInput.y = GameCanvas.halfHeight + 19;
    confirmInput.width = fillWidth - 15;
    confirmInput.height = rowHeight + 2;
    confirmInput.focused = false;
    confirmInput.setMode(2);
    // scrollY is reused as a temporary for the stored ints. A stored 0 means remember-me was on,
    // and any other value means it was off.
    scrollY = RandomUtil.loadInt(checkKey);
    if (scrollY == 0) {
      rememberMe = true;
    } else {
      rememberMe = false;
    }
    scrollY = RandomUtil.loadInt(volumeKey);
    // The whole volume branch runs only when the volume control exists. With no stored level, 50
    // is used and music starts. A stored 0 keeps the music off.
    if (LongVuongMidlet.volume != null)
    if (scrollY == -1) {
      volumeLevel = 50;
      LongVuongMidlet.volume.setLevel(volumeLevel);
      LongVuongMidlet.startMusic();
    } else {
      volumeLevel = scrollY;
      LongVuongMidlet.volume.setLevel(volumeLevel);
      if (volumeLevel > 0) {
        LongVuongMidlet.startMusic();
      }
    }
    // startLogin blanks these saved strings when remember-me is off, so the fields then start
    // empty.
    accountInput.setText(RandomUtil.loadString(nameKey));
    passwordInput.setText(RandomUtil.loadString(passKey));
    resetPositions();
    selectedIndex = 0;
    // Screens 160 pixels wide or less get the short label.
    loginButton = new Button((GameCanvas.screenWidth > 160) ? "Đăng nhập" : "ĐN", new StartLoginAction(this));
    rememberButton = new Button("Nhớ", new ToggleRememberAction(this));
    menuButton = new Button("Menu", new LoginMenuAction(this));
    registerButton = new Button("Đăng ký", new RegisterAction(this));
    forgotButton = new Button("Quên mật khẩu", new ForgotPasswordAction(this));
    okButton = new Button("OK", new GameStartAction(this));
    // The initial soft keys match the focused account field, which puts its input button on the
    // right.
    this.leftButton = menuButton;
    centerButton = loginButton;
    rightButton = accountInput.inputButton;
  }

  /**
   * Validation stops at the first failure: any empty field, any account character that
   * InputField.isValidChar rejects, or a password that differs from its confirmation (compared
   * without trimming). Only a valid form opens the server list, with a register button that
   * carries on.
   */
  protected final void register() {
    if (accountInput.getText().equals("") || passwordInput.getText().equals("")
        || confirmInput.getText().equals("")) {
      GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
      return;
    }
    for (char ch : accountInput.getText().toCharArray()) {
      if (!InputField.isValidChar(ch)) {
        GameCanvas.showMessage("Tài khoản không được có ký tự đặt biệt");
        return;
      }
    }
    if (!passwordInput.getText().equals(confirmInput.getText())) {
      GameCanvas.showMessage("Mật khẩu không chính xác");
      return;
    }
    ServerListManager.setUpdateCallback(new Button("Đăng ký",
        new EnterGameAction(this)));
    ServerListManager.showServerList();
  }

  /**
   * In register mode the popup offers only the switch back to login. Otherwise it lists register,
   * forgot password (unless Constants.key is 4), forum, update, clear data and info. Volume and
   * exit always come last, and the list opens at index 0.
   */
  protected final void buildMenu() {
    Vector items = new Vector();
    if (registerMode) {
      items.addElement(new Button("Đăng nhập", new TabSwitchOffAction(this)));
    } else {
      items.addElement(new Button("Đăng ký", new TabSwitchOnAction(this)));
      if (Constants.key != 4) {
        items.addElement(new Button("Quên mật khẩu", new ShowResultAction(this)));
      }

      items.addElement(new Button("Diễn đàn", new AskForumAction(this)));
      items.addElement(new Button("Cập nhật phiên bản", new AskUpdateAction(this)));
      items.addElement(new Button("Xóa dữ liệu", new ClearDataAction(this)));
      items.addElement(new Button("Giới thiệu", new ShowInfoMessageAction(this)));
    }

    items.addElement(new Button("Âm Lượng", new QuantityButtonsAction(this)));
    items.addElement(new Button("Thoát", new DownloadGameAction(this)));
    GameCanvas.loadingScreen.show(items, 0);
  }

  /**
   * Both fields must be non-empty. The save below runs right after showServerList returns, so it
   * happens before any login result arrives.
   */
  protected final void startLogin() {
    if (accountInput.getText().length() == 0 || passwordInput.getText().length() == 0) {
      GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
      return;
    }
    ServerListManager.setUpdateCallback(new Button("Chọn", new LoginAction(this)));
    ServerListManager.showServerList();
    // With remember on, this stores flag 0 and the text of GameCanvas.mainMenu's fields. Otherwise
    // it stores 1 and blanks both strings.
    if (rememberMe) {

      RandomUtil.saveInt(checkKey, 0);
      RandomUtil.saveString(nameKey,
          GameCanvas.mainMenu.accountInput.getText());
      RandomUtil.saveString(passKey,
          GameCanvas.mainMenu.passwordInput.getText());
      return;
    }
    RandomUtil.saveInt(checkKey, 1);
    RandomUtil.saveString(nameKey, "");
    RandomUtil.saveString(passKey, "");
  }

  public final void onEnter() {
    // slide the input fields toward their resting position
    if (accountInput.x != restingY) {
      // Each step covers half the remaining gap, because the shift binds after the subtraction.
      // For example, from -90 toward 90 the field goes to 0, then 45, then 67. A gap of 1 gives a
      // step of 0.
      accountInput.x += restingY - accountInput.x >> 1;
    }
    if (passwordInput.x != restingY) {
      passwordInput.x += restingY - passwordInput.x >> 1;
    }

    if (confirmInput.x != restingY) {
      // The confirm field aims 4 pixels left of the other two.
      confirmInput.x += restingY - 4 - confirmInput.x >> 1;
    }
    accountInput.update();
    passwordInput.update();
    if (registerMode) {
      confirmInput.update();
    }

    // The panel uses the same halving ease, from -50 toward halfHeight - 70.
    if (targetPanelY != panelY) {
      panelY += targetPanelY - panelY >> 1;
    }
    // Center button priority is forgot, register, the remember row, the volume OK, then login. On
    // the remember row the label names the toggle: Không when remember is already on, Nhớ when it
    // is off.
    if (forgotMode) {
      centerButton = forgotButton;
    } else if (registerMode) {
      centerButton = registerButton;
    } else if (selectedIndex == 2) {
      centerButton = rememberButton;
      if (rememberMe) {
        rememberButton.label = "Không";
      } else {
        rememberButton.label = "Nhớ";
      }
    } else if (volumeMode) {
      centerButton = okButton;
    } else {
      centerButton = loginButton;
    }
    // Speed grows by 2 per frame while falling. When the offset passes 0, the direction flips and
    // speed drops by 4, and a rise that reaches speed 0 starts falling again. From -40 the offset
    // reaches 2 on the seventh frame, then each bounce is smaller, and it freezes at 2 once the
    // speed turns negative.
    if (bounceSpeed >= 0) {
      bounceOffset += bounceDirection * bounceSpeed;
      bounceSpeed += bounceDirection << 1;
      if (bounceSpeed <= 0) {
        bounceDirection = -bounceDirection;
      }

      if (bounceOffset > 0) {
        bounceDirection = -bounceDirection;
        bounceSpeed -= 4;
      }
    }
    // Advances the FarmScreen singleton's fish pool, which paint also draws on this screen.
    FarmScreen.getInstance().updateFishPool();
  }

  public final void paint(Graphics g) {
    g.setColor(38375);
    g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    g.drawImage(ResourceBank.instance.logoImage,
        (GameCanvas.minWidth - ResourceBank.instance.logoImage.getWidth()) / 2, 0, 0);
    // The prebuilt background sits at the bottom, lifted by GameCanvas.margin.
    g.drawImage(backgroundImage, 0,
        GameCanvas.screenHeight - backgroundImage.getHeight() - GameCanvas.margin, 0);
    g.drawImage(ResourceBank.instance.sideRightImage,
        GameCanvas.minWidth - ResourceBank.instance.sideRightImage.getWidth(),
        GameCanvas.halfHeight - ResourceBank.instance.sideRightImage.getHeight() / 2 - 30, 0);
    g.drawImage(ResourceBank.instance.sideLeftImage, 0,
        GameCanvas.halfHeight - ResourceBank.instance.sideLeftImage.getHeight() / 2, 0);
    FarmScreen.getInstance().drawFishPool(g);


    // The title follows the sliding panel plus the bounce offset.
    UiTheme.drawTitle(g, GameCanvas.halfWidth, panelY + bounceOffset - 15);
    // These shifts are stored in x, not only drawn. When paint and onEnter alternate, the halving
    // pulls back about 10 each frame, so the account and password fields settle about 20 pixels
    // right of restingY.
    accountInput.x += 10;
    passwordInput.x += 10;
    confirmInput.x += 12;
    accountInput.paint(g);
    if (!forgotMode) {
      passwordInput.paint(g);
    }
    if (registerMode) {
      confirmInput.paint(g);
    }
    // Resets the clip to the whole screen, so whatever clip the field painting left does not cut
    // off the labels and overlays.
    g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

    // Screens wider than 200 get full labels 72 to 75 pixels left of each field and a 10-pixel
    // shift for the remember row. Narrower screens get short labels 35 pixels left.
    int xOffset = 0;
    if (GameCanvas.screenWidth > 200) {
      xOffset = 10;
      TextRenderer.drawText(g, "Tài khoản", accountInput.x - 75, accountInput.y + 4, UiTheme.labelColors[0], UiTheme.outlineColors[0], 0);
      if (!forgotMode) {
        TextRenderer.drawText(g, "Mật khẩu", passwordInput.x - 72, passwordInput.y + 4, UiTheme.labelColors[0], UiTheme.outlineColors[0], 0);
      }
      if (registerMode) {
        TextRenderer.drawText(g, "Nhập lại", confirmInput.x - 72, confirmInput.y - 3, UiTheme.labelColors[0], UiTheme.outlineColors[0], 0);
        TextRenderer.drawText(g, "Mật khẩu", confirmInput.x - 72, confirmInput.y + 11, UiTheme.labelColors[0], UiTheme.outlineColors[0], 0);
      }

    } else {
      TextRenderer.drawText(g, "TK:", accountInput.x - 35, accountInput.y + 4, UiTheme.labelColors[0], UiTheme.outlineColors[0], 0);
      if (!forgotMode) {
        TextRenderer.drawText(g, "MK:", passwordInput.x - 35, passwordInput.y + 4, UiTheme.labelColors[0], UiTheme.outlineColors[0], 0);
      }
      if (registerMode) {
        TextRenderer.drawText(g, "NL", confirmInput.x - 35, confirmInput.y - 3, UiTheme.labelColors[0], UiTheme.outlineColors[0], 0);
        TextRenderer.drawText(g, "MK", confirmInput.x - 35, confirmInput.y + 11, UiTheme.labelColors[0], UiTheme.outlineColors[0], 0);
      }
    }
    if (!registerMode && !forgotMode) {
      // The checkbox is a 12x12 cell of checkboxSheet: source y 12 when the remember row is
      // selected, otherwise 0. When rememberMe is set, the cell at y 24 is drawn over it.
      g.drawRegion(ResourceBank.instance.checkboxSheet, 0, ((selectedIndex == 2) ? 1 : 0) * 12,
          12, 12, 0, accountInput.x - 30 + xOffset, confirmInput.y + 11, Graphics.TOP | Graphics.LEFT);
      if (rememberMe) {
        g.drawRegion(ResourceBank.instance.checkboxSheet, 0, 24,
            12, 12, 0, accountInput.x - 30 + xOffset, confirmInput.y + 11, Graphics.TOP | Graphics.LEFT);
      }

      TextRenderer.drawText(g, "Nhớ thông tin", accountInput.x - 15 + xOffset, confirmInput.y + 10, UiTheme.labelColors[0], UiTheme.outlineColors[0], 0);
    }
    String text;
    int width = TextRenderer.font.stringWidth(
        text = LongVuongMidlet.version);

    // The version string goes at the top right with a RIGHT anchor, x = screenWidth - width + 20.
    TextRenderer.drawText(g, text, GameCanvas.screenWidth - width + 20, 2, 16776960, 0, Graphics.TOP | Graphics.RIGHT);
    if (volumeMode) {
      UiTheme.drawPanel(g, GameCanvas.halfWidth - 75, GameCanvas.halfHeight - 130, 150, 230);
      TextRenderer.drawText(g, "Chỉnh Âm Lượng", GameCanvas.halfWidth, GameCanvas.halfHeight - 120, UiTheme.titleColors[0], UiTheme.outlineColors[0], Graphics.HCENTER);
      int curLevel = LongVuongMidlet.volume.getLevel();
      // Bar i = 10 sits at halfHeight - 100 and bar 1 at halfHeight + 80. Bar i is lit when i <=
      // level/10, so level 45 lights bars 1 to 4.
      for (int i = 10; i > 0; --i) {
        if (i <= curLevel / 10) {
          g.setColor(16776960);
        } else {
          g.setColor(16777215);
        }
        g.fillRoundRect(GameCanvas.halfWidth - 40, GameCanvas.halfHeight + 20 * (5 - i), 80, 15, 9, 9);
        g.setColor(3704768);
        g.drawRoundRect(GameCanvas.halfWidth - 40, GameCanvas.halfHeight + 20 * (5 - i), 80, 15, 9, 9);
      }
    }
    // Base painting runs last, so whatever it draws lies on top.
    super.paint(g);
  }

  public final void handleKeys() {
    // While the volume picker is open, only the bars react to touch. Otherwise the tests run in
    // order: account, confirm (register mode only), password, then the row just below password,
    // which toggles remember when neither mode is on.
    if (GameCanvas.pointerReleased) {
      if (volumeMode) {
        for (int i = 10; i > 0; --i) {
          if (GameCanvas.isTouchInRect(GameCanvas.halfWidth - 40,
              GameCanvas.halfHeight + 20 * (5 - i), 80, 15)) {
            // Tapping a bar sets its level, and tapping the bar of the current level lowers it one
            // step, so at 50 tapping bar 5 gives 40. The return also skips key handling and
            // super.handleKeys for this frame.
            int v = i * 10;
            if (volumeLevel == v) {
              volumeLevel = v - 10;
            } else {
              volumeLevel = v;
            }
            if (volumeLevel < 0) {
              volumeLevel = 0;
            } else if (volumeLevel > 100) {
              volumeLevel = 100;
            }
            LongVuongMidlet.volume.setLevel(volumeLevel);
            return;
          }

        }

      } else if (GameCanvas.isTouchInRect(accountInput.x,
          accountInput.y, accountInput.width, accountInput.height)) {
        selectedIndex = 0;
        accountInput.focused = true;
        passwordInput.focused = false;
        confirmInput.focused = false;
        rightButton = accountInput.inputButton;
      } else if (GameCanvas.isTouchInRect(confirmInput.x,
          confirmInput.y, confirmInput.width, confirmInput.height) && registerMode) {
        accountInput.focused = false;
        passwordInput.focused = false;
        confirmInput.focused = true;
        rightButton = confirmInput.inputButton;
      } else if (GameCanvas.isTouchInRect(passwordInput.x,
          passwordInput.y, passwordInput.width, passwordInput.height)) {
        selectedIndex = 1;
        accountInput.focused = false;
        passwordInput.focused = true;
        confirmInput.focused = false;
        rightButton = passwordInput.inputButton;
      } else if (GameCanvas.isTouchInRect(passwordInput.x,
          passwordInput.y + passwordInput.height + 2,
          passwordInput.width, passwordInput.height)
          && !registerMode && !forgotMode) {
        rememberButton.action.execute();
      }
    }
    // In volume mode, keys 2 and 8 run the left and right soft button actions. clearJustPressed
    // follows each, so the same press is not also handled as row navigation below.
    if (volumeMode) {
      if (GameCanvas.justPressed[2]) {
        leftButton.action.execute();
        GameCanvas.clearJustPressed();
      }
      if (GameCanvas.justPressed[8]) {
        rightButton.action.execute();
        GameCanvas.clearJustPressed();
      }
    }
    // Keys 2 and 8 move through rows 0..2 with wrap-around, so pressing 8 on row 2 returns to row
    // 0.
    if (GameCanvas.justPressed[2]) {
      --selectedIndex;
      if (selectedIndex < 0) {
        selectedIndex = 2;
      }
    } else if (GameCanvas.justPressed[8]) {
      ++selectedIndex;
      if (selectedIndex > 2) {
        selectedIndex = 0;
      }
    }
    if (GameCanvas.justPressed[2] || GameCanvas.justPressed[8]) {
      GameCanvas.clearJustPressed();
      if (selectedIndex == 1) {
        accountInput.focused = false;
        passwordInput.focused = true;
        confirmInput.focused = false;
        rightButton = passwordInput.inputButton;
      } else if (selectedIndex == 0) {
        accountInput.focused = true;
        passwordInput.focused = false;
        confirmInput.focused = false;
        rightButton = accountInput.inputButton;
      } else {
        accountInput.focused = false;
        passwordInput.focused = false;
        if (registerMode) {
          confirmInput.focused = true;
          rightButton = confirmInput.inputButton;
        }
      }
    }
    super.handleKeys();
  }

  /**
   * Keys go to the first focused field in the order account, password, then confirm (register mode
   * only), and then to the base class.
   */
  public final void onKey(int key) {
    if (accountInput.focused) {
      accountInput.keyPressed(key);
    } else if (passwordInput.focused) {
      passwordInput.keyPressed(key);
    } else if (registerMode && confirmInput.focused) {
      confirmInput.keyPressed(key);
    }
    super.onKey(key);
  }

  public final void resetPositions() {
    accountInput.x = -restingY;
    passwordInput.x = -restingY;
    confirmInput.x = -restingY;
  }

  /**
   * The SMS body is prefix, account and label joined by single spaces, so "A", "abc", "x" gives "A
   * abc x". Both callbacks receive this screen.
   */
  public final void sendSmsWithCode(String prefix, String label, String phone) {
    LongVuongMidlet.sendSMS(prefix + " " + accountInput.getText() + " " + label, phone,
        new SendMessageSuccessAction(this), new SendMessageFailedAction(this));
  }

  /**
   * Same layout, with the trimmed password passed through TextFormatter.encode as the third part.
   */
  public final void sendSmsWithPassword(String prefix, String phone) {
    LongVuongMidlet.sendSMS(prefix + " " + accountInput.getText() + " "
        + TextFormatter.encode(passwordInput.getText().trim()), phone,
        new SmsOkAction(this), new SmsErrorAction(this));
  }

  /**
   * Only the account is checked here. The socket connects to LongVuongMidlet.IP and PORT before
   * the key and login requests are sent, so both go out on that connection.
   */
  static void connect(final LoginScreen loginScreen) {
    if (loginScreen.accountInput.getText().equals("")) {
      GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
      return;
    }
    SocketClient.getInstance().connect(LongVuongMidlet.IP, LongVuongMidlet.PORT);
    FarmController.getInstance().sendKey(Constants.key);
    FarmController.getInstance().sendLogin();
  }

  static String getVolumeKey() {
    return volumeKey;
  }

  /**
   * Static accessors that reach private fields of a given screen. setVolumeMode returns the value
   * it just assigned.
   */
  static Button getMenuButton(LoginScreen loginScreen) {
    return loginScreen.menuButton;
  }

  static boolean setVolumeMode(final LoginScreen loginScreen, final boolean volumeMode) {
    return loginScreen.volumeMode = volumeMode;
  }
}
