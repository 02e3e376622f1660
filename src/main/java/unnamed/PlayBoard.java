/*
 * Four-seat card table, kept as the GameTable singleton, in which each player starts with 13
 * cards. Incoming events drive it: startRound lays out the local hand, receiveCards moves played
 * cards to the centre and lowers that seat's count, and onPass and setTurnPlayer pass the turn on
 * through placeInfo. applyScore and showInstantWin build a result log that endRound shows. The
 * paused flag, set by the first play event and cleared by endRound, gates painting of the play
 * area, card input and timer ticks.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.LongVuongMidlet;

public final class PlayBoard extends GameTable {

    /**
     * bounceOffset lifts the selection arrow in paint and bounceTick counts the frames between
     * lifts.
     */
    private int bounceOffset = 5;
    private int bounceTick = 0;
    private Button playButton;
    private Button passButton;
    /**
     * Cards played to the centre, emptied at round start and whenever a pass clears the table.
     */
    private Vector placedTiles;
    public boolean myTurn;
    private Vector hand;
    /**
     * For each hand index, the value of a raised (selected-to-play) card, or -1; it has 13 slots,
     * matching maxCards.
     */
    public byte[] raisedCards;
    /**
     * Cards last played by another seat; null after a table clear or at round start.
     */
    public byte[] lastPlayed;
    /**
     * Hand index under the arrow, or -1 when nothing is selected.
     */
    private int selectedIndex;
    /**
     * cardStep (3/4 of a card width) spaces played cards, and minCardStep (1/4) is the tightest
     * spacing; cardGap is the spacing chosen for the hand.
     */
    private int cardStep;
    private int minCardStep;
    private int cardGap;
    private int infoX;
    private int infoY;
    /**
     * Cards left per seat index, with their text form for painting next to the card backs.
     */
    private byte[] cardCounts;
    private String[] cardCountLabels;
    /**
     * Card-back positions indexed by a seat's anchor, not by seat index.
     */
    private int[] slotX;
    private int[] slotY;
    private int maxCards = 13;
    private int minRank = 99;
    private int turnLength;
    private String logText = "";
    /**
     * Side of one background grid square; the squares are laid out on a pitch of cellSize + 1.
     */
    private int cellSize = 10;
    /** Seconds left in the current turn, its text, the player to move and the frame count. */
    private int countdown;
    private String timerText = "";
    private int activePlayer;
    /**
     * Counts onEnter calls while paused; every 20th call ticks the countdown.
     */
    private int frameCounter;

    /**
     * Seats are laid out again after the base class takes the new table data, and the previous
     * round's log is dropped.
     */
    public final void setTableData(byte zone, byte table, Vector players, int ownerId, int bet, String ownerName, String tableName) {
        super.setTableData(zone, table, players, ownerId, bet, ownerName, tableName);
        layoutSeats();
        logText = "";
    }

    /**
     * The capacity argument is not read; the base is always built for 4 seats.
     */
    private PlayBoard(int capacity) {
        super(4);

        placedTiles = new Vector();
        hand = new Vector();
        selectedIndex = -1;
        seatPositions[0] = new ScreenPosition();
        seatPositions[1] = new ScreenPosition();
        seatPositions[2] = new ScreenPosition();
        seatPositions[3] = new ScreenPosition();
        cardCounts = new byte[4];
        cardCountLabels = new String[4];
        slotX = new int[4];
        slotY = new int[4];
        // The anchor 0 slot sits at (-100, -100), so anything drawn there is off screen.
        slotY[0] = -100;
        slotY[1] = GameCanvas.halfHeight - 35 + 32;
        slotY[3] = slotY[1];
        slotY[2] = 30;
        slotX[0] = -100;
        slotX[1] = 10;
        // Anchor 2 sits near the top centre, and anchors 1 and 3 sit at the left and right edges
        // at the same height.
        slotX[2] = GameCanvas.halfWidth - ResourceBank.instance.cardImage.getWidth() - 25;
        slotX[3] = GameCanvas.screenWidth - 25 - ResourceBank.instance.cardImage.getWidth();
        layoutSeats();
        playButton = new Button("Đánh", new PlayCommand(this));
        passButton = new Button("Bỏ lượt", new PassCommand(this));
        cardStep = ResourceBank.instance.cardImage.getWidth() * 3 / 4;
        minCardStep = ResourceBank.instance.cardImage.getWidth() / 4;
        cardGap = cardStep;
        // Hand spacing: with a 40-pixel card, cardStep is 30 and 13 cards need 390 pixels; on a
        // 240-wide screen cardGap becomes 240 / 13 = 18, which is above minCardStep 10, so it
        // stays 18.
        if (GameCanvas.screenWidth < cardStep * maxCards) {
            cardGap = GameCanvas.screenWidth / maxCards;
            if (cardGap < minCardStep) {
                cardGap = minCardStep;
            }
        }
        raisedCards = new byte[13];
        resetSlots();
    }

    /**
     * A new board replaces the shared instance whenever it is null or another GameTable type, so
     * switching table types discards the old board's state.
     */
    public static GameTable getInstance() {
        if (instance == null || !(instance instanceof PlayBoard)) {
            instance = new PlayBoard(4);
        }
        return instance;
    }

    private void resetSlots() {
        for (int i = 0; i < 13; i++) {
            raisedCards[i] = -1;
        }
    }

    /**
     * Starts a round. The seats' slotIndex round scores go back to 0, every count goes back to 13,
     * the centre is cleared, and hand becomes the given Vector itself, so later removals change
     * that same Vector.
     */
    public final void startRound(int startPlayer, byte turnTime, Vector cards) {
        GameCanvas.closeDialog();
        logText = "";
        layoutSeats();
        setWaiting();
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] != null) {
                seats[i].slotIndex = 0;
            }
        }
        cardCounts[0] = cardCounts[1] = cardCounts[2] = cardCounts[3] = 13;
        cardCountLabels[0] = cardCountLabels[1] = cardCountLabels[2] = cardCountLabels[3] = "13";
        lastPlayed = null;
        placedTiles.removeAllElements();
        hand = cards;
        layoutHand();
        // A claim for instant win is sent for this zone and table when RandomUtil.isSendNeeded
        // accepts the dealt cards and the current myTurn flag.
        if (RandomUtil.isSendNeeded(cards, myTurn)) {
            FarmController.getInstance().claimInstantWin(zoneId, tableId);
        }
        placeInfo(startPlayer);
        if (startPlayer != LongVuongMidlet.m_myPlayerInfo.id && myTurn) {
            myTurn = false;
        }
        // placeInfo has just restarted the countdown from the previous turnLength, so the new turn
        // time is set here afterwards.
        countdown = turnTime;
        timerText = countdown + "";
        // turnLength is what placeInfo restarts the countdown from on each
        // later turn change.
        turnLength = turnTime;
        // The arrow starts on the first hand card.
        selectedIndex = 0;
    }

    /**
     * Positions the playable cards in one centred row, cardGap apart. Example: 13 cards, gap 18,
     * halfWidth 120 give totalWidth 234 and x values 3, 21, 39, and so on. totalWidth counts every
     * element, but cards of value -1 get no position and take no space.
     */
    private void layoutHand() {
        int totalWidth = hand.size() * cardGap;
        int startX = GameCanvas.halfWidth - totalWidth / 2;
        int y = GameCanvas.screenHeight - GameCanvas.margin - ResourceBank.instance.cardImage.getHeight() * 3 / 4;
        int handSize = hand.size();
        for (int i = 0; i < handSize; i++) {
            Card card = (Card) hand.elementAt(i);
            if (card.value != -1) {
                card.y = y;
                card.x = startX;
                startX += cardGap;
                if (minRank > card.value) minRank = card.value;
            }
        }
    }

    /**
     * Hands the turn to startPlayer. The play and pass buttons appear only when it is the local
     * player, the countdown restarts from turnLength, and the timer text moves next to that seat:
     * 20 pixels left for anchor 3, 10 right and 40 down for anchor 2, otherwise 40 right. An id
     * with no seat leaves the timer where it was.
     */
    private void placeInfo(int startPlayer) {
        activePlayer = startPlayer;
        if (activePlayer == LongVuongMidlet.m_myPlayerInfo.id) {
            centerButton = playButton;
            rightButton = passButton;
        } else {
            centerButton = null;
            rightButton = null;
        }
        countdown = turnLength;
        timerText = countdown + "";
        int seatIndex = indexOfPlayer(activePlayer);
        if (seatIndex != -1) {
            if (seatPositions[seatIndex].anchor == 3) {
                infoX = seatPositions[seatIndex].x - 20;
                infoY = seatPositions[seatIndex].y;
            } else if (seatPositions[seatIndex].anchor == 2) {
                infoX = seatPositions[seatIndex].x + 10;
                infoY = seatPositions[seatIndex].y + 40;
            } else {
                infoX = seatPositions[seatIndex].x + 40;
                infoY = seatPositions[seatIndex].y;
            }
        }
    }

    /**
     * The first such event switches the board into play mode. Passing -1 as the next player makes
     * placeInfo clear both buttons.
     */
    public final void onCardsDealt(int playerId, byte[] cards) {
        if (!paused) {
            paused = true;
            layoutSeats();
        }
        receiveCards(playerId, cards, -1);
        show();
    }

    /**
     * Adds points both to the seat's value 2 and to its slotIndex round score, floats a place text
     * over the seat and appends a log line. Example: rank 0 with 10 points gives the text "tới 1"
     * and the log line "<name> về thứ 1: +10".
     */
    public final void applyScore(int playerId, byte rank, int points) {
        int seatIndex;
        String placeText;
        String scoreDescription;
        if (!paused) {
            layoutSeats();
        }
        seatIndex = indexOfPlayer(playerId);
        seats[seatIndex].setValue(2, seats[seatIndex].getValue(2) + points);
        seats[seatIndex].slotIndex += points;
        if (rank == 4) {
            placeText = "chết cóng";
            scoreDescription = "chết cóng";
        } else {
            placeText = "tới " + (rank + 1);
            scoreDescription = "về thứ " + (rank + 1);
        }
        TextEffect effect;
        (effect = new TextEffect()).setText(placeText, seatPositions[seatIndex].x, seatPositions[seatIndex].y, 16776960, 0);
        // A plus sign is added for zero or positive scores; negative numbers already carry their
        // minus.
        String sign = (seats[seatIndex].slotIndex >= 0 ? "+" : "");
        if ("".equals(logText)) {
            logText = seats[seatIndex].name + " " + scoreDescription + ": " + sign + seats[seatIndex].slotIndex;
        } else {
            logText = logText + "\n" + seats[seatIndex].name + " " + scoreDescription + ": " + sign + seats[seatIndex].slotIndex;
        }
    }

    /**
     * winType 5 and 6 choose the win text. The table is reset before the winner's cards are shown.
     * The log then names the winner with a plus and every other occupied seat as "bét" with its
     * slotIndex.
     */
    public final void showInstantWin(int playerId, byte[] cards, int winType) {
        String winText = null;
        if (winType == 5) {
            winText = "tới 3 bích";
        } else if (winType == 6) {
            winText = "tới trắng";
        }
        resetTable();
        if (cards != null) {
            onCardsDealt(playerId, cards);
        }
        showSeatText(playerId, winText);
        int seatIndex = indexOfPlayer(playerId);
        logText = seats[seatIndex].name + " " + winText + " : +" + seats[seatIndex].slotIndex;
        for (int i = 0; i < seats.length; i++) {
            if (i != seatIndex && seats[i] != null) {
                logText = logText + "\n" + seats[i].name + " bét : " + seats[i].slotIndex;
            }
        }
    }

    /**
     * Leaves play mode and, if any result was logged this round, shows the log as a message.
     */
    public final void endRound() {
        resetTable();
        paused = false;
        if (!logText.equals("")) {
            GameCanvas.showMessage(logText);
        }
    }

    /**
     * Clears raised marks and the selection before the base class resets the table.
     */
    public final void resetTable() {
        resetSlots();
        selectedIndex = -1;
        super.resetTable();
    }

    public final void setSeat(SlotCard seat, int index) {
        super.setSeat(seat, index);
        layoutSeats();
    }

    /**
     * A pass by the local player ends myTurn. clearTable empties the centre and lastPlayed, the
     * passer's seat shows "bỏ lượt", and the turn moves to nextPlayerId.
     */
    public final void onPass(int playerId, int nextPlayerId, boolean clearTable) {
        if (!paused) {
            paused = true;
            layoutSeats();
        }
        if (playerId == LongVuongMidlet.m_myPlayerInfo.id) {
            myTurn = false;
        }
        if (clearTable) {
            placedTiles.removeAllElements();
            lastPlayed = null;
        }
        SlotCard seat = getPlayerById(playerId);
        if (seat != null) {
            seat.setLines("bỏ lượt");
        }
        placeInfo(nextPlayerId);
    }

    /**
     * Puts the played cards in a row near the centre and passes the turn to nextPlayerId.
     */
    public final void receiveCards(int playerId, byte[] cards, int nextPlayerId) {
        if (!paused) {
            paused = true;
            layoutSeats();
        }
        placeInfo(nextPlayerId);
        int idx;
        idx = indexOfPlayer(playerId);

        // Centre row layout: with cardStep 30, three cards give totalWidth 90 and startX 120 - 120
        // / 2 = 60, then a random shift of -5 to 5. A full 13-card play, or a row starting off the
        // left edge, switches to cardGap spacing, and then to minCardStep if it still starts below
        // 0.
        int totalWidth = cards.length * cardStep;
        int startX = GameCanvas.halfWidth - (totalWidth + cardStep) / 2;
        int step = cardStep;
        startX += RandomUtil.randomBetween(-5, 5);
        if (cards.length == 13 || startX < 0) {
            startX = GameCanvas.halfWidth - cards.length * cardGap / 2;
            step = cardGap;
            if (startX < 0) {
                startX = GameCanvas.halfWidth - cards.length * minCardStep / 2;
                step = minCardStep;
            }
        }

        // The seat's remaining count drops by the number of cards played.
        cardCounts[idx] = (byte) (cardCounts[idx] - cards.length);
        cardCountLabels[idx] = "" + cardCounts[idx] + "";
        int startY = (GameCanvas.screenHeight - GameCanvas.margin) / 2 - 10;
        startY += RandomUtil.randomBetween(-5, 5);

        for (int i = 0; i < cards.length; i++) {
            Card card = new Card(cards[i]);
            // Each new card records the playing seat's position as homeX/homeY and starts at its
            // place in the centre row.
            card.homeX = seatPositions[idx].x;
            card.homeY = seatPositions[idx].y;
            card.x = startX + i * step;
            card.y = startY;

            if (playerId == LongVuongMidlet.m_myPlayerInfo.id) {
                // For the local player, the first hand card with the same value is removed for
                // each played card.
                for (int j = 0; j < hand.size(); j++) {
                    Card handCard = (Card) hand.elementAt(j);
                    if (handCard.value == cards[i]) {
                        hand.removeElement(handCard);
                        break;
                    }
                }
            }

            placedTiles.addElement(card);
        }

        // After a local play the hand is laid out again, raised marks are cleared and the arrow
        // returns to the first card, or to -1 if the hand is empty; another seat's play is kept in
        // lastPlayed.
        if (playerId == LongVuongMidlet.m_myPlayerInfo.id) {
            layoutHand();
            resetSlots();
            selectedIndex = 0;
            if (hand.isEmpty()) {
                selectedIndex = -1;
            }
        } else {
            lastPlayed = cards;
        }
    }


    /**
     * Resets translation and clip, fills below the top margin, then tiles squares of cellSize on a
     * pitch of cellSize + 1. Example: width 240 and cellSize 10 give 24 columns, the last starting
     * at x 254, so the clip trims the right columns.
     */
    protected final void paintBackground(Graphics graphics) {
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        graphics.setColor(0xD1EBED);
        graphics.fillRect(0, GameCanvas.margin + 1, GameCanvas.screenWidth, GameCanvas.screenHeight);
        int cols = GameCanvas.screenWidth / cellSize;
        int rows = (GameCanvas.screenHeight / cellSize) + 2;

        for (int y = 0; y < rows; ++y) {
            for (int x = 0; x < cols; ++x) {
                graphics.setColor(UiTheme.bgColors[3]);
                graphics.fillRect((x * (cellSize + 1)) + 1, GameCanvas.margin + 1 + y * (cellSize + 1), cellSize, cellSize);
            }
        }
    }

    /**
     * In play mode it draws over the base paint, in order: seat overlays, opponents' card backs
     * with counts, centre cards, the timer, the hand, then the arrow. The button bar comes from
     * the chat panel while that panel is active, and otherwise from this table.
     */
    public final void paint(Graphics graphics) {
        super.paint(graphics);
        if (paused) {
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
            int numPlayers = seats.length;
            SlotCard mySeat = getPlayerById(LongVuongMidlet.m_myPlayerInfo.id);

            for (int i = 0; i < numPlayers; i++) {
                SlotCard seat = seats[i];
                if (seat != null && seat.id != -1) {
                    seat.drawOverlay(graphics, seatPositions[i].x, seatPositions[i].y);
                    // Card backs for other active seats are drawn only while the local seat is
                    // active. Their position comes from the seat's anchor, and their count label
                    // from its seat index.
                    if (mySeat.active && seat.id != LongVuongMidlet.m_myPlayerInfo.id && seat.active) {
                        graphics.drawImage(ResourceBank.instance.cardBack, slotX[seatPositions[i].anchor], slotY[seatPositions[i].anchor], 0);
                        if (cardCountLabels[i] != null) {
                            TextRenderer.drawText(graphics, cardCountLabels[i], slotX[seatPositions[i].anchor] + 2,
                                    slotY[seatPositions[i].anchor] + 2, 0x3A001E, Graphics.LEFT);
                        }
                    }
                }
            }

            for (int i = 0; i < placedTiles.size(); i++) {
                Card card = (Card) placedTiles.elementAt(i);
                if (card.value != -1) {
                    card.paint(graphics);
                }
            }
            if (!pendingResult) {
                // onEnter lets countdown reach -1, so any value below 1 shows "0".
                if (countdown > 0) {
                    UiTheme.drawText(graphics, infoX, infoY, timerText);
                } else {
                    UiTheme.drawText(graphics, infoX, infoY, "0");
                }
            }

            for (int i = 0; i < hand.size(); i++) {
                Card card = (Card) hand.elementAt(i);
                if (card.value != -1 ) {
                    card.paint(graphics);
                }
            }

            if (selectedIndex != -1) {
                Card card = (Card) hand.elementAt(selectedIndex);
                ResourceBank.instance.drawArrow(graphics, 0, card.homeX, card.homeY - 25 - bounceOffset, 0);
                bounceTick++;
                // Bounce trace on the local turn: bounceTick reaches 3 on every third frame, and
                // bounceOffset becomes 5 for the next frame only, before the else branch resets it
                // to 0. On other turns it stays at 0.
                if (bounceTick > 2 && activePlayer == LongVuongMidlet.m_myPlayerInfo.id) {
                    bounceOffset = 5 - bounceOffset;
                    bounceTick = 0;
                } else {
                    bounceOffset = 0;
                }
            }


        }
        if (ChatPanel.getInstance().isActive) {
            UiTheme.drawButtons(graphics, ChatPanel.getInstance().closeButton, ChatPanel.getInstance().deleteButton,
                    ChatPanel.getInstance().chatButton);
        } else {
            UiTheme.drawButtons(graphics, leftButton, rightButton, centerButton);
        }
    }


    public final void showSeatText(int playerId, String text) {
        SlotCard seat = getPlayerById(playerId);
        if (seat != null && seat.id != -1) {
            seat.setLines(text);
        }
    }

    /**
     * Touch and key input over the local hand, read only in play mode. A tap may set
     * justPressed[2] or [8], which the steps below then handle in the same call.
     */
    public final void handleKeys() {
        if (paused) {
            int targetIndex;
            if (GameCanvas.pointerReleased) {
                int idx = hand.size() - 1;
                targetIndex = -1;
                int cardWidth = ResourceBank.instance.cardImage.getWidth();
                int cardHeight = ResourceBank.instance.cardImage.getHeight() * 3 / 4;

                // The scan runs from the last card down, because later cards are painted over
                // earlier ones. The hit area is one card wide and 3/4 of a card high at the card's
                // home position.
                while (idx >= 0) {
                    Card card = (Card) hand.elementAt(idx);
                    if (card.value != -1 && GameCanvas.isTouchInRect(card.homeX, card.homeY, cardWidth, cardHeight)) {
                        targetIndex = idx;
                        break;
                    }
                    --idx;
                }

                // tapping the selected card again toggles it in or out of the play selection
                if (targetIndex != -1) {
                    if (targetIndex != selectedIndex) {
                        selectedIndex = targetIndex;
                    } else if (raisedCards[selectedIndex] == -1) {
                        GameCanvas.justPressed[2] = true;
                    } else {
                        GameCanvas.justPressed[8] = true;
                    }
                }
            }

            Card selectedCard;
            // key 8 lowers the selected card back into the hand
            if (GameCanvas.justPressed[8]) {
                GameCanvas.justPressed[8] = false;
                // targetIndex is reused here as a y coordinate: the normal hand row, the same one
                // layoutHand uses.
                targetIndex = GameCanvas.screenHeight - GameCanvas.margin
                        - ResourceBank.instance.cardImage.getHeight() * 3 / 4;
                // Nothing is selected once the hand is empty (selectedIndex -1).
                if (selectedIndex != -1 && (selectedCard = (Card) hand.elementAt(selectedIndex)).homeY != targetIndex) {
                    selectedCard.y = targetIndex;
                    raisedCards[selectedIndex] = -1;
                }
            }

            // key 2 raises the selected card and marks it for playing
            if (GameCanvas.justPressed[2]) {
                GameCanvas.justPressed[2] = false;
                // Raised row: a full card height above the bottom margin, a quarter card above the
                // normal row; a 56-pixel card sits 14 pixels higher.
                targetIndex = GameCanvas.screenHeight - GameCanvas.margin
                        - ResourceBank.instance.cardImage.getHeight();
                // Nothing is selected once the hand is empty (selectedIndex -1).
                if (selectedIndex != -1 && (selectedCard = (Card) hand.elementAt(selectedIndex)).homeY != targetIndex) {
                    selectedCard.y = targetIndex;
                    raisedCards[selectedIndex] = selectedCard.value;
                }
            }

            int previousIndex;
            // Moves the selection left, wrapping and skipping -1 cards. If the search ends on the
            // starting index, the selection clears. Example: a one-card hand at index 0 steps to
            // -1, wraps back to 0, matches the start, and becomes -1.
            if (GameCanvas.justPressed[4]) {
                GameCanvas.justPressed[4] = false;
                previousIndex = selectedIndex;
                targetIndex = selectedIndex;

                for (int i = 0; i < hand.size(); i++) {
                    --previousIndex;
                    if (previousIndex < 0) {
                        previousIndex = hand.size() - 1;
                    }

                    selectedCard = (Card) hand.elementAt(previousIndex);
                    if (selectedCard.value != -1) {
                        selectedIndex = previousIndex;
                        break;
                    }
                }

                if (targetIndex == selectedIndex) {
                    selectedIndex = -1;
                }
            }

            // Same search toward the right. From -1 it starts at index 0.
            if (GameCanvas.justPressed[6]) {
                GameCanvas.justPressed[6] = false;
                previousIndex = selectedIndex;
                targetIndex = selectedIndex;

                for (int i = 0; i < hand.size(); i++) {
                    previousIndex++;
                    if (previousIndex == hand.size()) {
                        previousIndex = 0;
                    }

                    selectedCard = (Card) hand.elementAt(previousIndex);
                    if (selectedCard.value != -1) {
                        selectedIndex = previousIndex;
                        break;
                    }
                }

                if (targetIndex == selectedIndex) {
                    selectedIndex = -1;
                }
            }
        }

        // The base key handling runs whether or not the board is in play mode.
        super.handleKeys();
    }


    /**
     * Per-frame update in play mode: hand and centre cards get update(), and every 20th frame the
     * countdown drops by one. With a turn length of 15, 16 ticks bring it to -1. Because
     * frameCounter is not reset on a turn change, the first tick may come in under 20 frames.
     */
    public final void onEnter() {
        if (paused) {
            int i = hand.size();

            for (int i1 = 0; i1 < i; i1++) {
                Card card = (Card) hand.elementAt(i1);
                if (card.value != -1) {
                    card.update();
                }
            }
            i = placedTiles.size();

            for (int i1 = 0; i1 < i; i1++) {
                Card card = (Card) placedTiles.elementAt(i1);
                if (card.value != -1) {
                    card.update();
                }
            }
            frameCounter++;
            if (frameCounter % 20 == 0) {
                --countdown;
                timerText = countdown + "";
                if (countdown == -1) {
                    // When the local player's time runs out, the buttons are removed and a
                    // leave-table request is sent for this zone and table.
                    if (activePlayer == LongVuongMidlet.m_myPlayerInfo.id) {
                        centerButton = null;
                        rightButton = null;
                        FarmController.getInstance().sendLeaveTable(zoneId, tableId);
                    }
                }
            }
        }

        super.onEnter();
    }

    /**
     * Passes the turn to playerId through placeInfo, with the same button, countdown and timer
     * placement effects.
     */
    public final void setTurnPlayer(int playerId) {
        placeInfo(playerId);
    }
}
