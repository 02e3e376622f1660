package standin;

import java.util.ArrayList;
import java.util.List;

/** One table of the stand-in's game rooms (one table a room): its seats and the round being played. */
public class Table {
    public final int mode;
    public final int room;
    public final String name;
    public final int requiredGcoin;
    public int bet;
    public String password = "";
    public final Account[] seats;
    public final boolean[] ready;
    public int ownerId = -1;
    /** The round: hands per seat (card = rank * 4 + suit), whose turn, the cards to beat and who laid them. */
    public boolean playing;
    public final List<List<Integer>> hands = new ArrayList<>();
    public int turn;
    public List<Integer> pile = new ArrayList<>();
    public int pileSeat = -1;
    public boolean[] passed;
    public int finished;

    public Table(int mode, int room, String name, int requiredGcoin, int bet, int seatCount) {
        this.mode = mode;
        this.room = room;
        this.name = name;
        this.requiredGcoin = requiredGcoin;
        this.bet = bet;
        seats = new Account[seatCount];
        ready = new boolean[seatCount];
        passed = new boolean[seatCount];
    }

    public int players() {
        int n = 0;
        for (Account a : seats) {
            if (a != null) {
                n++;
            }
        }
        return n;
    }

    public int seatOf(Account a) {
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] == a) {
                return i;
            }
        }
        return -1;
    }

    /** Seats the player on the first free seat (the first to sit owns the table); -1 when full. */
    public int sit(Account a) {
        for (int i = 0; i < seats.length; i++) {
            if (seats[i] == null) {
                seats[i] = a;
                ready[i] = false;
                if (players() == 1) {
                    ownerId = a.id;
                }
                return i;
            }
        }
        return -1;
    }

    public boolean inRound(int seat) {
        return playing && seats[seat] != null && !hands.get(seat).isEmpty();
    }
}
