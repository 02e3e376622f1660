/*
 * Decodes each server packet by its type code and applies it to the game: it reads the fields in
 * the exact order they arrive, then updates screens, the cached game data or the player record.
 * Packet type -67 is handled first because it picks a sub-mode, and then every packet is offered
 * to the optional next handler before the main switch. The read helpers fill the per-category
 * definition tables that packet -5 carries. A single shared instance also receives connection
 * errors and lost connections, and answers each with a message or a reconnect prompt.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import main.GameCanvas;
import main.LongVuongMidlet;

/**
 * Singleton listener that the network layer calls once per received packet. Its only mutable state
 * is the delegate handler and the last quest code.
 */
public final class GameMessageHandler implements PacketListener {
	/**
	 * Created lazily by getInstance and shared afterwards.
	 */
	private static GameMessageHandler instance = null;
	/**
	 * Filled only by packet -40 from the packet's trailing int, or 5 when that int can't be read.
	 * It is then passed on to the daily quest screen.
	 */
	private int pendingCode;
	/**
	 * When set, it sees each packet before the main switch. Packet type 0 clears it, and so does
	 * -67 with mode 0.
	 */
	public PacketHandler nextHandler = null;

	/**
	 * Works in three stages. First, -67 picks a mode and installs the matching handler. Next, any
	 * installed nextHandler gets the packet. Last, the big switch reads the rest of the payload
	 * for the packet's own type. Every case reads its fields in wire order, so adding, dropping or
	 * reordering a read shifts every later field of that packet. An IOException from any read is
	 * caught at the bottom, and effects applied before the failing read remain.
	 */
	public final void handlePacket(ClickEvent packet) {
		try {
			switch (packet.type) {
				case -67:
					// The mode byte selects which handler class installs itself. Modes outside 0
					// to 4 install nothing but still become the list state.
					byte mode = packet.getStream().readByte();
					switch (mode) {
						case 1:
							ItemPacketHandler.install();
							break;
						case 2:
							GamePacketHandler.install();
							break;
						case 3:
							// Modes 3 and 4 have no handler of their own yet: the plain base.
							PacketHandler.install();
							break;
						case 4:
							PacketHandler.install();
							break;
						default:
							break;
					}

					ItemListScreen.state = mode;
					// Mode 0 leaves the sub-mode: it reloads the player's own farm by id and drops
					// the delegate. Any other mode asks for the room list instead.
					if (mode == 0) {
						ItemListScreen.state = 0;
						FarmController.getInstance().requestFarm(LongVuongMidlet.m_myPlayerInfo.id);
						this.nextHandler = null;
					} else {
						FarmController.getInstance().requestRooms();
					}
					break;
				default:
					break;
			}

			// Delegation happens before the main switch, so a delegate and this class both act on
			// the same packet, apart from the type 1 exception below.
			if (this.nextHandler != null) {
				this.nextHandler.handlePacket(packet);
				// While a delegate is installed, type 1 packets are left to it alone. The
				// server-list parsing in case 1 below then doesn't run.
				if (packet.type == 1) {
					return;
				}
			}

			switch (packet.type) {
				case -95:
					FarmScreen.getInstance().showReputationGain(packet.getStream().readInt());
					return;
				case -93: {
					String text = packet.getStream().readUTF();
					// The confirm action receives this handler, so its choice can act back through
					// it.
					GameCanvas.showConfirm(text, new ActivateFlagAction(this));
					return;
				}
				case -92: {
					byte version;
					// When the server's wheel version differs from the cached one, it reads four
					// rows of perRow items each and stores them in memory and in the cache. When
					// they are equal, nothing more is read and the cached rows are loaded. For
					// example, perRow 3 gives 12 item records of byte, short and short.
					if ((version = packet.getStream().readByte()) != SpinWheelScreen.luckyVersion) {
						byte perRow = packet.getStream().readByte();
						Vector[] rows = new Vector[4];

						for (int row = 0; row < 4; ++row) {
							rows[row] = new Vector();

							for (int col = 0; col < perRow; ++col) {
								Item item = GameDataCache.createItem(packet.getStream().readByte(), packet.getStream().readShort(), packet.getStream().readShort());
								rows[row].addElement(item);
							}
						}

						// The version is recorded only after all rows have been read, so a read
						// failure leaves the old version and cache in place.
						SpinWheelScreen.luckyVersion = version;
						SpinWheelScreen.getInstance().cells = rows;
						GameDataCache.setLuckyVersion(version);
						GameDataCache.saveLuckyItems(rows);
					} else {
						SpinWheelScreen.getInstance().cells = GameDataCache.loadLuckyItems();
					}

					GameCanvas.closeDialog();
					SpinWheelScreen.getInstance().show();
					return;
				}
				case -90: {
					byte result = packet.getStream().readByte();
					GameCanvas.closeDialog();
					// Only result 0 carries a text and makes the item grid visible. Any other
					// result just closes the dialog.
					if (result == 0) {
						ItemGridPanel.visible = true;
						String text = packet.getStream().readUTF();
						GameCanvas.showConfirm(text, new OpenMenuAction(this));
						return;
					}

					return;
				}
				case -89: {
					Vector items = new Vector();
					// These totals default to 0 when the packet carries no matching entry.
					short third = 0;
					short second = 0;
					short first = 0;
					short extra = 0;
					// Each entry is a kind byte followed by an id short and a value short. Entries
					// with kind 0 or higher become list items. Kind -1 entries with ids 1, 2 or 3
					// fill the three totals. Kind -2 fills extra.
					byte count = packet.getStream().readByte();

					for (int i = 0; i < count; ++i) {
						byte kind = packet.getStream().readByte();
						short id = packet.getStream().readShort();
						short value = packet.getStream().readShort();
						if (kind >= 0) {
							items.addElement(GameDataCache.createItem(kind, id, value));
						} else if (kind == -1) {
							// kind -1 entries carry totals instead of items
							if (id == 1) {
								first = value;
							} else if (id == 2) {
								second = value;
							} else if (id == 3) {
								third = value;
							}
						}

						// This check is separate from the chain above, so a kind -2 entry sets
						// extra whatever its id. For example, the entry (-2, 9, 40) gives extra =
						// 40 and adds no list item.
						if (kind == -2) {
							extra = value;
						}

						// Every entry goes into the cache, including the negative-kind totals that
						// are kept out of the dialog list.
						GameDataCache.getInstance().addItem(kind, id, value);
					}

					String title = packet.getStream().readUTF();
					GameCanvas.showListDialog(title, first, second, third, extra, items);
					return;
				}
				case -87:
				case -54:
					return;
				case -83: {
					GameCanvas.closeDialog();
					byte result;
					// Result -1 and result 0 each show their own fixed message. Any other result
					// refreshes the inventory.
					if ((result = packet.getStream().readByte()) == -1) {
						GameCanvas.showMessage("Bạn chọn chưa đúng, có nguyên liệu bạn chọn không tồn tại trong kho đồ của bạn");
						return;
					}

					if (result == 0) {
						GameCanvas.showMessage("Bạn chưa chọn đủ các thành phần của hạc");
						return;
					}

					FarmScreen.refreshInventory();
					return;
				}
				case -81: {
					byte exchangeType = packet.getStream().readByte();
					// Exchange type 1 is a quote for swapping toys for pots. The confirm action
					// receives the total toy count. For example, rate 3 and amount 5 asks for 15
					// toys in return for 5 pots, and passes 15.
					if (exchangeType == 1) {
						byte rate = packet.getStream().readByte();
						short amount = packet.getStream().readShort();
						short toyId = packet.getStream().readShort();
						short potId = packet.getStream().readShort();
						InfoPanel2 toy = GameDataCache.getInstance().findToyInfo(toyId);
						// The display names come from the cached toy and pot definition tables
						// loaded by packet -5.
						StatsInfoPanel pot = GameDataCache.getInstance().findPotInfo(potId);
						GameCanvas.showConfirm("Đổi " + rate * amount + " " + toy.name + " lấy " + amount + " " + pot.name + ". Bạn có đồng ý?", new ExperienceConfirmAction(this, exchangeType, toyId, rate * amount));
						return;
					}

					// Type 2 is a quote for swapping toys for experience and points, and the
					// action receives the plain toy amount. For example, amount 4 at 10 exp and 2
					// points per unit shows 40 exp and 8 points.
					if (exchangeType == 2) {
						short amount = packet.getStream().readShort();
						int expPerUnit = packet.getStream().readInt();
						int pointsPerUnit = packet.getStream().readInt();
						short toyId = packet.getStream().readShort();
						InfoPanel2 toy = GameDataCache.getInstance().findToyInfo(toyId);
						GameCanvas.showConfirm("Đổi " + amount + " " + toy.name + " lấy " + expPerUnit * amount + " kinh nghiệm và " + pointsPerUnit * amount + " điểm Hoàng Hạc. Bạn có đồng ý?", new ExperienceConfirmAction(this, exchangeType, toyId, amount));
						return;
					}

					// Type 22 is the completed exchange: it updates the level from the per-unit
					// exp and the level value, then adds amount times the points per unit to rank.
					// For example, 4 units at 2 points add 8.
					if (exchangeType == 22) {
						short amount = packet.getStream().readShort();
						int expPerUnit = packet.getStream().readInt();
						int pointsPerUnit = packet.getStream().readInt();
						int levelValue = packet.getStream().readInt();
						LongVuongMidlet.m_myPlayerInfo.setLevel(expPerUnit, levelValue);
						LongVuongMidlet.m_myPlayerInfo.rank += amount * pointsPerUnit;
						GameCanvas.showMessage("Đổi thành công, bạn nhận được " + expPerUnit * amount + " kinh nghiệm và " + pointsPerUnit * amount + " điểm Hoàng Hạc");
						return;
					}

					return;
				}
				case -80: {
					byte result;
					// Result 0 lists the possible exchanges, each as kind byte, type byte, id int
					// and quantity byte. Result 1 is a finished exchange that carries a single
					// such record.
					if ((result = packet.getStream().readByte()) == 0) {
						byte count = packet.getStream().readByte();
						Vector items = new Vector();

						for (int i = 0; i < count; ++i) {
							Item item = new Item();
							item.kind = packet.getStream().readByte();
							item.type = packet.getStream().readByte();
							item.id = packet.getStream().readInt();
							item.quantity = packet.getStream().readByte();
							items.addElement(item);
						}

						FarmScreen.getInstance().showExchangeDialog(items);
						return;
					}

					if (result == 1) {
						Item item;
						(item = new Item()).kind = packet.getStream().readByte();
						item.type = packet.getStream().readByte();
						item.id = packet.getStream().readInt();
						item.quantity = packet.getStream().readByte();
						// The name is looked up by id and type in the cached definitions before
						// the inventory changes.
						GameCanvas.showMessage("Đổi vỏ sò thành công, bạn nhận được " + item.quantity + " " + GameDataCache.getInstance().findItemInfo(item.id, item.type).name);
						// The received kind byte is passed in the third, amount position of
						// consumeItem, the same position that case -79 fills with its amount. The
						// received item is then added under its type and id.
						GameDataCache.getInstance().consumeItem(6, 7, item.kind);
						GameDataCache.getInstance().addItem(item.type, item.id, item.quantity);
						return;
					}

					return;
				}
				case -79: {
					byte kind = packet.getStream().readByte();
					short id = packet.getStream().readShort();
					short amount = packet.getStream().readShort();
					GameDataCache.getInstance().consumeItem(kind, id, amount);
					return;
				}
				case -77:
					BaseScreen.showMessage(packet.getStream().readUTF());
					return;
				case -76: {
					byte result;
					// Result 1 carries an item to place in the trade screen. Result 0 clears the
					// trade slot with null. Any other result is ignored.
					if ((result = packet.getStream().readByte()) == 1) {
						byte kind = packet.getStream().readByte();
						short id = packet.getStream().readShort();
						short value = packet.getStream().readShort();
						TradeScreen.getTradeScreen().setTradeItem(result, GameDataCache.createItem(kind, id, value));
						return;
					}

					if (result == 0) {
						TradeScreen.getTradeScreen().setTradeItem(result, null);
						return;
					}

					return;
				}
				case -75: {
					byte result;
					// Only result 1 carries an item record, with type byte, id short, quantity int
					// and then an extra short. Every other result is passed on with a null item
					// and 0.
					if ((result = packet.getStream().readByte()) == 1) {
						Item item;
						(item = new Item()).type = packet.getStream().readByte();
						item.id = packet.getStream().readShort();
						item.quantity = packet.getStream().readInt();
						short value = packet.getStream().readShort();
						GameCanvas.gameManager.showFishingResult(result, item, value);
						return;
					}

					GameCanvas.gameManager.showFishingResult(result, null, 0);
					return;
				}
				case -74:
					LongVuongMidlet.m_myPlayerInfo.setExtraText(packet.getStream().readInt());
					return;
				case -72: {
					String url = packet.getStream().readUTF();
					// Hands the URL to the platform, resets the farm screen, then ends the
					// application.
					LongVuongMidlet.instance.platformRequest(url);
					FarmScreen.getInstance().resetGame();
					LongVuongMidlet.instance.notifyDestroyed();
					return;
				}
				case -69: {
					ImageData image;
					(image = new ImageData()).width = packet.getStream().readShort();
					image.height = packet.getStream().readShort();
					// The image bytes are read one by one into an array of the announced length.
					// The width, height and bytes are then stored in the cache.
					short length = packet.getStream().readShort();
					image.imageBytes = new byte[length];

					for (int i = 0; i < length; ++i) {
						image.imageBytes[i] = packet.getStream().readByte();
					}

					GameDataCache.getInstance().saveBigImage(image);
					return;
				}
				case -68: {
					// Only the sizes are sent here, and the cache loads the matching images from
					// them.
					byte count = packet.getStream().readByte();
					Vector images = new Vector();

					for (int i = 0; i < count; ++i) {
						ImageData image;
						(image = new ImageData()).width = packet.getStream().readShort();
						image.height = packet.getStream().readShort();
						images.addElement(image);
					}

					GameDataCache.getInstance().loadBigImages(images);
					return;
				}
				case -66: {
					// A true flag means the action failed: the fixed message is shown and nothing
					// is charged. Otherwise the charged cost follows.
					if (packet.getStream().readBoolean()) {
						GameCanvas.showMessage("Bạn không đủ Xu để lượm tiền toàn bộ");
						return;
					}

					int cost;
					// A negative cost is clamped to 0 before it is subtracted. For example, -5
					// charges 0.
					if ((cost = packet.getStream().readInt()) < 0) {
						cost = 0;
					}

					LongVuongMidlet.m_myPlayerInfo.subtractMoney(cost, 1);
					return;
				}
				case -65: {
					// Same layout as -66: a failure flag, then a cost that is clamped at 0. On
					// success all plots are watered before the money is taken.
					if (packet.getStream().readBoolean()) {
						GameCanvas.showMessage("Bạn không đủ Xu để tưới nước toàn bộ");
						return;
					}

					int cost;
					if ((cost = packet.getStream().readInt()) < 0) {
						cost = 0;
					}

					FarmScreen.getInstance().waterAllPlots();
					LongVuongMidlet.m_myPlayerInfo.subtractMoney(cost, 1);
					return;
				}
				case -64: {
					// Same failure flag and clamped cost as -66 and -65, with no screen change
					// besides the money.
					if (packet.getStream().readBoolean()) {
						GameCanvas.showMessage("Bạn không đủ Xu để thu hoạch toàn bộ");
						return;
					}

					int cost;
					if ((cost = packet.getStream().readInt()) < 0) {
						cost = 0;
					}

					LongVuongMidlet.m_myPlayerInfo.subtractMoney(cost, 1);
					return;
				}
				case -63: {
					short type = packet.getStream().readShort();
					short first = packet.getStream().readShort();
					short second = packet.getStream().readShort();
					short third = packet.getStream().readShort();
					int amount = packet.getStream().readInt();
					FarmScreen.getInstance().updateResourceWithCost(first, second, third, amount, type);
					return;
				}
				case -61: {
					// A leading string is read and discarded to keep the stream aligned.
					packet.getStream().readUTF();
					byte eventType = packet.getStream().readByte();
					int first = packet.getStream().readInt();
					int second = packet.getStream().readInt();
					FarmScreen.getInstance().receiveItem(eventType, first, second);
					return;
				}
				case -60: {
					int id = packet.getStream().readInt();
					short first = packet.getStream().readShort();
					short second = packet.getStream().readShort();
					int amount = packet.getStream().readInt();
					FarmScreen.getInstance().takePayment(id, first, second, amount);
					return;
				}
				case -59: {
					byte result = packet.getStream().readByte();
					int first = packet.getStream().readInt();
					int second = packet.getStream().readInt();
					int third = packet.getStream().readInt();
					// Result 0 carries a bonus int and result 1 a slot byte, each after the three
					// shared ints. Any other result reads nothing more and changes nothing.
					if (result == 0) {
						int bonus = packet.getStream().readInt();
						SpinWheelScreen.getInstance().onSpinResult(result, first, second, third, 0, bonus);
						return;
					}

					if (result == 1) {
						byte slot = packet.getStream().readByte();
						SpinWheelScreen.getInstance().onSpinResult(result, first, second, third, slot, 0);
						return;
					}

					return;
				}
				case -53: {
					// A 0 byte means the update failed. Otherwise the new hint, mood, place and
					// age replace the player's fields.
					if (packet.getStream().readByte() == 0) {
						GameCanvas.showMessage("Có lỗi xảy ra trong quá trình cập nhật thông tin");
						return;
					}

					LongVuongMidlet.m_myPlayerInfo.hint = packet.getStream().readUTF();
					LongVuongMidlet.m_myPlayerInfo.mood = packet.getStream().readUTF();
					LongVuongMidlet.m_myPlayerInfo.place = packet.getStream().readUTF();
					LongVuongMidlet.m_myPlayerInfo.age = packet.getStream().readByte();
					GameCanvas.showMessage("Thông tin cá nhân đã được cập nhật");
					return;
				}
				case -52: {
					// Category 5 lists carry a rank int where the other categories carry an
					// extra-text int. Reading the wrong one would not change the record length,
					// but it would set the wrong field.
					short category = packet.getStream().readShort();
					short count = packet.getStream().readShort();
					Vector players = new Vector();

					for (int i = 0; i < count; ++i) {
						SlotCard card;
						(card = new SlotCard()).id = packet.getStream().readInt();
						card.name = packet.getStream().readUTF();
						card.setLevelText(packet.getStream().readInt());
						card.setValue(0, packet.getStream().readInt());
						card.setValue(1, packet.getStream().readInt());
						card.setValue(2, packet.getStream().readInt());
						if (category == 5) {
							card.setRank(packet.getStream().readInt());
						} else {
							card.setExtraText(packet.getStream().readInt());
						}

						// The wire value is lowered by one, so 1 becomes icon index 0.
						card.icon = packet.getStream().readInt() - 1;
						card.on = packet.getStream().readBoolean();
						card.exp = packet.getStream().readInt();
						players.addElement(card);
					}

					// The points come in a second pass after all the card records, in the same
					// order. Reading them inside the first loop would misread the stream.
					for (int i = 0; i < count; ++i) {
						SlotCard card;
						(card = (SlotCard) players.elementAt(i)).setPoints(packet.getStream().readInt());
					}

					// The category is stored before the list is shown, so the screen sees the
					// matching category.
					FarmScreen.getInstance().selectedCategory = category;
					FarmScreen.getInstance().showCategoryList(players);
					return;
				}
				case -50:
					GameCanvas.showMessage(packet.getStream().readUTF());
					return;
				case -49:
					// Any failure while reading the five strings is swallowed. A fixed message is
					// shown only when the farm screen isn't ready yet.
					try {
						String text = packet.getStream().readUTF();
						TextItem option;
						(option = new TextItem()).text = packet.getStream().readUTF();
						option.title = packet.getStream().readUTF();
						option.note = packet.getStream().readUTF();
						option.hint = packet.getStream().readUTF();
						GameCanvas.showConfirm(text, new SmsAction(this, option));
						return;
					} catch (Exception e) {
						if (!FarmScreen.getInstance().ready) {
							GameCanvas.showMessage("Cú pháp chưa được cập nhật. Bạn vui lòng lên diễn đàn diendan.example để biết cú pháp chi tiết");
						}

						return;
					}
				case -48:
					// Same five-string layout as -49, with a VIP renewal action and its own
					// fallback message.
					try {
						String text = packet.getStream().readUTF();
						TextItem option;
						(option = new TextItem()).text = packet.getStream().readUTF();
						option.title = packet.getStream().readUTF();
						option.note = packet.getStream().readUTF();
						option.hint = packet.getStream().readUTF();
						GameCanvas.showConfirm(text, new VipRenewAction(this, option));
						return;
					} catch (Exception e) {
						if (!FarmScreen.getInstance().ready) {
							GameCanvas.showMessage("Không thể gia hạn VIP");
						}

						return;
					}
				case -46: {
					String text = packet.getStream().readUTF();
					GameCanvas.showConfirm(text, new ReconnectAction(this));
					return;
				}
				case -45:
					// Both strings are kept on the farm screen. A flag byte of 1 asks for
					// confirmation now. Any other value defers the dialog by setting
					// showPendingDialog.
					FarmScreen.pendingDialogText = packet.getStream().readUTF();
					FarmScreen.farmName = packet.getStream().readUTF();
					if (packet.getStream().readByte() == 1) {
						GameCanvas.showConfirm(FarmScreen.pendingDialogText, new OpenUrlAction(this));
						return;
					}

					FarmScreen.showPendingDialog = true;
					return;
				case -44: {
					String first = packet.getStream().readUTF();
					String second = packet.getStream().readUTF();
					String third = packet.getStream().readUTF();
					// The second and third strings are passed in swapped order compared with how
					// they were read.
					GameCanvas.mainMenu.sendSmsWithCode(first, third, second);
					return;
				}
				case -42:
				case -9: {
					// Types -42 and -9 share one layout: four shorts, an amount int, then a
					// counted list of reward items.
					short first = packet.getStream().readShort();
					short second = packet.getStream().readShort();
					short third = packet.getStream().readShort();
					short fourth = packet.getStream().readShort();
					int amount = packet.getStream().readInt();
					short count = packet.getStream().readShort();
					Vector rewards = new Vector();

					for (int i = 0; i < count; ++i) {
						rewards.addElement(GameDataCache.createItem(packet.getStream().readByte(), packet.getStream().readShort(), packet.getStream().readShort()));
					}

					FarmScreen.getInstance().showQuestReward(first, second, third, fourth, rewards, amount);
					return;
				}
				case -41: {
					// The leading short is read and ignored.
					packet.getStream().readShort();
					int first = packet.getStream().readInt();
					int second = packet.getStream().readInt();
					FarmScreen.getInstance().showQuestComplete(first, second);
					return;
				}
				case -40: {
					byte questType;
					// Quest type -1 means no quest: the screen is called with zeros and nulls and
					// nothing more is read.
					if ((questType = packet.getStream().readByte()) == -1) {
						FarmScreen.getInstance().showDailyQuest(questType, 0, 0, 0, 0, 0, null, false, null, 0);
						return;
					}

					int first = packet.getStream().readInt();
					int second = packet.getStream().readInt();
					int third = packet.getStream().readInt();
					int fourth = packet.getStream().readInt();
					int fifth = packet.getStream().readInt();
					short rewardCount = packet.getStream().readShort();
					Vector rewards = new Vector();

					for (int i = 0; i < rewardCount; ++i) {
						rewards.addElement(GameDataCache.createItem(packet.getStream().readByte(), packet.getStream().readShort(), packet.getStream().readShort()));
					}

					boolean flag = packet.getStream().readBoolean();
					short progressCount = packet.getStream().readShort();
					Vector progressItems = new Vector();

					for (int i = 0; i < progressCount; ++i) {
						ProgressItem progress;
						(progress = new ProgressItem()).kind = packet.getStream().readByte();
						progress.name = packet.getStream().readUTF();
						progress.progress = packet.getStream().readShort();
						progress.parseValue(packet.getStream().readUTF());
						progressItems.addElement(progress);
					}

					// A missing trailing int is tolerated here, and the code falls back to 5. Any
					// Throwable is caught, so the quest still shows.
					try {
						this.pendingCode = packet.getStream().readInt();
					} catch (Throwable ignored) {
						this.pendingCode = 5;
					}

					FarmScreen.getInstance().showDailyQuest(questType, first, second, third, fourth, fifth, rewards, flag, progressItems, this.pendingCode);
					return;
				}
				case -39: {
					// Each diary entry is a single string, stored in an Item's name field.
					short count = packet.getStream().readShort();
					Vector entries = new Vector();

					for (int i = 0; i < count; ++i) {
						Item entry = new Item();
						entry.name = packet.getStream().readUTF();
						entries.addElement(entry);
					}

					FarmScreen.getInstance().showDiaryLog(entries);
					return;
				}
				case -38: {
					String target = packet.getStream().readUTF();
					String msg = packet.getStream().readUTF();
					// The target and message are kept in the action and used only if the player
					// agrees to the fixed prompt.
					GameCanvas.showConfirm("Hệ thống sẽ gửi tin nhắn tới tổng đài để xử lý. Bạn có đồng ý?", new SmsSendAction(this, target, msg));
					return;
				}
				case -37: {
					byte type = packet.getStream().readByte();
					int amount = packet.getStream().readInt();
					FarmScreen.getInstance().showMoneyFloat(type, amount);
					return;
				}
				case -36: {
					Vector options = new Vector();

					// No count is sent: option records of four strings each are read until the
					// stream reports no bytes available. A record cut short throws and is caught
					// by the outer handler.
					while (packet.getStream().available() > 0) {
						TextItem option;
						(option = new TextItem()).text = packet.getStream().readUTF();
						option.title = packet.getStream().readUTF();
						option.note = packet.getStream().readUTF();
						option.hint = packet.getStream().readUTF();
						options.addElement(option);
					}

					FarmScreen.getInstance().showPurchaseOptions(options);
					return;
				}
				case -35: {
					// Friend search rows use a shorter record than the -6 friend list, with no
					// third value and no exp or mood, and the on flag comes before the icon.
					short count = packet.getStream().readShort();
					Vector players = new Vector();

					for (int i = 0; i < count; ++i) {
						SlotCard card;
						(card = new SlotCard()).id = packet.getStream().readInt();
						card.name = packet.getStream().readUTF();
						card.setLevelText(packet.getStream().readInt());
						card.setValue(0, packet.getStream().readInt());
						card.setValue(1, packet.getStream().readInt());
						card.on = packet.getStream().readBoolean();
						card.icon = packet.getStream().readInt() - 1;
						players.addElement(card);
					}

					for (int i = 0; i < count; ++i) {
						SlotCard card;
						(card = (SlotCard) players.elementAt(i)).setPoints(packet.getStream().readInt());
					}

					// Every row carries points; only players who are on are listed.
					for (int i = count - 1; i >= 0; --i) {
						if (!((SlotCard) players.elementAt(i)).on) {
							players.removeElementAt(i);
						}
					}

					FarmScreen.getInstance().showFriendSearchResults(players);
					return;
				}
				case -34: {
					int id = packet.getStream().readInt();
					String first = packet.getStream().readUTF();
					String second = packet.getStream().readUTF();
					String third = packet.getStream().readUTF();
					FarmScreen.getInstance().postMessage(id, first, second, third);
					return;
				}
				case -32: {
					SlotCard card;
					(card = new SlotCard()).id = packet.getStream().readInt();
					card.name = packet.getStream().readUTF();
					card.setLevelText(packet.getStream().readInt());
					card.setValue(0, packet.getStream().readInt());
					card.setValue(1, packet.getStream().readInt());
					// An incoming friend request is always shown as online, since no online flag
					// is read.
					card.on = true;
					FarmScreen.getInstance().requestFriend(card);
					return;
				}
				case -30: {
					SlotCard card;
					(card = new SlotCard()).id = packet.getStream().readInt();
					card.name = packet.getStream().readUTF();
					card.setLevelText(packet.getStream().readInt());
					card.setValue(0, packet.getStream().readInt());
					card.setValue(1, packet.getStream().readInt());
					boolean accepted = packet.getStream().readBoolean();
					FarmScreen.getInstance().respondFriendRequest(card, accepted);
					return;
				}
				case -26:
					// Opens the shared input dialog with an exchange-amount action and makes it
					// the active dialog. No payload is read.
					GameCanvas.sharedData.show("Nhập mã bảo vệ", new ExchangeAmountAction(this), 0);
					GameCanvas.activeDialog = GameCanvas.sharedData;
					return;
				case -25: {
					short fishId = packet.getStream().readShort();
					FarmScreen.getInstance().feedFish(fishId);
					return;
				}
				case -24: {
					byte type = packet.getStream().readByte();
					short first = packet.getStream().readShort();
					short second = packet.getStream().readShort();
					int amount = packet.getStream().readInt();
					short third = packet.getStream().readShort();
					short fourth = packet.getStream().readShort();
					short fifth = packet.getStream().readShort();
					FarmScreen.getInstance().upgradeItem(type, first, second, amount, third, fourth, fifth);
					return;
				}
				case -23: {
					short first = packet.getStream().readShort();
					short second = packet.getStream().readShort();
					short count;
					int amount;
					// The amount int is present only when count is above 0. Otherwise it is taken
					// as 0 and not read.
					if ((count = packet.getStream().readShort()) > 0) {
						amount = packet.getStream().readInt();
					} else {
						amount = 0;
					}

					FarmScreen.getInstance().finishProduction(first, second, amount, count);
					return;
				}
				case -20: {
					// The first short is discarded, and the slot is cleared with the busy-flag
					// group 3. Case -19 below does the same with group 1.
					packet.getStream().readShort();
					short slot = packet.getStream().readShort();
					FarmScreen.getInstance().clearBusyFlag(3, slot);
					return;
				}
				case -19: {
					packet.getStream().readShort();
					short slot = packet.getStream().readShort();
					FarmScreen.getInstance().clearBusyFlag(1, slot);
					return;
				}
				case -18: {
					short first = packet.getStream().readShort();
					short second = packet.getStream().readShort();
					FarmScreen.getInstance().setAnimalSlot(first, second);
					return;
				}
				case -17: {
					short x = packet.getStream().readShort();
					short y = packet.getStream().readShort();
					short itemId = packet.getStream().readShort();
					byte state = packet.getStream().readByte();
					FarmScreen.getInstance().setPlotItem(x, y, itemId, state);
					return;
				}
				case -16: {
					short x = packet.getStream().readShort();
					short y = packet.getStream().readShort();
					FarmScreen.getInstance().setPlotPot(x, y);
					return;
				}
				case -15: {
					short plotId = packet.getStream().readShort();
					short first = packet.getStream().readShort();
					short second = packet.getStream().readShort();
					short third = packet.getStream().readShort();
					short fourth = packet.getStream().readShort();
					int amount = packet.getStream().readInt();
					// The arguments are passed in a different order from how they were read: third
					// goes before first and second.
					FarmScreen.getInstance().fertilizePlot(plotId, third, first, second, fourth, amount);
					return;
				}
				case -14: {
					byte type = packet.getStream().readByte();
					short first = packet.getStream().readShort();
					short second = packet.getStream().readShort();
					byte kind = packet.getStream().readByte();
					int amount = packet.getStream().readInt();
					FarmScreen.getInstance().updateResource(type, first, second, kind, amount);
					return;
				}
				case -13: {
					byte row = packet.getStream().readByte();
					int cost = packet.getStream().readInt();
					short value = packet.getStream().readShort();
					FarmScreen.getInstance().unlockPlotRow(row, cost, value);
					return;
				}
				case -11: {
					packet.getStream().readInt();
					short animalId = packet.getStream().readShort();
					int amount = packet.getStream().readInt();
					FarmScreen.getInstance().collectPlotMoney(animalId, amount);
					return;
				}
				case -10: {
					short plotId = packet.getStream().readShort();
					int first = packet.getStream().readInt();
					int second = packet.getStream().readInt();
					int third = packet.getStream().readInt();
					byte kind = packet.getStream().readByte();
					Item item = null;
					// A kind of -99 means there is no item, and then no id and value shorts follow
					// in the packet.
					if (kind != -99) {
						item = GameDataCache.createItem(kind, packet.getStream().readShort(), packet.getStream().readShort());
					}

					short extra = packet.getStream().readShort();
					// The second and third ints are passed in swapped order.
					FarmScreen.getInstance().harvestPlot(plotId, first, third, second, item, extra);
					return;
				}
				case -8: {
					short questId = packet.getStream().readShort();
					short first = packet.getStream().readShort();
					short second = packet.getStream().readShort();
					short third = packet.getStream().readShort();
					short rewardCount = packet.getStream().readShort();
					Vector rewards = new Vector();

					for (int i = 0; i < rewardCount; ++i) {
						rewards.addElement(GameDataCache.createItem(packet.getStream().readByte(), packet.getStream().readShort(), packet.getStream().readShort()));
					}

					byte progressCount = packet.getStream().readByte();
					Vector progressItems = new Vector();

					// The progress entries use a byte count here, while -40 uses a short count.
					for (int i = 0; i < progressCount; ++i) {
						ProgressItem progress;
						(progress = new ProgressItem()).kind = packet.getStream().readByte();
						progress.name = packet.getStream().readUTF();
						progress.progress = packet.getStream().readShort();
						progress.parseValue(packet.getStream().readUTF());
						progressItems.addElement(progress);
					}

					FarmScreen.getInstance().showQuestDialog(questId, progressItems, first, second, third, rewards);
					return;
				}
				case -7: {
					// Sprites are loaded before the farm layout is parsed and handed to the game
					// manager.
					ResourceBank.instance.loadSprites();
					int ownerId = packet.getStream().readInt();
					short spotCount;
					FishingSpot[] spots = new FishingSpot[spotCount = packet.getStream().readShort()];

					for (int i = 0; i < spotCount; ++i) {
						spots[i] = new FishingSpot();
						spots[i].id = packet.getStream().readShort();
						// A spot id of -1 marks an empty spot with no hook data. A hook id of -1
						// likewise stops the hook record after the id.
						if (spots[i].id != -1) {
							spots[i].hook.id = packet.getStream().readShort();
							if (spots[i].hook.id != -1) {
								// The duration, output, name and limit come from the cached flower
								// definition for the hook id. Both quantity and duration start
								// from the flower's duration.
								FlowerInfo flower = GameDataCache.getInstance().findFlowerInfo(spots[i].hook.id);
								spots[i].hook.quantity = flower.duration;
								spots[i].hook.duration = flower.duration;
								spots[i].hook.output = flower.output;
								spots[i].hook.name = flower.name;
								short iconIndex = packet.getStream().readShort();
								spots[i].hook.setIconIndex(iconIndex);
								spots[i].hook.slotIndex = packet.getStream().readInt();
								if (spots[i].hook.state == -49) {
									spots[i].hook.slotIndex = 0;
								}

								// An int in the hook record is read and ignored.
								packet.getStream().readInt();
								spots[i].hook.needsWater = packet.getStream().readByte() == 1;
								spots[i].hook.maxX = flower.limit;
								spots[i].hook.active = packet.getStream().readByte() == 1;
							}
						}
					}

					short characterCount = packet.getStream().readShort();
					Vector characters = new Vector();

					for (int i = 0; i < characterCount; ++i) {
						short animalId = packet.getStream().readShort();
						WanderingCharacter character = new WanderingCharacter(animalId);
						character.type = 2;
						// Each character's name, food id and maxX come from the cached animal
						// definition.
						AnimalInfo animal = GameDataCache.getInstance().findAnimalInfo(animalId);
						character.name = animal.name;
						character.foodId = animal.duration;
						character.maxX = animal.capacity;
						character.hasLabel = packet.getStream().readBoolean();
						character.quantity = 1;
						characters.addElement(character);
					}

					// A short before the markers is read and ignored.
					packet.getStream().readShort();
					short markerCount;
					// There is one marker per spot beyond the first six. For example, 10 spots
					// give 4 marker ids to read.
					PointerMarker[] markers = new PointerMarker[markerCount = (short) (spots.length - 6)];

					for (int i = 0; i < markerCount; ++i) {
						markers[i] = new PointerMarker();
						markers[i].id = packet.getStream().readShort();
					}

					// Only the player's own farm carries an inventory section. Items with an id of
					// 0 or below are dropped, then the cache is disposed and refilled with the
					// sorted list.
					if (ownerId == LongVuongMidlet.m_myPlayerInfo.id) {
						short itemCount = packet.getStream().readShort();
						Vector items = new Vector();

						for (int i = 0; i < itemCount; ++i) {
							Item item;
							if ((item = GameDataCache.createItem(packet.getStream().readByte(), packet.getStream().readShort(), packet.getStream().readShort())).id > 0) {
								items.addElement(item);
							}
						}

						GameDataCache.getInstance().dispose();
						GameDataCache.getInstance().sortItems(items);
					}

					// The data is stored, the view refreshed and only then is the manager marked
					// ready.
					GameCanvas.gameManager.setFarmData(ownerId, spots, characters, markers);
					GameCanvas.gameManager.refreshView();
					GameCanvas.gameManager.ready = true;
					return;
				}
				// Each full friend row is read, and a second pass then gives every card its points
				// in the same order.
				case -6: {
					short count = packet.getStream().readShort();
					Vector players = new Vector();

					for (int i = 0; i < count; ++i) {
						SlotCard card;
						(card = new SlotCard()).id = packet.getStream().readInt();
						card.name = packet.getStream().readUTF();
						card.setLevelText(packet.getStream().readInt());
						card.setValue(0, packet.getStream().readInt());
						card.setValue(1, packet.getStream().readInt());
						card.setValue(2, packet.getStream().readInt());
						card.on = packet.getStream().readBoolean();
						card.icon = packet.getStream().readInt() - 1;
						card.exp = packet.getStream().readInt();
						card.mood = packet.getStream().readUTF();
						players.addElement(card);
					}

					for (int i = 0; i < count; ++i) {
						SlotCard card;
						(card = (SlotCard) players.elementAt(i)).setPoints(packet.getStream().readInt());
					}

					FarmScreen.getInstance().showFriendList(players);
					return;
				}
				case -5: {
					// one definition table per item type
					byte type = packet.getStream().readByte();
					// Only types 0 to 7 have a table. Each reader saves the parsed records and the
					// matching load call then reloads them from the cache.
					switch (type) {
						case 0:
							readFlowerInfos(packet);
							GameDataCache.getInstance().loadFlowerInfos();
							break;
						case 1:
							readPotInfos(packet);
							GameDataCache.getInstance().loadPotInfos();
							break;
						case 2:
							readAnimalInfos(packet);
							GameDataCache.getInstance().loadAnimalInfos();
							break;
						case 3:
							readToyInfos(packet);
							GameDataCache.getInstance().loadToyInfos();
							break;
						case 4:
							readWormInfos(packet);
							GameDataCache.getInstance().loadWormInfos();
							break;
						case 5:
							readFertilizerInfos(packet);
							GameDataCache.getInstance().loadFertilizerInfos();
							break;
						case 6:
							readShopItems(packet);
							GameDataCache.getInstance().loadSpecialItemInfos();
							break;
						case 7:
							readAvatarInfos(packet);
							GameDataCache.getInstance().loadAvatarInfos();
							break;
						default:
							break;
					}

					// The released flag is cleared before dispose, whichever type arrived.
					GameDataCache.released = false;
					GameDataCache.getInstance().dispose();
					return;
				}
				case -4: {
					// Each record is a side byte, a name string and an int stored as height.
					byte count = packet.getStream().readByte();
					Vector infos = new Vector();

					for (int i = 0; i < count; ++i) {
						InfoPopup info;
						(info = new InfoPopup()).side = packet.getStream().readByte();
						info.name = packet.getStream().readUTF();
						info.height = packet.getStream().readInt();
						infos.addElement(info);
					}

					GameDataCache.getInstance().saveItemInfos(infos);
					return;
				}
				case -3:
					try {
						// Rebuilds the player record from scratch: the name and password come from
						// the last login, and every other field comes from the packet. Any failure
						// is swallowed and leaves the fields read so far.
						LongVuongMidlet.m_myPlayerInfo = null;
						GameCanvas.gameManager.visitingFriend = null;
						LongVuongMidlet.m_myPlayerInfo = new SlotCard();
						LongVuongMidlet.m_myPlayerInfo.id = packet.getStream().readInt();
						LongVuongMidlet.m_myPlayerInfo.name = LoginScreen.lastUser;
						LongVuongMidlet.m_myPlayerInfo.setLevelText(packet.getStream().readInt());
						LongVuongMidlet.m_myPlayerInfo.setValue(0, packet.getStream().readInt());
						LongVuongMidlet.m_myPlayerInfo.setValue(1, packet.getStream().readInt());
						LongVuongMidlet.m_myPlayerInfo.setValue(2, packet.getStream().readInt());
						LongVuongMidlet.m_myPlayerInfo.icon = packet.getStream().readInt() - 1;
						LongVuongMidlet.m_myPlayerInfo.password = LoginScreen.lastPass;
						LongVuongMidlet.m_myPlayerInfo.exp = packet.getStream().readInt();
						LongVuongMidlet.m_myPlayerInfo.hint = packet.getStream().readUTF();
						LongVuongMidlet.m_myPlayerInfo.mood = packet.getStream().readUTF();
						LongVuongMidlet.m_myPlayerInfo.place = packet.getStream().readUTF();
						LongVuongMidlet.m_myPlayerInfo.age = packet.getStream().readByte();
						LongVuongMidlet.m_myPlayerInfo.tag = packet.getStream().readUTF();
						LongVuongMidlet.m_myPlayerInfo.setExtraText(packet.getStream().readInt());
						LongVuongMidlet.m_myPlayerInfo.setRank(packet.getStream().readInt());
						LongVuongMidlet.m_myPlayerInfo.setPoints(packet.getStream().readInt());
						LongVuongMidlet.m_myPlayerInfo.updateLevel();
						LongVuongMidlet.m_myPlayerInfo.refreshTexts();
					} catch (Throwable ignored) {
					}

					// Runs even after a failed read. The friend-request setting is loaded by key,
					// and the readiness request follows the new record.
					LongVuongMidlet.m_myPlayerInfo.addFriendStatus = RandomUtil.loadInt("addFriendStatus");
					FarmController.getInstance().requestReady();
					return;
				case -2: {
					String first = packet.getStream().readUTF();
					String second = packet.getStream().readUTF();
					GameCanvas.mainMenu.sendSmsWithPassword(first, second);
					return;
				}
				case -1:
					// Both strings are read and discarded.
					packet.getStream().readUTF();
					packet.getStream().readUTF();
					return;
				case 0:
					this.nextHandler = null;
					return;
				case 1: {
					Vector servers = new Vector();
					// Each server entry is a name, an address and a port int.
					byte count = packet.getStream().readByte();

					for (int i = 0; i < count; ++i) {
						String name = packet.getStream().readUTF();
						String address = packet.getStream().readUTF();
						int port = packet.getStream().readInt();
						ServerEntry entry;
						(entry = new ServerEntry()).setName(name);
						entry.setAddress(address);
						entry.setPort(port);
						servers.addElement(entry);
					}

					ServerListManager.saveServerList(servers);
					// During a startup load, the list is only saved and the loading dialog closed.
					// Otherwise the saved list is shown.
					if (LongVuongMidlet.isStartLoadServerList) {
						GameCanvas.closeDialog();
						LongVuongMidlet.isStartLoadServerList = false;
					} else {
						ServerListManager.showServerList();
					}

					// The socket client is cancelled after every server-list reply.
					SocketClient.getInstance().onCancel();
					return;
				}
				default:
					return;
			}
		} catch (IOException e) {
			// Truncated or malformed packets end here. Only a stack trace is printed, and the
			// partial changes already applied are kept.
			e.printStackTrace();
		}

	}

	/**
	 * Builds the table for item type 6. A fixed first entry with id -99 is added ahead of the
	 * count records read from the packet, so the saved list holds count + 1 entries.
	 */
	private static void readShopItems(ClickEvent event) throws IOException {
		int count = event.getStream().readShort();
		Vector items = new Vector();

		InfoPopup frameItem;
		(frameItem = new InfoPopup()).side = 6;
		frameItem.id = -99;
		frameItem.name = "Ngọc thần";
		frameItem.extraText = "Mở tầng san hô mới";
		items.addElement(frameItem);

		for(int i = 0; i < count; ++i) {
			(frameItem = new InfoPopup()).side = 6;
			frameItem.id = event.getStream().readByte();
			frameItem.name = event.getStream().readUTF();
			frameItem.extraText = event.getStream().readUTF();
			frameItem.setValue(0, event.getStream().readInt());
			frameItem.setValue(1, event.getStream().readInt());
			items.addElement(frameItem);
		}

		GameDataCache.getInstance().saveSpecialItemInfos(items);
	}

	/**
	 * The fertilizer table comes in three passes over the same records: fixed fields, then one
	 * extraText string each, then one bonus short each. For example, count 2 reads two records,
	 * two strings, then two shorts.
	 */
	private static void readFertilizerInfos(ClickEvent event) throws IOException {
		int count = event.getStream().readShort();
		Vector items = new Vector();

		FertilizerInfo f;
		for(int i = 0; i < count; ++i) {
			(f = new FertilizerInfo()).side = 5;
			f.id = event.getStream().readByte();
			f.category = event.getStream().readShort();
			f.name = event.getStream().readUTF();
			f.capacity = event.getStream().readByte();
			f.setValue(0, event.getStream().readInt());
			f.setValue(1, event.getStream().readInt());
			items.addElement(f);
		}

		for(int i = 0; i < count; ++i) {
			(f = (FertilizerInfo)items.elementAt(i)).extraText = event.getStream().readUTF();
		}

		for(int i = 0; i < count; ++i) {
			(f = (FertilizerInfo)items.elementAt(i)).bonus = event.getStream().readShort();
		}

		GameDataCache.getInstance().saveFertilizerInfos(items);
	}

	/**
	 * Worm records are read in full first, and their description strings follow in a second pass
	 * in the same order.
	 */
	private static void readWormInfos(ClickEvent event) throws IOException {
		int count = event.getStream().readShort();
		Vector items = new Vector();

		ItemInfoPanel item;
		for(int i = 0; i < count; ++i) {
			(item = new ItemInfoPanel()).side = 4;
			item.id = event.getStream().readByte();
			item.category = event.getStream().readShort();
			item.name = event.getStream().readUTF();
			item.setValue(0, event.getStream().readInt());
			item.setValue(1, event.getStream().readInt());
			item.level = event.getStream().readByte();
			items.addElement(item);
		}

		for(int i = 0; i < count; ++i) {
			(item = (ItemInfoPanel)items.elementAt(i)).extraText = event.getStream().readUTF();
		}

		GameDataCache.getInstance().saveWormInfos(items);
	}

	/**
	 * Avatar records store a short id and then a category short that is assigned to id as well.
	 * The description strings follow in a second pass.
	 */
	private static void readAvatarInfos(ClickEvent event) throws IOException {
		int count = event.getStream().readShort();
		Vector items = new Vector();

		InfoPanel frame;
		for(int i = 0; i < count; ++i) {
			(frame = new InfoPanel()).side = 7;
			frame.id = event.getStream().readShort();
			frame.name = event.getStream().readUTF();
			frame.setValue(0, event.getStream().readInt());
			frame.setValue(1, event.getStream().readInt());
			frame.category = event.getStream().readShort();
			frame.id = frame.category;
			items.addElement(frame);
		}

		for(int i = 0; i < count; ++i) {
			(frame = (InfoPanel)items.elementAt(i)).extraText = event.getStream().readUTF();
		}

		GameDataCache.getInstance().saveAvatarInfos(items);
	}

	/**
	 * Toy records use a byte id, and their description strings follow in a second pass in the same
	 * order.
	 */
	private static void readToyInfos(ClickEvent event) throws IOException {
		int count = event.getStream().readShort();
		Vector items = new Vector();

		InfoPanel2 toy;
		for(int i = 0; i < count; ++i) {
			(toy = new InfoPanel2()).side = 3;
			toy.id = event.getStream().readByte();
			toy.category = event.getStream().readShort();
			toy.name = event.getStream().readUTF();
			toy.setValue(0, event.getStream().readInt());
			toy.setValue(1, event.getStream().readInt());
			items.addElement(toy);
		}

		for(int i = 0; i < count; ++i) {
			(toy = (InfoPanel2)items.elementAt(i)).extraText = event.getStream().readUTF();
		}

		GameDataCache.getInstance().saveToyInfos(items);
	}

	/**
	 * Animal records carry their description string inline, so a single pass reads everything.
	 */
	private static void readAnimalInfos(ClickEvent event) throws IOException {
		int count = event.getStream().readShort();
		Vector items = new Vector();

		AnimalInfo info;
		for(int i = 0; i < count; ++i) {
			(info = new AnimalInfo()).side = 2;
			info.id = event.getStream().readByte();
			info.name = event.getStream().readUTF();
			info.setValue(0, event.getStream().readInt());
			info.setValue(1, event.getStream().readInt());
			info.capacity = event.getStream().readShort();
			info.level = event.getStream().readByte();
			info.duration = event.getStream().readShort();
			info.quality = event.getStream().readByte();
			info.category = event.getStream().readByte();
			info.extraText = event.getStream().readUTF();
			items.addElement(info);
		}

		GameDataCache.getInstance().saveAnimalInfos(items);
	}

	/**
	 * Pot records carry three percentage shorts, and their description strings follow in a second
	 * pass.
	 */
	private static void readPotInfos(ClickEvent event) throws IOException {
		int count = event.getStream().readShort();
		Vector items = new Vector();

		StatsInfoPanel info;
		for(int i = 0; i < count; ++i) {
			(info = new StatsInfoPanel()).side = 1;
			info.id = event.getStream().readShort();
			info.name = event.getStream().readUTF();
			info.category = event.getStream().readShort();
			info.setValue(0, event.getStream().readInt());
			info.setValue(1, event.getStream().readInt());
			info.stealPercent = event.getStream().readShort();
			info.growthPercent = event.getStream().readShort();
			info.goldPercent = event.getStream().readShort();
			items.addElement(info);
		}

		for(int i = 0; i < count; ++i) {
			(info = (StatsInfoPanel)items.elementAt(i)).extraText = event.getStream().readUTF();
		}

		GameDataCache.getInstance().savePotInfos(items);
	}

	/**
	 * The flower table is read in three passes: all fixed fields, then stage, reward and text for
	 * each, then a score short for each. Case -7 later reads duration, output, limit and name from
	 * these records.
	 */
	private static void readFlowerInfos(ClickEvent event) throws IOException {
		int count = event.getStream().readShort();
		Vector items = new Vector();

		FlowerInfo info;
		for(int i = 0; i < count; ++i) {
			(info = new FlowerInfo()).side = 0;
			info.id = event.getStream().readShort();
			info.name = event.getStream().readUTF();
			info.category = event.getStream().readShort();
			info.capacity = event.getStream().readShort();
			info.setValue(0, event.getStream().readInt());
			info.setValue(1, event.getStream().readInt());
			info.duration = event.getStream().readShort();
			info.limit = event.getStream().readShort();
			info.level = event.getStream().readInt();
			info.bonus = event.getStream().readShort();
			info.sellPrice = event.getStream().readInt();
			info.output = event.getStream().readShort();
			items.addElement(info);
		}

		for(int i = 0; i < count; ++i) {
			(info = (FlowerInfo)items.elementAt(i)).stage = event.getStream().readByte();
			info.reward = event.getStream().readShort();
			info.extraText = event.getStream().readUTF();
		}

		for(int i = 0; i < count; ++i) {
			(info = (FlowerInfo)items.elementAt(i)).score = event.getStream().readShort();
		}

		GameDataCache.getInstance().saveFlowerInfos(items);
	}

	/**
	 * Called by the network layer when a connection can't be made, and it only shows a fixed
	 * message.
	 */
	public final void onConnectionError() {
		GameCanvas.showMessage("Không thể kết nối, kiểm tra đường truyền");
	}

	public final void onConnectionLost() {
		// Offers a reconnect action bound to this handler.
		GameCanvas.showInfo("Mất kết nối", new ReconnectAction(this));
	}

	/**
	 * Returns the shared handler, creating it on first use.
	 */
	public static GameMessageHandler getInstance() {
		if (instance == null) {
			instance = new GameMessageHandler();
		}

		return instance;
	}
}
