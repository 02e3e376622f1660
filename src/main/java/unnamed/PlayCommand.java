/*
 * Counts the board's raised cards, skipping -1 slots, and sends them with the board's zone and
 * table ids. If no card is raised, it shows a message and sends nothing.
 */
package unnamed;

import main.GameCanvas;

/**
 * "Đánh": sends the raised cards; the server answers with packet 25.
 */
final class PlayCommand implements Command2 {
    private final PlayBoard board;

    PlayCommand(PlayBoard board) {
        this.board = board;
    }

    public final void execute() {
        int count = 0;
        for (int i = 0; i < board.raisedCards.length; i++) {
            if (board.raisedCards[i] != -1) {
                count++;
            }
        }
        if (count == 0) {
            GameCanvas.showMessage("Bạn chưa chọn bài");
            return;
        }
        // A second pass copies the cards in order into an array sized exactly by the count, so
        // raised {-1, 7, -1, 20} gives cards {7, 20}.
        byte[] cards = new byte[count];
        count = 0;
        for (int i = 0; i < board.raisedCards.length; i++) {
            if (board.raisedCards[i] != -1) {
                cards[count++] = board.raisedCards[i];
            }
        }
        FarmController.getInstance().playCards(board.zoneId, board.tableId, cards);
    }
}
