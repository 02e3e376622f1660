/*
 * Runs the main farm view. It lays out plots in rows of six, stacked upward from a shelf, and
 * draws them with clouds, bubbles, wandering fish and a scrolling camera. It turns taps and key
 * presses into a selection or a move, and applies the results of farm actions to the plots, the
 * player's money and the cached inventory. setFarmData must run first, because onEnter, paint and
 * handleKeys read plots, animalSlots, rowY and columnX without checks. Scrolling works through
 * targets: onEnter and handleKeys set scrollTargetX and scrollTargetY, and paint eases the
 * inherited scrollX and scrollY toward them, while the static pending-message fields are shared
 * with checkMessages and postMessage, which reset them.
 */
package unnamed;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameCanvas;
import main.LongVuongMidlet;

/**
 * scrollX, scrollY, the velocity and force fields, message, centerButton and the soft keys are not
 * declared here, so they come from BaseScreen; scrollX and scrollY are static because static
 * methods below read them.
 */
public final class FarmScreen extends BaseScreen {

   /**
    * When set, paint draws this player's box at the top right instead of the own box, and a tap on
    * that box opens the player's info screen.
    */
   public SlotCard visitingFriend = null;
   public static String pendingDialogText;
   public static String farmName;
   /**
    * When true at the end of setFarmData, a confirm with pendingDialogText is shown once and the
    * flag is cleared again.
    */
   public static boolean showPendingDialog = false;
   /**
    * Sender names and texts of unread notices, appended in step by postMessage, harvestPlot and
    * requestFriend; checkMessages and postMessage empty both together.
    */
   public static Vector pendingSenders = new Vector();
   public static Vector pendingMessages = new Vector();
   /**
    * Unread notice counter; notifyLevelUp raises only this counter, so it can exceed the size of
    * the two vectors above.
    */
   public static int pendingMessageCount;
   private Timer tickTimer;
   /**
    * Offsets that paint eases scrollY and scrollX toward; a larger Y target shows rows higher up,
    * because paint translates content by +scrollY.
    */
   private int scrollTargetY = 0;
   private int scrollTargetX = 0;
   /**
    * Upper limit for scrollY, recomputed from contentHeight in setFarmData and resizeFarm; it is
    * zero when the content fits on the screen.
    */
   public static int maxScrollY;
   private static int maxScrollX;
   /**
    * Height of the scrollable area: 87 pixels for each row plus 87 below the first row and 57 at
    * the top, as summed in setFarmData.
    */
   private int contentHeight;
   private int contentWidth;
   /**
    * Number of rows currently drawn; during the new-row animation, rowY and plots already hold one
    * more row than this count.
    */
   int rowCount = 1;
   /**
    * Six plots per row, index = row * 6 + column, with row 0 at the bottom. A plot id of -1 marks
    * a place with no pot, and a hook id of -1 marks a pot with no crop.
    */
   FishingSpot[] plots;
   /**
    * Holds one row fewer than plots; slot row r is drawn and hit-tested at rowY[r + 1], on the row
    * above the plots with the same row number.
    */
   PointerMarker[] animalSlots;
   /**
    * Entry 0 is the selected plot and entry 1 the selected animal slot; mode picks which of the
    * two the keys move.
    */
   int[] selectedIndex;
   /**
    * 0 makes input act on plots, 1 on animal slots.
    */
   int mode;
   /**
    * Baseline y of each row in content coordinates; each row sits 87 pixels above the one below
    * it.
    */
   int[] rowY;
   int[] columnX;
   /**
    * Half the gap of the curtain effect while dirty is set; it grows by 15 per painted frame and
    * then returns to 0.
    */
   private int flashOffset = 0;
   int farmOwnerId;
   /**
    * Index a move started from: confirming on another index sends the move, and confirming on the
    * same index cancels move mode.
    */
   int moveSourceIndex;
   /**
    * While set, paint grows the rail of the extra row from rowAnimX = 20 by 3 pixels per frame and
    * raises rowCount once it passes the screen width.
    */
   private boolean newRowAnimation = false;
   private int rowAnimX = 20;
   /**
    * While set, arrow keys and taps swap the selected item into free (-1) slots instead of moving
    * the cursor; clearBusyFlag and a same-index confirm clear it.
    */
   private boolean moveMode = false;
   /**
    * Each cloud uses x and y as its position and anchor as its speed: every call of onEnter moves
    * it left by anchor + 1 pixels.
    */
   private ScreenPosition[] cloudSprites;
   public Vector animals = new Vector();
   /**
    * Ranking category 0 to 6, which showCategoryList uses to choose the cache and the title; -1
    * for lists that are not rankings.
    */
   public int selectedCategory = -1;
   /** Set by "Vị trí của tôi": the next ranking reply holds the rows around the own place. */
   public boolean ownPlace;
   public Image groundImage;
   private Button menuButton;
   private Button executeButton;
   private final Button homeButton;
   private Button closeButton;
   private Button waterButton;
   private Button tillButton;
   private Button catchButton;
   private Button fertilizeButton;
   private Button decorateButton;
   private Button moveButton;
   private Button storeButton;
   private Button relocateButton;
   private Button upgradeButton;
   private Button storeItemButton;
   private Button flowerButton;
   private Button potButton;
   private Button pickUpMoneyButton;
   private Button harvestButton;
   private Button rescueButton;
   private Button harvestAllButton;
   private Button waterAllButton;
   private Button pickUpAllMoneyButton;
   private Button selectedButton;
   private Button backButton;
   private String[] rowLabels;
   public static boolean canEditFarm = false;
   public static boolean autoHarvestEnabled = false;
   private static FarmScreen instance = null;
   /**
    * Set by showFishingResult; while it is true, onEnter moves fishingHook and paint draws it.
    * fishingResult 1 or 2 selects the message and -1 means none; resetGame clears all three
    * fields.
    */
   public static boolean fishingActive = false;
   public static WanderingCharacter fishingHook;
   public static int fishingResult = -1;
   public static String fishingMessage = "";
   /**
    * Rising bubbles; each ScreenPosition uses anchor as its vertical step (-2) and width as a
    * count of frames since it last respawned.
    */
   private Vector fishParticles = new Vector();
   private static SpriteAnimation fishSprite = new SpriteAnimation(ResourceBank.instance.bubbleImage, 5, 5);
   /**
    * Exchange offer text cached by showExchangeDialog; while it is null, showExchangeResult
    * requests the offers from the server instead.
    */
   private String pendingResultText = null;
   /**
    * Set once a farm (-7) has been loaded.
    */
   public boolean ready;
   /**
    * While set, paint draws the opening curtain; it is cleared when flashOffset reaches
    * halfHeight.
    */
   private boolean dirty;

   /**
    * Replaces the whole farm: it resets the selection and vertical scroll, derives rowCount and
    * labels, rebuilds rowY and the scroll limits, places the plots, adopts the animals and closes
    * any dialog. The old plots are unlinked one by one before the new array is stored. plots must
    * hold rowCount * 6 entries, because the placement loop reads index row * 6 + col for all six
    * columns.
    */
   public final void setFarmData(int farmOwnerId, FishingSpot[] plots, Vector animals, PointerMarker[] animalSlots) {
      this.farmOwnerId = farmOwnerId;
      this.selectedIndex[0] = this.selectedIndex[1] = 0;
      this.scrollTargetY = 0;
      // For example, 18 plots give ceil(18 / 6.0) = 3 rows labelled "1", "2" and "3", and 12 plots
      // give 2 rows.
      this.rowCount = (int) Math.ceil(1.0 * plots.length / 6.0);
      this.rowLabels = new String[this.rowCount];
      for (int i = 0; i < this.rowCount; i++) {
         this.rowLabels[i] = String.valueOf(i + 1);
      }

      if (this.plots != null) {
         int length = this.plots.length;
         for (int i = 0; i < length; i++) {
            this.plots[i].drops.removeAllElements();
            this.plots[i].drops = null;
            this.plots[i].hook = null;
            this.plots[i] = null;
         }
         this.plots = null;
      }
      this.plots = plots;

      if (this.animalSlots != null) {
         int length = this.animalSlots.length;
         for (int i = 0; i < length; i++) {
            this.animalSlots[i] = null;
         }
         this.animalSlots = null;
      }
      this.animalSlots = animalSlots;

      this.rowY = null;
      this.rowY = new int[this.rowCount];
      Image shelf = ResourceBank.instance.shelfImage;
      // Row 0 sits 20 pixels below the top of the shelf image, which is placed at the bottom
      // margin; each later row is 87 pixels higher.
      int y = GameCanvas.screenHeight - shelf.getHeight() - GameCanvas.margin;
      this.contentHeight = 87;
      for (int row = 0; row < this.rowCount; row++) {
         this.rowY[row] = y + 20;
         y -= 87;
         this.contentHeight += 87;
      }
      // Worked example: 3 rows give 87 + 3 * 87 + 57 = 405, so on a 320-pixel screen maxScrollY
      // becomes 85, and on a 480-pixel screen it becomes 0.
      this.contentHeight += 57;
      if (this.contentHeight > GameCanvas.screenHeight) {
         maxScrollY = this.contentHeight - GameCanvas.screenHeight;
      } else {
         maxScrollY = 0;
      }

      this.contentWidth = GameCanvas.minWidth;
      if (this.contentWidth > GameCanvas.screenWidth) {
         maxScrollX = this.contentWidth - GameCanvas.screenWidth;
      } else {
         maxScrollX = 0;
      }

      // The columns share the width to the right of the shelf, less 10 pixels. Example: minWidth
      // 240 and a shelf 40 wide give rowWidth 190, columnWidth 31 and columnX 50, 81, 112, 143,
      // 174, 205.
      int rowWidth = GameCanvas.minWidth - 10 - ResourceBank.instance.shelfImage.getWidth();
      int columnWidth = rowWidth / 6;
      for (int row = 0; row < this.rowCount; row++) {
         for (int col = 0; col < 6; col++) {
            this.columnX[col] = GameCanvas.minWidth - rowWidth + col * columnWidth;
            int index = row * 6 + col;
            // Only plots whose crop has a positive quantity are placed here; onEnter later passes
            // every plot its position through update.
            if (this.plots[index].hook.quantity > 0) {
               this.plots[index].placeAt(this.columnX[col], this.rowY[row]);
            }
         }
      }

      this.animals = animals;
      // Only the own farm's animals are written to the cache, and visiting another player's farm
      // also turns canEditFarm off.
      if (farmOwnerId == LongVuongMidlet.m_myPlayerInfo.id) {
         GameDataCache.getInstance().animals = animals;
      } else {
         canEditFarm = false;
      }

      // neighbouring fish swim in opposite directions
      int direction = -1;
      int size = this.animals.size();
      for (int i = 0; i < size; i++) {
         WanderingCharacter fish = (WanderingCharacter) this.animals.elementAt(i);
         // A fish with a label gets a random x inside the width and stands on a random row,
         // overlapping that row's baseline by 10 pixels.
         if (fish.hasLabel) {
            fish.setPosition(RandomUtil.randomBetween(fish.sprite.frameWidth, GameCanvas.minWidth - fish.sprite.frameWidth),
                  this.rowY[RandomUtil.randomBetween(0, this.rowY.length - 1)] - fish.sprite.frameHeight + 10);
         }
         // The signs of position.width and height are negated for the first, third, fifth fish and
         // so on, and kept for the others.
         fish.position.width *= direction;
         fish.position.height *= direction;
         direction = -direction;
      }

      // Any open dialog is closed first, so the pending confirm below is the dialog left showing.
      GameCanvas.closeDialog();
      if (showPendingDialog) {
         GameCanvas.showConfirm(pendingDialogText, new PendingDialogAction(this));
         showPendingDialog = false;
      }
   }

   /**
    * Creates the single screen lazily on the first call; since the constructor starts the tick
    * timer, the timer runs from that call on.
    */
   public static FarmScreen getInstance() {
      if (instance == null) {
         instance = new FarmScreen();
      }
      return instance;
   }

   /**
    * Prepares one extra row: rowY, plots and animalSlots each grow by six entries, with new
    * entries marked -1. rowCount stays the same until paint finishes the rail animation and raises
    * it. Call this only after setFarmData, with at least one row.
    */
   public final void resizeFarm() {
      // The scroll target brings the top row toward the middle: screenHeight - rowY[last] is
      // clamped into [halfHeight, contentHeight - halfHeight], then halfHeight is subtracted.
      // Example: screenHeight 320, rowY[last] 100 and contentHeight 405 give 220 and a target of
      // 60.
      this.scrollTargetY = Math.min(Math.max(GameCanvas.screenHeight - this.rowY[this.rowCount - 1], GameCanvas.halfHeight),
            this.contentHeight - GameCanvas.halfHeight) - GameCanvas.halfHeight;
      int[] newRowY = new int[this.rowCount + 1];
      for (int i = 0; i < this.rowCount; i++) {
         newRowY[i] = this.rowY[i];
      }
      newRowY[this.rowCount] = newRowY[this.rowCount - 1] - 87;
      this.rowY = null;
      this.rowY = newRowY;
      this.contentHeight += 87;
      if (this.contentHeight > GameCanvas.screenHeight) {
         maxScrollY = this.contentHeight - GameCanvas.screenHeight;
      } else {
         maxScrollY = 0;
      }

      // New plots are FishingSpot objects with id -1, so the owner's menu treats them as places
      // without a pot.
      FishingSpot[] newPlots = new FishingSpot[(this.rowCount + 1) * 6];
      int plotCount = this.rowCount * 6;
      int i;
      for (i = 0; i < plotCount; i++) {
         newPlots[i] = this.plots[i];
      }
      int newPlotCount = (this.rowCount + 1) * 6;
      for (; i < newPlotCount; i++) {
         newPlots[i] = new FishingSpot();
         newPlots[i].id = -1;
      }
      this.plots = null;
      this.plots = newPlots;

      // Animal slots stay one row behind the plots: the new array holds rowCount * 6 entries,
      // copies the first (rowCount - 1) * 6 old ones and fills the rest with id -1. Example:
      // rowCount 3 gives 18 slots, 12 of them copied and 6 new.
      PointerMarker[] newSlots = new PointerMarker[plotCount];
      int slotCount = (this.rowCount - 1) * 6;
      int j;
      for (j = 0; j < slotCount; j++) {
         newSlots[j] = this.animalSlots[j];
      }
      for (; j < plotCount; j++) {
         newSlots[j] = new PointerMarker();
         newSlots[j].id = -1;
      }
      this.animalSlots = null;
      this.animalSlots = newSlots;

      this.newRowAnimation = true;
      this.rowAnimX = 20;
      // The labels already cover rowCount + 1 rows, so the growing row shows its number as soon as
      // paint draws it.
      this.rowLabels = new String[this.rowCount + 1];
      for (int k = 0; k < this.rowCount + 1; k++) {
         this.rowLabels[k] = String.valueOf(k + 1);
      }
   }

   /**
    * Builds the fixed buttons, seven clouds and 40 bubbles, makes the menu and execute buttons the
    * default soft keys, and schedules a TickTask every 1000 ms starting at once.
    */
   public FarmScreen() {
      fillFishPool(40);
      // A placeholder entry is added from sender -9999 "Admin", the same sender id used for the
      // system notices in this class.
      MessageBoard.getInstance().addMessage(-9999, "Admin", "", "");
      this.selectedIndex = new int[2];
      this.selectedIndex[0] = this.selectedIndex[1] = 0;
      this.mode = 0;
      this.backButton = new Button("Đóng", new ResetAction(this));
      this.waterButton = new PlotWaterIconButton(this, "Tưới nước", new PlotWaterAction(this));
      this.harvestButton = new HarvestIconButton(this, "Thu hoạch", new HarvestMenuAction(this));
      this.fertilizeButton = new FertilizerIconButton(this, "Phân bón", new ShopListAction(this));
      this.tillButton = new TillIconButton(this, "Làm đất", new TillMenuAction(this));
      this.harvestAllButton = new HarvestAllIconButton(this, "Thu hoạch", new HarvestAllAction(this));
      this.pickUpAllMoneyButton = new PickUpAllMoneyIconButton(this, "Lượm tiền", new BorrowMoneyAction(this));
      this.waterAllButton = new WaterIconButton(this, "Tưới nước", new WaterAllAction(this));
      this.catchButton = new CatchIconButton(this, "Bắt bọ", new CatchAction(this));
      this.decorateButton = new DecorateIconButton(this, "Trang trí", new MarkerMenu(this));
      this.moveButton = new ChestIconButton(this, "Di chuyển", new MoveAction(this));
      this.storeButton = new CrownIconButton(this, "Cất vào kho", new SlotSelectAction(this));
      this.relocateButton = new BagIconButton(this, "Di chuyển", new ToggleSlotAction(this));
      this.upgradeButton = new UpgradeIconButton(this, "Nâng cấp", new ShowUpgradeMenuAction(this));
      this.storeItemButton = new StoreItemIconButton(this, "Cất vào kho", new OpenShopAction(this));
      this.flowerButton = new FlowerIconButton(this, "Hoa", new FertilizerMenuAction(this));
      this.potButton = new PearlIconButton(this, "Chậu", new SpotMenu(this));
      this.pickUpMoneyButton = new LoanMoneyIconButton(this, "Lượm tiền", new FriendScreen(this));
      this.columnX = new int[6];
      this.cloudSprites = new ScreenPosition[7];
      for (int i = 0; i < 7; i++) {
         // Each cloud starts at a random x, at a y in the upper half of the screen plus 20, and
         // with an anchor from Math.abs(nextInt(2)) % 3 that sets its speed.
         this.cloudSprites[i] = new ScreenPosition(RandomUtil.nextInt(GameCanvas.minWidth),
               RandomUtil.nextInt(GameCanvas.halfHeight) + 20, Math.abs(RandomUtil.nextInt(2)) % 3);
      }
      this.menuButton = new Button("Menu", new FarmMenuAction(this));
      this.homeButton = new Button("Về nhà", new ExitAppAction(this));
      this.closeButton = new Button("Đóng", new CloseDecorationAction(this));
      this.executeButton = new Button("Thực hiện", new GameMenuAction(this));
      this.leftButton = this.menuButton;
      this.rightButton = this.executeButton;
      this.tickTimer = new Timer();
      this.tickTimer.schedule(new TickTask(this), 0L, 1000L);
   }

   /**
    * Collects the string form of each plot's selected field, for plots whose crop state is -50,
    * one of the states that offers the harvest button.
    */
   public static Vector getPlotNames(FishingSpot[] plots) {
      Vector result = new Vector();
      for (int i = 0; i < plots.length; i++) {
         if (plots[i].hook.state == -50) {
            result.addElement(new StringBuffer().append(plots[i].selected).toString());
         }
      }
      return result;
   }

   /**
    * Returns the indexes as decimal strings of plots that need water and have both a pot and a
    * crop. waterAllPlots parses them back with Integer.parseInt.
    */
   public static Vector getSelectablePlotIndexes(FishingSpot[] plots) {
      Vector result = new Vector();
      for (int i = 0; i < plots.length; i++) {
         if (plots[i].hook.needsWater && plots[i].id != -1 && plots[i].hook.id != -1) {
            result.addElement(new StringBuffer().append("").append(i).toString());
         }
      }
      return result;
   }

   /**
    * Returns the indexes, as decimal strings, of plots whose drops vector is not empty.
    */
   public static Vector getOccupiedPlotIndexes(FishingSpot[] plots) {
      Vector result = new Vector();
      for (int i = 0; i < plots.length; i++) {
         if (plots[i].drops.size() > 0) {
            result.addElement(new StringBuffer().append("").append(i).toString());
         }
      }
      return result;
   }

   /**
    * Fills the shared shop panel with eight catalogue tabs labelled "1" to "8" and a choose
    * button, starting on tab 0 and unconfirmed. The avatar catalogue is tab 6, the tab that
    * buyItem checks for ownership.
    */
   public static void showItemChooser() {
      ShopPanel.getInstance().reset();
      ShopPanel panel = ShopPanel.getInstance();
      Vector[] tabs = new Vector[]{
         GameDataCache.getInstance().getAnimalInfos(),
         GameDataCache.getInstance().getSpecialItemInfos(),
         GameDataCache.getInstance().getPotInfos(),
         GameDataCache.getInstance().getFlowerInfos(),
         GameDataCache.getInstance().getToyInfos(),
         GameDataCache.getInstance().getFertilizerInfos(),
         GameDataCache.getInstance().getAvatarInfos(),
         GameDataCache.getInstance().getWormInfos()};
      Button chooseButton = new Button("Chọn", new ChooseShopItemAction());
      panel.tabIndex = 0;
      panel.confirmButton = null;
      panel.confirmButton = chooseButton;
      panel.tabs = null;
      panel.tabs = tabs;
      panel.tabCount = panel.tabs.length;
      panel.tabLabels = new String[panel.tabCount];
      for (int i = 0; i < panel.tabCount; i++) {
         panel.tabLabels[i] = new StringBuffer().append("").append(i + 1).toString();
      }
      panel.confirmed = false;
      panel.show();
   }

   /**
    * Shows the item grid with the cached owned items in eight tabs; the tab order differs from the
    * catalogue order of showItemChooser.
    */
   public static void refreshInventory() {
      ItemGridPanel.getInstance().selectDefaultButtons();
      ItemGridPanel.getInstance().show();
      ItemGridPanel.getInstance().setTabs(new Vector[]{
         GameDataCache.getInstance().flowers,
         GameDataCache.getInstance().pots,
         GameDataCache.getInstance().toys,
         GameDataCache.getInstance().animals,
         GameDataCache.getInstance().worms,
         GameDataCache.getInstance().fertilizers,
         GameDataCache.getInstance().avatars,
         GameDataCache.getInstance().specialItems}, null);
   }

   /**
    * Returns to a logged-out state: it clears the fishing state, the player info, list state, soft
    * keys, busy and loading flags, dialogs and data caches, resets the controller and main menu,
    * refills the bubbles to 40 and asks for garbage collection.
    */
   public final void resetGame() {
      fishingResult = -1;
      fishingActive = false;
      fishingHook = null;
      LongVuongMidlet.m_myPlayerInfo = null;
      ItemListScreen.state = 0;
      GameCanvas.gameManager.parentScreen = null;
      GameCanvas.gameManager.rightButton = this.executeButton;
      GameCanvas.gameManager.leftButton = this.menuButton;
      GameCanvas.gameManager.centerButton = null;
      GameFlags.busy = false;
      GameFlags.loading = false;
      GameCanvas.scroller.dragging = false;
      GameCanvas.activeDialog = null;
      this.selectedCategory = -1;
      GameDataCache.getInstance().clearCaches();
      FarmController.getInstance().reset();
      ((BaseScreen) GameCanvas.currentScreen).parentScreen = null;
      GameCanvas.mainMenu.reset();
      GameCanvas.closeDialog();
      fillFishPool(40);
      GameDataCache.released = false;
      System.gc();
   }

   /**
    * Opens a three-field form for the old password, the new one and its repeat, each with input
    * mode 2; SetPasswordAction receives the form so it can read the fields.
    */
   public final void showSetPasswordDialog() {
      OptionListScreen form = new OptionListScreen();
      String[] labels = new String[]{"MK cũ", "MK mới", "Nhập lại"};
      InputField[] fields = new InputField[3];
      for (int i = 0; i < 3; i++) {
         fields[i] = new InputField();
         fields[i].setMode(2);
      }
      form.open(fields, labels, new Button("Đổi Mã", new SetPasswordAction(this, form)), "Cài đặt mật khẩu bảo vệ");
   }

   /**
    * Builds the same form as showSetPasswordDialog; the button label is shortened on screens 160
    * pixels wide or less.
    */
   public final void showChangePasswordDialog() {
      OptionListScreen form = new OptionListScreen();
      String[] labels = new String[]{"MK cũ", "MK mới", "Nhập lại"};
      InputField[] fields = new InputField[3];
      for (int i = 0; i < 3; i++) {
         fields[i] = new InputField();
         fields[i].setMode(2);
      }
      form.open(fields, labels,
            new Button(GameCanvas.screenWidth > 160 ? "Đổi mật khẩu" : "Đổi MK", new ChangePasswordAction(this, form)),
            "Đổi mật khẩu");
   }

   /**
    * Acts on the shop panel's current tab and item. The checks run in this order: already owned
    * avatar, missing item, item -99 (opening a coral row), flower level, a two-press confirm for
    * most items, and finally a currency menu.
    */
   public static void buyItem() {
      ShopPanel panel = ShopPanel.getInstance();
      // An itemIndex past the end of the tab yields null, and that null only causes a return after
      // the avatar check below.
      MenuEntry entry = panel.itemIndex < panel.tabs[panel.tabIndex].size()
            ? (MenuEntry) panel.tabs[panel.tabIndex].elementAt(panel.itemIndex) : null;
      if (ShopPanel.getInstance().tabIndex == 6) {
         boolean owned = false;
         int size = GameDataCache.getInstance().avatars.size();
         for (int i = 0; i < size; i++) {
            AvatarItem avatar = (AvatarItem) GameDataCache.getInstance().avatars.elementAt(i);
            // An avatar counts as owned when an owned avatar's id equals itemIndex + 1; for
            // example, the third catalogue entry matches id 3.
            if (avatar.id == ShopPanel.getInstance().itemIndex + 1) {
               GameCanvas.showMessage("Bạn đã mua avatar này rồi!");
               owned = true;
               break;
            }
         }
         if (owned) {
            return;
         }
      }

      InfoPopup item = (InfoPopup) entry;
      int quantity = ShopPanel.getInstance().buyQuantity;
      if (item == null) {
         return;
      }
      // Item id -99 opens a confirm about opening a new coral row instead of the buy menu, and
      // resets the quantity to 1.
      if (item.id == -99) {
         GameCanvas.showConfirm(new StringBuffer().append(" Bạn có muốn mua ").append(item.name)
               .append("  dùng để mở tầng san hô").toString(), new ExitAction());
         ShopPanel.getInstance().buyQuantity = 1;
         return;
      }
      if (item instanceof FlowerInfo) {
         FlowerInfo flower = (FlowerInfo) item;
         // A flower's category acts as its minimum level: a player at level 4 cannot buy a flower
         // with category 5.
         if (LongVuongMidlet.m_myPlayerInfo.getLevel() < flower.category) {
            GameCanvas.showMessage(new StringBuffer().append("Bạn chưa đủ cấp độ để mua ").append(flower.name).toString());
            ShopPanel.getInstance().buyQuantity = 1;
            return;
         }
      }
      // For an ordinary item, the first press only marks the panel confirmed and returns, and the
      // next press reaches the buy menu. Animals and InfoPanel items skip this step and are always
      // bought one at a time.
      if (!ShopPanel.getInstance().confirmed && !(item instanceof AnimalInfo) && !(item instanceof InfoPanel)) {
         ShopPanel.getInstance().confirmed = true;
         return;
      }
      if (item instanceof AnimalInfo || item instanceof InfoPanel) {
         quantity = 1;
      }

      Vector buttons = new Vector();
      // A currency button appears only when its price is positive: value 0 is the Gold price and
      // value 1 the Xu price. The close button is always added last.
      if (item.getValue(0) > 0) {
         buttons.addElement(new Button("Gold", new BuyItemAltCurrencyCommand(quantity, item)));
      }
      if (item.getValue(1) > 0) {
         buttons.addElement(new Button("Xu", new BuyItemCommand(quantity, item)));
      }
      buttons.addElement(new Button("Đóng", new CloseAndResetCommand()));
      GameCanvas.showMenu("Mua vật phẩm", buttons);
   }

   /**
    * When key 10 is released while notices are unread, it clears the busy and loading state, then
    * opens the message board over the current screen, or reports that there are no messages. The
    * counter and pending vectors are reset only when the board opens.
    */
   public static void checkMessages() {
      if (pendingMessageCount > 0 && GameCanvas.justReleased[10]) {
         GameCanvas.justReleased[10] = false;
         GameFlags.busy = false;
         GameCanvas.loadingScreen.active = false;
         if (MessageBoard.getInstance().messages.size() > 0) {
            MessageBoard.getInstance().open(GameCanvas.currentScreen);
            pendingMessageCount = 0;
            if (!pendingSenders.isEmpty() && !pendingMessages.isEmpty()) {
               pendingSenders.removeAllElements();
               pendingMessages.removeAllElements();
            }
         } else {
            GameCanvas.showMessage("Không có tin nhắn đến");
         }
      }
   }

   /**
    * Advances one step of animation and state: it positions every plot and flags the selected one,
    * updates slots, clouds, fish, the fishing hook and the player, and turns a pointer drag into
    * scroll targets.
    */
   public final void onEnter() {
      updateFishPool();
      boolean plotsFocused = this.mode == 0;
      int plotCount = this.plots.length;
      for (int i = 0; i < plotCount; i++) {
         int x = this.columnX[i % 6];
         int y = this.rowY[i / 6];
         this.plots[i].update(x, y);
         // The & ties the flag to both conditions: a plot is flagged only when it is
         // selectedIndex[0] and mode is 0.
         this.plots[i].flagged = i == this.selectedIndex[0] & plotsFocused;
         // showEffect is a one-shot request: the particle burst starts 5 pixels left of and 20
         // above the plot, and the flag is cleared so the burst fires once.
         if (this.plots[i].hook.showEffect) {
            new ParticleEffect().show(x - 5, y - 20);
            this.plots[i].hook.showEffect = false;
         }
      }

      boolean slotsFocused = this.mode == 1;
      int slotCount = this.animalSlots.length;
      for (int i = 0; i < slotCount; i++) {
         this.animalSlots[i].update();
         this.animalSlots[i].active = i == this.selectedIndex[1] & slotsFocused;
      }

      // clouds drift left and wrap around to the right edge
      for (int i = 0; i < 7; i++) {
         ScreenPosition cloud = this.cloudSprites[i];
         cloud.x -= cloud.anchor + 1;
         // Example: anchor 1 moves a cloud 2 pixels per call. Past x -50 the cloud reappears 20
         // pixels beyond the right edge, at a new height adjusted by scrollY and at a new speed of
         // 1 or 2.
         if (cloud.x < -50) {
            cloud.x = GameCanvas.screenWidth + 20;
            cloud.y = RandomUtil.nextInt(GameCanvas.halfHeight) + 20 - scrollY;
            cloud.anchor = Math.abs(RandomUtil.nextInt(2)) % 2;
         }
      }

      for (int i = 0; i < this.animals.size(); i++) {
         ((WanderingCharacter) this.animals.elementAt(i)).updateMovement();
      }
      if (fishingActive) {
         fishingHook.updateMovement();
      }
      LongVuongMidlet.m_myPlayerInfo.tick();

      // drag scrolling
      if (GameCanvas.current.hasPointerEvents() && GameCanvas.ripples.size() > 0 && !GameFlags.busy
            && !GameCanvas.scroller.dragging && GameCanvas.activeDialog == null) {
         // The signs match paint, which translates y by +scrollY and x by -scrollX. Example: a
         // press at y 100 dragged to y 140 sets the target to scrollY + 40, while a drag to the
         // right lowers the x target.
         int dragY = -GameCanvas.pressY + GameCanvas.pointerY;
         this.scrollTargetY = scrollY + dragY;
         int dragX = GameCanvas.pressX - GameCanvas.pointerX;
         this.scrollTargetX = scrollX + dragX;
      }
   }

   /**
    * Draws in three coordinate systems: the fixed background, then the scrolled ground, shelves,
    * plots and fish, then fixed overlays (player box and curtain), with the BaseScreen layer last.
    * The easing of scrollX and scrollY also happens here, so scrolling advances once per painted
    * frame.
    */
   public final void paint(Graphics graphics) {
      graphics.setColor(38375);
      graphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      // Resetting the translation to zero makes the next drawing use raw screen coordinates,
      // whatever translation the Graphics carried in.
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      graphics.drawImage(ResourceBank.instance.backgroundImage,
            (GameCanvas.minWidth - ResourceBank.instance.backgroundImage.getWidth()) / 2, 0, 0);
      // Content is translated by -scrollX and +scrollY, so a larger scrollY moves content down and
      // reveals the rows above.
      graphics.translate(-scrollX, scrollY);
      graphics.drawImage(this.groundImage, 0, GameCanvas.screenHeight - this.groundImage.getHeight() - GameCanvas.margin, 0);

      // smooth scrolling towards the target offsets
      if (scrollY != this.scrollTargetY) {
         // Shift binds looser than minus, so the force is (target - current) * 2. Velocity
         // accumulates it, the scroll moves by velocity >> 4, and & 0xf keeps the 0 to 15
         // remainder. Example: a target of 100 from 0 gives velocity 200, scroll 12 and remainder
         // 8; in the next frame velocity 8 + 176 = 184 gives scroll 23.
         forceY = this.scrollTargetY - scrollY << 1;
         velocityY += forceY;
         scrollY += velocityY >> 4;
         velocityY &= 0xf;
         // An overshoot past either bound pins both the scroll and its target there, which stops
         // the easing.
         if (scrollY > maxScrollY) {
            scrollY = this.scrollTargetY = maxScrollY;
         }
         if (scrollY < 0) {
            this.scrollTargetY = 0;
            scrollY = 0;
         }
      }
      if (scrollX != this.scrollTargetX) {
         forceX = this.scrollTargetX - scrollX << 1;
         velocityX += forceX;
         scrollX += velocityX >> 4;
         velocityX &= 0xf;
         if (scrollX > maxScrollX) {
            scrollX = this.scrollTargetX = maxScrollX;
         }
         if (scrollX < 0) {
            this.scrollTargetX = 0;
            scrollX = 0;
         }
      }

      // The side images and bubbles are drawn between the two translations, unscrolled, so they
      // stay fixed on the screen.
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      graphics.drawImage(ResourceBank.instance.sideRightImage, GameCanvas.minWidth - ResourceBank.instance.sideRightImage.getWidth(),
            GameCanvas.halfHeight - ResourceBank.instance.sideRightImage.getHeight() / 2 - 30, 0);
      graphics.drawImage(ResourceBank.instance.sideLeftImage, 0,
            GameCanvas.halfHeight - ResourceBank.instance.sideLeftImage.getHeight() / 2, 0);
      drawFishPool(graphics);
      graphics.translate(-scrollX, scrollY);

      for (int i = 0; i < this.animals.size(); i++) {
         ((WanderingCharacter) this.animals.elementAt(i)).paint(graphics);
      }
      if (fishingActive) {
         fishingHook.paint(graphics);
      }

      Image shelf = ResourceBank.instance.shelfImage;
      int y = GameCanvas.screenHeight - shelf.getHeight() - GameCanvas.margin;
      graphics.drawImage(shelf, 5, y, 0);
      for (int row = 0; row < this.rowCount; row++) {
         // Rows whose top lies below the screen are skipped, and the loop stops once the next row
         // is more than half a screen above the top, so only rails near the view are drawn.
         if (y + scrollY > GameCanvas.screenHeight) {
            y -= 87;
         } else {
            graphics.drawImage(ResourceBank.instance.shelfImage, 5, y, 0);
            graphics.drawImage(ResourceBank.instance.shelfImage, 5, y - 57, 0);
            Image middle = ResourceBank.instance.railMiddleImage;
            Image end = ResourceBank.instance.railEndImage;
            int x = 5 + ResourceBank.instance.shelfImage.getWidth();
            int railY = y + 30 - (middle.getHeight() >> 1);
            for (; x + end.getWidth() + 5 < GameCanvas.minWidth; x += middle.getWidth()) {
               graphics.drawImage(middle, x, railY, 0);
            }
            // The rail end is drawn plainly at x 6 and mirrored with transform 2
            // (Sprite.TRANS_MIRROR) right after the last middle piece; the row label goes at x 25.
            graphics.drawImage(end, 6, railY + 2, 0);
            graphics.drawRegion(end, 0, 0, end.getWidth(), end.getHeight(), 2, x, railY + 2, 0);
            TextRenderer.drawText(graphics, this.rowLabels[row], 25, y + 20, UiTheme.textColors[1], UiTheme.outlineColors[1], 24);
            y -= 87;
            if (y + scrollY < -GameCanvas.halfHeight) {
               break;
            }
         }
      }

      // the rail of a newly bought row grows from left to right
      if (this.newRowAnimation) {
         graphics.drawImage(ResourceBank.instance.shelfImage, 5, y, 0);
         Image middle = ResourceBank.instance.railMiddleImage;
         Image end = ResourceBank.instance.railEndImage;
         int x = 5 + ResourceBank.instance.shelfImage.getWidth();
         int railY = y + 30 - middle.getHeight() / 2;
         for (; x + end.getWidth() + 5 < this.rowAnimX; x += middle.getWidth()) {
            graphics.drawImage(middle, x, railY, 0);
         }
         graphics.drawImage(end, 6, railY + 2, 0);
         graphics.drawRegion(end, 0, 0, end.getWidth(), end.getHeight(), 2, x, railY + 2, 0);
         // Example: on a 240-pixel screen rowAnimX runs 20, 23, 26 and passes 240 after 74 frames.
         // rowCount then grows, so the shelf loop above draws the new row normally.
         this.rowAnimX += 3;
         if (this.rowAnimX > GameCanvas.screenWidth) {
            this.rowAnimX = 20;
            this.newRowAnimation = false;
            this.rowCount++;
         }
      }

      // Animal slots are drawn for rowCount - 1 rows, each on the row above its index's row, with
      // the same half-screen visibility margin as the shelves.
      for (int row = 0; row < this.rowCount - 1; row++) {
         for (int col = 0; col < 6; col++) {
            int index = row * 6 + col;
            if (this.rowY[row + 1] + 20 + scrollY >= -GameCanvas.halfHeight && this.rowY[row + 1] + 20 + scrollY <= GameCanvas.screenHeight) {
               this.animalSlots[index].drawPointer(graphics, this.columnX[col], this.rowY[row + 1] + 20);
            }
         }
      }

      // Plots are drawn from the highest index down, that is, from the top row and right column
      // first, so lower and further left plots are painted over them.
      for (int i = this.plots.length - 1; i >= 0; i--) {
         if (this.rowY[i / 6] + scrollY >= -GameCanvas.halfHeight && this.rowY[i / 6] + scrollY <= GameCanvas.screenHeight) {
            this.plots[i].paintSelected(graphics, this.columnX[i % 6], this.rowY[i / 6]);
         }
      }
      int selected = this.selectedIndex[0];
      // The selected plot's line is drawn after all plots so that it stays on top.
      this.plots[selected].drawLine(graphics, this.columnX[selected % 6], this.rowY[selected / 6]);

      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      int top = 0;
      // While a BaseScreen message is showing, the player box moves down 18 pixels.
      if (message != null) {
         top = 18;
      }
      if (this.visitingFriend != null) {
         this.visitingFriend.drawBox(graphics, GameCanvas.screenWidth - 20, top + 2);
      } else {
         LongVuongMidlet.m_myPlayerInfo.drawBox(graphics, 2, top + 2);
      }

      // closing curtain effect
      if (dirty) {
         graphics.setColor(1);
         // Two bands cover the top and bottom halves except for a gap of 2 * flashOffset around
         // the middle. Example: with halfHeight 160 the gap widens by 30 pixels per frame, and the
         // effect ends on the 11th frame.
         graphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.halfHeight - this.flashOffset);
         graphics.fillRect(0, GameCanvas.halfHeight + this.flashOffset, GameCanvas.screenWidth, GameCanvas.halfHeight - this.flashOffset);
         this.flashOffset += 15;
         if (this.flashOffset >= GameCanvas.halfHeight) {
            this.flashOffset = 0;
            dirty = false;
         }
      }
      super.paint(graphics);
   }

   /**
    * Swaps only the ids of two entries and moves the selected mark to the target, returning the
    * target index for the caller to store. Example: from slot 2 (id 7) to slot 9 (id -1), slot 9
    * gets id 7 and the mark, and slot 2 gets -1.
    */
   private static int swapSlot(Item[] items, int from, int to) {
      int id = items[to].id;
      items[to].id = items[from].id;
      items[from].id = id;
      items[to].selected = true;
      items[from].selected = false;
      return to;
   }

   /**
    * Handles a pointer release first (hit test and a tap on the player box), then at most one of
    * the keys 8, 2, 4, 6 and 5 in that priority. It then recentres the scroll on the selection if
    * it moved, and finally passes control to BaseScreen. Key 8 moves up a row, 2 down a row, 4 to
    * the previous entry, 6 to the next, and 5 confirms.
    */
   public final void handleKeys() {
      boolean moved = false;
      if (GameCanvas.pointerReleased) {
         // Taps are hit-tested only when the scroll on at least one axis is within 40 pixels of
         // its target, so a tap during a long scroll does not change the selection.
         if (Math.abs(scrollY - this.scrollTargetY) < 40 || Math.abs(scrollX - this.scrollTargetX) < 40) {
            int savedY = GameCanvas.pointerY;
            int savedX = GameCanvas.pointerX;
            // The pointer is shifted by the scroll offsets only for the hit tests below. It is
            // restored afterwards, so later handlers and super.handleKeys see the raw values.
            // paint translates by +scrollY but by -scrollX.
            GameCanvas.pointerY -= scrollY;
            GameCanvas.pointerX += scrollX;
            if (this.mode == 1) {
               int length = this.animalSlots.length;
               for (int i = 0; i < length; i++) {
                  PointerMarker slot = this.animalSlots[i];
                  int col = i % 6;
                  int row = i / 6;
                  // Slot hit box: the slot's width centred on the column, starting 10 pixels above
                  // rowY[row + 1] + 20, with a height of slot.height + 20.
                  if (GameCanvas.isTouchInRect(this.columnX[col] - slot.width / 2, this.rowY[row + 1] + 20 - 10, slot.width, slot.height + 20)) {
                     if (this.moveMode) {
                        // Tapping the already selected entry sets key 5, which the key chain below
                        // handles in this same call as a confirm.
                        if (this.selectedIndex[1] == i) {
                           GameCanvas.justPressed[5] = true;
                           break;
                        }
                        // In move mode, a tap on an empty (-1) slot swaps the item there, while a
                        // tap on an occupied slot shows a message and keeps the selection.
                        if (this.animalSlots[i].id == -1) {
                           this.selectedIndex[1] = swapSlot(this.animalSlots, this.selectedIndex[1], i);
                           moved = true;
                           break;
                        }
                        GameCanvas.showMessage("Không di chuyển được đến vị trí này");
                        break;
                     }
                     if (this.selectedIndex[1] == i) {
                        GameCanvas.justPressed[5] = true;
                        break;
                     }
                     this.selectedIndex[1] = i;
                     moved = true;
                     break;
                  }
               }
            } else {
               int length = this.plots.length;
               for (int i = 0; i < length; i++) {
                  FishingSpot plot = this.plots[i];
                  int x = this.columnX[i % 6];
                  int y = this.rowY[i / 6];
                  // Plot hit box: the plot's width centred on the column, with a height of
                  // getLineLength() + 10, starting half the line length plus 10 above rowY.
                  if (GameCanvas.isTouchInRect(x - plot.width / 2, y - plot.getLineLength() / 2 - 10, plot.width, plot.getLineLength() + 10)) {
                     if (this.moveMode) {
                        if (this.selectedIndex[0] == i) {
                           GameCanvas.justPressed[5] = true;
                           break;
                        }
                        if (this.plots[i].id == -1) {
                           this.selectedIndex[0] = swapSlot(this.plots, this.selectedIndex[0], i);
                           moved = true;
                           break;
                        }
                        GameCanvas.showMessage("Không di chuyển được đến vị trí này");
                        break;
                     }
                     if (this.selectedIndex[0] == i) {
                        GameCanvas.justPressed[5] = true;
                        break;
                     }
                     this.selectedIndex[0] = i;
                     moved = true;
                     break;
                  }
               }
            }
            GameCanvas.pointerY = savedY;
            GameCanvas.pointerX = savedX;
         }

         // The player box is tested on the raw pointer, after it has been restored. A visited
         // friend's box is at the top right and the own box at the top left.
         if (this.visitingFriend != null) {
            if (GameCanvas.isTouchInRect(GameCanvas.screenWidth - 23, 2, this.visitingFriend.boxWidth, this.visitingFriend.boxHeight)) {
               PlayerInfoScreen.getInstance().show(this.visitingFriend);
            }
         } else if (GameCanvas.isTouchInRect(2, 2, LongVuongMidlet.m_myPlayerInfo.boxWidth, LongVuongMidlet.m_myPlayerInfo.boxHeight)) {
            showPlayerInfo();
         }
      }

      // slots refers to the array of the current mode, so the searches below work for both plots
      // and animal slots.
      Item[] slots;
      if (this.mode == 0) {
         slots = this.plots;
      } else {
         slots = this.animalSlots;
      }

      if (GameCanvas.justPressed[8]) {
         if (this.moveMode) {
            // nearest free slot in the rows above
            int current = this.selectedIndex[this.mode];
            int target = -1;
            search:
            for (int row = current / 6 - 1; row >= 0; row--) {
               for (int col = 0; col < 6; col++) {
                  int index = row * 6 + col;
                  if (slots[index].id == -1) {
                     target = index;
                     break search;
                  }
               }
            }
            if (target != -1) {
               this.selectedIndex[this.mode] = swapSlot(slots, this.selectedIndex[this.mode], target);
               moved = true;
            }
         } else if (this.selectedIndex[this.mode] >= 6) {
            // Outside move mode, up moves one row only when a row exists above: index 8 becomes 2,
            // while index 4 stays.
            this.selectedIndex[this.mode] -= 6;
            moved = true;
         }
         GameCanvas.justPressed[8] = false;
      } else if (GameCanvas.justPressed[2]) {
         if (this.moveMode) {
            // nearest free slot in the rows below
            int current = this.selectedIndex[this.mode];
            int rows = slots.length / 6;
            int target = -1;
            search:
            for (int row = current / 6 + 1; row < rows; row++) {
               for (int col = 0; col < 6; col++) {
                  int index = row * 6 + col;
                  if (slots[index].id == -1) {
                     target = index;
                     break search;
                  }
               }
            }
            if (target != -1) {
               this.selectedIndex[this.mode] = swapSlot(slots, this.selectedIndex[this.mode], target);
               moved = true;
            }
         } else if (this.selectedIndex[this.mode] + 6 < slots.length) {
            this.selectedIndex[this.mode] += 6;
            moved = true;
         }
         GameCanvas.justPressed[2] = false;
      } else if (GameCanvas.justPressed[4]) {
         if (this.moveMode) {
            // previous free slot, wrapping around to the end
            int current = this.selectedIndex[this.mode];
            int target = -1;
            // The search starts at the current index itself, then wraps from the end down to just
            // after the current index. Example: with 12 slots, current index 3 and only index 10
            // free, indexes 3 to 0 fail, then 11 and finally 10 are checked.
            for (int index = current; index >= 0; index--) {
               if (slots[index].id == -1) {
                  target = index;
                  break;
               }
            }
            if (target == -1) {
               for (int index = slots.length - 1; index > current; index--) {
                  if (slots[index].id == -1) {
                     target = index;
                     break;
                  }
               }
            }
            if (target != -1) {
               this.selectedIndex[this.mode] = swapSlot(slots, this.selectedIndex[this.mode], target);
               moved = true;
            }
         } else {
            // Left and right clamp at the ends instead of wrapping, and still count as a move, so
            // the scroll recentres.
            this.selectedIndex[this.mode]--;
            if (this.selectedIndex[this.mode] < 0) {
               this.selectedIndex[this.mode] = 0;
            }
            moved = true;
         }
         GameCanvas.justPressed[4] = false;
      } else if (GameCanvas.justPressed[6]) {
         if (this.moveMode) {
            // next free slot, wrapping around to the start
            int current = this.selectedIndex[this.mode];
            int length = slots.length;
            int target = -1;
            for (int index = current; index < length; index++) {
               if (slots[index].id == -1) {
                  target = index;
                  break;
               }
            }
            if (target == -1) {
               for (int index = 0; index < current; index++) {
                  if (slots[index].id == -1) {
                     target = index;
                     break;
                  }
               }
            }
            if (target != -1) {
               this.selectedIndex[this.mode] = swapSlot(slots, this.selectedIndex[this.mode], target);
               moved = true;
            }
         } else {
            this.selectedIndex[this.mode]++;
            if (this.selectedIndex[this.mode] >= slots.length) {
               this.selectedIndex[this.mode] = slots.length - 1;
            }
            moved = true;
         }
         GameCanvas.justPressed[6] = false;
      } else if (GameCanvas.justPressed[5]) {
         if (this.mode == 1) {
            if (this.moveMode) {
               // A confirm in move mode on a different index sends the move request to the
               // controller; a confirm where the move started ends move mode and clears the
               // selected mark locally.
               if (this.moveSourceIndex != this.selectedIndex[1]) {
                  FarmController.getInstance().moveAnimalSlot(this.moveSourceIndex, this.selectedIndex[1]);
               } else {
                  this.moveMode = false;
                  this.animalSlots[this.selectedIndex[1]].selected = false;
               }
               moved = true;
            } else {
               PointerMarker slot = this.animalSlots[this.selectedIndex[1]];
               // An empty animal slot offers decorate, and an occupied one offers store and move.
               if (slot.id == -1) {
                  Vector buttons = new Vector();
                  buttons.addElement(this.decorateButton);
                  GameCanvas.loadingScreen.show(buttons, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
               } else {
                  Vector buttons = new Vector();
                  buttons.addElement(this.storeButton);
                  buttons.addElement(this.moveButton);
                  GameCanvas.loadingScreen.show(buttons, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
               }
            }
         } else if (this.moveMode) {
            if (this.moveSourceIndex != this.selectedIndex[0]) {
               FarmController.getInstance().movePlot(this.moveSourceIndex, this.selectedIndex[0]);
            } else {
               this.moveMode = false;
               this.plots[this.selectedIndex[0]].selected = false;
            }
            moved = true;
         } else {
            FishingSpot plot = this.plots[this.selectedIndex[0]];
            // A pending centre soft key takes precedence over the plot menu.
            if (centerButton != null) {
               centerButton.action.execute();
            } else if (plot.id == -1 && this.farmOwnerId == LongVuongMidlet.m_myPlayerInfo.id) {
               Vector buttons = new Vector();
               buttons.addElement(this.potButton);
               GameCanvas.loadingScreen.show(buttons, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
            } else if (plot.hook.id == -1 && this.farmOwnerId == LongVuongMidlet.m_myPlayerInfo.id) {
               Vector buttons = new Vector();
               buttons.addElement(this.flowerButton);
               buttons.addElement(this.relocateButton);
               buttons.addElement(this.upgradeButton);
               buttons.addElement(this.storeItemButton);
               GameCanvas.loadingScreen.show(buttons, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
            } else if (plot.hook.id >= 0) {
               Vector buttons = new Vector();
               if (this.farmOwnerId == LongVuongMidlet.m_myPlayerInfo.id) {
                  boolean needsWater = plot.hook.needsWater;
                  // Crop menus for the owner by state. State -52 offers water when needed,
                  // fertilize only after growth passes two thirds of level, and till always; with
                  // level 30 the threshold is 20, so growth 25 with needsWater gives water,
                  // fertilize and till, and growth 10 without it gives till alone. State -51
                  // offers pick up money, water when needed, catch and till; states -50 and -49
                  // offer harvest and catch.
                  switch (plot.hook.state) {
                     case -52:
                        if (needsWater) {
                           if (plot.hook.growth <= (plot.hook.level << 1) / 3) {
                              buttons.addElement(this.waterButton);
                              buttons.addElement(this.tillButton);
                              break;
                           }
                           buttons.addElement(this.waterButton);
                        } else if (plot.hook.growth <= (plot.hook.level << 1) / 3) {
                           buttons.addElement(this.tillButton);
                           break;
                        }
                        buttons.addElement(this.fertilizeButton);
                        buttons.addElement(this.tillButton);
                        break;
                     case -51:
                        if (needsWater) {
                           buttons.addElement(this.pickUpMoneyButton);
                           buttons.addElement(this.waterButton);
                           buttons.addElement(this.catchButton);
                           buttons.addElement(this.tillButton);
                           break;
                        }
                        buttons.addElement(this.pickUpMoneyButton);
                        buttons.addElement(this.catchButton);
                        buttons.addElement(this.tillButton);
                        break;
                     case -50:
                     case -49:
                        buttons.addElement(this.harvestButton);
                        buttons.addElement(this.catchButton);
                        break;
                     default:
                        break;
                  }
               } else if (plot.hook.state != -52) {
                  buttons.addElement(this.pickUpMoneyButton);
                  buttons.addElement(this.catchButton);
               }
               if (buttons.size() > 0) {
                  GameCanvas.loadingScreen.show(buttons, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
               }
            }
         }
         GameCanvas.justPressed[5] = false;
      }

      // keep the selection in view
      if (moved) {
         // The selection's row is selectedIndex / 6 + mode, because animal slots sit on the next
         // row's rowY; the vertical clamp is the same as in resizeFarm. Horizontally, a column
         // beyond half the width scrolls right by its distance from the middle: columnX 205 with
         // halfWidth 120 gives a target of 85.
         this.scrollTargetY = Math.min(Math.max(GameCanvas.screenHeight - this.rowY[this.selectedIndex[this.mode] / 6 + this.mode], GameCanvas.halfHeight),
               this.contentHeight - GameCanvas.halfHeight) - GameCanvas.halfHeight;
         int x = this.columnX[this.selectedIndex[this.mode] % 6];
         if (x > GameCanvas.halfWidth) {
            this.scrollTargetX = x - GameCanvas.halfWidth;
         } else {
            this.scrollTargetX = 0;
         }
      }
      super.handleKeys();
   }

   /**
    * potId -1 removes the pot: the pot goes back to inventory category 1 first, because its id is
    * read before being cleared. Otherwise one category-1 pot is used and the crop id is cleared,
    * so the new pot starts without a crop.
    */
   public final void setPlotPot(short slot, short potId) {
      if (potId == -1) {
         GameDataCache.getInstance().addItem(1, this.plots[slot].id, 1);
         this.plots[slot].id = -1;
         return;
      }
      GameDataCache.getInstance().consumeItem(1, potId, 1);
      this.plots[slot].hook.id = -1;
      this.plots[slot].id = potId;
   }

   /**
    * The same order as setPlotPot applies, with inventory category 3. The old id is returned
    * before the slot is cleared.
    */
   public final void setAnimalSlot(short slot, short itemId) {
      if (itemId == -1) {
         GameDataCache.getInstance().addItem(3, this.animalSlots[slot].id, 1);
         this.animalSlots[slot].id = -1;
         return;
      }
      this.animalSlots[slot].id = itemId;
      GameDataCache.getInstance().consumeItem(3, itemId, 1);
   }

   /**
    * flowerId -1 clears the plot with a flash effect over it. Otherwise one category-0 item with
    * seedId is used, and the plot is planted with the cached flower info at the given stage.
    */
   public final void setPlotItem(short slot, short flowerId, short stage, byte seedId) {
      if (flowerId == -1) {
         int col = slot % 6;
         int row = slot / 6;
         new FlashEffect().start(0, this.columnX[col] - 10, this.rowY[row] - 40);
         this.plots[slot].clear();
         this.plots[slot].reset();
         return;
      }
      GameDataCache.getInstance().consumeItem(0, seedId, 1);
      FlowerInfo flower = GameDataCache.getInstance().findFlowerInfo(flowerId);
      this.plots[slot].plant(flower, stage);
   }

   /**
    * Shows the reply as a message; only on acceptance is the player marked as a friend.
    */
   public static void respondFriendRequest(SlotCard player, boolean accepted) {
      if (accepted) {
         GameCanvas.showMessage(new StringBuffer().append(player.name).append(" đã nhận lời kết bạn").toString());
         player.isFriend = true;
         // Accepting a request adds the player to the friend list (when fetched) only once.
         if (GameDataCache.getInstance().friendList != null && !GameDataCache.getInstance().friendList.contains(player)) {
            GameDataCache.getInstance().friendList.addElement(player);
         }
      } else {
         GameCanvas.showMessage(new StringBuffer().append(player.name).append(" không đồng ý").toString());
      }
   }

   /**
    * Stores the list in the cache, which lets respondFriendRequest append to it later, and opens
    * it with chat, visit and menu buttons.
    */
   public final void showFriendList(Vector friends) {
      GameDataCache.getInstance().friendList = friends;
      this.selectedCategory = -1; // rows drawn as players (level), not as the last ranking
      CharacterListScreen.getInstance().setItems(friends);
      Button chatButton = new Button("Chat", new ResetStateCommand(this));
      Button visitButton = new Button("Thăm nhà", new ViewFriendInfoAction(this));
      Button backMenuButton = new Button("Menu", new OpenMainMenuAction(this));
      CharacterListScreen.getInstance().open("Bạn bè", backMenuButton, chatButton, visitButton);
      GameCanvas.closeDialog();
   }

   /**
    * All seven ranking caches are cleared, and only the list of the selected category (0 to 6) is
    * stored. Any other category leaves them all null and opens no menu. The rows around the own
    * place are shown without touching the caches.
    */
   public final void showCategoryList(Vector entries) {
      if (!this.ownPlace) {
         GameDataCache.getInstance().levelRanking = null;
         GameDataCache.getInstance().landlordRanking = null;
         GameDataCache.getInstance().tycoonRanking = null;
         GameDataCache.getInstance().masterRanking = null;
         GameDataCache.getInstance().thiefRanking = null;
         GameDataCache.getInstance().craneRanking = null;
         GameDataCache.getInstance().fameRanking = null;
         if (this.selectedCategory == 0) {
            GameDataCache.getInstance().levelRanking = entries;
         } else if (this.selectedCategory == 1) {
            GameDataCache.getInstance().landlordRanking = entries;
         } else if (this.selectedCategory == 2) {
            GameDataCache.getInstance().tycoonRanking = entries;
         } else if (this.selectedCategory == 3) {
            GameDataCache.getInstance().masterRanking = entries;
         } else if (this.selectedCategory == 4) {
            GameDataCache.getInstance().thiefRanking = entries;
         } else if (this.selectedCategory == 5) {
            GameDataCache.getInstance().craneRanking = entries;
         } else if (this.selectedCategory == 6) {
            GameDataCache.getInstance().fameRanking = entries;
         }
      }
      // ownPlace lasts for one reply only: it is cleared here whether or not it was set.
      this.ownPlace = false;

      CharacterListScreen.getInstance().setItems(entries);
      Button visitButton = new Button("Thăm nhà", new ViewFriendAction(this));
      Button chooseButton = new Button("Chọn", new OpenFriendMenuAction(this));
      Button recordButton = new Button("Kỷ lục", new OpenProfileMenuAction(this));
      // Only categories 0 to 6 open the list with a title and three buttons; for any other
      // category the items are still set and any dialog is closed.
      if (this.selectedCategory == 0) {
         CharacterListScreen.getInstance().open("Cấp độ", recordButton, visitButton, chooseButton);
      } else if (this.selectedCategory == 1) {
         CharacterListScreen.getInstance().open("Địa chủ", recordButton, visitButton, chooseButton);
      } else if (this.selectedCategory == 2) {
         CharacterListScreen.getInstance().open("Đại gia", recordButton, visitButton, chooseButton);
      } else if (this.selectedCategory == 3) {
         CharacterListScreen.getInstance().open("Cao thủ đại nội", recordButton, visitButton, chooseButton);
      } else if (this.selectedCategory == 4) {
         CharacterListScreen.getInstance().open("Siêu trộm", recordButton, visitButton, chooseButton);
      } else if (this.selectedCategory == 5) {
         CharacterListScreen.getInstance().open("Hoàng Hạc", recordButton, visitButton, chooseButton);
      } else if (this.selectedCategory == 6) {
         CharacterListScreen.getInstance().open("Danh Vọng", recordButton, visitButton, chooseButton);
      }
      GameCanvas.closeDialog();
   }

   /**
    * Applies a purchase: the cost is taken in the given currency, and count items of the given
    * type are added to the inventory.
    */
   public static void updateResource(byte type, short itemId, short count, byte currency, int cost) {
      LongVuongMidlet.m_myPlayerInfo.subtractMoney(cost, currency);
      GameDataCache.getInstance().addItem(type, itemId, count);
   }

   /**
    * The reverse of updateResource: money is added and count items are removed from the inventory.
    */
   public static void updateResourceWithCost(short type, short itemId, short currency, int amount, short count) {
      LongVuongMidlet.m_myPlayerInfo.addMoney(amount, currency);
      GameDataCache.getInstance().consumeItem(type, itemId, count);
   }

   /**
    * Handles a move reply: type 1 clears the plot's selected mark and type 3 the animal slot's.
    * Move mode ends for any type.
    */
   public final void clearBusyFlag(int type, short slot) {
      if (type == 1) {
         this.plots[slot].selected = false;
      } else if (type == 3) {
         this.animalSlots[slot].selected = false;
      }
      this.moveMode = false;
   }

   /**
    * Applies quality and fertilizer level to the crop and uses one category-5 item. It then plays
    * a flash and ten bubbles above the plot, and applies the experience with a "+experience" text
    * and a level update.
    */
   public final void fertilizePlot(short slot, short quality, short fertilizerLevel, short fertilizerId, int experience, int bonus) {
      FishingSpot plot = this.plots[slot];
      plot.hook.quality = quality;
      plot.hook.setFertilizer(fertilizerLevel);
      GameDataCache.getInstance().consumeItem(5, fertilizerId, 1);
      int col = slot % 6;
      int row = slot / 6;
      new FlashEffect().start(2, this.columnX[col] + 8, this.rowY[row] - 50);
      BubbleEffect bubbles = new BubbleEffect();
      bubbles.count = 10;
      bubbles.show(this.columnX[col], this.rowY[row] - 50, 0, 3);
      LongVuongMidlet.m_myPlayerInfo.setLevel(experience, bonus);
      new TextEffect().setText(new StringBuffer().append("+").append(experience).toString(), this.columnX[col] + 10, this.rowY[row] - 10, 65280, 0);
      LongVuongMidlet.m_myPlayerInfo.updateLevel();
   }

   /**
    * Adds a level-up notice from "Admin"; only the counter grows, while the pending sender and
    * text vectors stay the same.
    */
   public static void notifyLevelUp() {
      MessageBoard.getInstance().addMessage(-9999, "Admin", new StringBuffer().append("Chúc mừng bạn đã được lên cấp ")
            .append(LongVuongMidlet.m_myPlayerInfo.getLevel()).toString(), "");
      ++pendingMessageCount;
   }

   /**
    * Negative gold is treated as 0 for both the money added and the "+gold" text, and reputation
    * is added and shown only when it is positive.
    */
   public final void harvestPlot(short slot, int gold, int bonus, int experience, Item reward, int reputation) {
      if (gold < 0) {
         gold = 0;
      }
      LongVuongMidlet.m_myPlayerInfo.addMoney(gold, 0);
      LongVuongMidlet.m_myPlayerInfo.setLevel(experience, bonus);
      this.plots[slot].clear();
      int col = slot % 6;
      int row = slot / 6;
      new TextEffect().setText(new StringBuffer().append("+").append(gold).toString(), this.columnX[col], this.rowY[row] - 20, UiTheme.textColors[1], UiTheme.outlineColors[1]);
      new TextEffect().setText(new StringBuffer().append("+").append(experience).toString(), this.columnX[col] + 10, this.rowY[row] - 10, 65280, 0);
      LongVuongMidlet.m_myPlayerInfo.updateLevel();
      if (reputation > 0) {
         LongVuongMidlet.m_myPlayerInfo.addReputation(reputation);
         new TextEffect().setText(new StringBuffer().append("+").append(reputation).toString(), this.columnX[col] + 10, this.rowY[row], UiTheme.textColors[0], UiTheme.outlineColors[0]);
      }

      // Each unit of the reward gets its own effect, stacked 20 pixels apart: quantity 3 gives
      // effects at rowY + 5, + 25 and + 45. The whole quantity is added to the inventory at once
      // and recorded as an unread notice.
      if (reward != null && reward.quantity > 0) {
         for (int i = 0; i < reward.quantity; i++) {
            new RewardEffect().show(reward, this.columnX[col], this.rowY[row] + 5 + i * 20, this.flashOffset, this.rowCount);
         }
         GameDataCache.getInstance().addItem(reward.type, reward.id, reward.quantity);
         String text = new StringBuffer().append("Bạn nhận được ").append(reward.quantity).append(" ").append(reward.name)
               .append(" khi thu hoạch").toString();
         MessageBoard.getInstance().addMessage(-9999, "Admin", text, "");
         ++pendingMessageCount;
         pendingSenders.addElement("Admin");
         pendingMessages.addElement(text);
      }
   }

   public static void showPlayerInfo() {
      PlayerInfoScreen.getInstance().show(LongVuongMidlet.m_myPlayerInfo);
   }

   public static void showExchangeScreen() {
      ExchangeScreen.getInstance().show();
   }

   /**
    * A positive amount adds money and resets the plot, an amount of 0 shows "Hết rồi" over the
    * plot, and a negative amount changes nothing.
    */
   public final void collectPlotMoney(short slot, int amount) {
      int col = slot % 6;
      int row = slot / 6;
      if (amount > 0) {
         LongVuongMidlet.m_myPlayerInfo.addMoney(amount, 0);
         new TextEffect().setText(new StringBuffer().append("+").append(amount).toString(), this.columnX[col], this.rowY[row] - 20, UiTheme.textColors[1], UiTheme.outlineColors[1]);
         new BubbleEffect().show(this.columnX[col], this.rowY[row] - 50, 2, 3);
         this.plots[slot].reset();
         LongVuongMidlet.m_myPlayerInfo.updateLevel();
         return;
      }
      if (amount == 0) {
         new TextEffect().setText("Hết rồi", this.columnX[col], this.rowY[row], UiTheme.textColors[0], UiTheme.outlineColors[0]);
      }
   }

   /**
    * A result above 0 is a price quote: 1, 2 and 3 name Gold, Xu and Gcoin in the confirm text,
    * and the material part is included only when materialCount > 0. Results -1 to -3 mean success
    * paid in currency index -result - 1, results -11, -22 and -33 mean failure, and any other
    * value shows an error.
    */
   public final void upgradeItem(int result, short slot, short potId, int cost, short materialId, short materialCount, short successRate) {
      StatsInfoPanel pot = GameDataCache.getInstance().findPotInfo(potId);
      if (result > 0) {
         ItemInfoPanel material = GameDataCache.getInstance().findWormInfo(materialId);
         String currency = "";
         if (result == 1) {
            currency = "Gold";
         } else if (result == 2) {
            currency = "Xu";
         } else if (result == 3) {
            currency = "Gcoin";
         }
         String text;
         if (materialCount > 0) {
            text = new StringBuffer().append("Nâng cấp ").append(pot.name).append(" cần ").append(cost)
                  .append(currency).append(", ").append(materialCount).append(" ").append(material.name).append(".")
                  .append(" Tỷ lệ thành công").append(" ").append(successRate).append("%").toString();
         } else {
            text = new StringBuffer().append("Nâng cấp ").append(pot.name).append(" cần ").append(cost)
                  .append(currency).append(".").append(" Tỷ lệ thành công").append(" ").append(successRate)
                  .append("%").toString();
         }
         GameCanvas.showConfirm(text, new ConfirmUpgradeAction(this, result, slot));
         return;
      }
      if (result != -1 && result != -2 && result != -3) {
         if (result != -11 && result != -22 && result != -33) {
            GameCanvas.showMessage("Có lỗi xảy ra");
            return;
         }
         // failed upgrade: -11, -22, -33 encode the currency that was paid
         int currencyIndex = -result / 10 - 1;
         LongVuongMidlet.m_myPlayerInfo.subtractMoney(cost, currencyIndex);
         GameDataCache.getInstance().consumeItem(4, materialId, materialCount);
         GameCanvas.showMessage("Nâng cấp chậu thất bại");
         return;
      }
      // On success, for example -1 gives currency index 0; the plot's item id becomes potId and a
      // particle burst plays over it.
      LongVuongMidlet.m_myPlayerInfo.subtractMoney(cost, -result - 1);
      this.plots[slot].setItemId(potId);
      GameDataCache.getInstance().consumeItem(4, materialId, materialCount);
      int col = slot % 6;
      int row = slot / 6;
      new ParticleEffect().show(this.columnX[col], this.rowY[row]);
   }

   /**
    * Experience is applied and shown only when it is positive; the crop's busyFlag returns to -1
    * and one category-4 item is added in every case.
    */
   public final void finishProduction(short slot, short itemId, int bonus, int experience) {
      if (experience > 0) {
         LongVuongMidlet.m_myPlayerInfo.setLevel(experience, bonus);
         TextEffect text = new TextEffect();
         int col = slot % 6;
         int row = slot / 6;
         text.setText(new StringBuffer().append("+").append(experience).toString(), this.columnX[col] + 10, this.rowY[row] - 10, 65280, 0);
         LongVuongMidlet.m_myPlayerInfo.updateLevel();
      }
      this.plots[slot].hook.busyFlag = -1;
      GameDataCache.getInstance().addItem(4, itemId, 1);
   }

   /**
    * Every fish with the matching id loses its label, and one category-4 item with id foodId is used
    * for it. The message is shown even if no fish matched.
    */
   public final void feedFish(short fishId) {
      int size = this.animals.size();
      for (int i = 0; i < size; i++) {
         WanderingCharacter fish = (WanderingCharacter) this.animals.elementAt(i);
         if (fish.id == fishId) {
            fish.hasLabel = false;
            GameDataCache.getInstance().consumeItem(4, fish.foodId, 1);
         }
      }
      GameCanvas.showMessage("Đã cho cá ăn");
   }

   /**
    * State 0 asks the price question, which BuyRowAction answers; any other state means the row
    * was bought, and its gold is deducted in currency 0.
    */
   public final void unlockPlotRow(int state, int gold, int level) {
      if (state == 0) {
         GameCanvas.showConfirm(new StringBuffer().append("Mở tầng san hô mới bạn cần: ").append(gold)
               .append(" ").append("Gold").append(" và").append(" ").append(level)
               .append("Cấp độ").append(" Bạn có muốn mua ").toString(), new BuyRowAction(this));
         return;
      }
      LongVuongMidlet.m_myPlayerInfo.subtractMoney(gold, 0);
      GameCanvas.showInfo("Bạn đã mở thành công tầng san hô mới", new CloseMenuAction(this));
   }

   /**
    * A message that arrives while the board is not shown is queued as unread; one that arrives
    * while the board is open clears the unread state instead.
    */
   public static void postMessage(int senderId, String sender, String text, String extra) {
      MessageBoard.getInstance().addMessage(senderId, sender, text, extra);
      if (GameCanvas.currentScreen != MessageBoard.getInstance()) {
         ++pendingMessageCount;
         pendingSenders.addElement(sender);
         pendingMessages.addElement(text);
         return;
      }
      pendingMessageCount = 0;
      if (pendingSenders.size() != 0 && pendingMessages.size() != 0) {
         pendingSenders.removeAllElements();
         pendingMessages.removeAllElements();
      }
   }

   /**
    * An empty result only shows "not found" and keeps the previously cached results; otherwise the
    * old vector is emptied and replaced.
    */
   public final void showFriendSearchResults(Vector results) {
      if (results.size() > 0) {
         if (GameDataCache.getInstance().searchResults != null) {
            GameDataCache.getInstance().searchResults.removeAllElements();
            GameDataCache.getInstance().searchResults = null;
         }
         GameDataCache.getInstance().searchResults = results;
         this.selectedCategory = -1;
         CharacterListScreen.getInstance().setItems(results);
         Button addFriendButton = new Button("Kết bạn", new AddFriendAction(this));
         Button visitButton = new Button("Thăm nhà", new VisitFriendAction(this));
         CharacterListScreen.getInstance().open("Tìm kiếm", visitButton, addFriendButton, null);
         GameCanvas.closeDialog();
         return;
      }
      GameCanvas.showMessage("Không tìm thấy bạn");
   }

   /**
    * Shows the quest with no extra buttons and closes any open dialog.
    */
   public static void showQuestDialog(short questNumber, Vector requirements, short gold, short experience, short bonus, Vector rewards) {
      QuestScreen.getInstance().show(new StringBuffer().append("Nhiệm vụ ").append(questNumber).toString(), requirements, rewards,
            gold, experience, bonus, null, null);
      GameCanvas.closeDialog();
   }

   /**
    * The items are added to the inventory before the list appears; gold, experience and bonus are
    * passed to the OK action together with the quest id.
    */
   public final void showQuestReward(short questNumber, short gold, short experience, short bonus, Vector rewards, int questId) {
      int size = rewards.size();
      for (int i = 0; i < size; i++) {
         Item reward = (Item) rewards.elementAt(i);
         GameDataCache.getInstance().addItem(reward.type, reward.id, reward.quantity);
      }
      GameCanvas.showList(questNumber, gold, experience, bonus, rewards,
            new Button("OK", new StatsUpdateAction(this, gold, experience, bonus, questId)));
   }

   /**
    * Lists the top-up options with a single choose button, after closing any dialog.
    */
   public final void showPurchaseOptions(Vector options) {
      CharacterListScreen.getInstance().setItems(options);
      Button chooseButton = new Button("Chọn", new SmsPurchaseAction(this));
      GameCanvas.closeDialog();
      CharacterListScreen.getInstance().open("Nạp Tiền", null, chooseButton, null);
   }

   /**
    * Currency 1 to 3 maps to money index currency - 1, and the change is mirrored onto the own
    * seat when a GameTable holding the player is the current screen. A positive amount gets "+",
    * while a negative one keeps its own minus sign. Gold text appears 15 pixels above the centre,
    * Xu 15 below and Gcoin at the centre; other currencies change money but show no text.
    */
   public static void showMoneyFloat(byte currency, int amount) {
      if (amount == 0) {
         return;
      }
      if (amount > 0) {
         LongVuongMidlet.m_myPlayerInfo.addMoney(amount, currency - 1);
      } else {
         LongVuongMidlet.m_myPlayerInfo.subtractMoney(-amount, currency - 1);
      }

      SlotCard seat;
      if (GameCanvas.currentScreen instanceof GameTable
            && (seat = ((GameTable) GameCanvas.currentScreen).getPlayerById(LongVuongMidlet.m_myPlayerInfo.id)) != null) {
         if (amount > 0) {
            seat.addMoney(amount, currency - 1);
         } else {
            seat.subtractMoney(-amount, currency - 1);
         }
      }

      String sign = "+";
      if (amount < 0) {
         sign = "";
      }
      TextEffect text = new TextEffect();
      switch (currency) {
         case 1:
            text.setText(new StringBuffer().append("Gold: ").append(sign).append(amount).toString(), GameCanvas.halfWidth - scrollX,
                  GameCanvas.halfHeight - scrollY - 15, UiTheme.textColors[1], UiTheme.outlineColors[1]);
            return;
         case 2:
            text.setText(new StringBuffer().append("Xu: ").append(sign).append(amount).toString(), GameCanvas.halfWidth - scrollX,
                  GameCanvas.halfHeight - scrollY + 15, UiTheme.textColors[1], UiTheme.outlineColors[1]);
            return;
         case 3:
            text.setText(new StringBuffer().append("Gcoin: ").append(sign).append(amount).toString(), GameCanvas.halfWidth - scrollX,
                  GameCanvas.halfHeight - scrollY, 65280, 0);
            break;
         default:
            break;
      }
   }

   /**
    * Replaces the cached diary, emptying the old vector first, and opens it as a list without
    * buttons.
    */
   public static void showDiaryLog(Vector entries) {
      GameCanvas.closeDialog();
      if (GameDataCache.getInstance().diaryEntries != null) {
         GameDataCache.getInstance().diaryEntries.removeAllElements();
         GameDataCache.getInstance().diaryEntries = null;
      }
      GameDataCache.getInstance().diaryEntries = entries;
      CharacterListScreen.getInstance().setItems(entries);
      CharacterListScreen.getInstance().open("Nhật ký", null, null, null);
   }

   /**
    * questNumber -1 means all of the day's quests are done. Otherwise exactly one of the rescue
    * and accept buttons is created, and the rescue button is also kept in its field for
    * getRescueButton.
    */
   public final void showDailyQuest(byte questNumber, int gold, int experience, int bonus, int goldCost, int xuCost,
         Vector rewards, boolean canRescue, Vector requirements, int rescueCost) {
      GameCanvas.closeDialog();
      if (questNumber != -1) {
         Button acceptButton = null;
         this.rescueButton = null;
         if (!canRescue) {
            acceptButton = new Button(GameCanvas.screenWidth > 160 ? "Nhận nhiệm vụ" : "Nhận NV",
                  new QuestRewardAction(this, goldCost, xuCost));
         } else {
            this.rescueButton = new Button("Cứu trợ", new CoinRewardAction(this, rescueCost));
         }
         QuestScreen.getInstance().show(new StringBuffer().append("Nhiệm vụ mỗi ngày ").append(questNumber).toString(),
               requirements, rewards, gold, experience, bonus, this.rescueButton, acceptButton);
         return;
      }
      GameCanvas.showMessage("Bạn đã hoàn thành hết nhiệm vụ trong ngày!");
   }

   public final void showQuestComplete(int goldCost, int xuCost) {
      GameCanvas.showInfo("Nhận nhiệm vụ thành công", new EquipAction(this, goldCost, xuCost));
   }

   public static void requestFriend(SlotCard player) {
      // With addFriendStatus 1 the request is refused at once. Otherwise it shows as a greeting from
      // that player, unless an active chat with that player already exists.
      if (LongVuongMidlet.m_myPlayerInfo.addFriendStatus == 1) {
         FarmController.getInstance().answerFriendRequest(player.id, false);
         return;
      }
      ChatBox chat;
      if ((chat = MessageBoard.getInstance().findChat(player.id)) != null && chat.active) {
         return;
      }
      String greeting = "Chào bạn, cho mình làm quen với bạn nhé";
      MessageBoard.getInstance().addMessage(player.id, player.name, greeting, "");
      ++pendingMessageCount;
      pendingSenders.addElement(player.name);
      pendingMessages.addElement(greeting);
   }

   public static void receiveItem(byte type, int count, int itemId) {
      GameDataCache.getInstance().addItem(type, itemId, count);
   }

   /**
    * The cost is always taken in currency index 1.
    */
   public static void takePayment(int cost, short type, short itemId, int count) {
      LongVuongMidlet.m_myPlayerInfo.subtractMoney(cost, 1);
      GameDataCache.getInstance().consumeItem(type, itemId, count);
   }

   /**
    * Parses the indexes returned by getSelectablePlotIndexes, clears needsWater on each of those
    * plots, and plays a flash and ten bubbles lasting 60 frames above each.
    */
   public final void waterAllPlots() {
      Vector indexes = getSelectablePlotIndexes(this.plots);
      for (int i = 0; i < indexes.size(); i++) {
         int index = Integer.parseInt(indexes.elementAt(i).toString());
         this.plots[index].hook.needsWater = false;
         int x = this.columnX[index % 6];
         int y = this.rowY[index / 6];
         new FlashEffect().start(1, x + 10, y - 50);
         BubbleEffect bubbles = new BubbleEffect();
         bubbles.count = 10;
         bubbles.maxFrames = 60;
         bubbles.show(x, y - 50);
      }
   }

   /**
    * Always starts a new hook and sets fishingActive. Result 1 builds the success text and result
    * 2 the loss text, while other values keep the previous fishingMessage. The bubbles are
    * refilled to 60.
    */
   public final void showFishingResult(int result, Item reward, int reputation) {
      GameCanvas.showMessage("Làng ơi, Có Cá Mập...!!!!!");
      fishingHook = new WanderingCharacter(-1);
      fishingActive = true;
      fishingResult = result;
      if (result == 1) {
         if (reward.quantity != 0) {
            fishingMessage = new StringBuffer().append("Tiêu diệt cá mập thành công. Bạn nhận được ").append(reward.quantity).toString();
            String suffix = " ";
            // Rewards of type -1 are currencies: id 1 is Gold, 2 is Xu and 3 is Gcoin, and any
            // other id leaves only a space after the quantity. Other types use the cached item
            // name.
            if (reward.type == -1) {
               switch (reward.id) {
                  case 1:
                     suffix = new StringBuffer().append(suffix).append("Gold").toString();
                     break;
                  case 2:
                     suffix = new StringBuffer().append(suffix).append("Xu").toString();
                     break;
                  case 3:
                     suffix = new StringBuffer().append(suffix).append("Gcoin").toString();
                     break;
                  default:
                     break;
               }
            } else {
               suffix = new StringBuffer().append(suffix).append(GameDataCache.getInstance().findItemInfo(reward.id, reward.type).name).toString();
            }
            fishingMessage = new StringBuffer().append(fishingMessage).append(suffix).toString();
            if (reputation > 0) {
               fishingMessage = new StringBuffer().append(fishingMessage).append(" và +").append(reputation).append(" ")
                     .append("Danh Vọng").toString();
               LongVuongMidlet.m_myPlayerInfo.addReputation(reputation);
            }
            GameDataCache.getInstance().addItem(reward.type, reward.id, reward.quantity);
         } else {
            fishingMessage = "Tiêu diệt cá mập thành công. Chúc bạn may mắn lần sau";
         }
      } else if (result == 2) {
         fishingMessage = "Nàng tiên cá của bạn đã bị cá mập bắt!";
      }
      fillFishPool(60);
   }

   /**
    * Growing the pool only adds bubbles, while shrinking it empties the pool and refills it.
    * Example: 60 bubbles with count 40 are cleared, then 40 new ones are added, each at a random
    * x, a y between 200 and the screen height, step -2 and frame count 0.
    */
   private void fillFishPool(int count) {
      if (this.fishParticles.size() > count) {
         this.fishParticles.removeAllElements();
      }
      while (this.fishParticles.size() < count) {
         int x = RandomUtil.nextInt(GameCanvas.minWidth);
         int y = RandomUtil.randomBetween(200, GameCanvas.screenHeight);
         ScreenPosition bubble = new ScreenPosition(x, y, -2);
         bubble.width = 0;
         this.fishParticles.addElement(bubble);
      }
   }

   /**
    * Each call raises every bubble by 2 pixels; a bubble that passes y -10 respawns lower at
    * random and its frame count restarts.
    */
   public final void updateFishPool() {
      for (int i = 0; i < this.fishParticles.size(); i++) {
         ScreenPosition bubble = (ScreenPosition) this.fishParticles.elementAt(i);
         bubble.y += bubble.anchor;
         if (bubble.y < -10) {
            bubble.x = RandomUtil.nextInt(GameCanvas.minWidth);
            bubble.y = RandomUtil.randomBetween(200, GameCanvas.screenHeight);
            bubble.width = 0;
         }
         bubble.width++;
      }
   }

   public final void drawFishPool(Graphics graphics) {
      for (int i = 0; i < this.fishParticles.size(); i++) {
         ScreenPosition bubble = (ScreenPosition) this.fishParticles.elementAt(i);
         // The 5-pixel offset centres the bubble sprite on the point, and all bubbles share the
         // one static sprite.
         fishSprite.paintNext(bubble.x - 5, bubble.y - 5, 0, graphics);
      }
   }

   /**
    * Removes only the first entry with id 9 and then stops.
    */
   public static void removeNotification(Vector entries, int unused) {
      for (int i = 0; i < entries.size(); i++) {
         MenuEntry entry = (MenuEntry) entries.elementAt(i);
         if (entry.id == 9) {
            entries.removeElementAt(i);
            return;
         }
      }
   }

   public final void askBeautifyMermaid() {
      GameCanvas.showConfirm("Có nàng tiên cá, bạn có muốn làm đẹp cho nàng để ăn trộm thuận lợi hơn?", new FishingItemCheckAction(this));
   }

   /**
    * Builds a title line plus one line per offer ("kind VS = quantity name"), caches the text for
    * showExchangeResult and shows the menu. An empty offer list shows nothing and keeps the old
    * cache.
    */
   public final void showExchangeDialog(Vector offers) {
      if (!offers.isEmpty()) {
         String text = "Đổi Vỏ Sò";
         for (int i = 0; i < offers.size(); i++) {
            Item offer = (Item) offers.elementAt(i);
            text = new StringBuffer().append(text).append("\n").append(offer.kind).append(" VS = ").append(offer.quantity).append(" ")
                  .append(GameDataCache.getInstance().findItemInfo(offer.id, offer.type).name).toString();
         }
         this.pendingResultText = text;
         showResultMessage();
      }
   }

   public static void submitSelection(Vector selection) {
      if (selection != null && selection.size() > 0) {
         FarmController.getInstance().sendSelection(selection);
         GameCanvas.showWaitMessage();
      }
   }

   /**
    * The shared input is shown with LearnSkillAction, which receives the item and category, and is
    * made the active dialog, which also stops drag scrolling in onEnter.
    */
   public final void askAmount(int category, int itemId) {
      GameCanvas.sharedData.show("Nhập số lượng hạc", new LearnSkillAction(this, itemId, category), 1);
      GameCanvas.activeDialog = GameCanvas.sharedData;
   }

   /**
    * Same as askAmount, with the cake exchange action in place of the learning action.
    */
   public final void askCakeAmount() {
      GameCanvas.sharedData.show("Số lượng Bánh Chưng", new ExchangeBanhChungAction(this), 1);
      GameCanvas.activeDialog = GameCanvas.sharedData;
   }

   /**
    * Uses the cached offers when present; otherwise it asks the controller for them with both
    * arguments 0.
    */
   public final void showExchangeResult() {
      if (this.pendingResultText == null) {
         FarmController.getInstance().requestShellExchange(0, 0);
         return;
      }
      showResultMessage();
   }

   private void showResultMessage() {
      // One choice for each offer line under the title; the one picked is asked for.
      String[] lines = RandomUtil.split(this.pendingResultText, "\n");
      Vector offers = new Vector();
      for (int i = 1; i < lines.length; i++) {
         offers.addElement(new Button(lines[i], new ExchangeResultAction(i - 1)));
      }
      GameCanvas.showMenu(this.pendingResultText, offers);
   }

   /**
    * Opens the game picker with four game or room buttons and a spin button, at the same spot as
    * the plot menus.
    */
   final void showGamesMenu() {
      Vector buttons = new Vector();
      buttons.addElement(new TienLenIconButton(this, "Tiến lên", new TabTwoCommand(this)));
      buttons.addElement(new BauCuaIconButton(this, "Bầu Cua", new TabThreeCommand(this)));
      buttons.addElement(new CaroIconButton(this, "Cờ caro", new TabFourCommand(this)));
      buttons.addElement(new ChatRoomIconButton(this, "Phòng Chat", new TabOneCommand(this)));
      buttons.addElement(new PlayButton(this, ResourceBank.spinLabel, new ConfirmCommand(this)));
      GameCanvas.loadingScreen.show(buttons, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
   }

   /**
    * Shows a newly loaded farm (-7), opening it with the curtain effect that paint plays while
    * dirty is set.
    */
   public final void refreshView() {
      dirty = true;
      show();
   }

   /**
    * Shows "+amount" at the screen centre, offset by the scroll values, and adds the amount to the
    * player's reputation.
    */
   public static void showReputationGain(int amount) {
      new TextEffect().setText(new StringBuffer().append("+").append(amount).toString(), GameCanvas.halfWidth - scrollX,
            GameCanvas.halfHeight - scrollY, UiTheme.textColors[0], UiTheme.outlineColors[0]);
      LongVuongMidlet.m_myPlayerInfo.addReputation(amount);
   }

   /**
    * These static helpers give the action classes access to this screen's private buttons and move
    * mode; the setters return the value they store.
    */
   static Button getExecuteButton(FarmScreen screen) {
      return screen.executeButton;
   }

   static Button getMenuButton(FarmScreen screen) {
      return screen.menuButton;
   }

   static boolean setMoveMode(FarmScreen screen, boolean moveMode) {
      screen.moveMode = moveMode;
      return moveMode;
   }

   static Button getHarvestAllButton(FarmScreen screen) {
      return screen.harvestAllButton;
   }

   static Button getWaterAllButton(FarmScreen screen) {
      return screen.waterAllButton;
   }

   static Button getPickUpAllMoneyButton(FarmScreen screen) {
      return screen.pickUpAllMoneyButton;
   }

   static Button getCloseButton(FarmScreen screen) {
      return screen.closeButton;
   }

   static Button getHomeButton(FarmScreen screen) {
      return screen.homeButton;
   }

   static Button setSelectedButton(FarmScreen screen, Button button) {
      screen.selectedButton = button;
      return button;
   }

   static Button getWaterButton(FarmScreen screen) {
      return screen.waterButton;
   }

   static Button getSelectedButton(FarmScreen screen) {
      return screen.selectedButton;
   }

   static Button getBackButton(FarmScreen screen) {
      return screen.backButton;
   }

   static Button getHarvestButton(FarmScreen screen) {
      return screen.harvestButton;
   }

   static Button getTillButton(FarmScreen screen) {
      return screen.tillButton;
   }

   static Button getCatchButton(FarmScreen screen) {
      return screen.catchButton;
   }

   static Button getPickUpMoneyButton(FarmScreen screen) {
      return screen.pickUpMoneyButton;
   }

   static Button getRescueButton(FarmScreen screen) {
      return screen.rescueButton;
   }
}
